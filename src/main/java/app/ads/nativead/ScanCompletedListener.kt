package app.ads.nativead

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Logs the result when the media scanner has added a finished download to the media store.
 */
object ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.e("media_scan", "scanned $path -> $uri")
    }
}
