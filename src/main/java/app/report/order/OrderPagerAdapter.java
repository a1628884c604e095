/*
 * Feeds a view pager with order fragments, in the order they were added, and titles the pages by
 * position. Callers build the adapter with a fragment manager and a context, then call addFragment
 * for each page. The pager then asks getCount, getItem and getPageTitle by index. The context is
 * kept only to read the title strings.
 */
package app.report.order;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.order.OrderFragment;

/**
 * Adapter cho pager đơn hàng
 */
public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list index is the page position, so the order of addFragment calls decides which page
     * each fragment becomes.
     */
    private List<OrderFragment> fragments = new ArrayList<>();
    private Context context;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void addFragment(OrderFragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages 0 to 3 get fixed resource titles whatever fragment sits there, so adding fragments
        // in another order would mislabel them. From index 4 on, each fragment supplies its own
        // tab name.
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.text_table_service);
            case 1:
                return context.getResources().getString(R.string.text_take_away);
            case 2:
                return context.getResources().getString(R.string.text_delivery);
            case 3:
                return context.getResources().getString(R.string.text_booking);
            default:
                return fragments.get(position).getTabName();
        }
    }
}
