/*
 * Runnable that passes a new VideoPlayerFragment and the fl_videoplayer id to
 * HomeDashboard.openFragmentInPlayer, using the dashboard held by its HomeDelayedVideoInit owner.
 * Each run builds a fresh fragment.
 */
package app.home;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import app.player.ui.VideoPlayerFragment;

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;

public final class HomeVideoPlayerTask implements Runnable {
    public final HomeDelayedVideoInit owner;

    public HomeVideoPlayerTask(HomeDelayedVideoInit owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeDashboard.openFragmentInPlayer(this.owner.dashboard, R.id.fl_videoplayer, new VideoPlayerFragment());
    }
}
