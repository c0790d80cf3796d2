package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

/**
 * No-argument callback that moves the splash fragment on to the dashboard unconditionally.
 */
public final class SplashProceedSecondAction extends k_2 implements a {
    public final SplashFragment fragment;

    public SplashProceedSecondAction(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        SplashFragment.navigateToDashboard(fragment);
        return l_2.a;
    }
}
