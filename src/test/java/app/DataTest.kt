/*
 * These tests exercise the download database through objects resolved from the app's Koin module:
 * DownloadDao called directly, MainViewModel obtained on a bare ComponentActivity, and the
 * pagedAds flow of AdRepository. Most tests insert DownloadInfo rows and then read raw column
 * values with rows(), which queries the database of the DAO implementation. The assertions
 * therefore check what is stored, not how the DAO maps it. Work that goes through the view model
 * is polled with Screens.waitUntil before rows are read. The last test stops Koin and runs a fresh
 * AppClass.onCreate to check what a restart does to stored statuses.
 */
package app

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.ads2.FileProgress
import app.ads2.DownloadInfo
import app.data.db.DownloadDao
import app.data.db.DownloadDaoImpl
import app.repository.AdRepository
import app.ui.main.MainViewModel
import com.example.facbookvideodownloader.appclass.AppClass
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testsupport.AppTest
import testsupport.Screens

/** The download database through the app's Koin module: DAO, MainViewModel and the paged flow. */
class DataTest : AppTest() {
    /**
     * A getter, not a stored value, so every use asks the current Koin context. After the restart
     * test calls stopKoin and starts Koin again, this reads the new container.
     */
    private val dao get() = GlobalContext.get().get<DownloadDao>()
    /**
     * A plain ComponentActivity is set up only to host the view model and to supply a lifecycle
     * scope.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    private val viewModel by lazy { activity.getViewModel<MainViewModel>() }


    /**
     * The link, file path and title all embed the time, so item(1) and item(2) differ in every
     * text column. The id defaults to 0 and the status is the tenth argument.
     */
    private fun item(time: Long, status: Int = 0, id: Int = 0) = DownloadInfo(id, "https://v/$time.mp4", "/f/$time.mp4",
        null, null, "mp4", "clip$time", "Author", time, status, 0, 0, 0, null, "https://post/$time")

    /**
     * Only fileId is set. The updateFileStatusByFileId test shows that status is stored as 0 when
     * left at its default.
     */
    private fun progress(fileId: Int) = FileProgress().also { it.fileId = fileId }

    /** Every row of a query on the app's database, all columns read as numbers. */
    private fun rows(sql: String): List<List<Long>> = (dao as DownloadDaoImpl).database.query(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getLong(it) } else null }.toList()
    }

    /**
     * The empty forever-observer keeps the LiveData active so it computes values; it is never
     * removed. After the wait, the assert gives a readable failure if the value never matched.
     */
    private fun <T> LiveData<List<T>>.waitFor(expected: List<Int>, key: (T) -> Int) {
        observeForever { }
        Screens.waitUntil { value?.map(key) == expected }
        assertEquals(expected, value?.map(key))
    }

    @Test
    fun insertDownloadItemStoresTheRowAndAPendingMarkWithItsId() {
        // insertDownloadItem writes the item row and a progress row, and the test waits on the
        // progress row before reading either table.
        viewModel.insertDownloadItem(item(time = 5))
        Screens.waitUntil { rows("SELECT id FROM DataFileProgress").isNotEmpty() }
        val id = rows("SELECT id, time FROM DataDownloadItem").single().also { assertEquals(5L, it[1]) }[0]
        // The progress row must have status 0 and a fileId equal to the item's generated id.
        assertEquals(listOf(listOf(0L, id)), rows("SELECT status, fileId FROM DataFileProgress"))
    }

    @Test
    fun idZeroGetsANewIdAndAnyOtherIdIsKept() {
        // An id of 0 lets SQLite assign one, and SQLite picks the current maximum plus one.
        // Tracing it: item(1) gets 1, 7 is kept as given, and item(3) then gets 8.
        dao.insertItems(item(1), item(2, id = 7), item(3))
        assertEquals(listOf(listOf(1L), listOf(7L), listOf(8L)), rows("SELECT id FROM DataDownloadItem ORDER BY time"))
    }

    @Test
    fun pagedFlowListsItemsNewestFirst() {
        dao.insertItems(item(1), item(3), item(2))
        // Items count as the same when their ids match and as unchanged when their times match.
        // The update callbacks are no-ops because only snapshot() is read.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<DownloadInfo>() {
            override fun areItemsTheSame(a: DownloadInfo, b: DownloadInfo) = a.id == b.id
            override fun areContentsTheSame(a: DownloadInfo, b: DownloadInfo) = a.time == b.time
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        })
        // collectLatest submits each new PagingData and cancels the submission of the previous
        // one.
        activity.lifecycleScope.launch {
            GlobalContext.get().get<AdRepository>().pagedAds.collectLatest { differ.submitData(it) }
        }
        Screens.waitUntil { differ.itemCount == 3 }
        // Rows inserted with times 1, 3, 2 must come out 3, 2, 1.
        assertEquals(listOf(3L, 2L, 1L), differ.snapshot().items.map { it.time })
    }

    @Test
    fun itemIdsAndPendingProgressLiveDataFollowChanges() {
        viewModel.insertDownloadItem(item(1))
        Screens.waitUntil { rows("SELECT id FROM DataFileProgress").isNotEmpty() }
        val id = rows("SELECT id FROM DataDownloadItem").single()[0].toInt()
        // ids and pending are kept so that later changes to the table can be awaited on the same
        // LiveData.
        val ids = dao.getItemIds().apply { waitFor(listOf(id)) { it } }
        val pending = dao.getPendingFileProgress().apply { waitFor(listOf(id)) { it.fileId } }
        // This marks the item's progress row as started (status 3, as a later test shows), which
        // takes it out of the pending list.
        dao.updateFileStatusByFileId(id)
        pending.waitFor(emptyList()) { it.fileId }
        // Deletion matches on the id alone. The other fields come from item(1) but play no part.
        viewModel.deleteInfo(item(1, id = id))
        ids.waitFor(emptyList()) { it }
    }

    @Test
    fun firstPendingItemIsAStatusZeroRowOrNull() {
        // None of statuses 1, 2 or 3 counts as pending, so the lookup gives null. It finds the row
        // only once a status 0 row exists.
        dao.insertItems(item(1, status = 1), item(2, status = 2), item(3, status = 3))
        assertNull(dao.firstPendingItem)
        dao.insertItems(item(4, status = 0))
        assertEquals(4L, dao.firstPendingItem!!.time)
    }

    @Test
    fun updateFileStatusByFileIdMarksOnlyThatItemsRowsStarted() {
        dao.insertFileProgress(progress(1), progress(2))
        dao.updateFileStatusByFileId(1)
        // Only rows with fileId 1 change to status 3; the row for fileId 2 keeps status 0.
        assertEquals(listOf(listOf(1L, 3L), listOf(2L, 0L)), rows("SELECT fileId, status FROM DataFileProgress ORDER BY fileId"))
    }

    @Test
    fun updateProgressSetsProgressAndTotalOfThatRow() {
        dao.insertItems(item(1), item(2))
        // The arguments are progress, total and id, so row 1 becomes 50 of 100 and row 2 stays at
        // 0 and 0.
        dao.updateProgress(50, 100, 1)
        assertEquals(listOf(listOf(50L, 100L), listOf(0L, 0L)), rows("SELECT progress, total FROM DataDownloadItem ORDER BY id"))
    }

    @Test
    fun updateUserRewritesTheRowOfItsId() {
        dao.insertItems(item(1), item(2))
        // The whole row with id 1 is replaced, giving time 9 and status 1. Row 2 keeps time 2 and
        // status 0.
        viewModel.updateUser(item(9, status = 1, id = 1))
        assertEquals(listOf(listOf(1L, 9L, 1L), listOf(2L, 2L, 0L)), rows("SELECT id, time, status FROM DataDownloadItem ORDER BY id"))
    }

    @Test
    fun deleteInfoDeletesTheRowOfItsIdAlone() {
        dao.insertItems(item(1), item(2))
        viewModel.deleteInfo(item(7, id = 1))
        assertEquals(listOf(listOf(2L)), rows("SELECT id FROM DataDownloadItem"))
    }

    @Test
    fun deleteBookMarkRemovesTheProgressRowsOfThatItem() {
        // Both rows with fileId 1 go, including the duplicate, and only fileId 2 remains.
        dao.insertFileProgress(progress(1), progress(2), progress(1))
        viewModel.deleteBookMark(1)
        assertEquals(listOf(listOf(2L)), rows("SELECT fileId FROM DataFileProgress"))
    }

    @Test
    fun resetStatusesTurnsDownloadingBackToPendingOnly() {
        // Ordered by time, the statuses read 0, 1, 2, 3 before the reset. Only the 3 becomes 0,
        // giving 0, 1, 2, 0.
        dao.insertItems(item(0, status = 0), item(1, status = 1), item(2, status = 2), item(3, status = 3))
        dao.resetStatuses()
        assertEquals(listOf(listOf(0L), listOf(1L), listOf(2L), listOf(0L)), rows("SELECT status FROM DataDownloadItem ORDER BY time"))
    }

    @Test
    fun restartTurnsDownloadingRowsBackToPending() {
        dao.insertItems(item(1, status = 3))
        // Koin is stopped first so that the new onCreate can start it again without a clash.
        stopKoin()
        // What a new process runs: a fresh AppClass on the same app context, then its onCreate.
        AppClass().apply { ReflectionHelpers.callInstanceMethod<Any>(this, "attach", ClassParameter.from(Context::class.java, app.baseContext)) }
            .onCreate()
        // After onCreate, the row stored with status 3 must read 0.
        assertEquals(listOf(listOf(0L)), rows("SELECT status FROM DataDownloadItem"))
    }
}
