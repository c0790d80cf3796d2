package app.video.downloader.utils

import android.app.Dialog
import android.view.View

/**
 * "Got it" button of the how-to-download dialog.
 */
class HowToDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
