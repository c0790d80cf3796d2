/*
 * These tests drive the Downloads tab. @Before grants storage permissions, starts the dashboard,
 * moves the pager to item 2 and waits until the list fragment has a view. Items are inserted
 * through the fragment's view model or its DAO, and results are read from three places: the
 * VideoListAdapter snapshot and its view holders, raw SQL on the DAO implementation's database,
 * and the downloader's DownloadRequestQueue map. For transfers the test controls, queueGated
 * serves a local HTTP response whose body bytes are released only as the test puts counts into
 * chunks. @After unblocks and closes that server so its threads can end.
 */
package app

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.nativead.getVideoFile
import app.ads2.DownloadInfo
import app.data.db.DownloadDaoImpl
import app.downloads.DownloadListFragment
import app.downloads.VideoListAdapter
import app.downloads.VideoListAdapter.VideoViewHolder
import app.ui.videomenu.VideoMenuSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest
import testsupport.SampleSite
import testsupport.Screens.texts
import testsupport.Screens.waitUntil
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import com.downloader.Status
import com.downloader.internal.DownloadRequestQueue

class DownloadsTest : AppTest() {
    private lateinit var list: DownloadListFragment
    /**
     * Taken through the fragment each time, so it follows the activity the fragment is attached
     * to.
     */
    private val activity get() = list.requireActivity()
    private val model get() = list.downloadViewModel
    /**
     * In-flight requests of the downloader's singleton queue, keyed by download id. queueGated
     * looks a request up here by the item's downloadId.
     */
    private val queue get() = DownloadRequestQueue.getInstance().currentRequestMap
    /**
     * Shared by all server threads. Each value is the number of zero bytes to write next; a
     * negative value ends the response.
     */
    private val chunks = LinkedBlockingQueue<Int>()
    /**
     * The listening socket of the gated server, or null when the test never called queueGated.
     */
    private var feed: ServerSocket? = null

    @Before
    fun openDownloadsTab() {
        // Granted before the dashboard starts, so downloads can write to external storage without
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val dashboard = startDashboard().second
        // Item 2 is the downloads page, the third tab.
        dashboard.requireActivity().findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
        // The pager creates the page fragment lazily, so the test waits until it exists and has a
        // view.
        waitUntil { dashboard.childFragmentManager.fragments.any { it is DownloadListFragment && it.view != null } }
        list = dashboard.childFragmentManager.fragments.filterIsInstance<DownloadListFragment>().single()
    }

    @After
    fun closeFeed() {
        // Four -1 markers let up to four server threads waiting in poll return at once instead of
        // after 60 s. Closing the socket makes accept fail, which ends the accept loop.
        chunks.addAll(List(4) { -1 })
        feed?.close()
    }

    @Test
    fun listShowsRowsNewestFirstWithNameSizeStatusIconAndThumbnail() {
        assertEquals(View.VISIBLE, view(R.id.iv_emptyList).visibility)
        // The times order the rows newest first: done (4), paused (3), running (2) and queued (1).
        for ((name, status, time) in listOf(Triple("queued", 0, 1L), Triple("done", 1, 4L), Triple("paused", 2, 3L), Triple("running", 3, 2L))) {
            // Every row gets a progress of 1 048 576 bytes out of a total of 2 097 152.
            model.repository.downloadDao.insertItems(item(SampleSite.SD_URL, name, status = status, time = time).apply { progress = 1_048_576; total = 2_097_152 })
        }
        // Waits for all four rows and for the first row's thumbnail to load.
        assertTrue(waitUntil { rows().size == 4 && rowOrNull(0)?.thumbnail?.drawable != null })
        assertEquals(listOf("done.mp4", "paused.mp4", "running.mp4", "queued.mp4"), (0..3).map { row(it).videoName.text.toString() })
        // The finished row shows one size, with 1 048 576 bytes shown as 1.00 MB. The paused row
        // shows progress over total: 1.00 MB/2.00 MB.
        assertEquals(listOf("1.00 MB", "1.00 MB/2.00 MB"), (0..1).map { row(it).sizeText.text.toString() })
        // Expected icons by status: 1 shows play, 2 shows resume, and 3 and 0 both show pause.
        val icons = listOf(R.drawable.play_download_icon, R.drawable.resume_download_item_icon, R.drawable.pause_download_icon, R.drawable.pause_download_icon)
        assertEquals(icons, (0..3).map { icon(it) })
        // Only the finished row, row 0, loads a thumbnail.
        assertTrue((1..3).all { row(it).thumbnail.drawable == null })
        assertEquals(View.GONE, view(R.id.iv_emptyList).visibility)
    }

    @Test
    fun queuedItemDownloadsIntoAppFolderAndCompletes() {
        val item = downloaded()
        // getVideoFile maps the item's name to its destination file in the app's folder, and
        // fileLink must hold that file's path.
        val file = "clip".getVideoFile()
        assertEquals(file.absolutePath, item.fileLink)
        // The sample SD video is expected to be 2 500 000 bytes, and the file length, stored
        // progress and stored total must all equal it.
        assertEquals(listOf(2_500_000L, 2_500_000L, 2_500_000L), listOf(file.length(), item.progress, item.total))
        // Exactly one progress row for the item must be at status 3.
        assertEquals(1L, number("SELECT count(*) FROM DataFileProgress WHERE status = 3 AND fileId = ?", item.id))
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast())
        assertEquals(true, model.loadingLiveData.value)
        assertTrue(model.repository.preferences.sharedPreferences.getBoolean("downloadComplete", false))
        assertTrue(file.absolutePath in ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun progressIsStoredOnlyAfterMovingMoreThanAMillionBytes() {
        // A total of 3 000 000 bytes keeps the download running across all three steps.
        queueGated(3_000_000)
        var sent = 0
        // Each pair is bytes to release and the progress then stored. After 1 000 000 bytes
        // nothing is stored (0). One more byte makes 1 000 001, which is stored. Another 1 000 000
        // bytes makes 2 000 001, but that is a move of exactly 1 000 000 since the last store, not
        // more, so 1 000 001 stays.
        for ((bytes, stored) in listOf(1_000_000 to 0L, 1 to 1_000_001L, 1_000_000 to 1_000_001L)) {
            sent += bytes
            chunks.put(bytes)
            // A "downloading_progress" log entry equal to the running total shows the progress
            // callback has seen those bytes before the database is read.
            assertTrue(waitUntil { ShadowLog.getLogsForTag("downloading_progress").any { it.msg == "$sent" } })
            assertEquals(stored, number("SELECT progress FROM DataDownloadItem"))
        }
    }

    @Test
    fun connectionAndServerErrorsPauseTheItem() {
        model.insertDownloadItem(item("https://example.org/v/clip.mp4", "offline"))
        // Status 2 is the paused state, as the icon test shows.
        assertTrue(waitUntil { status("offline") == 2L })
        model.insertDownloadItem(item("https://video.xx.fbcdn.net/v/missing.mp4", "missing"))
        assertTrue(waitUntil { status("missing") == 2L })
    }

    @Test
    fun listWhoseViewIsGoneTakesNoPagesAndItsNewViewDoes() {
        val fragments = list.parentFragmentManager
        // Detaching the fragment destroys its view while the fragment stays in the manager.
        fragments.beginTransaction().detach(list).commitNow()
        model.repository.downloadDao.insertItems(item(SampleSite.SD_URL, "away", status = 1))
        // The condition is never true, so this only lets one second pass for any list update to
        // arrive.
        waitUntil(1_000) { false }
        // With no view, the adapter has received no page, even though the row was inserted.
        assertEquals(0, list.adapter.itemCount)
        fragments.beginTransaction().attach(list).commitNow()
        // Reattaching creates a new view, and that view must receive the row inserted while the
        // fragment was detached.
        assertTrue(waitUntil { rows().map { it.filename } == listOf("away") })
    }

    @Test
    fun statusIconPausesRunningAndResumesPausedDownload() {
        // The gated item is running (status 3), and no body bytes have been sent yet.
        val request = queueGated(1000)
        // The tap must switch the icon to resume and pause the request, and the database must then
        // record status 2.
        row(0).statusIcon.performClick()
        assertEquals(listOf(R.drawable.resume_download_item_icon, Status.PAUSED), listOf(icon(0), request.status))
        assertTrue(waitUntil { status("gated") == 2L })
        // -1 ends the first response so its server thread finishes. Resuming opens a new
        // connection, which the accept loop serves on its own thread.
        chunks.put(-1)
        row(0).statusIcon.performClick()
        assertEquals(R.drawable.pause_download_icon, icon(0))
        assertTrue(waitUntil { status("gated") == 3L })
        // Releasing all 1000 bytes on the new connection completes the download (status 1), and
        // the file is exactly 1000 bytes.
        chunks.put(1000)
        assertTrue(waitUntil { status("gated") == 1L })
        assertEquals(1000L, "gated".getVideoFile().length())
    }

    @Test
    fun finishedRowPlaysAndMenuIconOpensOptions() {
        val item = downloaded()
        // Tapping a finished row must show the player container and make this item the model's
        // current item.
        row(0).itemLayout.performClick()
        assertTrue(waitUntil { activity.findViewById<View>(R.id.fl_videoplayer).visibility == View.VISIBLE })
        assertEquals(item.id, model.currentItem!!.id)
        // The options sheet for the row must show the file name with its extension.
        assertTrue("clip.mp4" in texts(openSheet()))
    }

    @Test
    fun optionsSheetCopiesRenamesPlaysRepostsSharesAndDeletes() {
        val item = downloaded()
        sheetAction(R.id.copy_link_item)
        // The copy action must put the item's post link on the clipboard as the first clip item
        // and show a confirmation text.
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals(SampleSite.POST_LINK, clip)
        assertTrue(waitUntil { "Link Copied" in texts(activity.window.decorView) })

        sheetAction(R.id.rename_item)
        // The rename dialog takes a bare name, and the row then shows it with the .mp4 extension.
        getLatestAlertDialog().findViewById<EditText>(R.id.rename_edit_text).setText("holiday")
        getLatestAlertDialog().findViewById<View>(R.id.rename_btn).performClick()
        assertTrue(waitUntil { row(0).videoName.text.toString() == "holiday.mp4" })

        sheetAction(R.id.play_now_item)
        assertTrue(waitUntil { activity.findViewById<View>(R.id.fl_videoplayer).visibility == View.VISIBLE })

        // The expected content URI names the downloaded file under the app's provider authority.
        // Both the intent data and EXTRA_STREAM must equal it.
        val uri = Uri.parse("content://${app.packageName}.provider/external_files/FbVideoDownloader1/clip.mp4")
        for ((action, type, target) in listOf(Triple(R.id.repost_item, "*/*", "com.facebook.katana"), Triple(R.id.share_item, "video/*", null))) {
            sheetAction(action)
            val chooser = shadowOf(app).nextStartedActivity
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            // The chooser wraps the real send intent in EXTRA_INTENT, so the action, type,
            // package, data and stream are checked on the inner intent.
            assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, type, target, uri, uri), listOf(chooser.action, send.action, send.type, send.`package`, send.data, stream))
        }

        sheetAction(R.id.delete_item)
        getLatestAlertDialog().findViewById<View>(R.id.delete_btn).performClick()
        // Deleting must empty the list, show the empty view and remove the item's progress rows.
        assertTrue(waitUntil { rows().isEmpty() && view(R.id.iv_emptyList).visibility == View.VISIBLE })
        assertEquals(0L, number("SELECT count(*) FROM DataFileProgress WHERE fileId = ?", item.id))
    }

    @Test
    fun optionsOfUnfinishedItemWithoutPostLinkHideCopyRepostShareAndDeleteCancels() {
        // An empty post link, on an item that is still running, is the case where copy, repost and
        // share are hidden.
        val request = queueGated(1000, postLink = "")
        val sheet = openSheet()
        val hidden = listOf(R.id.copy_link_item, R.id.repost_item, R.id.share_item).map { sheet.findViewById<View>(it).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), hidden)
        sheet.findViewById<View>(R.id.delete_item).performClick()
        getLatestAlertDialog().findViewById<View>(R.id.delete_btn).performClick()
        // Confirming the delete must cancel the running request and take it out of the queue map.
        assertEquals(listOf(Status.CANCELLED, false), listOf(request.status, request in queue.values))
        assertTrue(waitUntil { rows().isEmpty() })
    }

    private fun view(id: Int): View = list.requireView().findViewById(id)
    /**
     * snapshot() holds only the items the adapter has loaded so far, cast to DownloadInfo.
     */
    private fun rows() = ((view(R.id.recycler) as RecyclerView).adapter as VideoListAdapter).snapshot().items.map { it as DownloadInfo }
    /**
     * Null while the row at that position is not laid out.
     */
    private fun rowOrNull(i: Int) = (view(R.id.recycler) as RecyclerView).findViewHolderForAdapterPosition(i) as VideoViewHolder?
    private fun row(i: Int) = rowOrNull(i)!!
    /**
     * The shadow drawable records which resource id the icon was created from.
     */
    private fun icon(i: Int) = shadowOf(row(i).statusIcon.drawable).createdFromResId
    /**
     * Binds args to the ? placeholders and returns the first column of the first row as a Long.
     */
    private fun number(sql: String, vararg args: Any) =
        (model.repository.downloadDao as DownloadDaoImpl).database.query(sql, args).use { it.moveToFirst(); it.getLong(0) }
    private fun status(name: String) = number("SELECT status FROM DataDownloadItem WHERE filename = ?", name)

    /**
     * id 0 lets the database assign one, and fileLink starts null. time defaults to now, so an
     * item inserted later sorts before earlier ones.
     */
    private fun item(link: String, name: String, postLink: String = SampleSite.POST_LINK, status: Int = 0, time: Long = System.currentTimeMillis()) =
        DownloadInfo(0, link, null, null, "https://scontent.xx.fbcdn.net/v/thumb.png", "mp4", name, "Sample Author", time, status, 0, 0, 0, "", postLink)

    private fun downloaded(): DownloadInfo {
        // Waits up to 30 s for the newest row to reach status 1, finished.
        model.insertDownloadItem(item(SampleSite.SD_URL, "clip"))
        assertTrue(waitUntil(30_000) { rows().firstOrNull()?.status == 1 })
        return rows()[0]
    }

    /** Queues an item from a local URL whose bytes come only as the test puts their count in chunks (-1 hangs up). */
    private fun queueGated(total: Int, postLink: String = SampleSite.POST_LINK): com.downloader.DownloadRequest {
        // Port 0 picks a free port, and the server listens only on the loopback address with a
        // backlog of 5.
        val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress()).also { feed = it }
        thread(isDaemon = true) {
            // Each accepted connection is served on its own daemon thread, so a resumed request
            // can connect while an older one is still blocked. Once the socket is closed, accept
            // fails, runCatching returns null, and the loop breaks.
            while (true) server.runCatching { accept() }.getOrNull()?.let { socket -> thread(isDaemon = true) { socket.use {
                val input = it.getInputStream().bufferedReader()
                // Reads and discards the request headers up to the blank line.
                while (input.readLine()?.isNotEmpty() == true) Unit
                // The full length is declared up front, so the client expects total bytes and sees
                // anything less as an unfinished body.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: $total\r\nConnection: close\r\n\r\n".toByteArray())
                var sent = 0
                while (sent < total) {
                    // Waiting more than 60 s for a count is treated like -1 and ends the response.
                    val n = chunks.poll(60, TimeUnit.SECONDS) ?: -1
                    if (n < 0) break
                    it.getOutputStream().write(ByteArray(n))
                    sent += n
                }
            } } } ?: break
        }
        model.insertDownloadItem(item("http://${server.inetAddress.hostAddress}:${server.localPort}/v.mp4", "gated", postLink))
        // Waits until the item is running (status 3), so its request is in the queue map under the
        // item's downloadId.
        assertTrue(waitUntil { rows().firstOrNull()?.status == 3 })
        return queue.getValue(rows()[0].downloadId.toInt())
    }

    private fun openSheet(): View {
        row(0).menuIcon.performClick()
        // Looked up again on each poll, because the sheet fragment appears only after its
        // transaction commits.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as? VideoMenuSheet }
        assertTrue(waitUntil { sheet()?.view != null })
        return sheet()!!.requireView()
    }

    private fun sheetAction(id: Int) {
        openSheet().findViewById<View>(id).performClick()
        // The condition is never true, so this is a 300 ms pause for the action's effects to
        // settle.
        waitUntil(300) { false }
    }

    private companion object {
    }
}
