/*
 * Plays the shared view model's current item full-screen in a VideoView driven by
 * VideoPlayerController, using the local fileLink for a finished item that has one and the remote
 * link otherwise. onViewCreated starts playback, installs the controller's listener and routes
 * every overlay icon through ControlClickListener with a numeric action code. onPause stores the
 * position and whether the video was playing, and onResume uses that flag to seek back and
 * restart. All resizing shares layoutParams, screenHeight and screenWidth, which saveScreenMetrics
 * must refresh before any width or height is written. Back handling ends in restoreOrientation,
 * which turns landscape into portrait, or in portrait closes the player inside the home dashboard.
 */
package app.player.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ads.nativead.VideoPlayerController
import app.ads.nativead.copyFbPostLink
import app.ads.nativead.repostVideoToFaceBook
import app.ads.nativead.shareVideo
import app.ui.main.MainViewModel
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import timber.log.Timber

class VideoPlayerFragment : Fragment() {
    private var rootView: View? = null
    private var videoController: VideoPlayerController? = null
    /**
     * Step of the crop cycle that the next crop tap applies, 0 to 3; after step 3 it wraps back to
     * 0.
     */
    private var sizeMode: Int = 0
    /**
     * The VideoView's own LayoutParams object as fetched by saveScreenMetrics; changes take effect
     * only when it is assigned back to the view.
     */
    private var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Display size in pixels from the last saveScreenMetrics call; sizing code uses the height for
     * the video's width and the width for its height.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    /**
     * Written only in onPause and read only in onResume, to decide whether playback should
     * restart.
     */
    private var wasPlayingOnPause: Boolean = false


    // view model shared with the hosting activity
    val viewModel: MainViewModel by sharedViewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CopyOnWriteArrayList<Any>()
    }

    /**
     * Stops the orientation listener, drops every pending handler callback and message (a null
     * token matches all) and ends playback; restoreOrientation also calls this directly, and the
     * controller reference is kept afterwards.
     */
    override fun onDestroy() {
        videoController?.apply {
            orientationListener.disable()
            handler.removeCallbacksAndMessages(null)
            videoView.stopPlayback()
        }
        super.onDestroy()
    }

    //pause video on minimize
    override fun onPause() {
        super.onPause()
        // Nothing is saved when there is no controller; otherwise the pause state lives in the
        // controller's lifecycleState and savedPosition, which onResume reads back.
        videoController?.let { controller ->
            if (controller.videoView?.isPlaying == true) {
                videoController?.apply {
                    System.currentTimeMillis()
                    showControls(0)
                    lifecycleState = 2
                    videoView.pause()
                    // Read after pausing, so the stored position matches the frame left on screen.
                    savedPosition = videoView.currentPosition
                }
                wasPlayingOnPause = true
            } else
                wasPlayingOnPause = false
        }
    }

    override fun onResume() {
        super.onResume()

        // Two restart paths: playerState 2 seeks and starts directly; otherwise only
        // lifecycleState 2 set by onPause seeks, resets it to 0 and starts. A savedPosition of 0
        // skips the seek.
        videoController?.apply {
            if (wasPlayingOnPause) {
                if (playerState == 2) {
                    if (savedPosition > 0) videoView.seekTo(savedPosition)
                    videoView.start()
                } else if (lifecycleState == 2) {
                    if (savedPosition > 0) videoView.seekTo(savedPosition)
                    lifecycleState = 0
                    videoView.start()
                }
            } else {
                // No start is called here, so a video that was paused before leaving stays paused
                // at its current position.
                val pos: Int = videoView.currentPosition
                videoView.seekTo(pos)
            }
        }

        // Focus is taken so the root view gets key events; only the key-up of back is consumed,
        // while back key-down and every other key return false.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.getAction() == KeyEvent.ACTION_UP) {
                        Log.e("hello", "onKey Back listener is working!!!")
                        // When the controller is locked the key-up is still consumed, so back does
                        // nothing while locked.
                        if (!videoController!!.isLocked) {
                            Timber.tag("videoplayerbackpressed").d("user-clicked on backpress")
                            restoreOrientation(this@VideoPlayerFragment)
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun onStop() {
        // onPause has already stored the position by the time stopPlayback releases the media
        // here.
        videoController?.videoView?.stopPlayback()
        Log.i("video_controller", "onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        // restoreOrientation clears this flag again only on its portrait path.
        this.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoController = VideoPlayerController(requireContext())
        if(viewModel.currentItem != null) {
            // Example: status 1 with fileLink "/v.mp4" plays the file; status 1 with an empty
            // fileLink plays link; status 0 plays link and hides repost and share.
            val d1 = viewModel.currentItem
            // Any status other than 1 streams from videoUrl. Share and repost are hidden because
            // both act on fileLink, which has nothing to offer yet.
            if(d1 != null && d1.status != 1) {
                Log.e("video_player_link", "Downloading is not completed")
                val p: String? = d1.link
                if(p != null) videoController?.play(p)
                requireView().findViewById<ImageView>(R.id.repost_icon)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.share_icon)?.visibility = View.GONE
            }
            else {
                val q1: String? = d1?.fileLink
                // An empty fileLink counts as missing, so a finished item with no file still
                // streams from videoUrl.
                if(q1 != null && q1 != "") {
                    Log.e("video_player_file", "File link is available")
                    videoController?.play(q1)
                } else {
                    Log.e("video_player_link", "File link is not available")
                    if(d1 != null){
                        val q2: String? = d1.link
                        if(q2 != null) videoController?.play(q2)
                    }
                }
            }
        } else {
            // With no current item nothing is played, but the listeners and icons below are still
            // wired.
            Log.e("video_player", "null")
        }

        // On each state change the video is re-seeked to its own position, full-screen is
        // reapplied and the view is resized. Outside landscape a 1080x2340 display gives 2290 wide
        // by 1030 tall (each side minus 50); in landscape it becomes full width with wrapped
        // height.
        videoController?.playerListener = object : VideoPlayerController.PlayerListener {
            override fun onStateChanged(state: Int) {
                this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.apply {
                    seekTo(this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.currentPosition?: 0)
                }
                this@VideoPlayerFragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                if (this@VideoPlayerFragment.activity?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    this@VideoPlayerFragment.saveScreenMetrics()
                    this@VideoPlayerFragment.layoutParams?.width  = this@VideoPlayerFragment.screenHeight-50
                    this@VideoPlayerFragment.layoutParams?.height = this@VideoPlayerFragment.screenWidth-50
                    this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.layoutParams = this@VideoPlayerFragment.layoutParams
                    // Returning here keeps the landscape sizing below from overwriting the
                    // portrait size.
                    return
                }

                this@VideoPlayerFragment.saveScreenMetrics()
                this@VideoPlayerFragment.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                this@VideoPlayerFragment.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.layoutParams = this@VideoPlayerFragment.layoutParams
            }

            // Moves 10000 ms back from the current position, which is read from the same VideoView
            // and defaults to 0 when the view is gone.
            override fun onSeekBackward() {
                this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.apply {
                    seekTo((this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.currentPosition ?: 0) - 10000)
                }
            }

            override fun onSeekForward() {
                this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.apply {
                    seekTo((this@VideoPlayerFragment.view?.findViewById<VideoView>(R.id.video_view)?.currentPosition ?: 0) + 10000)
                }
            }
        }

        // Action codes: 2 hides the hint, 3 is the back icon, 4 copies the post link, 5 reposts, 0
        // shares and 1 cycles the size.
        requireView().findViewById<View>(R.id.videoplayer_hint_view)?.setOnClickListener(ControlClickListener(2, this))
        // Hides the back icon whenever the controller hides its controls.
        videoController?.onControlsHidden = Runnable {
            this@VideoPlayerFragment.view?.findViewById<ImageView>(R.id.back_icon)?.visibility = View.GONE
        }


        requireView().findViewById<ImageView>(R.id.back_icon)?.setOnClickListener(ControlClickListener(3, this))
        val d1 = viewModel.currentItem
        // Trimmed, so a postLink of only spaces hides the copy icon; the click handler still
        // copies the untrimmed value.
        var s1: String? = d1?.postLink
        s1 = s1?.trim()
        val copyLinkIcon: ImageView? = requireView().findViewById(R.id.copy_link_icon)
        if (s1 == null || s1 == "") copyLinkIcon?.visibility = View.GONE
        else copyLinkIcon?.visibility = View.VISIBLE
        copyLinkIcon?.setOnClickListener(ControlClickListener(4, this))
        requireView().findViewById<ImageView>(R.id.repost_icon)?.setOnClickListener(ControlClickListener(5, this))
        requireView().findViewById<ImageView>(R.id.share_icon)?.setOnClickListener(ControlClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.app_video_crop)?.setOnClickListener(ControlClickListener(1, this))
    }

    /**
     * Must run before any size is written: it reloads layoutParams, which is otherwise null on
     * first use so the ?. writes would do nothing. If there is no activity, the previous
     * dimensions are kept.
     */
    fun saveScreenMetrics() {
        this.layoutParams = view?.findViewById<VideoView>(R.id.video_view)?.layoutParams

        val displayMetrics = DisplayMetrics()
        this.activity?.apply {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            this@VideoPlayerFragment.screenHeight = displayMetrics.heightPixels
            this@VideoPlayerFragment.screenWidth = displayMetrics.widthPixels
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.video_player_fragment_layout, container, false)
    }

    /**
     * One listener class for all overlay icons; the action code picks the behaviour, and it reads
     * the fragment's private fields directly.
     */
    class ControlClickListener(
        private val action: Int,
        private val fragment: VideoPlayerFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                // Shares fileLink as a File; nothing happens when the context, item or fileLink is
                // null, and an empty fileLink is not filtered out here.
                0 -> {
                    val context: Context? = fragment.context
                    if (context != null) {
                        val d = fragment.viewModel.currentItem
                        if (d != null) {
                            val q: String? = d.fileLink
                            if (q != null) context.shareVideo(File(q))
                        }
                    }
                }

                // cycles through the video size modes while playing
                1 -> {
                    // Taps while not playing are ignored and leave sizeMode where it was.
                    if (fragment.videoController?.videoView?.isPlaying != true) return
                    // For a 1080x2340 display the cycle gives 2290x1030, then 2040x980, then full
                    // width by 1080, then 2340x580, then back to the first step.
                    when (fragment.sizeMode) {
                        0 -> {
                            fragment.saveScreenMetrics()
                            fragment.layoutParams?.width  = fragment.screenHeight-50
                            fragment.layoutParams?.height = fragment.screenWidth-50
                            fragment.view?.findViewById<VideoView>(R.id.video_view)?.layoutParams = fragment.layoutParams
                            fragment.sizeMode = 1
                        }

                        1 -> {
                            fragment.saveScreenMetrics()
                            fragment.layoutParams?.width = fragment.screenHeight - 300
                            fragment.layoutParams?.height = fragment.screenWidth - 100
                            fragment.view?.findViewById<VideoView>(R.id.video_view)?.layoutParams = fragment.layoutParams
                            fragment.sizeMode = 2
                        }

                        2 -> {
                            fragment.saveScreenMetrics()
                            fragment.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                            fragment.layoutParams?.height = fragment.screenWidth
                            fragment.view?.findViewById<VideoView>(R.id.video_view)?.layoutParams = fragment.layoutParams
                            fragment.sizeMode = 3
                        }

                        3 -> {
                            fragment.saveScreenMetrics()
                            fragment.layoutParams?.width = fragment.screenHeight
                            fragment.layoutParams?.height = fragment.screenWidth - 500
                            fragment.view?.findViewById<VideoView>(R.id.video_view)?.layoutParams = fragment.layoutParams
                            fragment.sizeMode = 0
                        }
                    }
                }

                2 -> {
                    // Hides the hint for the rest of this view's life; nothing here shows it
                    // again.
                    fragment.view?.findViewById<View>(R.id.videoplayer_hint_view)?.visibility = View.GONE
                }

                3 -> {
                    // Same rule as the back key: ignored while the controller is locked.
                    if (!fragment.videoController!!.isLocked) {
                        restoreOrientation(fragment)
                    }
                }

                4 -> {
                    val context: Context? = fragment.context
                    if (context != null) {
                        val d = fragment.viewModel.currentItem
                        if (d != null) {
                            val s: String? = d.postLink
                            // Copies postLink without the trim applied when the icon's visibility
                            // was chosen.
                            if (s != null) context.copyFbPostLink(s)
                        }
                    }
                }

                5 -> {
                    val context: Context? = fragment.context
                    if (context != null) {
                        val d = fragment.viewModel.currentItem
                        if (d != null) {
                            val q: String? = d.fileLink
                            // Reposts from fileLink, with the same null checks as sharing but no
                            // empty check.
                            if (q != null) context.repostVideoToFaceBook(File(q))
                        }
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Clears sdUrl and hdUrl on the current result, if there is one. From landscape it only
         * requests portrait, leaving the player open and full-screen, so a second back in portrait
         * closes it. In portrait the host must be MainActivity and the nav host must hold at least
         * one child fragment.
         */
        fun restoreOrientation(fragment: VideoPlayerFragment) {
            fragment.viewModel.resultLiveData.value?.sdUrl = null
            fragment.viewModel.resultLiveData.value?.hdUrl = null
            fragment.viewModel.resultLiveData.value?.sdUrl = null
            fragment.viewModel.resultLiveData.value?.hdUrl = null

            if (fragment.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                val tuple: Fragment? = (fragment.context as MainActivity).supportFragmentManager
                    .findFragmentById(R.id.main_navigation_graph)
                    ?.let { navHost ->
                        if (navHost is NavHostFragment) navHost.childFragmentManager.fragments[0]
                        else null
                    }
                // Only when the current destination is HomeDashboard is playback torn down and its
                // fl_videoplayer container hidden; the full-screen flag below is cleared in every
                // portrait case.
                if (tuple is HomeDashboard) {
                    fragment.onDestroy()
                    val layout = tuple.requireView().findViewById<FrameLayout>(R.id.fl_videoplayer)
                    layout.visibility = View.GONE
                }

                fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

    }
}
