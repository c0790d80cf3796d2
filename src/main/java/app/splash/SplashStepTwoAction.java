package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

/**
 * Loads the Facebook interstitial only when step is 2; for any other step c() just returns l_2.a.
 */
public final class SplashStepTwoAction extends k_2 implements a {
    public final SplashFragment fragment;
    public final int step;

    public SplashStepTwoAction(SplashFragment fragment, int step) {
        super(0);
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public Object c() {
        if (step == 2) {
            SplashFragment.loadFacebookInterstitial(fragment, step);
        }
        return l_2.a;
    }
}
