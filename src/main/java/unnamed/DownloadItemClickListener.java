/*
 * Click handler for one row of the video list, bound to a view holder and a DownloadInfo. Mode 0
 * reads the item's status, swaps the row's status icon and forwards play, resume or pause to the
 * adapter's listener. Mode 1 plays the item only when its status is 1, and mode 2 opens the item's
 * options. Holder and item are kept as Object and cast on each click.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import app.ads2.DownloadInfo;
import app.downloads.VideoListAdapter;
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;

public final class DownloadItemClickListener implements View.OnClickListener {
    /**
     * Cast to DownloadInfo on each click; its status field picks the action in modes 0 and 1.
     */
    public final Object downloadItem;
    /**
     * Cast to VideoListAdapter.VideoViewHolder; gives the status icon view and, through its
     * enclosing adapter, the listener that receives the actions.
     */
    public final Object holder;
    public final int mode;

    @Override
    public final void onClick(View view) {
        // mode selects which of the item's click actions this listener performs
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                ((VideoListAdapter.VideoViewHolder) this.holder).this$0.listener.onOptionsClicked((DownloadInfo) this.downloadItem);
                return;
            } else if (((DownloadInfo) this.downloadItem).status == 1) {
                ((VideoListAdapter.VideoViewHolder) this.holder).this$0.listener.playVideo((DownloadInfo) this.downloadItem);
                return;
            } else {
                // Mode 1 with any status other than 1 does nothing.
                return;
            }
        }
        // Status is read at click time, so the action matches the item's current state rather than
        // its state when the listener was built.
        int i2 = ((DownloadInfo) this.downloadItem).status;
        // Status 0 only sets the resume icon and makes no listener call.
        if (i2 != 0) {
            if (i2 != 1) {
                // Status 2 sets the pause icon and resumes the download; status 1 sets the play
                // icon and plays the video.
                if (i2 != 2) {
                    if (i2 == 3) {
                        // Status 3 shows the resume icon and pauses the download; any status
                        // outside 0 to 3 leaves the row unchanged.
                        Log.e("downloading", "pause clicked downloading");
                        ((VideoListAdapter.VideoViewHolder) this.holder).statusIcon.setImageResource(R.drawable.resume_download_item_icon);
                        ((VideoListAdapter.VideoViewHolder) this.holder).this$0.listener.pauseDownload((DownloadInfo) this.downloadItem);
                    }
                } else {
                    ((VideoListAdapter.VideoViewHolder) this.holder).statusIcon.setImageResource(R.drawable.pause_download_icon);
                    ((VideoListAdapter.VideoViewHolder) this.holder).this$0.listener.resumeDownload((DownloadInfo) this.downloadItem);
                }
            } else {
                ((VideoListAdapter.VideoViewHolder) this.holder).statusIcon.setImageResource(R.drawable.play_download_icon);
                ((VideoListAdapter.VideoViewHolder) this.holder).this$0.listener.playVideo((DownloadInfo) this.downloadItem);
            }
        } else {
            ((VideoListAdapter.VideoViewHolder) this.holder).statusIcon.setImageResource(R.drawable.resume_download_item_icon);
        }
    }

    /**
     * Argument order is mode, holder, item. Passing the two Objects the other way round makes the
     * casts in onClick throw ClassCastException.
     */
    public DownloadItemClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.holder = obj;
        this.downloadItem = obj2;
    }
}
