package app.video.downloader.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar

/**
 * Rating bar of the exit/rate dialog. A rating made by the user runs onRated, closes the dialog
 * and opens the app's store page, in the store app if there is one, otherwise in the browser.
 */
class RatingChangeListener(
    private val activity: Activity,
    private val onRated: () -> Unit,
    private val dialog: Dialog
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Changes made from code are ignored.
        if (!fromUser) return
        onRated()
        dialog.dismiss()
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            } catch (e: ActivityNotFoundException) {
                // No app can open the page; the rating is still stored.
            }
        }
    }
}
