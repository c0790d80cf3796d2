/*
 * A zero-argument function holding a dashboard and a step number. Invoking it calls
 * HomeDashboard.showFacebookInterstitialThenPlayer with both only when step is 2, and otherwise
 * does nothing.
 */
package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeStepTwoAction extends Lambda<Unit> implements Function0<Unit> {
    public final HomeDashboard dashboard;
    public final int step;

    public HomeStepTwoAction(HomeDashboard dashboard, int step) {
        super(0);
        this.dashboard = dashboard;
        this.step = step;
    }

    @Override
    public Unit invoke() {
        if (step == 2) {
            HomeDashboard.showFacebookInterstitialThenPlayer(dashboard, step);
        }
        return Unit.INSTANCE;
    }
}
