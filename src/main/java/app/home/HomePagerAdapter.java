package app.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import k.p.b.j_2;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(Fragment fragment) {
        super(fragment);
        j_2.f(fragment, "fragment");
    }

    @Override
    public int c() {
        // c() returns a fixed 3, independent of any data.
        return 3;
    }
}
