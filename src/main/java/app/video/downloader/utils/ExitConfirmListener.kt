package app.video.downloader.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Exit button of the exit/rate dialog: closes the dialog and finishes the activity.
 */
class ExitConfirmListener(
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.finish()
    }
}
