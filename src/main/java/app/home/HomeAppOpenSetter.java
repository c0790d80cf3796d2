/*
 * Stores an AdMob interstitial ad, passed as the function argument, in the dashboard's
 * adMobInterstitialAd field and returns Unit.
 */
package app.home;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeAppOpenSetter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeDashboard dashboard;

    public HomeAppOpenSetter(HomeDashboard dashboard) {
        super(1);
        this.dashboard = dashboard;
    }

    @Override
    public Unit invoke(Object obj) {
        // Any other argument type fails the cast with ClassCastException. A null passes the cast
        // and is then rejected by the check below.
        InterstitialAd it = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        dashboard.adMobInterstitialAd = it;
        return Unit.INSTANCE;
    }
}
