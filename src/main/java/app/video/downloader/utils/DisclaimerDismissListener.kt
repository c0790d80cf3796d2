package app.video.downloader.utils

import android.app.Dialog
import android.view.View

/**
 * "Got it" button of the disclaimer dialog.
 */
class DisclaimerDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
