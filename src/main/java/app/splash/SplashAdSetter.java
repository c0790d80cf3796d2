package app.splash;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import k.p.a.l_2;
import k.p.b.j_2;
import k.p.b.k_2;

/**
 * One-argument callback that stores the received object as the fragment's adMobInterstitial, which
 * SplashTimer uses later.
 */
public final class SplashAdSetter extends k_2 implements l_2 {
    public final SplashFragment fragment;

    public SplashAdSetter(SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object i(Object obj) {
        InterstitialAd it = (InterstitialAd) obj;
        j_2.f(it, "it");
        fragment.adMobInterstitial = it;
        return k.l_2.a;
    }
}
