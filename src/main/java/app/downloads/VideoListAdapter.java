/*
 * Binds a list of DownloadInfo records to rows of download_list_item_layout. The superclass
 * receives a DownloadItemDiffCallback for comparing items. h builds a VideoViewHolder that looks
 * up its six views once, and g fetches the item for a position and fills the size text, name,
 * status icon and thumbnail. Each bind also attaches three DownloadItemClickListener instances,
 * told apart by the codes 0, 1 and 2, that carry the holder and the item.
 */
package app.downloads;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.nativead.DownloadActionListener;
import app.ads.nativead.DownloadItemDiffCallback;
import app.ads.nativead.DownloaderUtilsKt;
import app.ads2.DownloadInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import g.a.d;
import g.a.l0;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DownloadItemClickListener;

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;

public final class VideoListAdapter extends l0 {
    public final DownloadActionListener listener;

    public VideoListAdapter(DownloadActionListener listener) {
        super(new DownloadItemDiffCallback(), null, null, 6);
        // The null check runs after super(), so a null listener is only rejected once the
        // superclass has been built.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder h(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A new holder, with a freshly inflated row, is made on each call.
        return new VideoViewHolder(parent);
    }

    @Override
    public void g(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        VideoViewHolder holder2 = (VideoViewHolder) holder;
        // Reads the item from the paging differ while its lookup flag is set.
        d<DownloadInfo> differ = d;
        Objects.requireNonNull(differ);
        Object found;
        try {
            differ.b = true;
            found = differ.c_4.a(position);
        } finally {
            // Clearing the flag in finally keeps it from staying set when the lookup throws.
            differ.b = false;
        }
        DownloadInfo item = (DownloadInfo) found;
        // For a null item nothing is bound, so a recycled row keeps the text, icon and listeners
        // of whatever it showed before.
        if (item != null) {
            String text;
            Intrinsics.checkNotNullParameter(item, "item");
            TextView sizeText = holder2.getSizeText();
            // Status 1 shows only the formatted progress. Any other status shows progress and
            // total joined by a slash, built as formatFileSize(progress) + "/" +
            // formatFileSize(total).
            if (item.status == 1) {
                text = DownloaderUtilsKt.formatFileSize(item.progress);
            } else {
                text = DownloaderUtilsKt.formatFileSize(item.progress) + "/" + DownloaderUtilsKt.formatFileSize(item.total);
            }
            sizeText.setText(text);
            TextView videoName = holder2.getVideoName();
            StringBuilder sb = new StringBuilder();
            sb.append(item.filename);
            // .mp4 is always appended, so a filename that already ends in .mp4 is shown with it
            // twice.
            sb.append(".mp4");
            videoName.setText(sb.toString());
            // Statuses 0 and 3 share the pause icon, and only status 1 loads a thumbnail. A
            // recycled row drops its previous thumbnail first, and any other status shows no icon.
            Glide.with(holder2.getThumbnail().getContext().getApplicationContext()).clear(holder2.getThumbnail());
            switch (item.status) {
                case 0:
                    holder2.getStatusIcon().setImageResource(R.drawable.pause_download_icon);
                    break;
                case 1:
                    // Loading through the application context ties the Glide request to the
                    // application rather than to an activity or fragment.
                    RequestManager with = Glide.with(holder2.getThumbnail().getContext().getApplicationContext());
                    String str = item.thumbNailUrl;
                    Objects.requireNonNull(with);
                    RequestBuilder<Drawable> builder = with.load(str);
                    builder.into(holder2.getThumbnail());
                    holder2.getStatusIcon().setImageResource(R.drawable.play_download_icon);
                    break;
                case 2:
                    holder2.getStatusIcon().setImageResource(R.drawable.resume_download_item_icon);
                    break;
                case 3:
                    holder2.getStatusIcon().setImageResource(R.drawable.pause_download_icon);
                    break;
                default:
                    holder2.getStatusIcon().setImageDrawable(null);
            }
            // New listeners are set on every bind, replacing the ones from the row's previous
            // item: code 0 goes on the status icon, 1 on the whole card and 2 on the menu icon.
            holder2.getStatusIcon().setOnClickListener(new DownloadItemClickListener(0, holder2, item));
            holder2.getItemLayout().setOnClickListener(new DownloadItemClickListener(1, holder2, item));
            holder2.getMenuIcon().setOnClickListener(new DownloadItemClickListener(2, holder2, item));
        }
    }

    /**
     * Holds the row's views, found once by id when the holder is built, so binding does not search
     * the view tree again.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final VideoListAdapter this$0 = VideoListAdapter.this;
        public final CardView itemLayout;
        public final ImageView menuIcon;
        public final TextView videoName;
        public final TextView sizeText;
        public final ImageView statusIcon;
        public final ImageView thumbnail;

        public VideoViewHolder(ViewGroup viewParent) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            super(LayoutInflater.from(viewParent.getContext()).inflate(R.layout.download_list_item_layout, viewParent, false));
            // viewParent is already used inside the super() argument, so a null parent fails there
            // with a NullPointerException before this check runs.
            Intrinsics.checkNotNullParameter(viewParent, "viewParent");
            View itemView = this.itemView;
            this.menuIcon = (ImageView) itemView.findViewById(R.id.item_menu_icon);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.video_icon);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.download_status_icon);
            this.sizeText = (TextView) itemView.findViewById(R.id.size_text);
            this.videoName = (TextView) itemView.findViewById(R.id.video_name);
            this.itemLayout = (CardView) itemView.findViewById(R.id.item_layout);
        }

        final ImageView getMenuIcon() {
            return this.menuIcon;
        }

        final ImageView getThumbnail() {
            return this.thumbnail;
        }

        final ImageView getStatusIcon() {
            return this.statusIcon;
        }

        final TextView getSizeText() {
            return this.sizeText;
        }

        final TextView getVideoName() {
            return this.videoName;
        }

        final CardView getItemLayout() {
            return this.itemLayout;
        }
    }
}
