package app.ads.nativead

import app.ads2.DownloadInfo

/**
 * Actions of one download row: the status icon pauses or resumes, the row plays a finished video and the menu icon
 * opens the options.
 */
interface DownloadActionListener {
    fun pauseDownload(item: DownloadInfo)

    fun resumeDownload(item: DownloadInfo)

    fun onOptionsClicked(item: DownloadInfo)

    fun playVideo(item: DownloadInfo)
}
