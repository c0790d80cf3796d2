package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

/**
 * Shows the AdMob interstitial and then the player only when step equals 3; any other step does
 * nothing.
 */
public final class HomeStepThreeAction extends k_2 implements a {
    public final HomeDashboard dashboard;
    public final int step;

    public HomeStepThreeAction(HomeDashboard dashboard, int step) {
        super(0);
        this.dashboard = dashboard;
        this.step = step;
    }

    @Override
    public Object c() {
        if (step == 3) {
            HomeDashboard.showAdmobInterstitialThenPlayer(dashboard, step);
        }
        return l_2.a;
    }
}
