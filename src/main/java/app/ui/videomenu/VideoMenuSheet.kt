/*
 * Shows a bottom sheet of actions for one downloaded video: copy its post link, rename, play,
 * repost, share and delete. The DownloadInfo comes in through the constructor, and the
 * activity-scoped MainViewModel carries changes back to shared state. onCreateView inflates the
 * menu layout. onViewCreated hides the options the item's fields rule out and wires a click
 * handler to each remaining card. Rename and delete open their own AlertDialog and close the sheet
 * only after the user confirms there. The other actions run at once and then dismiss the sheet.
 */
package app.ui.videomenu

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.NavHostFragment
import com.downloader.PRDownloader
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ads.nativead.copyFbPostLink
import app.ads.nativead.repostVideoToFaceBook
import app.ads.nativead.shareVideo
import app.ads2.DownloadInfo
import app.ui.main.MainViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import timber.log.Timber

/**
 * Holds the DownloadInfo whose postLink, status, filename and fileLink decide which cards show and
 * what each action uses; rename changes this same object in place.
 */
class VideoMenuSheet(
    private val item: DownloadInfo
) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Koin's sharedViewModel gets the activity-scoped MainViewModel, so currentItem and the update
     * and delete calls reach the instance other screens of the activity observe.
     */
    private val viewModel by sharedViewModel<MainViewModel>()

    /**
     * A theme id of 0 makes BottomSheetDialog take its theme from the context's bottom sheet
     * dialog theme attribute.
     */
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ) = BottomSheetDialog(requireContext(), 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_menu_dialog_layout, container, false)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Hidden only when item.postLink is the empty string.
        if (item.postLink == ""){
            view.findViewById<CardView?>(R.id.copy_link_item)?.visibility= View.GONE
        }

        // Repost and share stay visible only when item.status is 1; both handlers build a File from
        // item.fileLink.
        if (item.status != 1){
            view.findViewById<View>(R.id.repost_item).visibility = View.GONE
            view.findViewById<View>(R.id.share_item).visibility = View.GONE
        }
        // The title adds the extension to the stored name, so a filename of "clip" shows as
        // "clip.mp4".
        view.findViewById<TextView>(R.id.video_name).text = "${item.filename}.mp4"
        view.findViewById<View>(R.id.close_bottom_sheet).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.copy_link_item).setOnClickListener {
            // The context?. call skips the copy when the fragment has no context, but dismiss
            // still runs either way.
            context?.copyFbPostLink(item.postLink!!)
            dismiss()

        }
        view.findViewById<View>(R.id.rename_item).setOnClickListener {
            context?.let { ctx ->
                val name = item.filename
                // Assigns the typed text to item.filename, hands the changed item to updateUser
                // and closes the sheet; typing "trip" makes the title "trip.mp4" the next time the
                // sheet opens.
                val rename: (String) -> Unit = { newName ->
                    Log.e("bottomSheet","rename clicked")
                    item.filename = newName
                    viewModel.updateUser(item)
                    dismiss()
                }
                val dialogView = LayoutInflater.from(ctx).inflate(R.layout.rename_dialog_layout, null, false)
                val builder = AlertDialog.Builder(ctx)
                builder.setView(dialogView)
                builder.setCancelable(true)
                val dialog = builder.create()
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.setCanceledOnTouchOutside(true)
                // The dialog is shown before any findViewById call, because AlertDialog installs
                // its content view only while being shown, and lookups before that would find
                // nothing.
                dialog.show()
                // Prefills the current name, so confirming without edits writes the same filename
                // back.
                dialog.findViewById<EditText>(R.id.rename_edit_text)!!.setText(name)
                dialog.findViewById<TextView>(R.id.rename_btn)!!.setOnClickListener {
                    // The text is read when the button is clicked, so it holds whatever the user
                    // typed by then.
                    rename(dialog.findViewById<EditText>(R.id.rename_edit_text)!!.text.toString())
                    dialog.dismiss()
                }
                dialog.findViewById<TextView>(R.id.rename_cancel_btn)!!.setOnClickListener { dialog.dismiss() }
                // Confirmation dialog that is built but never shown
                val confirmBuilder = AlertDialog.Builder(ctx, R.style.CustomDialogTheme)
                confirmBuilder.setTitle(ctx.getString(R.string.delete_file))
                confirmBuilder.setPositiveButton(ctx.getString(R.string.delete)) { _, _ ->
                    rename(dialog.findViewById<EditText>(R.id.rename_edit_text)!!.text.toString())
                    dialog.dismiss()
                }
                confirmBuilder.setNegativeButton(ctx.getString(R.string.cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                confirmBuilder.create()
            }

        }
        view.findViewById<View>(R.id.play_now_item).setOnClickListener {
            Timber.tag("videoplayedfrmdowloaded").d("user played video from downloadlist")
            // The item is stored in the shared view model before any navigation, so the player
            // screen can read it from currentItem.
            viewModel.currentItem = item
            Log.e("video_player22211","download id  ${viewModel.currentItem}")
            activity?.let {
                val mainActivity =
                    context as MainActivity
                val fragment =
                    mainActivity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
                val navHostChildDashboard = fragment.childFragmentManager
                // Takes the first fragment held by the nav host's child manager; showOpenPlayerAd
                // runs only when that fragment is HomeDashboard, and otherwise the tap just
                // records currentItem and closes the sheet.
                val homeDashBoard = navHostChildDashboard.fragments[0]
                if (homeDashBoard is HomeDashboard) {
                    homeDashBoard.showOpenPlayerAd()
                }
            }
            dismiss()

        }
        view.findViewById<View>(R.id.repost_item).setOnClickListener {
            // Builds a File from the stored path and passes it to the repost extension; the
            // existing comment's status check decides whether this card is visible at all.
            context?.repostVideoToFaceBook(File(item.fileLink!!))
            dismiss()
        }
        view.findViewById<View>(R.id.share_item).setOnClickListener {
            context?.shareVideo(File(item.fileLink!!))
            dismiss()
        }
        view.findViewById<View>(R.id.delete_item).setOnClickListener {
            context?.let { ctx ->
                val delete: () -> Unit = {
                    PRDownloader.cancel(item.downloadId.toInt())
                    viewModel.deleteInfo(item)
                    viewModel.deleteBookMark(item.id)
                    dismiss()
                }
                val dialogView = LayoutInflater.from(ctx).inflate(R.layout.delete_item_layout, null, false)
                val builder = AlertDialog.Builder(ctx)
                builder.setView(dialogView)
                builder.setCancelable(true)
                val dialog = builder.create()
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
                // Confirming runs the delete lambda, which also dismisses the sheet, and then
                // closes this dialog.
                dialog.findViewById<TextView>(R.id.delete_btn)!!.setOnClickListener {
                    delete()
                    dialog.dismiss()
                }
                dialog.findViewById<TextView>(R.id.delete_cancel_btn)!!.setOnClickListener { dialog.dismiss() }
                // Confirmation dialog that is built but never shown
                val confirmBuilder = AlertDialog.Builder(ctx, R.style.CustomDialogTheme)
                confirmBuilder.setTitle(ctx.getString(R.string.delete_file))
                confirmBuilder.setPositiveButton(ctx.getString(R.string.delete)) { _, _ ->
                    delete()
                }
                confirmBuilder.setNegativeButton(ctx.getString(R.string.cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                confirmBuilder.create()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    // Fails on every call
    override fun onClick(view: View) {
        view as TextView
        throw NullPointerException()
    }
}
