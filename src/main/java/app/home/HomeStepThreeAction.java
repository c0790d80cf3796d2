/*
 * A zero-argument function holding a dashboard and a step number. Invoking it calls
 * HomeDashboard.showAdmobInterstitialThenPlayer with both only when step is 3, and otherwise does
 * nothing.
 */
package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeStepThreeAction extends Lambda<Unit> implements Function0<Unit> {
    public final HomeDashboard dashboard;
    public final int step;

    public HomeStepThreeAction(HomeDashboard dashboard, int step) {
        super(0);
        this.dashboard = dashboard;
        this.step = step;
    }

    @Override
    public Unit invoke() {
        if (step == 3) {
            HomeDashboard.showAdmobInterstitialThenPlayer(dashboard, step);
        }
        return Unit.INSTANCE;
    }
}
