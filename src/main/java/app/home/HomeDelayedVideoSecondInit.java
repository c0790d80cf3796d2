package app.home;

import android.os.Handler;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

public final class HomeDelayedVideoSecondInit extends k_2 implements a {
    public final HomeDashboard dashboard;

    public HomeDelayedVideoSecondInit(HomeDashboard dashboard) {
        super(0);
        this.dashboard = dashboard;
    }

    @Override
    public Object c() {
        // The Handler uses the calling thread's Looper, so this must run on a Looper thread; the
        // player opens 1000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new HomeVideoPlayerSecondTask(this), 1000L);
        return l_2.a;
    }
}
