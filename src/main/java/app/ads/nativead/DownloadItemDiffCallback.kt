package app.ads.nativead

import androidx.recyclerview.widget.DiffUtil
import app.ads2.DownloadInfo

/**
 * Rows are the same item when their ids match; a row is redrawn on every new load of it: the rows' objects are the
 * ones the row actions change in place (rename, pause, resume), so an old row can already hold the new values.
 */
class DownloadItemDiffCallback : DiffUtil.ItemCallback<DownloadInfo>() {
    override fun areItemsTheSame(oldItem: DownloadInfo, newItem: DownloadInfo): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DownloadInfo, newItem: DownloadInfo): Boolean =
        oldItem === newItem
}
