/*
 * These tests drive the dashboard activity that startDashboard returns, using clicks, tab
 * selection and back presses, and check the drawer, the dialogs and the intents each action
 * launches. Every interaction helper calls frames() once it has acted, so posted work and
 * animations settle before anything is asserted. The dialog getter reads only the latest dialog
 * that is still showing, so a null value means the last dialog was dismissed. launched() removes
 * the next started intent from the shadow application's queue, so calls made in sequence see
 * launches in the order they happened.
 */
package app

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.nativead.TinyDB
import app.browse.parse.BrowserFragment
import app.downloads.DownloadListFragment
import app.ui.download.HomeFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.Screens
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import java.time.Duration

class DashboardTest : AppTest() {
    /**
     * Lazy, so the dashboard starts on first use. JUnit builds a new test instance for each
     * method, so each test gets its own dashboard.
     */
    private val started by lazy { startDashboard() }
    private val activity get() = started.first.get()
    /** Idles and draws a few frames, so animations such as the drawer's slide finish. */
    private fun frames() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.window.decorView.draw(Canvas()) }
    /**
     * With inDialog set, the id is looked up in the latest showing dialog, and the !! fails the
     * test when no dialog is showing.
     */
    private fun click(id: Int, inDialog: Boolean = false) = (if (inDialog) dialog!!.findViewById(id) else activity.findViewById<View>(id)).performClick().also { frames() }
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { frames() }
    private val drawerOpen get() = activity.findViewById<DrawerLayout>(R.id.home_layout).isDrawerOpen(GravityCompat.START)
    /**
     * A dialog that was dismissed reads as null, so assertEquals(null, dialog) checks that it
     * closed.
     */
    private val dialog get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * Returns null when nothing was launched. Each call consumes one intent.
     */
    private fun launched() = shadowOf(activity).nextStartedActivity
    /**
     * Reads the "israted" flag through the TinyDB instance that Koin resolves, defaulting to false
     * when the key is absent.
     */
    private val rated get() = GlobalContext.get().get<TinyDB>().sharedPreferences.getBoolean("israted", false)

    @Test
    fun threeTabsOverAPagerWithoutSwipingShowLinkBrowserAndDownloads() {
        val tabs = activity.findViewById<TabLayout>(R.id.simpleTabLayout)
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        // With user input off, swiping does nothing and only the tabs change the page.
        assertEquals(false, pager.isUserInputEnabled)
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // the position. Selecting tab 1, for example, should put pager item 1 behind tag "f1".
        val pages = (0..2).map { tabs.getTabAt(it)!!.select(); frames(); pager.currentItem to started.second.childFragmentManager.findFragmentByTag("f$it")!!.javaClass }
        assertEquals(listOf(0 to HomeFragment::class.java, 1 to BrowserFragment::class.java, 2 to DownloadListFragment::class.java), pages)
    }

    @Test
    fun toolbarAndDrawerActions() {
        click(R.id.menu_icon)
        assertTrue(drawerOpen)
        // Each pair is a button and a view found only in the dialog that button opens. Both
        // dialogs close through got_it, so the dialog must read null after the click.
        for ((id, content) in listOf(R.id.help_icon to R.id.got_it, R.id.disclaimer_layout to R.id.public_video_1)) {
            click(id)
            assertTrue(dialog!!.findViewById<View>(content) != null)
            click(R.id.got_it, inDialog = true)
            assertEquals(null, dialog)
        }
        click(R.id.share_layout)
        // Sharing goes through a chooser, and the real send intent is carried in its EXTRA_INTENT.
        // The text must end with "id=" plus the package name.
        val share = launched().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain" to true, share.type to share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        click(R.id.privacy_layout)
        assertEquals("https://policy.example/privacy.html", launched().dataString)
        click(R.id.more_layout)
        // The more button opens a page whose data contains a developer query.
        assertTrue(launched().dataString!!.contains("developer?id="))
    }

    @Test
    fun siteIconLaunchesTheSiteAppOrSaysItIsNotInstalled() {
        click(R.id.facebook_icon)
        // With no site package installed, tapping the icon must leave the not-installed message
        // somewhere in the window's texts.
        assertTrue("Facebook is not installed on this device" in Screens.texts(activity.window.decorView))
        val site = ComponentName("com.facebook.katana", "Main")
        // Registers the package together with an activity that has a MAIN/LAUNCHER filter, so the
        // second tap finds a launchable component and starts it.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = site.packageName })
            addActivityIfNotPresent(site)
            addIntentFilterForActivity(site, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        click(R.id.facebook_icon)
        assertEquals(site, launched().component)
    }

    @Test
    fun backClosesTheDrawerThenAsksToExit() {
        click(R.id.menu_icon)
        back()
        // The first back only closes the open drawer; no dialog appears.
        assertEquals(false to null, drawerOpen to dialog)
        // With the drawer closed, back shows a dialog. Cancel dismisses it and the activity keeps
        // running.
        back()
        click(R.id.dialod_cancel, inDialog = true)
        assertEquals(false to null, activity.isFinishing to dialog)
        // A third back shows the dialog again, and exit dismisses it and finishes the activity.
        back()
        click(R.id.dialod_exit, inDialog = true)
        assertEquals(true to null, activity.isFinishing to dialog)
    }

    @Test
    fun aRatingIsStoredOpensTheStorePageAndThenBackFinishes() {
        // Here the dialog that back shows holds a rating bar, so back is called before anything is
        // rated.
        back()
        val bar = dialog!!.findViewById<RatingBar>(R.id.rating_bar)
        bar.rating = 3f
        // Setting the rating in code does not store the flag; only a touch on the bar does.
        assertEquals(false, rated)
        // A down and up pair 5 px inside the right edge and 5 px from the top acts as a tap on the
        // bar. Afterwards the flag must be stored, the dialog closed and the store page opened.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, bar.width - 5f, 5f, 0)) }
        assertEquals(true to null, rated to dialog)
        assertTrue(launched().dataString!!.endsWith("id=" + app.packageName))
        // Once the app has been rated, back finishes at once without showing any dialog.
        back()
        assertEquals(true to null, activity.isFinishing to dialog)
    }
}
