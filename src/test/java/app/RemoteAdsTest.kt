/*
 * Tests how ad settings reach AdRepository from remote config, and how splash and player
 * interstitials choose a network by priority. serve writes the settings string under
 * debug_ad_config_nov to a temp file named by remoteconfig.file and sets ads.nofill, both before
 * the app starts. start then launches MainActivity and times the way from splash to dashboard. The
 * chosen network is read from the splash's and dashboard's interstitial fields, and whether an ad
 * showed from AdStandIn log lines. publish skips fetching and pushes values straight into the
 * Koin-provided config, to test the order active, default, empty and the parsing of the settings.
 */
package app

import android.os.SystemClock
import androidx.navigation.fragment.NavHostFragment
import app.di.appModule
import app.player.ui.VideoPlayerFragment
import app.repository.AdRepository
import app.repository.RemoteAdConfigListener
import c.e.b.b.b.l.a.d as doneTask
import c.e.d.v.k_2 as RemoteConfig
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.example.facbookvideodownloader.ui.splash.SplashFragment
import com.example.facbookvideodownloader.utils.RemoteAdDetails
import com.google.gson.JsonParseException
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import testsupport.AppTest
import testsupport.Screens
import java.io.File
import java.util.Date
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

class RemoteAdsTest : AppTest() {
    /**
     * What one start yields; splashMillis is uptime from before the activity is built until the
     * dashboard view exists.
     */
    private class Run(val splash: SplashFragment, val dashboard: HomeDashboard, val activity: MainActivity, val splashMillis: Long)

    @After
    fun clearSettings() {
        System.clearProperty("remoteconfig.file")
        System.clearProperty("ads.nofill")
    }

    /** The "server" holds [settings] (the ad settings JSON); [nofill] networks fail to load. */
    private fun serve(settings: String, nofill: String = "") {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        file.writeText(JSONObject().put("debug_ad_config_nov", settings).toString())
        System.setProperty("remoteconfig.file", file.path)
        // Setting ads.nofill on every serve, even to an empty value, replaces any no-fill choice
        // left from before.
        System.setProperty("ads.nofill", nofill)
    }

    private fun ad(show: Boolean, priority: Int) = "{\"show\":$show,\"priority\":$priority}"

    /** Starts the app with splash and player ads of [priority] and waits for the dashboard. */
    private fun start(priority: Int, nofill: String = ""): Run {
        // Both placements get the same priority, so one start checks the splash and the player
        // choice together.
        serve("{\"splash_interstitial\":${ad(true, priority)},\"open_player_interstitial\":${ad(true, priority)}}", nofill)
        val started = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
        val splash = host.childFragmentManager.fragments.first() as SplashFragment
        assertTrue(Screens.waitUntil(15_000) { (host.childFragmentManager.fragments.first() as? HomeDashboard)?.view != null })
        val splashMillis = SystemClock.uptimeMillis() - started
        // A fixed 300 ms wait after the dashboard appears, outside the timed span.
        Screens.waitUntil(300) { false }
        return Run(splash, host.childFragmentManager.fragments.first() as HomeDashboard, activity, splashMillis)
    }

    /**
     * Names the network whose object is non-null, AdMob first; null when neither was loaded.
     */
    private fun network(admob: Any?, facebook: Any?) = if (admob != null) "admob" else if (facebook != null) "facebook" else null

    /**
     * For each string id, true if any AdStandIn message ends with "interstitial displayed "
     * followed by that string's text.
     */
    private fun shown(vararg ids: Int) = ids.map { id ->
        ShadowLog.getLogsForTag("AdStandIn").any { it.msg.endsWith("interstitial displayed " + app.getString(id)) }
    }

    /** Opens the player as the app does and returns whether it opened. */
    private fun openPlayer(run: Run): Boolean {
        run.dashboard.showOpenPlayerAd()
        // True once any VideoPlayerFragment is in the activity's fragment manager within 5 s.
        return Screens.waitUntil(5_000) { run.activity.supportFragmentManager.fragments.any { it is VideoPlayerFragment } }
    }

    @Test
    fun serverSettingsArePublishedOnEachStart() {
        serve("{\"download_native\":${ad(true, 0)},\"download_list_native\":${ad(true, 1)},\"splash_interstitial\":${ad(false, 2)}," +
            "\"open_ad_interstitial\":${ad(true, 3)},\"open_player_interstitial\":${ad(true, 2)}}")
        // The repository the app's Koin start created, which already read the served settings.
        val repository = GlobalContext.get().get<AdRepository>()
        // A fixed 200 ms wait so the published values reach the LiveData before they are read.
        Screens.waitUntil(200) { false }
        val published = listOf(repository.nativeAd, repository.nativeListAd, repository.splashAd, repository.openAd, repository.openPlayerAd)
        // All five placements come out exactly as served, including the hidden splash.
        assertEquals(listOf(RemoteAdDetails(true, 0), RemoteAdDetails(true, 1), RemoteAdDetails(false, 2), RemoteAdDetails(true, 3),
            RemoteAdDetails(true, 2)), published.map { it.value })
        // The next start fetches again at once (minimum fetch interval 0) and activates the new values.
        serve("{\"splash_interstitial\":${ad(true, 1)}}")
        // Restarting Koin builds a fresh repository and config, as the next app start would.
        stopKoin()
        startKoin { androidContext(app); modules(appModule) }
        val next = GlobalContext.get().get<AdRepository>()
        Screens.waitUntil(200) { false }
        // A placement left out of the new settings comes back as the empty RemoteAdDetails(), so
        // nativeAd no longer holds its old value.
        assertEquals(listOf(RemoteAdDetails(true, 1), RemoteAdDetails()), listOf(next.splashAd.value, next.nativeAd.value))
    }

    @Test
    fun splashShowsTheAdOfItsPriorityThenGoesOnToTheDashboard() {
        val run = start(2)
        // Priority 2 loads the AdMob interstitial on the splash.
        assertEquals("admob", network(run.splash.adMobInterstitial, run.splash.facebookInterstitial))
        assertEquals(listOf(true), shown(R.string.admob_splash_interstitial))
        assertTrue("dashboard a second after the ad, not at the timer's end", run.splashMillis < 4000)
    }

    @Test
    fun playerAdOfItsPriorityIsShownBeforeThePlayer() {
        val run = start(3)
        // Priority 3 loads the site network's interstitial for the player.
        assertEquals("facebook", network(run.dashboard.adMobInterstitialAd, run.dashboard.facebookInterstitialAd))
        assertTrue(openPlayer(run))
        assertEquals(listOf(true), shown(R.string.facebook_openplayer_intistitial))
    }

    // Priority 3 tries Facebook first, then AdMob; 2 the other way round; 1 and 0 try only one.
    @Test
    fun priority3FallsBackToAdmob() = assertFallback(3, "facebook", "admob", R.string.admob_splash_interstitial, R.string.admob_interstitial_open_player)

    /**
     * With AdMob failing, priority 2 ends on the site network, and both the splash and the player
     * ads are logged as displayed.
     */
    @Test
    fun priority2FallsBackToFacebook() = assertFallback(2, "admob", "facebook", R.string.fb_splash_interstitial, R.string.facebook_openplayer_intistitial)

    /**
     * Priority 1 with the site network failing loads nothing, yet the app still reaches the
     * dashboard and opens the player; no ids are passed, so the display check compares two empty
     * lists.
     */
    @Test
    fun priority1HasNoFallbackAndStillReachesDashboardAndPlayer() = assertFallback(1, "facebook", null)

    @Test
    fun priority0HasNoFallbackAndStillReachesDashboardAndPlayer() = assertFallback(0, "admob", null)

    /**
     * Both the splash and the dashboard must end on expected, the player must open, and each given
     * string id must appear in a display log line.
     */
    private fun assertFallback(priority: Int, nofill: String, expected: String?, vararg shownIds: Int) {
        val run = start(priority, nofill)
        assertEquals(expected, network(run.splash.adMobInterstitial, run.splash.facebookInterstitial))
        assertEquals(expected, network(run.dashboard.adMobInterstitialAd, run.dashboard.facebookInterstitialAd))
        assertTrue(openPlayer(run))
        assertEquals(shownIds.map { true }, shown(*shownIds))
    }

    /** Publishes through the real remote config of the Koin module, with the given active and default values. */
    private fun publish(active: String?, default: String? = null): RemoteAdDetails? {
        // The same config and repository instances the running app uses.
        val config = GlobalContext.get().get<RemoteConfig>()
        val repository = GlobalContext.get().get<AdRepository>()
        config.d.c(container(active))
        if (default != null) config.e.c(container(default))
        // The listener is run directly, without a fetch, and the test then reads the repository's
        // splashAd.
        RemoteAdConfigListener<Boolean>(repository).a(doneTask(true))
        // A fixed 100 ms wait so the published value lands before splashAd is read.
        Screens.waitUntil(100) { false }
        return repository.splashAd.value
    }

    /**
     * A null value builds an object without the debug_ad_config_nov key at all, which is how
     * publish(null) supplies no active value.
     */
    private fun container(value: String?) =
        c.e.d.v.r.k_2(JSONObject().apply { if (value != null) put("debug_ad_config_nov", value) }, Date(0), JSONArray(), JSONObject())

    @Test
    fun activeValueComesFirstThenDefaultThenEmpty() {
        // The active priority 1 wins over the default priority 2.
        assertEquals(RemoteAdDetails(true, 1), publish("{\"splash_interstitial\":${ad(true, 1)}}", "{\"splash_interstitial\":${ad(true, 2)}}"))
        // With no active value, the default from the previous call comes through.
        assertEquals(RemoteAdDetails(true, 2), publish(null))
        GlobalContext.get().get<RemoteConfig>().e.a()
        // With no active value and after this call, the result is the empty RemoteAdDetails().
        assertEquals(RemoteAdDetails(), publish(null))
    }

    @Test
    fun settingsParseLenientlyButRejectTrailingText() {
        // Unquoted names and values still parse.
        assertEquals(RemoteAdDetails(true, 1), publish("{splash_interstitial:{show:true,priority:1}}"))
        // An empty string publishes the empty RemoteAdDetails() instead of failing.
        assertEquals(RemoteAdDetails(), publish(""))
        // Text after a complete object makes publish throw JsonParseException.
        assertThrows(JsonParseException::class.java) { publish("{}x") }
    }
}
