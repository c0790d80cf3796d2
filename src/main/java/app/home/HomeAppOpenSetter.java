package app.home;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import k.p.a.l_2;
import k.p.b.j_2;
import k.p.b.k_2;

/**
 * Stores the received object as the dashboard's adMobInterstitialAd, replacing any previous one.
 */
public final class HomeAppOpenSetter extends k_2 implements l_2 {
    public final HomeDashboard dashboard;

    public HomeAppOpenSetter(HomeDashboard dashboard) {
        super(1);
        this.dashboard = dashboard;
    }

    @Override
    public Object i(Object obj) {
        InterstitialAd it = (InterstitialAd) obj;
        j_2.f(it, "it");
        dashboard.adMobInterstitialAd = it;
        return k.l_2.a;
    }
}
