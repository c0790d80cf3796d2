/*
 * Zero-argument function that sends the held splash fragment on to the dashboard by calling
 * SplashFragment.navigateToDashboard, then returns Unit.
 */
package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashProceedAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashFragment fragment;

    public SplashProceedAction(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        SplashFragment.navigateToDashboard(fragment);
        return Unit.INSTANCE;
    }
}
