package testsupport

import android.app.Application
import android.content.pm.ProviderInfo
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard
import com.example.facbookvideodownloader.ui.mainactivity.MainActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import com.example.facbookvideodownloader.appdatabase.AppDatadb
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

/**
 * Base of the tests: the real AppClass from the manifest (it starts Koin), the manifest's content
 * providers that Robolectric does not install, and the sample site.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun installProviders() {
        SampleSite.start()
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = app.packageName + ".provider"
            grantUriPermissions = true
        })
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, app.packageName + ".tedpermissionprovider")
    }

    /**
     * A fresh install after each test: the database file, the DAO cached in a static field and
     * FileProvider's cached folders outlive a test's app.
     */
    @After
    fun stopApp() {
        stopKoin()
        app.deleteDatabase("facebookdownloader.db")
        ReflectionHelpers.getStaticField<AppDatadb.Companion>(AppDatadb::class.java, "Companion").dao = null
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** Starts MainActivity and waits until the splash has gone on to the dashboard. */
    fun startDashboard(): Pair<ActivityController<MainActivity>, HomeDashboard> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
        Screens.waitUntil(15_000) { (navHost.childFragmentManager.fragments.firstOrNull() as? HomeDashboard)?.view != null }
        Screens.waitUntil(300) { false }
        return controller to navHost.childFragmentManager.fragments.first() as HomeDashboard
    }
}
