/*
 * Pages a ViewPager through a fixed list of already-built PhotoFragment instances; the page count
 * is the list size, and each position returns its list entry.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import vn.com.cyretro.cukcukmanager.ui.adapter.PhotoFragment;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private List<PhotoFragment> mPages;

    public PhotoPagerAdapter(FragmentManager fm, List<PhotoFragment> pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
