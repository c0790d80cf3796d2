package utils

import android.app.Activity
import app.ads.nativead.DownloadVideoTask
import app.ads2.DownloadInfo
import app.ui.main.MainViewModel

/**
 * Starts the download on the main thread: the downloader calls its listeners there, so the id that start() returns
 * is stored on the item before the start listener persists the item. The id is also kept as the item's work id,
 * which the pause action logs.
 */
fun startDownloadTask(activity: Activity, item: DownloadInfo, viewModel: MainViewModel) {
    activity.runOnUiThread {
        DownloadVideoTask(activity, item, viewModel)()
        item.workId = item.downloadId.toString()
    }
}
