package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

/**
 * Shows the Facebook interstitial and then the player only when step equals 2; any other step does
 * nothing.
 */
public final class HomeStepTwoAction extends k_2 implements a {
    public final HomeDashboard dashboard;
    public final int step;

    public HomeStepTwoAction(HomeDashboard dashboard, int step) {
        super(0);
        this.dashboard = dashboard;
        this.step = step;
    }

    @Override
    public Object c() {
        if (step == 2) {
            HomeDashboard.showFacebookInterstitialThenPlayer(dashboard, step);
        }
        return l_2.a;
    }
}
