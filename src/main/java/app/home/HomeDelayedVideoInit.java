package app.home;

import android.os.Handler;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import k.l_2;
import k.p.a.a;
import k.p.b.k_2;

public final class HomeDelayedVideoInit extends k_2 implements a {
    public final HomeDashboard dashboard;

    public HomeDelayedVideoInit(HomeDashboard dashboard) {
        super(0);
        this.dashboard = dashboard;
    }

    @Override
    public Object c() {
        // new Handler() binds to the calling thread's Looper, so c() must run on a thread that has
        // one.
        Handler handler = new Handler();
        // Opening the player is deferred by 1000 ms.
        handler.postDelayed(new HomeVideoPlayerTask(this), 1000L);
        return l_2.a;
    }
}
