/*
 * Shows a bottom sheet that lets the user choose HD or SD for the video held in the
 * activity-scoped MainViewModel, either to queue it as a download or to play it online.
 * onViewCreated copies the view model's result into videoInfo, hides both HD rows when there is no
 * HD URL, and gives each of the four rows a QualityClickListener with a row index from 0 to 3. The
 * listener dismisses the sheet and turns that index into option 1–4 for handleOption. handleOption
 * builds a DownloadInfo from videoInfo and then either inserts it and switches the home tab, or
 * stores it as currentItem and asks HomeDashboard to show its player ad.
 */
package app.download.quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.ads2.DownloadInfo
import app.model.VideoInfo
import app.home.HomeTabSwitchTask
import app.ui.main.MainViewModel
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

class QualitySheet : BottomSheetDialogFragment() {

    /**
     * Created on first read by QualityViewModelProvider, which takes its store from the hosting
     * activity. The fragment must already be attached at that point, because QualityOwnerProvider
     * casts activity.
     */
    private val viewModel: MainViewModel by lazy(QualityViewModelProvider(this, null, QualityOwnerProvider(this), null))
    /**
     * Holds an empty VideoInfo until onViewCreated replaces it.
     */
    private var videoInfo: VideoInfo = VideoInfo()

    /**
     * Alias for viewModel; both names reach the same lazily created instance.
     */
    private val downloadViewModel: MainViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.video_download_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once per view creation, so a later reassignment of result doesn't reach a sheet
        // that is already open; every click handler works from this copy.
        videoInfo = downloadViewModel.result
        // A null hdUrl and an empty one both hide the HD download and HD watch rows, so only the
        // SD rows stay visible. Listeners are still attached to the hidden rows.
        if (videoInfo.hdUrl.isNullOrEmpty()) {
            view.findViewById<ConstraintLayout>(R.id.hd_quality_layout).visibility = View.GONE
            view.findViewById<ConstraintLayout>(R.id.hd_watch_layout).visibility = View.GONE
        }
        // The row index given to the listener is one less than the option handleOption receives:
        // 0→1 HD download, 1→2 SD download, 2→3 HD watch, 3→4 SD watch.
        view.findViewById<ConstraintLayout>(R.id.hd_quality_layout)
            .setOnClickListener(QualityClickListener(0, this))
        view.findViewById<ConstraintLayout>(R.id.sd_quality_layout)
            .setOnClickListener(QualityClickListener(1, this))
        view.findViewById<ConstraintLayout>(R.id.hd_watch_layout)
            .setOnClickListener(QualityClickListener(2, this))
        view.findViewById<ConstraintLayout>(R.id.sd_watch_layout)
            .setOnClickListener(QualityClickListener(3, this))
    }

    // Options 1 and 2 queue an HD or SD download, options 3 and 4 play the HD or SD video online
    private fun handleOption(option: Int) {
        Timber.tag("videoplayeropened").d("user played video online from bottomsheet")
        if (option == 1 || option == 2) {
            // Option 2 takes sdUrl and option 1 takes hdUrl. The string and numeric time values
            // come from two separate currentTimeMillis calls, so they can differ by a millisecond.
            val downloadInfo = DownloadInfo(
                0,
                if (option == 2) videoInfo.sdUrl else videoInfo.hdUrl,
                null,
                videoInfo.profileLogoUrl,
                videoInfo.imageUrl,
                "mp4",
                System.currentTimeMillis().toString(),
                videoInfo.author,
                System.currentTimeMillis(),
                0,
                0,
                0,
                0,
                "",
                videoInfo.postUrl
            )
            downloadViewModel.insertDownloadItem(downloadInfo)
            // Requires the context to be MainActivity. The tab switch happens only when the
            // NavHost's first child is a HomeDashboard; otherwise the item stays inserted with no
            // switch.
            val fragment = (context as MainActivity).supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
            val homeFragment = fragment.childFragmentManager.fragments[0]
            if (homeFragment is HomeDashboard) {
                val activity = homeFragment.activity
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // otherwise. A null activity skips the switch.
                activity?.runOnUiThread(HomeTabSwitchTask(homeFragment))
            }
        } else if (option == 3 || option == 4) {
            // Same fields as the download entry except that the third argument is an empty string
            // instead of null. Option 4 takes sdUrl and option 3 takes hdUrl.
            val downloadInfo = DownloadInfo(
                0,
                if (option == 4) videoInfo.sdUrl else videoInfo.hdUrl,
                "",
                videoInfo.profileLogoUrl,
                videoInfo.imageUrl,
                "mp4",
                System.currentTimeMillis().toString(),
                videoInfo.author,
                System.currentTimeMillis(),
                0,
                0,
                0,
                0,
                "",
                videoInfo.postUrl
            )
            // Kept on the shared view model as currentItem instead of being inserted into the
            // downloads.
            downloadViewModel.currentItem = downloadInfo
            val fragment = (context as MainActivity).supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
            // A child that is not a HomeDashboard, or any exception while looking it up, ends
            // handleOption with nothing shown. Option 3 also returns early when activity is null;
            // option 4 has no such check.
            val homeFragment = try {
                if (option == 3 && activity == null) return
                val found = fragment.childFragmentManager.fragments[0]
                if (found !is HomeDashboard) return
                found
            } catch (e: Exception) {
                return
            }
            try {
                homeFragment.showOpenPlayerAd()
            } catch (e: Exception) {
                // Playback is best effort; failures are ignored
            }
        }
    }

    private class QualityClickListener(
        private val action: Int,
        private val fragment: Any
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // fragment is typed Any and cast back here; every construction in this class passes
            // the sheet itself.
            val sheet = fragment as QualitySheet
            when (action) {
                0 -> {
                    // Every row calls dismiss() before handling its option.
                    sheet.dismiss()
                    sheet.handleOption(1)
                }
                1 -> {
                    sheet.dismiss()
                    sheet.handleOption(2)
                }
                2 -> {
                    sheet.dismiss()
                    sheet.handleOption(3)
                }
                3 -> {
                    sheet.dismiss()
                    sheet.handleOption(4)
                }
                else -> throw NullPointerException()
            }
        }
    }

    // The view model is shared with the hosting activity
    private class QualityOwnerProvider(
        private val fragment: Fragment
    ) : Function0<ViewModelStoreOwner> {
        /**
         * Invoked lazily by the provider below; the cast requires the fragment to be attached to
         * an activity.
         */
        override fun invoke(): ViewModelStoreOwner = this.fragment.activity as ViewModelStoreOwner
    }

    private class QualityViewModelProvider(
        private val fragment: Fragment,
        qualifier: Qualifier?,
        private val ownerProducer: Function0<ViewModelStoreOwner>,
        parameters: Function0<*>?
    ) : Function0<MainViewModel> {
        /**
         * Koin's getViewModel resolves MainViewModel in the store returned by ownerProducer.
         */
        override fun invoke(): MainViewModel =
            this.fragment.getViewModel<MainViewModel>(ownerProducer = this.ownerProducer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
