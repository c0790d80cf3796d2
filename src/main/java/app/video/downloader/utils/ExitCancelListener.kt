package app.video.downloader.utils

import android.app.Dialog
import android.view.View

/**
 * Cancel button of the exit/rate dialog: only closes the dialog.
 */
class ExitCancelListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
