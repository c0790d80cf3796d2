/*
 * Handles every dashboard tap in one click listener whose behaviour is picked by the option given
 * at construction. HomeDashboard passes 0 for help, 1 for the disclaimer, 2 for the menu icon, 3
 * for share, 4 for privacy, 5 for more apps and 6 for the Facebook icon. Each branch casts target
 * to HomeDashboard and works through its context or cached views, so a missing context turns the
 * dialog and intent branches into no-ops. Intent failures are caught, and an option outside 0 to 6
 * does nothing.
 */
package com.example.facbookvideodownloader.ui.homedashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.video.downloader.utils.DisclaimerDismissListener
import app.video.downloader.utils.HowToDismissListener

import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.material.snackbar.Snackbar

import unnamed.DismissDialogListener
import unnamed.DismissOtherDialogListener

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Single OnClickListener handling every tap action on the
 * dashboard — help / disclaimer / drawer / share / privacy /
 * more / facebook. Differentiated by the int `option` argument
 * passed in at construction time.
 */

class HomeDashboardActionListener(
  private val option: Int,
  private val target: Any
) : View.OnClickListener {

  /**
   * A target that is not a HomeDashboard throws ClassCastException for any handled option.
   */
  override fun onClick(view: View?) {
    when (option) {
      0 -> {
        (target as HomeDashboard).context?.run {
          // Inflated with a null parent because the AlertDialog supplies its own container through
          // setView.
          val dialogView = LayoutInflater.from(this).inflate(
            R.layout.how_to_download_dialog_layout,
            null,
            false)
          val builder = AlertDialog.Builder(this)
          builder.setView(dialogView)
          builder.setCancelable(true)
          val dialog1 = builder.create()
          dialog1.window?.setBackgroundDrawableResource(R.color.transparent)
          // The transparent background lets the layout draw its own shape, while the width fills
          // the screen and the height follows the content. The got_it lookup runs after show,
          // since AlertDialog installs its custom view while it is being shown.
          dialog1.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
          dialog1.setCanceledOnTouchOutside(true)
          dialog1.show()
          dialog1.findViewById<TextView>(R.id.got_it)
            .setOnClickListener(HowToDismissListener(dialog1))
          val builder3 = AlertDialog.Builder(this, R.style.CustomDialogTheme)
          builder3.setTitle(getString(R.string.delete_file))
          builder3.setPositiveButton(getString(R.string.delete), DismissOtherDialogListener.firstInstance)
          builder3.setNegativeButton(getString(R.string.cancel), DismissOtherDialogListener.secondInstance)
          builder3.create()
        }
      }
      1 -> (target as HomeDashboard).context?.run {
        val dialogView = LayoutInflater.from(this).inflate(
          R.layout.disclaimer_layout,
          null,
          false
        )
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val dialog1 = builder.create()
        dialog1.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog1.window?.setLayout(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog1.setCanceledOnTouchOutside(true)
        dialog1.show()
        dialog1.findViewById<TextView>(R.id.got_it)
          .setOnClickListener(DisclaimerDismissListener(dialog1))
        // justificationMode exists only from API 26, so older devices keep the default text
        // alignment.
        if (Build.VERSION.SDK_INT >= 26) {
          dialog1.findViewById<TextView>(R.id.public_video_1).justificationMode =
            Layout.JUSTIFICATION_MODE_INTER_WORD
          dialog1.findViewById<TextView>(R.id.public_video_2).justificationMode =
            Layout.JUSTIFICATION_MODE_INTER_WORD
          dialog1.findViewById<TextView>(R.id.public_video_3).justificationMode =
            Layout.JUSTIFICATION_MODE_INTER_WORD
          dialog1.findViewById<TextView>(R.id.public_video_4).justificationMode =
            Layout.JUSTIFICATION_MODE_INTER_WORD
          dialog1.findViewById<TextView>(R.id.public_video_5).justificationMode =
            Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        val builder3 = AlertDialog.Builder(this, R.style.CustomDialogTheme)
        builder3.setTitle(getString(R.string.delete_file))
        builder3.setPositiveButton(getString(R.string.delete), DismissDialogListener.firstInstance)
        builder3.setNegativeButton(getString(R.string.cancel), DismissDialogListener.secondInstance)
        builder3.create()
      }
      // Reads the drawer through the dashboard's view cache; the non-null cast throws if the view
      // is gone.
      2 -> ((target as HomeDashboard).findCachedView(
        R.id.home_layout) as
        DrawerLayout).openDrawer(GravityCompat.START)
      3 -> (target as HomeDashboard).context?.run {
        try {
          // The type that takes effect is text/plain. The chooser makes the user pick a share
          // target each time, and the message points at this app's store page through packageName.
          Intent(Intent.ACTION_SEND).also { intent ->
            intent.type =
              "application/octet-stream"
            intent.type = "text/plain"
            intent.putExtra(
              Intent.EXTRA_TEXT,
              "Hey check out my app at : " +
                "https://play.google.com/store/apps/" +
                "details?id=$packageName"
            )
            startActivity(
              Intent.createChooser(
                intent, "check this out"
              )
            )
          }
        } catch (e: Exception) {
        }
      }
      4 -> (target as HomeDashboard).context?.run {
        try {
          // Failures such as having no app that can open the link are logged rather than shown to
          // the user.
          Uri.parse(
            "https://policy.example/privacy.html"
          ).let {
            startActivity(Intent(Intent.ACTION_VIEW, it))
          }
        } catch (e: java.lang.Exception) {
          Log.e("msg_exception", "privacy intent $e")
        }
      }
      5 -> (target as HomeDashboard).context?.run {
        try {
          // Opens the developer's store listing, and errors are logged under the same tag and
          // message as the privacy branch.
          Uri.parse(
            "https://play.google.com/store/apps/" +
                "developer?id=Sample+Developer" +
                "&hl=en"
          ).let {
            startActivity(Intent(Intent.ACTION_VIEW, it))
          }
        } catch (e: java.lang.Exception) {
          Log.e("msg_exception", "privacy intent $e")
        }
      }
      6 -> (target as HomeDashboard).context?.run {
        try {
          val isAppInstalled =
                      try {
              // getPackageInfo throws when the package is absent, and that is read as not
              // installed.
              packageManager.getPackageInfo(
                "com.facebook.katana", 0
              )
              true
            } catch (e: Exception) {
              false
            }
          if (!isAppInstalled) {
            // The snackbar anchor is looked up on MainActivity, so this branch expects the context
            // to be that activity; otherwise the cast throws and the outer catch ends the tap
            // silently.
            Snackbar.make(
              (this as MainActivity).findViewById<View>(R.id.home_layout),
              "Facebook is not installed on this device",
              Snackbar.LENGTH_LONG
            ).show()
          } else {
            // The launch intent can be null for a package without a launcher entry, and the
            // assertion then throws into the outer catch. NEW_TASK starts the external app in its
            // own task.
            packageManager
              .getLaunchIntentForPackage("com.facebook.katana")!!
              .run {
                  addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  startActivity(this)
              }
          }
        } catch (e: Exception) {
        }
      }
    }
  }
}
