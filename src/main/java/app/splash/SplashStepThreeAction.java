package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

/**
 * Loads the AdMob interstitial only when step is 3; for any other step c() does nothing beyond
 * returning l_2.a.
 */
public final class SplashStepThreeAction extends k_2 implements a {
    public final SplashFragment fragment;
    public final int step;

    public SplashStepThreeAction(SplashFragment fragment, int step) {
        super(0);
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public Object c() {
        if (step == 3) {
            SplashFragment.loadAdMobInterstitial(fragment, step);
        }
        return l_2.a;
    }
}
