package app.video.downloader.utils

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs the reader once, on the next global layout of the view, and then stops listening.
 */
class ViewTreeLayoutListener(
    private val reader: Runnable,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so a layout pass caused by the reader does not run it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        reader.run()
    }
}
