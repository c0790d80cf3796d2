/*
 * Runnable that moves the dashboard's cached viewpager to page 2. It leaves the pager alone if
 * findCachedView returns null.
 */
package app.home;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;

public final class HomeTabSwitchTask implements Runnable {
    public final HomeDashboard dashboard;

    public HomeTabSwitchTask(HomeDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        ViewPager2 viewPager2 = (ViewPager2) dashboard.findCachedView(R.id.viewpager);
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(2);
        }
        // The log line is written even when no pager was found, so it does not prove the switch
        // happened.
        Log.e("change_viewpager2", "position :: 2");
    }
}
