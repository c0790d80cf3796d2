/*
 * Downloads one video from downloadItem.link with PRDownloader and keeps its row in the download
 * table in step through viewModel's downloadDao. invoke first picks the target file, reusing the
 * stored fileLink when a "<fileLink>.temp" file exists and otherwise deriving one from filename,
 * then builds the request with start and progress listeners. The start listener resets the
 * counters and the progress listener throttles its writes by bytes. Completion or error writes the
 * final status back to the same item. Every callback changes downloadItem in place, so each DAO
 * write stores the object's current state.
 */
package app.ads.nativead

import android.app.Activity
import android.media.MediaScannerConnection
import android.util.Log
import android.widget.Toast
import app.ads2.DownloadInfo
import app.ui.main.MainViewModel
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

/**
 * Handles one download; downloadItem and videoFile are shared by all listener callbacks created in
 * invoke.
 */
class DownloadVideoTask(
    private val activity: Activity,
    private val downloadItem: DownloadInfo,
    private val viewModel: MainViewModel
) {
    private var videoFile: File? = null

    /**
     * The operator form lets a caller run the task as DownloadVideoTask(activity, item,
     * viewModel)().
     */
    operator fun invoke() {
        when (downloadItem.fileLink) {
            null -> {
                videoFile = downloadItem.filename?.getVideoFile()
                // The new path is recorded at once, so a later run takes the non-null branch
                // below.
                downloadItem.fileLink = videoFile?.absolutePath
            }
            else -> {
                // This path is used only for the existence check below and is replaced in both
                // cases.
                videoFile = File("${downloadItem.fileLink!!}.temp")
                Log.e("file_link", "::" + videoFile?.absolutePath)

                // An existing "<fileLink>.temp" file is taken as a partial download, so the stored
                // path is reused. Otherwise a new file is derived from filename.
                videoFile = if (videoFile?.exists() == false) {
                    downloadItem.filename?.getVideoFile()
                } else {
                    File(downloadItem.fileLink!!)
                }
            }
        }

        // With no filename there is no target file, so nothing is downloaded.
        if (videoFile == null) return

        val request = PRDownloader.download(downloadItem.link, videoFile!!.parentFile?.absolutePath, videoFile!!.name).build()
            .setOnStartOrResumeListener {
                // Each start or resume sets status 3 and zeroes progress, so the byte throttle
                // below counts from zero again.
                downloadItem.status = 3
                downloadItem.total = 1L
                downloadItem.progress = 0L

                viewModel.repository.downloadDao.updateItem(downloadItem)
                viewModel.repository.downloadDao.updateFileStatusByFileId(downloadItem.id)
                Log.e("downloader_started", "starts")
            }
            .setOnProgressListener { progress ->
                downloadItem.total = progress.totalBytes
                // Progress is saved only after more than 1,000,000 new bytes: from 0, 1,500,000 is
                // saved, 2,400,000 is skipped (900,000 more), and 2,600,000 is saved.
                if (progress.currentBytes - downloadItem.progress > 1000000) {
                    downloadItem.progress = progress.currentBytes
                    viewModel.repository.downloadDao.updateProgress(progress.currentBytes, progress.totalBytes, downloadItem.id)
                }
                Log.e("downloading_progress", progress.currentBytes.toString())
            }

        // start returns the downloader's Int id, which is kept on the item as a Long.
        downloadItem.downloadId = request.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                downloadItem.status = 1
                videoFile!!.absolutePath.removeRange(videoFile!!.absolutePath.length - 4, videoFile!!.absolutePath.length)
                downloadItem.fileLink = videoFile!!.absolutePath
                downloadItem.progress = downloadItem.total!!
                Toast.makeText(activity.applicationContext, "Download Complete", Toast.LENGTH_SHORT).show()
                viewModel.repository.downloadDao.updateItem(downloadItem)
                // The "downloadComplete" flag flips on each completion, and the value posted here
                // equals the flipped value written on the next line.
                viewModel.loadingLiveData.postValue(!viewModel.repository.preferences.sharedPreferences.getBoolean("downloadComplete", false))
                val preferences = viewModel.repository.preferences
                preferences.sharedPreferences.edit().putBoolean("downloadComplete", !preferences.sharedPreferences.getBoolean("downloadComplete", false)).apply()
                // Registers the finished file with the media scanner so it is indexed in the media
                // store.
                MediaScannerConnection.scanFile(activity, arrayOf(downloadItem.fileLink), null, ScanCompletedListener)
            }

            override fun onError(error: Error?) {
                // Any error persists the item as paused (status 2), so the row shows the resume
                // icon instead of a download that never ends.
                if (error != null) {
                    downloadItem.status = 2
                    viewModel.repository.downloadDao.updateItem(downloadItem)

                    Log.e("downloading_connection", "isConnectionError ${error.isConnectionError}")
                }
            }
        }).toLong()
    }
}
