/*
 * Supplies three pages to a ViewPager2, creating a new fragment each time createFragment is called
 * for a position.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.browse.parse.BrowserFragment;
import app.downloads.DownloadListFragment;
import app.ui.download.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public int getItemCount() {
        // getItemCount() returns a fixed 3, independent of any data.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        // 0 download link, 1 browser, 2 downloads
        if (position == 1) {
            return new BrowserFragment();
        }
        // Any position other than 1 or 2, including out-of-range values, falls through to
        // HomeFragment.
        if (position == 2) {
            return new DownloadListFragment();
        }
        return new HomeFragment();
    }
}
