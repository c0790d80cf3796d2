package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;
import com.facebook.ads.InterstitialAd;

import k.p.a.l_2;
import k.p.b.j_2;
import k.p.b.k_2;

/**
 * Stores the received Facebook InterstitialAd on the dashboard, replacing whatever it held before.
 */
public final class HomeInterstitialSetter extends k_2 implements l_2 {
    public final HomeDashboard dashboard;

    public HomeInterstitialSetter(HomeDashboard dashboard) {
        super(1);
        this.dashboard = dashboard;
    }

    @Override
    public Object i(Object obj) {
        InterstitialAd it = (InterstitialAd) obj;
        j_2.f(it, "it");
        dashboard.facebookInterstitialAd = it;
        return k.l_2.a;
    }
}
