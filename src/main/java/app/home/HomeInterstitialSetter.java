/*
 * Stores a com.facebook.ads InterstitialAd, passed as the function argument, in the dashboard's
 * facebookInterstitialAd field and returns Unit.
 */
package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;
import com.facebook.ads.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeInterstitialSetter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeDashboard dashboard;

    public HomeInterstitialSetter(HomeDashboard dashboard) {
        super(1);
        this.dashboard = dashboard;
    }

    @Override
    public Unit invoke(Object obj) {
        // Any other argument type fails this cast with ClassCastException, and null is caught by
        // the check below.
        InterstitialAd it = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        dashboard.facebookInterstitialAd = it;
        return Unit.INSTANCE;
    }
}
