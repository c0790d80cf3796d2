package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;
import com.facebook.ads.InterstitialAd;

import k.p.a.l_2;
import k.p.b.j_2;
import k.p.b.k_2;

/**
 * Stores the received Facebook InterstitialAd on the splash fragment; SplashTimer shows it on a
 * tick once isAdLoaded is true.
 */
public final class SplashInterstitialSetter extends k_2 implements l_2 {
    public final SplashFragment fragment;

    public SplashInterstitialSetter(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object i(Object obj) {
        InterstitialAd it = (InterstitialAd) obj;
        j_2.f(it, "it");
        fragment.facebookInterstitial = it;
        return k.l_2.a;
    }
}
