/*
 * Stores a com.facebook.ads InterstitialAd, passed as the function argument, in the splash
 * fragment's facebookInterstitial field, where SplashTimer checks isAdLoaded on each tick. Returns
 * Unit.
 */
package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;
import com.facebook.ads.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashInterstitialSetter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SplashFragment fragment;

    public SplashInterstitialSetter(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object obj) {
        // A wrong argument type fails this cast, and null is rejected by the check below.
        InterstitialAd it = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.facebookInterstitial = it;
        return Unit.INSTANCE;
    }
}
