package app.ads.nativead

import androidx.recyclerview.widget.DiffUtil
import app.ads2.DownloadInfo

/**
 * Rows are the same item when their ids match; a row is redrawn when its status, sizes, name or file path changed.
 */
class DownloadItemDiffCallback : DiffUtil.ItemCallback<DownloadInfo>() {
    override fun areItemsTheSame(oldItem: DownloadInfo, newItem: DownloadInfo): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DownloadInfo, newItem: DownloadInfo): Boolean =
        oldItem.status == newItem.status &&
            oldItem.progress == newItem.progress &&
            oldItem.total == newItem.total &&
            oldItem.filename == newItem.filename &&
            oldItem.fileLink == newItem.fileLink
}
