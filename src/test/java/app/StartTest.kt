/*
 * Checks that the manifest's application is AppClass and that a start passes the splash to a
 * resumed dashboard with three labelled tabs, also when ActivityManager lists no running
 * processes.
 */
package app

import android.app.ActivityManager
import com.example.facbookvideodownloader.appclass.AppClass
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R

class StartTest : AppTest() {
    @Test
    fun appStartsThroughSplashToDashboardWithThreeTabs() {
        assertTrue(app is AppClass)
        val (controller, dashboard) = startDashboard()
        val tabs = controller.get().findViewById<TabLayout>(R.id.simpleTabLayout)
        assertEquals(listOf("Download link", "Browser", "Downloads"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(dashboard.isResumed)
    }

    @Test
    fun appStartsWhenItsProcessIsNotInTheRunningList() {
        // Koin is stopped before onCreate runs again, since AppClass starts Koin there.
        stopKoin()
        // The empty process list is set before onCreate so that this second start sees it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        app.onCreate()
        assertTrue(startDashboard().second.isResumed)
    }
}
