package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the AdMob interstitial only when step is 3; for any other step invoke() does nothing beyond
 * returning Unit.INSTANCE.
 */
public final class SplashStepThreeAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashFragment fragment;
    public final int step;

    public SplashStepThreeAction(SplashFragment fragment, int step) {
        super(0);
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public Unit invoke() {
        if (step == 3) {
            SplashFragment.loadAdMobInterstitial(fragment, step);
        }
        return Unit.INSTANCE;
    }
}
