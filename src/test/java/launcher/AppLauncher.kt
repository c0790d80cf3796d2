/*
 * Walks the app end to end under Robolectric as one test, saving each screen through Screens.show
 * under a numbered name. It sets up by itself what AppTest prepares, namely the sample site, the
 * two content providers and granted storage permissions, and then follows one path: splash,
 * dashboard, pasting and downloading the post link, the quality sheet, the finished row, player,
 * options sheet, browser tab, drawer and exit dialog. Each step waits for a condition or a fixed
 * time before a screen is shown, and later steps rely on the downloads the earlier ones created.
 */
package launcher

import android.Manifest
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ProviderInfo
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import app.ads2.DownloadInfo
import app.downloads.VideoListAdapter
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.SampleSite
import testsupport.Screens
import testsupport.Screens.waitUntil
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import java.io.File

/**
 * The app's start: the real AppClass (from the manifest) and MainActivity under Robolectric, with the
 * stand-ins of stubs/ and the local site server. It walks through the screens as a user would and
 * prints each screen's texts and screenshot. Run with `mvn -Pstart test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class AppLauncher {

    @Test
    fun start() {
        SampleSite.start()
        val app: Application = RuntimeEnvironment.getApplication()
        // Both providers are set up by hand, with the authorities the app uses, because
        // Robolectric does not install the manifest's providers.
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = app.packageName + ".provider"
            grantUriPermissions = true
        })
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, app.packageName + ".tedpermissionprovider")
        // The user grants the storage permissions when the app asks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.show("1-splash", activity)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
        fun dashboard() = navHost.childFragmentManager.fragments.firstOrNull() as? HomeDashboard
        // Up to 15 s for the splash to hand over to the dashboard, then a fixed second for it to
        // settle.
        waitUntil(15_000) { dashboard()?.view != null }
        waitUntil(1_000) { false }
        // Throws if the dashboard never appeared within the wait.
        val home = dashboard()!!
        Screens.show("2-dashboard", activity)

        // Download link tab: paste the post link from the clipboard, then Download.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", SampleSite.POST_LINK))
        // Paste reads the clipboard, so the clip must be set before this click.
        activity.findViewById<CardView>(R.id.paste_link).performClick()
        activity.findViewById<Button>(R.id.download_link).performClick()
        // The quality sheet is found by its fragment tag once the download click has opened it.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("DownloadBottomSheet") != null }
        waitUntil(500) { false }
        val sheet = activity.supportFragmentManager.findFragmentByTag("DownloadBottomSheet") as DialogFragment
        Screens.show("3-quality-sheet", sheet.requireDialog().window!!.decorView)

        // Download SD: queued, the pager moves to Downloads, and the file downloads.
        sheet.requireDialog().findViewById<View>(R.id.sd_quality_layout).performClick()
        // A lambda, so each use looks the list up anew instead of holding an earlier view.
        val recycler = { activity.findViewById<RecyclerView>(R.id.recycler) }
        // Reads the adapter's current snapshot, keeping null entries as null.
        fun items(): List<DownloadInfo?> = (recycler().adapter as VideoListAdapter).snapshot().items.map { it as DownloadInfo? }
        // Waits up to 30 s for the first row to reach status 1, the finished state.
        waitUntil(30_000) { items().firstOrNull()?.status == 1 }
        waitUntil(1_000) { false }
        Screens.show("4-downloads", activity)
        println("   downloaded: " + items().map { "${it?.filename} status ${it?.status} ${it?.progress}/${it?.total} -> ${it?.fileLink}" })

        // A tap on the finished row opens the player.
        recycler().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { activity.findViewById<View>(R.id.fl_videoplayer).visibility == View.VISIBLE }
        waitUntil(2_000) { false }
        Screens.show("5-player", activity)
        // The back icon closes the player before the options sheet is opened on the same row.
        activity.findViewById<View>(R.id.back_icon).performClick()
        waitUntil(500) { false }

        // The options sheet of the row.
        recycler().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_menu_icon).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") != null }
        waitUntil(500) { false }
        val options = activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as DialogFragment
        Screens.show("6-options-sheet", options.requireDialog().window!!.decorView)
        // Dismissed so that the sheet no longer covers the browser tab.
        options.dismiss()

        // Browser tab: the page reports a video it plays; it is queued as a download.
        activity.findViewById<ViewPager2>(R.id.viewpager).currentItem = 1
        waitUntil(1_000) { false }
        val webView = activity.findViewById<WebView>(R.id.web_view)
        Screens.show("7-browser", activity)
        webView.loadUrl(SampleSite.POST_LINK)
        // Calls the client's onLoadResource directly with HD_URL, as if the page had loaded that
        // video, which should queue a second download.
        shadowOf(webView).webViewClient.onLoadResource(webView, SampleSite.HD_URL)
        // Waits until both items exist and both are finished.
        waitUntil(30_000) { items().size == 2 && items().all { it?.status == 1 } }
        activity.findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
        waitUntil(1_000) { false }
        Screens.show("8-downloads-after-browser", activity)

        // Drawer, then back: the drawer closes, then the exit/rate dialog shows.
        activity.findViewById<View>(R.id.menu_icon).performClick()
        waitUntil(1_000) { false }
        Screens.show("9-drawer", activity)
        // The first back closes the drawer and the second brings up the exit dialog, with a
        // second's wait after each.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil(1_000) { false }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil(1_000) { false }
        // The exit dialog is taken from ShadowDialog's latest dialog instead of a fragment tag.
        Screens.show("10-exit-dialog", ShadowDialog.getLatestDialog().window!!.decorView)
        // Throws if the first item has no fileLink.
        println("== files in the app's folder: " + File(items().first()!!.fileLink!!).parentFile?.list()?.toList())
        println("== dashboard shown: ${home.isResumed}")
    }
}
