/*
 * Stores an AdMob interstitial ad, passed as the function argument, in the splash fragment's
 * adMobInterstitial field, where SplashTimer reads it on each tick. Returns Unit.
 */
package app.splash;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashAdSetter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SplashFragment fragment;

    public SplashAdSetter(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object obj) {
        // A wrong argument type fails this cast, and null is rejected by the check below.
        InterstitialAd it = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.adMobInterstitial = it;
        return Unit.INSTANCE;
    }
}
