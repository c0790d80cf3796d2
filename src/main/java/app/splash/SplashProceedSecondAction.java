/*
 * Behaves like SplashProceedAction: invoking it calls SplashFragment.navigateToDashboard on the
 * held fragment and returns Unit.
 */
package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashProceedSecondAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashFragment fragment;

    public SplashProceedSecondAction(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        SplashFragment.navigateToDashboard(fragment);
        return Unit.INSTANCE;
    }
}
