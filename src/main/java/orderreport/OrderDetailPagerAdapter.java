/*
 * Pages order detail fragments in a pager and titles each page from the order report held at the
 * same index. Fragments and reports are added through separate methods, so callers must add them
 * in matching order. getCount follows the fragment list, while getPageTitle reads the report list.
 */
package orderreport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.enums.OrderType;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailFragment;

public class OrderDetailPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Parallel to reports: position n in one list belongs with position n in the other.
   */
  private List<OrderDetailFragment> fragments = new ArrayList<>();
  private List<OrderReport> reports = new ArrayList<>();
  private Context context;

  public OrderDetailPagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  public void addFragment(OrderDetailFragment fragment) {
    this.fragments.add(fragment);
  }

  public void addReport(OrderReport report) {
    this.reports.add(report);
  }

  /**
   * Empties both lists together and refreshes, so the pager drops every page.
   */
  public void clear() {
    this.reports.clear();
    this.fragments.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Throws if fewer reports than fragments were added.
    OrderReport orderReport = reports.get(position);
    if (orderReport != null) {
      // Booking orders get a fixed resource title instead of their order number.
      if (orderReport.getOrderType() == OrderType.BOOKING.getValue()) {
        return context.getResources().getString(R.string.text_booking);
      } else {
        return reports.get(position).getOrderNo();
      }
    } else {
      return "";
    }
  }
}
