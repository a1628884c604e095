/*
 * Holds an ordered list of fragments and matching titles for a view pager, where the page at index
 * i shows the i-th fragment under the i-th title. addFragment stores a null title, so the two
 * lists grow together and keep the same length.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	private final List<String> titles = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
		titles.add(null);
	}

	public void addFragmentWithTitle(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments != null ? fragments.get(position) : null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With no fragments added there are no titles, so null is returned.
		if (titles.size() == 0)
			return null;

		return titles.get(position);
	}

}
