/*
 * Checks native ad placements and the app-open ad against remote config written to a temp JSON
 * file, whose path goes in the remoteconfig.file system property, while ads.nofill names a network
 * whose loads fail. Each test sets the config before starting the dashboard. It then reads either
 * which layout view is visible, through shown, or the messages logged under the AdStandIn tag.
 * waitShown polls shown until it leaves "none", and the loader test inflates download_layout
 * itself so it can call NativeAdLoader directly for each priority and mode.
 */
package app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.nativead.NativeAdLoader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import testsupport.AppTest
import testsupport.Screens.waitUntil
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R
import java.io.File

/** Issue 10: native ads on the download screen and the downloads list, and the app-open ad. */
class NativeAdsTest : AppTest() {
    @After
    fun clearSettings() {
        // Clearing both properties after each test keeps one test's config or no-fill setting out
        // of the next test's start.
        System.clearProperty("remoteconfig.file")
        System.clearProperty("ads.nofill")
    }

    /** Remote config turning on the given placements with their priorities. */
    private fun remote(vararg shown: Pair<String, Int>) {
        val ads = JSONObject()
        // Each pair becomes an object with show true and its priority under its key, and
        // placements not listed are left out; ("download_native" to 2) gives
        // {"download_native":{"show":true,"priority":2}}.
        shown.forEach { (key, priority) -> ads.put(key, JSONObject().put("show", true).put("priority", priority)) }
        val file = File.createTempFile("remote", ".json").apply { deleteOnExit() }
        // The placement object is stored as a string under debug_ad_config_nov, not as nested
        // JSON, so whatever reads it must parse that string again.
        file.writeText(JSONObject().put("debug_ad_config_nov", ads.toString()).toString())
        System.setProperty("remoteconfig.file", file.path)
    }

    /** Which ad the layout shows: the AdMob view, or the site network's native or banner layout. */
    private fun shown(root: View): String {
        // A visible AdMob view decides at once; only otherwise does the site container count, and
        // only when it is visible and has a child.
        if (root.findViewById<View>(R.id.adMob_NativeView).visibility == View.VISIBLE) return "admob"
        val container = root.findViewById<ViewGroup>(R.id.facebook_native_container)
        if (container.visibility != View.VISIBLE || container.childCount == 0) return "none"
        val adChoices = container.getChildAt(0).findViewById<ViewGroup>(R.id.media_ad_choices_container1)
        // The first child is the inflated ad layout: a filled AdChoices container there means the
        // full native form, an empty one the banner form.
        return if (adChoices.childCount > 0) "facebook" else "facebook banner"
    }

    /**
     * Returns the reading after the wait, so a layout that shows nothing within ms yields "none".
     */
    private fun waitShown(root: View, ms: Long = 10_000) = waitUntil(ms) { shown(root) != "none" }.let { shown(root) }

    private fun adLog() = ShadowLog.getLogsForTag("AdStandIn").map { it.msg }

    @Test
    fun downloadScreenShowsNativeAdOfItsPriority() {
        remote("download_native" to 2)
        val (controller, _) = startDashboard()
        assertEquals("admob", waitShown(controller.get().findViewById(R.id.download_layout)))
    }

    @Test
    fun downloadsListShowsNativeAdOfItsPriority() {
        remote("download_list_native" to 1)
        val activity = startDashboard().first.get()
        // Item 2 of the pager is the Downloads tab, where download_list_layout lives.
        activity.findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
        assertEquals("facebook", waitShown(activity.findViewById(R.id.download_list_layout)))
    }

    @Test
    fun appOpenAdShowsWhenAppReturnsToForeground() {
        remote("open_ad_interstitial" to 0)
        val controller = startDashboard().first
        // Clearing the log first means only a display that follows the return to foreground can
        // satisfy the wait below.
        ShadowLog.clear()
        controller.pause().stop()
        controller.start().resume()
        assertTrue(waitUntil(5_000) { adLog().any { it.startsWith("admob app-open displayed") } })
    }

    @Test
    fun appOpenAdWithoutFillShowsNothingAndLoadsAgain() {
        remote("open_ad_interstitial" to 0)
        System.setProperty("ads.nofill", "admob")
        val controller = startDashboard().first
        // Checked without waiting: the failed load at start is already logged when startDashboard
        // returns.
        assertTrue(adLog().any { it.startsWith("admob app-open no fill") })
        ShadowLog.clear()
        controller.pause().stop()
        controller.start().resume()
        assertTrue(waitUntil(5_000) { adLog().any { it.startsWith("admob app-open no fill") } })
        // A second load is tried on return, yet nothing is displayed.
        assertFalse(adLog().any { it.startsWith("admob app-open displayed") })
    }

    /**
     * Priority picks the network, mode the format; on no fill priority 3 falls back to AdMob, and
     * priority 2 to the site network when a fallback layout is given.
     */
    @Test
    fun nativeAdLoaderPriorityModeAndFallbackBranches() {
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        fun load(priority: Int, mode: Int, noFill: String = "", withFallback: Boolean = false): String {
            // An empty value lets every network fill.
            System.setProperty("ads.nofill", noFill)
            val root = LayoutInflater.from(context).inflate(R.layout.download_layout, null)
            // The last argument is the fallback layout; passing null leaves priority 2 with no
            // fallback.
            NativeAdLoader(root, "admob-unit", "facebook-unit").loadWithPriority(priority, mode, R.layout.facebook_native_layout, if (withFallback) root as ConstraintLayout else null)
            return waitShown(root, 2_000)
        }
        // In mode 2, priorities 0 and 2 show the AdMob view, 1 and 3 the full site ad, and 4 shows
        // nothing.
        assertEquals(listOf("admob", "facebook", "admob", "facebook", "none"), (0..4).map { load(it, 2) })
        // Mode 0 shows nothing at priority 0 and the banner form at priority 1; mode 1 keeps
        // priority 2 on AdMob and gives priority 3 the banner.
        assertEquals(listOf("none", "facebook banner", "admob", "facebook banner"), listOf(load(0, 0), load(1, 0), load(2, 1), load(3, 1)))
        // Under no fill, only priority 3 still shows an ad, having fallen back from the failing
        // site network to AdMob.
        assertEquals(listOf("none", "none", "none", "admob"), listOf(load(0, 2, "admob"), load(1, 2, "facebook"), load(2, 2, "admob"), load(3, 2, "facebook")))
        // The same failing-AdMob case at priority 2 as above, but with the root passed as fallback
        // layout, now ends on the site ad.
        assertEquals("facebook", load(2, 2, "admob", withFallback = true))
    }

    @Test
    fun aSecondNativeAdReplacesTheFirstInItsContainer() {
        val root = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.download_layout, null)
        repeat(2) {
            NativeAdLoader(root, "admob-unit", "facebook-unit").loadWithPriority(1, 2, R.layout.facebook_native_layout)
            // A fixed 500 ms wait, since the condition never holds, so the first load settles
            // before the second starts.
            waitUntil(500) { false }
        }
        // A single child after two loads shows the second ad replaced the first instead of being
        // added next to it.
        assertEquals(1, root.findViewById<ViewGroup>(R.id.facebook_native_container).childCount)
    }
}
