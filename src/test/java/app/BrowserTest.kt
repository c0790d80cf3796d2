/*
 * Robolectric tests of the browser tab. Each test opens the dashboard, switches the pager to the
 * browser page and feeds a page URL plus a video resource straight into the WebView's client. It
 * then waits on the BrowserFragment's fields and reads the queued rows from the Downloads tab's
 * adapter. Storage permissions are granted up front, or withheld to check the request to
 * TedPermissionActivity.
 */
package app

import android.Manifest
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads2.DownloadInfo
import app.browse.parse.BrowserFragment
import app.downloads.VideoListAdapter
import com.gun0912.tedpermission.TedPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.SampleSite
import testsupport.Screens.waitUntil
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/** Issue 8: the browser tab queues the video a page plays. */
class BrowserTest : AppTest() {
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private lateinit var pager: ViewPager2
    private lateinit var webView: WebView
    /**
     * JUnit builds one instance per test method, so queued keeps only the rows timed at or after
     * this test's start.
     */
    private val started = System.currentTimeMillis()
    /**
     * Looks up the fragment that owns the WebView on each read.
     */
    private val browser get() = FragmentManager.findFragment<BrowserFragment>(webView)

    private fun openBrowser() {
        val activity = startDashboard().first.get()
        pager = activity.findViewById(R.id.viewpager)
        // Page 1 is the browser tab; the never-true wait only lets 500 ms pass, so the page is
        // created before web_view is looked up.
        pager.currentItem = 1
        waitUntil(500) { false }
        webView = activity.findViewById(R.id.web_view)
    }

    /** The page at pageUrl plays videoUrl, as the WebView reports it. */
    private fun play(pageUrl: String, videoUrl: String) {
        webView.loadUrl(pageUrl)
        // Calls onLoadResource directly, the path BrowserFragment watches for video loads.
        shadowOf(webView).webViewClient.onLoadResource(webView, videoUrl)
    }

    /**
     * The rows the Downloads tab shows (once it shows at least count) as link to post link, only those this test
     * queued: the app keeps its database handle in a static field, so rows of earlier tests show too.
     */
    private fun queued(count: Int): Map<String?, String?> {
        // Page 2 is the Downloads tab.
        pager.currentItem = 2
        val list = pager.rootView.findViewById<RecyclerView>(R.id.recycler)
        fun rows() = (list.adapter as VideoListAdapter).snapshot().items.map { it as DownloadInfo }.filter { it.time >= started }
        waitUntil(500) { false }
        // Waits up to 10 s for at least count matching rows.
        waitUntil(10_000) { rows().size >= count }
        return rows().associate { it.link to it.postLink }
    }

    @Test
    fun videoPlayedByPageIsParsedAndQueuedWhileParseDialogShows() {
        shadowOf(app).grantPermissions(*storage)
        openBrowser()
        // The byte range is stripped: HD_URL?x=1&bytestart=0&byteend=999 becomes HD_URL?x=1, the
        // link expected below.
        play(SampleSite.POST_LINK, SampleSite.HD_URL + "?x=1&bytestart=0&byteend=999")
        waitUntil(100) { false }
        // After 100 ms the parse dialog posted by onVideoFound is the latest one shown.
        assertTrue(ShadowDialog.getLatestDialog() === browser.dialog)
        assertTrue(waitUntil(15_000) { browser.beforeUrl == SampleSite.POST_LINK })
        assertEquals(SampleSite.SD_URL, browser.mediaUrl)
        assertFalse(browser.dialog!!.isShowing)
        assertEquals(mapOf(SampleSite.HD_URL + "?x=1" to SampleSite.POST_LINK), queued(1))
    }

    @Test
    fun pageAfterGroupsFeedIsNotParsed() {
        shadowOf(app).grantPermissions(*storage)
        openBrowser()
        play("https://www.facebook.com/groups", SampleSite.SD_URL)
        assertTrue(waitUntil(15_000) { browser.beforeUrl == "https://www.facebook.com/groups" })
        // The HD path differs from the SD one, so this second play is not skipped as a repeat.
        play(SampleSite.POST_LINK, SampleSite.HD_URL)
        assertTrue(waitUntil(15_000) { browser.beforeUrl == SampleSite.POST_LINK })
        assertEquals("", browser.mediaUrl)
        assertEquals(SampleSite.HD_URL, browser.downloadUrl)
        assertEquals(setOf(SampleSite.SD_URL, SampleSite.HD_URL), queued(2).keys)
    }

    @Test
    fun withoutStoragePermissionItAsksAndQueuesOnceGranted() {
        openBrowser()
        play(SampleSite.POST_LINK, SampleSite.HD_URL)
        assertTrue(waitUntil(15_000) { browser.beforeUrl == SampleSite.POST_LINK })
        // Without storage permission, the next started activity is the library's permission
        // screen.
        val request = shadowOf(app).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, request.component!!.className)
        assertEquals(storage.toList(), request.getStringArrayExtra("permissions")!!.toList())
        assertEquals(emptyMap<String, String>(), queued(0))
        // The user grants the permissions in the library's screen.
        shadowOf(app).grantPermissions(*storage)
        // Runs the library's screen from the recorded intent with the permissions now granted; the
        // video is then queued once.
        Robolectric.buildActivity(TedPermissionActivity::class.java, request).setup()
        assertEquals(setOf(SampleSite.HD_URL), queued(1).keys)
    }
}
