package app

import com.example.facbookvideodownloader.appclass.AppClass
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
}
