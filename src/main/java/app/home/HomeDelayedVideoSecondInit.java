/*
 * When invoked, posts a HomeVideoPlayerSecondTask to run about 1000 ms later. The Handler is
 * created on the caller's thread, so that thread needs a Looper.
 */
package app.home;

import android.os.Handler;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeDelayedVideoSecondInit extends Lambda<Unit> implements Function0<Unit> {
    public final HomeDashboard dashboard;

    public HomeDelayedVideoSecondInit(HomeDashboard dashboard) {
        super(0);
        this.dashboard = dashboard;
    }

    @Override
    public Unit invoke() {
        Handler handler = new Handler();
        handler.postDelayed(new HomeVideoPlayerSecondTask(this), 1000L);
        return Unit.INSTANCE;
    }
}
