/*
 * Holds the fragments and page titles of a ViewPager. Pages are numbered in the order addFragment
 * was called, and titles are matched to pages by index.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tab bar: fragments in the order added, titles by the same position.
 */
public class ViewPagerBaseAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerBaseAdapter(FragmentManager fm, Context context) {
        // With this behavior only the page in view is resumed; the others are held no higher than
        // started. The context argument is not stored.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page with no title at its index gets null instead of an out-of-range error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
