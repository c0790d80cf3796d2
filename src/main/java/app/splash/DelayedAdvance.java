/*
 * Runnable posted by SplashTimer that navigates the splash fragment to the dashboard. Stages 0 and
 * 1 do the same thing, and timer must be a SplashTimer or the cast fails.
 */
package app.splash;

import com.example.facbookvideodownloader.ui.splash.SplashFragment;

public final class DelayedAdvance implements Runnable {
    public final int stage;
    public final Object timer;

    public DelayedAdvance(int stage, Object timer) {
        this.stage = stage;
        this.timer = timer;
    }

    @Override
    public final void run() {
        switch (stage) {
            case 0:
                SplashFragment.navigateToDashboard(((SplashTimer) timer).fragment);
                return;
            case 1:
                SplashFragment.navigateToDashboard(((SplashTimer) timer).fragment);
                return;
            default:
                // throw null raises a NullPointerException for any other stage.
                throw null;
        }
    }
}
