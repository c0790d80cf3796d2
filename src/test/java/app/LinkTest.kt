/*
 * These tests drive the link tab on the dashboard: pasting from the clipboard, link checks, the
 * permission request, parsing a post page and the quality sheet that follows. They also call
 * isLinkValid and extractVideoInfo directly. SampleSite.page stores HTML under a path on the site,
 * and the parsing tests point the app at that path. download() types a link and taps Download.
 * With storage permission granted, the dashboard's checkUrlDialog shows while parsing runs, and
 * then a QualitySheet tagged "DownloadBottomSheet" opens. Without the permission, the tap starts
 * TedPermissionActivity instead, and building that activity after granting lets the download go
 * on.
 */
package app

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipData
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.nativead.extractVideoInfo
import app.ads.nativead.isLinkValid
import app.ads2.DownloadInfo
import app.download.quality.QualitySheet
import app.downloads.VideoListAdapter
import app.model.VideoInfo
import app.player.ui.VideoPlayerFragment
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.gun0912.tedpermission.TedPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest
import testsupport.SampleSite
import testsupport.SampleSite.HD_URL
import testsupport.SampleSite.POST_LINK
import testsupport.SampleSite.PRIVATE_LINK
import testsupport.SampleSite.SD_URL
import testsupport.Screens
import testsupport.Screens.waitUntil
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

class LinkTest : AppTest() {
    private val clipboard get() = app.getSystemService(ClipboardManager::class.java)
    /**
     * Null when the clipboard holds no clip.
     */
    private fun clip() = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
    /**
     * Null until the sheet's transaction has committed.
     */
    private fun MainActivity.sheet() = supportFragmentManager.findFragmentByTag("DownloadBottomSheet") as QualitySheet?
    private fun MainActivity.linkField() = findViewById<EditText>(R.id.link_edit_text)

    /** Types the link into the Download link tab and taps Download. */
    private fun MainActivity.download(link: String) {
        linkField().setText(link)
        findViewById<View>(R.id.download_link).performClick()
    }

    /** With the permission granted, downloads the link and returns the open quality sheet. */
    private fun openSheet(link: String): Triple<MainActivity, HomeDashboard, QualitySheet> {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val (controller, dashboard) = startDashboard()
        val activity = controller.get()
        activity.download(link)
        // Waits until the sheet has a view, which means parsing has finished.
        assertTrue(waitUntil { activity.sheet()?.view != null })
        return Triple(activity, dashboard, activity.sheet()!!)
    }

    private fun extract(path: String, html: String): VideoInfo? {
        SampleSite.page(path, html)
        var result: VideoInfo? = null
        // The result is read as soon as the call returns, so the callback must have run by then.
        extractVideoInfo("https://www.facebook.com/$path/") { result = it }
        return result
    }

    @Test
    fun pasteCardPutsClipboardLinkInFieldAndClearsClipboardElseSaysNoLink() {
        val activity = startDashboard().first.get()
        clipboard.setPrimaryClip(ClipData.newPlainText("link", POST_LINK))
        activity.findViewById<View>(R.id.paste_link).performClick()
        assertEquals(POST_LINK, activity.linkField().text.toString())
        // Pasting must put the link in the field and leave an empty clip behind. A second paste
        // then finds no link and shows a message instead.
        assertEquals("", clip())
        activity.findViewById<View>(R.id.paste_link).performClick()
        assertTrue(waitUntil(2_000) { "No link found in clipboard to paste" in Screens.texts(activity.window.decorView) })
    }

    @Test
    fun downloadShowsCheckingDialogThenQualitySheetWithParsedVideo() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val (controller, dashboard) = startDashboard()
        val activity = controller.get()
        activity.download(POST_LINK)
        // The checking dialog is showing right after the tap and must be hidden once the sheet has
        // opened.
        assertTrue(dashboard.checkUrlDialog!!.isShowing)
        assertTrue(waitUntil { activity.sheet()?.view != null })
        assertFalse(dashboard.checkUrlDialog!!.isShowing)
        // The view model's result must carry the parsed HD and SD URLs and the post URL.
        val result = dashboard.getHomeViewModel().result
        assertEquals(listOf(HD_URL, SD_URL, POST_LINK), listOf(result.hdUrl, result.sdUrl, result.postUrl))
    }

    @Test
    fun invalidLinkDoesNothingAndPrivatePageToastsAndNoNetworkWarns() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val (controller, dashboard) = startDashboard()
        val activity = controller.get()
        // The host is not the site's, and this exact link fails isLinkValid below. After 500 ms
        // there must be no dialog and no toast.
        activity.download("https://example.com/sample/videos/1234567890/")
        waitUntil(500) { false }
        assertFalse(dashboard.checkUrlDialog!!.isShowing)
        assertEquals(0, ShadowToast.shownToastCount())

        // A null active network makes the app report no connection, and that toast appears at
        // once. The private-link toast still follows, and no sheet opens.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.download(PRIVATE_LINK)
        assertTrue(ShadowToast.showedToast("Check your Internet Connection..!!"))
        assertTrue(waitUntil { ShadowToast.showedToast("Private Link") })
        assertFalse(dashboard.checkUrlDialog!!.isShowing)
        assertNull(activity.sheet())
    }

    @Test
    fun withoutPermissionAsksThroughPermissionLibraryAndGrantingDownloads() {
        val activity = startDashboard().first.get()
        activity.download(POST_LINK)
        // The permission request carries both storage permissions in order and a deny message.
        val request = shadowOf(app).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, request.component!!.className)
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), request.getStringArrayExtra(TedPermissionActivity.EXTRA_PERMISSIONS)!!.toList())
        assertTrue(request.getStringExtra(TedPermissionActivity.EXTRA_DENY_MESSAGE)!!.startsWith("If you reject permission"))
        assertNull(activity.sheet())

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        // Building the library's activity from the captured intent, after granting, makes the
        // library report success, and the download then proceeds.
        Robolectric.buildActivity(TedPermissionActivity::class.java, request).setup()
        assertTrue(waitUntil { activity.sheet()?.view != null })
    }

    @Test
    fun privateLinkParsedOnceThePermissionIsGrantedToasts() {
        val activity = startDashboard().first.get()
        activity.download(PRIVATE_LINK)
        // The permission flow runs as in the previous test; here the parse that follows ends in
        // the private-link toast.
        val request = shadowOf(app).nextStartedActivity
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(TedPermissionActivity::class.java, request).setup()
        assertTrue(waitUntil { ShadowToast.showedToast("Private Link") })
    }

    @Test
    fun onResumeLinkLeftInClipboardIsDownloaded() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val (controller, _) = startDashboard()
        clipboard.setPrimaryClip(ClipData.newPlainText("link", POST_LINK))
        // Going through pause and resume must pick up the link left in the clipboard, put it in
        // the field, clear the clipboard and open the sheet.
        controller.pause().resume()
        assertTrue(waitUntil { controller.get().sheet()?.view != null })
        assertEquals(POST_LINK, controller.get().linkField().text.toString())
        assertEquals("", clip())
    }

    @Test
    fun qualitySheetWithoutHdHidesHdRowsAndSdDownloadIsQueuedOnDownloadsTab() {
        // A post page without an HD source, registered under its own path.
        SampleSite.page("sample/videos/nohd", SampleSite.postPage(withHd = false))
        val (activity, _, sheet) = openSheet("https://www.facebook.com/sample/videos/nohd/")
        val rows = sheet.requireView()
        assertEquals(View.GONE, rows.findViewById<View>(R.id.hd_quality_layout).visibility)
        assertEquals(View.GONE, rows.findViewById<View>(R.id.hd_watch_layout).visibility)
        rows.findViewById<View>(R.id.sd_quality_layout).performClick()
        // Choosing SD must switch the pager to the downloads page, item 2.
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        fun items() = (activity.findViewById<RecyclerView>(R.id.recycler).adapter as VideoListAdapter).snapshot().items.map { it as DownloadInfo }
        // Waits up to 30 s for the single queued item to reach status 1, finished. Its link must
        // be the SD URL.
        assertTrue(waitUntil(30_000) { items().singleOrNull()?.status == 1 })
        assertEquals(SD_URL, items().single().link)
    }

    @Test
    fun qualitySheetHdWatchSetsCurrentItemAndOpensPlayer() {
        val (activity, dashboard, sheet) = openSheet(POST_LINK)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.hd_watch_layout).visibility)
        sheet.requireView().findViewById<View>(R.id.hd_watch_layout).performClick()
        // Watching in HD must set the current item's link to the HD URL and put a
        // VideoPlayerFragment in the player container.
        assertEquals(HD_URL, dashboard.getHomeViewModel().currentItem.link)
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fl_videoplayer) is VideoPlayerFragment })
    }

    @Test
    fun linkIsValidOnlyForSiteLinksLongerThan25() {
        // Length counts: the short-link case here is 28 characters and passes. The same host with
        // a shorter path is exactly 25 characters and fails, since the length must be more than
        // 25. A link on another host, the text "null" and blank text all fail.
        listOf(POST_LINK, "https://m.facebook.com/watch/?v=1234", "https://fb.watch/abcdefghij/").forEach { assertTrue(it, it.isLinkValid()) }
        listOf("https://fb.watch/abcdefgh", "https://example.com/videos/1234567890/", "null", "  ").forEach { assertFalse(it, it.isLinkValid()) }
    }

    @Test
    fun extractVideoInfoReadsPostPagePrivateFormLoginPromptAndEmptyPage() {
        // A full post page yields the HD and SD URLs, the profile logo, the image and the author.
        val post = extract("t/post", SampleSite.postPage())!!
        assertEquals(listOf(HD_URL, SD_URL, "https://scontent.xx.fbcdn.net/v/logo.png", "https://scontent.xx.fbcdn.net/v/thumb.png", "Sample Author"),
            listOf(post.hdUrl, post.sdUrl, post.profileLogoUrl, post.imageUrl, post.author))
        // A page with only a link in the "cc" div yields just the SD URL from that link's href;
        // the HD URL stays null.
        val private = extract("t/private", "<html><div class=\"cc\"><a href=\"$SD_URL\" target=\"_blank\">Play</a></div></html>")!!
        assertEquals(listOf(null, SD_URL), listOf(private.hdUrl, private.sdUrl))
        // A page asking to log in gives no result at all.
        assertNull(extract("t/login", "<html><body>You must log in to continue.</body></html>"))
        val empty = extract("t/empty", "")!!
        // An empty page still gives a result: null URLs, the author "N/A", and a post URL equal to
        // the requested URL.
        assertEquals(listOf(null, null, "N/A", "https://www.facebook.com/t/empty/"), listOf(empty.hdUrl, empty.sdUrl, empty.author, empty.postUrl))
    }
}
