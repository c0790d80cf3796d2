/*
 * Opens the video player the way the app does, through the dashboard's showOpenPlayerAd, and
 * checks which source plays, the control buttons, crop sizes, back handling, locking, seeking and
 * pause and resume. started is lazy, so the dashboard starts on the first use of activity or model
 * inside a test. The other getters look the fragment and its views up again at each read, so they
 * follow a player reopened by a later play. Video state comes from Robolectric's VideoView shadow.
 */
package app

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.VideoView
import app.ads.nativead.VideoPlayerController
import app.ads2.DownloadInfo
import app.model.VideoInfo
import app.player.ui.VideoPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView.PAUSE
import org.robolectric.shadows.ShadowVideoView.START
import testsupport.AppTest
import testsupport.SampleSite.POST_LINK
import testsupport.SampleSite.SD_URL
import testsupport.Screens.waitUntil
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import java.io.File

class PlayerTest : AppTest() {
    /**
     * A one-character file under FbVideoDownloader1 in external storage; only its path is kept, to
     * serve as the item's fileLink.
     */
    private val file by lazy { File(Environment.getExternalStorageDirectory(), "FbVideoDownloader1/a.mp4").apply { parentFile!!.mkdirs(); writeText("v") }.path }
    private val started by lazy { startDashboard() }
    private val activity get() = started.first.get()
    private val model get() = started.second.getHomeViewModel()
    private val player get() = activity.supportFragmentManager.findFragmentById(R.id.fl_videoplayer) as VideoPlayerFragment
    private fun players() = activity.supportFragmentManager.fragments.count { it is VideoPlayerFragment }
    private fun view(id: Int): View = player.requireView().findViewById(id)
    private val video get() = view(R.id.video_view) as VideoView
    /**
     * Read by reflection because the field is private; the name must match videoController in
     * VideoPlayerFragment.
     */
    private val controller get() = VideoPlayerFragment::class.java.getDeclaredField("videoController").apply { isAccessible = true }.get(player) as VideoPlayerController
    private fun shown(id: Int) = view(id).isShown
    /**
     * Clicks, then waits a fixed 300 ms so the click's effects are in place before the caller
     * checks.
     */
    private fun click(id: Int) = view(id).performClick().also { waitUntil(300) { false } }
    /**
     * Takes the next started activity as a chooser and unwraps the intent it carries; throws if no
     * chooser was started.
     */
    private fun chooser() = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    /**
     * A full key press, down then up, followed by the same 300 ms wait as click.
     */
    private fun backKey() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }.also { waitUntil(300) { false } }
    private val open get() = activity.findViewById<View>(R.id.fl_videoplayer).isShown
    /**
     * True while the window's FLAG_FULLSCREEN bit is set.
     */
    private val fullScreen get() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    /** Opens the player on the item as the app does. */
    private fun play(status: Int = 1, fileLink: String? = file, postLink: String = POST_LINK) {
        // Only status, fileLink and postLink vary; status 1 is the finished case the default
        // exercises.
        model.currentItem = DownloadInfo(0, SD_URL, fileLink, null, null, "mp4", "a", "Author", 0, status, 0, 0, 0, null, postLink)
        // Counting first lets the wait see a newly added player, not one left over from an earlier
        // play in the same test.
        val before = players()
        started.second.showOpenPlayerAd()
        waitUntil { players() > before && player.isResumed }
    }

    @Test
    fun finishedItemPlaysItsFileOthersStreamWithoutShareAndRepost() {
        play()
        // A finished item with a file plays its local path and is started.
        assertEquals(file to START, shadowOf(video).videoPath to shadowOf(video).currentVideoState)
        assertEquals(true to true, shown(R.id.share_icon) to shown(R.id.repost_icon))
        // An empty fileLink falls back to streaming SD_URL even at status 1.
        play(fileLink = "")
        assertEquals(SD_URL, shadowOf(video).videoPath)
        play(status = 3)
        assertEquals(SD_URL, shadowOf(video).videoPath)
        // Status 3 streams as well and hides both share and repost.
        assertEquals(false to false, shown(R.id.share_icon) to shown(R.id.repost_icon))
    }

    @Test
    fun controlsShareRepostCopyLinkAndHint() {
        play()
        click(R.id.share_icon)
        assertEquals("video/*", chooser().type)
        click(R.id.repost_icon)
        assertEquals("com.facebook.katana", chooser().`package`)
        click(R.id.copy_link_icon)
        assertEquals(POST_LINK, activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        click(R.id.videoplayer_hint_view)
        assertEquals(false, shown(R.id.videoplayer_hint_view))
        // A blank post link hides the copy-link icon.
        play(postLink = " ")
        assertEquals(false, shown(R.id.copy_link_icon))
    }

    @Test
    fun cropCyclesFourSizesOnlyWhilePlaying() {
        play()
        video.pause()
        click(R.id.app_video_crop)
        // While paused, crop does nothing and the width stays MATCH_PARENT, -1.
        assertEquals(-1, video.layoutParams.width)
        video.start()
        // screen 822x1462 px
        val sizes = (1..5).map { click(R.id.app_video_crop); video.layoutParams.run { width to height } }
        // Five clicks give four distinct sizes, the fifth returning to the first, so the cycle has
        // length four.
        assertEquals(listOf(1412 to 772, 1162 to 722, -1 to 822, 1462 to 322, 1412 to 772), sizes)
    }

    @Test
    fun backTurnsLandscapeToPortraitThenClosesBothClearingTheParseResult() {
        play()
        // The result is put into resultLiveData before its URLs are set, so the test holds the
        // very object the player clears.
        val parse = VideoInfo().also { model.resultLiveData.value = it }
        parse.hdUrl = "hd"; parse.sdUrl = "sd"
        // From landscape, back only turns to portrait: the player stays open and fullscreen, while
        // both URLs are already cleared.
        RuntimeEnvironment.setQualifiers("+land")
        click(R.id.back_icon)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(listOf(true, true, null, null), listOf(open, fullScreen, parse.hdUrl, parse.sdUrl))
        RuntimeEnvironment.setQualifiers("+port")
        // hdUrl is set again so the clearing done by the second back can be seen.
        parse.hdUrl = "hd"
        backKey()
        // In portrait, back closes the player, ends fullscreen and clears the URL once more.
        assertEquals(listOf(false, false, null), listOf(open, fullScreen, parse.hdUrl))
    }

    @Test
    fun lockedPlayerIgnoresBack() {
        play()
        // Locked, neither the back icon nor the back key closes the player.
        controller.isLocked = true
        click(R.id.back_icon)
        backKey()
        assertEquals(true, open)
    }

    @Test
    fun doubleTapSeeksTenSecondsBackOrForward() {
        play()
        val listener = controller.playerListener!!
        video.seekTo(30_000)
        // 30 s minus 10 s gives 20 s; two forward seeks from there give 40 s.
        listener.onSeekBackward()
        assertEquals(20_000, video.currentPosition)
        listener.onSeekForward()
        listener.onSeekForward()
        assertEquals(40_000, video.currentPosition)
    }

    @Test
    fun leavingTheAppPausesAndReturningResumesAtTheSavedPosition() {
        play()
        video.seekTo(5_000)
        started.first.pause()
        // pause alone already pauses the video.
        assertEquals(PAUSE, shadowOf(video).currentVideoState)
        started.first.stop()
        // Seeking to 0 after stop ensures the 5 s seen after restart comes from a saved position.
        video.seekTo(0)
        started.first.restart().start().resume()
        assertEquals(START to 5_000, shadowOf(video).currentVideoState to video.currentPosition)
    }
}
