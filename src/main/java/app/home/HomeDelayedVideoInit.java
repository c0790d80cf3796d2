package app.home;

import android.os.Handler;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeDelayedVideoInit extends Lambda<Unit> implements Function0<Unit> {
    public final HomeDashboard dashboard;

    public HomeDelayedVideoInit(HomeDashboard dashboard) {
        super(0);
        this.dashboard = dashboard;
    }

    @Override
    public Unit invoke() {
        // new Handler() binds to the calling thread's Looper, so invoke() must run on a thread that has
        // one.
        Handler handler = new Handler();
        // Opening the player is deferred by 1000 ms.
        handler.postDelayed(new HomeVideoPlayerTask(this), 1000L);
        return Unit.INSTANCE;
    }
}
