/*
 * Runnable that passes a new VideoPlayerFragment and the fl_videoplayer container id to
 * HomeDashboard.openFragmentInPlayer, using the dashboard of the HomeDelayedVideoSecondInit that
 * posted it. Each run builds a fresh fragment.
 */
package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import app.player.ui.VideoPlayerFragment;

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;

public final class HomeVideoPlayerSecondTask implements Runnable {
    public final HomeDelayedVideoSecondInit host;

    public HomeVideoPlayerSecondTask(HomeDelayedVideoSecondInit host) {
        this.host = host;
    }

    @Override
    public final void run() {
        HomeDashboard.openFragmentInPlayer(this.host.dashboard, R.id.fl_videoplayer, new VideoPlayerFragment());
    }
}
