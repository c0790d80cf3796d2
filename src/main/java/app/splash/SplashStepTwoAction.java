package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the Facebook interstitial only when step is 2; for any other step invoke() just returns Unit.INSTANCE.
 */
public final class SplashStepTwoAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashFragment fragment;
    public final int step;

    public SplashStepTwoAction(SplashFragment fragment, int step) {
        super(0);
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public Unit invoke() {
        if (step == 2) {
            SplashFragment.loadFacebookInterstitial(fragment, step);
        }
        return Unit.INSTANCE;
    }
}
