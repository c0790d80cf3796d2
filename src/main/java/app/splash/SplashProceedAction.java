package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

/**
 * No-argument callback that sends the splash fragment to the dashboard whatever the ad state.
 */
public final class SplashProceedAction extends k_2 implements a {
    public final SplashFragment fragment;

    public SplashProceedAction(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        SplashFragment.navigateToDashboard(fragment);
        return l_2.a;
    }
}
