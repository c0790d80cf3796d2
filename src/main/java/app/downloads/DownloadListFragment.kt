/*
 * Shows the user's downloads as a paged list with an optional native ad, and starts queued
 * downloads one at a time. Paging data from the repository goes to VideoListAdapter, and DAO
 * LiveData toggles the empty-state image. The adapter calls back through DownloadActionListener.
 * Pause and resume write the item's status back to the DAO, and resume also inserts a FileProgress
 * row. A pending-progress observer reacts to that row by handing the DAO's first pending item to
 * startDownloadTask. View lookups share viewCache, which onDestroyView clears.
 */
package app.downloads

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.videomenu.VideoMenuSheet
import app.ui.main.MainViewModel
import app.ads2.FileProgress
import app.ads2.DownloadInfo
import app.ads.nativead.DownloadActionListener
import app.ads.nativead.NativeAdLoader
import utils.startDownloadTask

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.example.facbookvideodownloader.utils.RemoteAdDetails

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import com.downloader.Status
import com.downloader.internal.DownloadRequestQueue

class DownloadListFragment : Fragment(),
    DownloadActionListener {


    companion object {
        /**
         * Index into the nav host's child fragments that playVideo inspects; a list with no
         * children makes that lookup throw.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so currentItem set in playVideo is
     * visible to other fragments of that activity.
     */
    val downloadViewModel: MainViewModel by sharedViewModel()
    /**
     * Created lazily on the first lookup and cleared in onDestroyView, so ids never resolve to
     * views from an earlier, destroyed view hierarchy.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Overwritten by every downloadVideo call, so it only refers to the most recently launched
     * download coroutine.
     */
    private var downloadJob: Job? = null

    // Looks up a view in the fragment's root view and caches it by id.
    fun View.getViewById(id: Int): View? {
        // The receiver is ignored; the search always runs on the fragment's own root view from
        // getView().
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // A miss returns null without caching, so a later call retries the search; a hit is
            // stored, and a second lookup of the same id skips findViewById.
            view = getView()?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Receives this fragment as its DownloadActionListener, so row actions come back to
     * pauseDownload, resumeDownload, onOptionsClicked and playVideo.
     */
    val adapter = VideoListAdapter(this)
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.download_list_fragment_layout,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        view.getViewById(R.id.recycler)!!.apply {
            this as RecyclerView
            // With no item animator, rows are redrawn in place instead of animating when new data
            // arrives.
            itemAnimator = null
        }
        (view.getViewById(R.id.recycler) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@DownloadListFragment.context)
            adapter = this@DownloadListFragment.adapter
        }
        downloadViewModel.repository.nativeListAd.observe(viewLifecycleOwner, {
            // Only when the remote flag says show is the ad loaded into download_list_layout,
            // using the AdMob and Facebook unit ids from resources and the remote priority.
            if (it.show) {
                val details = it as RemoteAdDetails
                NativeAdLoader(
                    view = view.getViewById(R.id.download_list_layout) as ConstraintLayout,
                    adMob = getString(R.string.admob_download_list_native),
                    facebookNative = getString(R.string.fb_download_list_native),
                ).loadWithPriority(
                    priority = details.priority,
                    mode = 2,
                    layoutRes = R.layout.facebook_list_native_layout
                )
            }
        })
        downloadViewModel.repository.downloadDao.getItemIds().observe(viewLifecycleOwner) {
            // Any stored id hides the empty-list image; an empty list shows it.
            if (it.size > 0) view.getViewById(R.id.iv_emptyList)?.visibility =
                View.GONE
            else view.getViewById(R.id.iv_emptyList)?.visibility =
                View.VISIBLE
        }
        // Holds the largest item count seen. With 0 stored and 3 items it becomes 3 and the list
        // jumps to the top; another 3 leaves it alone; 4 scrolls again.
        var scrollPosition = 0
        // Tied to the view lifecycle scope, so collection stops when the view is destroyed;
        // collectLatest cancels the previous block when newer paging data arrives.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            downloadViewModel.repository.pagedAds.collectLatest { pagingData ->
                // Submit on the main thread in the outer scope and jump to the top when items were added
                launch(Dispatchers.Main + exceptionHandler) {
                    adapter.submitData(pagingData as PagingData<Any>)
                    if (scrollPosition < adapter.itemCount) {
                        scrollPosition = adapter.itemCount
                        (view.getViewById(R.id.recycler) as RecyclerView).scrollToPosition(0)
                    }
                }
            }
        }
        // While this stays 0, every emission passes the first pending item, if any, to
        // downloadVideo. Otherwise an item is started only when the list grows past oldCount, for
        // example from 2 to 3 rows.
        var oldCount = 0
        downloadViewModel.repository.downloadDao.getPendingFileProgress().observe(viewLifecycleOwner) {
            Log.e("downloader_started", "" + it?.size)
            if (oldCount == 0) {
                (downloadViewModel.repository.downloadDao.getFirstPendingItem())?.let { item ->
                    downloadVideo(item)
                }
            } else {
                if (oldCount >= it.size) return@observe
                oldCount = it.size
                (downloadViewModel.repository.downloadDao.getFirstPendingItem())?.let { item ->
                    downloadVideo(item)
                }
            }
        }
    }

    /**
     * Runs in GlobalScope, so the download is not cancelled with this fragment's view. The catch
     * covers only launching; a failure inside the coroutine is not caught here.
     */
    fun downloadVideo(databaseDownloadItem: DownloadInfo) {
        try {
            println("Yes code is going online ....")
            downloadJob = GlobalScope.launch(Dispatchers.IO) {
                val activity = activity
                // The activity is read when the coroutine runs. If it is null, finishing, or not
                // an AppCompatActivity, nothing is started.
                if (activity != null && !activity.isFinishing && activity is AppCompatActivity) {
                    startDownloadTask(activity, databaseDownloadItem, downloadViewModel)
                }
            }
        } catch (e: Exception) {
            Log.e("start_task_error", "running task" + "${e.message}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The cache held views of the destroyed hierarchy; clearing it forces fresh lookups after
        // the view is recreated.
        viewCache?.clear()
    }

    override fun pauseDownload(item: DownloadInfo) {
        Log.e("downloading", "pause downloading")

        val values = ContentValues()
        values.put("control", 1)
        try {
            val values = ContentValues(1)
            values.put(MediaStore.MediaColumns.DATA, item.fileLink)

            // Active requests in the downloader queue are keyed by this int id. If no request has
            // the id, the safe call skips the PAUSED update, but the item is still marked 2 and
            // saved.
            val id = (item.downloadId.toInt())
            DownloadRequestQueue.getInstance().currentRequestMap.get(id)?.status = Status.PAUSED
            // If workId is null, the !! throws here, and the catch leaves item.status unchanged.
            Log.e("work_manager", "Unique::${item.workId!!}")
            item.status = 2
            downloadViewModel.repository.downloadDao.updateItem(item)
            Log.e("downloading_1", "paused downloading")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("downloading_1", "fail to pause downloading ${e.message}")
        }
    }

    override fun resumeDownload(item: DownloadInfo) {
        val downloadManager = context?.getSystemService(
            Context.DOWNLOAD_SERVICE
        ) as DownloadManager

        val values = ContentValues()
        values.put("control", 1)
        try {
            val downloadManager = context?.getSystemService(
                Context.DOWNLOAD_SERVICE
            ) as DownloadManager

            val values = ContentValues(1)
            values.put(MediaStore.MediaColumns.DATA, item.fileLink)
            // Status 0 together with the new progress row puts the item back in the pending set
            // that the observer in onViewCreated starts from.
            item.status = 0
            downloadViewModel.repository.downloadDao.updateItem(item)
            // A new pending progress row changes getPendingFileProgress, whose observer starts the first pending item.
            downloadViewModel.repository.downloadDao.insertFileProgress(FileProgress().apply { fileId = item.id })
            Log.e("downloading_1", "resumed downloading")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("downloading_1", "fail to resume downloading $e")
        }
    }

    override fun onOptionsClicked(position: DownloadInfo) {
        Log.e("downloadListItem", "Open sheet")
        // Requires the host context to be MainActivity; the sheet is shown on the activity's
        // fragment manager, not this fragment's child manager.
        VideoMenuSheet(position).show((context as MainActivity).supportFragmentManager, "ActionBottomDialog")
    }

    override fun playVideo(position: DownloadInfo) {
        Log.e("video_player", "saveSendModel")
        val navGraphFragment =
            (context as MainActivity).supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment

        downloadViewModel
            .apply {
                // The shared view model carries the chosen item, so whatever screen plays it reads
                // currentItem rather than receiving an argument.
                currentItem = position
            }
        Log.e("video_player", "download id  ${downloadViewModel.currentItem}")
        val navController = navGraphFragment.navController
        if (activity != null) {
            val navGraphFragment =
                (context as MainActivity).supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment

            val childFragmentManager: FragmentManager =
                navGraphFragment.childFragmentManager
            // Only the first child of the nav host is checked; the ad call happens only when that
            // child is HomeDashboard.
            val cur = childFragmentManager.fragments[DEFAULT_POSITION]
            if (cur is HomeDashboard) {
                Timber.tag("playeropenedcompleted").d("user-clicked on backpress")
                cur.showOpenPlayerAd()
            }
        }
    }

}
