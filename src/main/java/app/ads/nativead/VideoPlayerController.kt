package app.ads.nativead

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Drives the video_view of the player layout: playback, double-tap seeking (left half back, right
 * half forward), the controls timeout and device rotation between portrait and landscape.
 * The context must be the activity that already shows the player layout.
 */
class VideoPlayerController(context: Context) {

    interface PlayerListener {
        // state is Configuration.ORIENTATION_PORTRAIT or Configuration.ORIENTATION_LANDSCAPE
        fun onStateChanged(state: Int)
        fun onSeekBackward()
        fun onSeekForward()
    }

    // The last video_view in the activity, i.e. the one of the most recently added player.
    val videoView: VideoView = findLastVideoView((context as Activity).window.decorView)
        ?: throw IllegalStateException("video_view not found")

    val handler = Handler(Looper.getMainLooper())

    var isLocked: Boolean = false

    // 2 while a pause comes from the fragment lifecycle, 0 otherwise
    var lifecycleState: Int = 0

    // 2 while playing, 0 otherwise
    var playerState: Int = 0

    var savedPosition: Int = 0

    var playerListener: PlayerListener? = null

    var onControlsHidden: Runnable? = null

    private val hideControlsTask = Runnable { onControlsHidden?.run() }

    // Starts from the current configuration, so only a real rotation is reported.
    private var currentOrientation: Int = context.resources.configuration.orientation

    val orientationListener: OrientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(degrees: Int) {
            // Angles between the bands are ignored, so small tilts do not flip the state.
            val newOrientation = when (degrees) {
                in 0..30, in 150..210, in 330..359 -> Configuration.ORIENTATION_PORTRAIT
                in 60..120, in 240..300 -> Configuration.ORIENTATION_LANDSCAPE
                else -> return
            }
            if (newOrientation != currentOrientation) {
                currentOrientation = newOrientation
                playerListener?.onStateChanged(newOrientation)
            }
        }
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (e.x < videoView.width / 2f) playerListener?.onSeekBackward()
            else playerListener?.onSeekForward()
            return true
        }
    })

    init {
        orientationListener.enable()
        videoView.setOnTouchListener(TouchForwarder(gestureDetector))
        videoView.setOnCompletionListener { playerState = 0 }
    }

    /**
     * Plays a local file path or a URL.
     */
    fun play(url: String) {
        videoView.setVideoPath(url)
        videoView.start()
        playerState = 2
    }

    /**
     * Hides the controls (runs onControlsHidden) after timeoutMs; 0 keeps them shown.
     */
    fun showControls(timeoutMs: Int) {
        handler.removeCallbacks(hideControlsTask)
        if (timeoutMs > 0) handler.postDelayed(hideControlsTask, timeoutMs.toLong())
    }

    private class TouchForwarder(private val detector: GestureDetector) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
    }

    private fun findLastVideoView(view: View): VideoView? {
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findLastVideoView(view.getChildAt(i))?.let { return it }
            }
        }
        return if (view.id == R.id.video_view && view is VideoView) view else null
    }
}
