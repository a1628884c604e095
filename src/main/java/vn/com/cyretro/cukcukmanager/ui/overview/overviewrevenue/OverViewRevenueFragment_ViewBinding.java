/*
 * Connects the fragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each of the eight views by ID under the given root and assigns it to the
 * target. If a view is missing or has the wrong type, the lookup fails with a message that names
 * the field. unbind may run only once: it drops the target and sets every field to null.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import vn.com.cyretro.cukcukmanager.R;

public class OverViewRevenueFragment_ViewBinding implements Unbinder {
  private OverViewRevenueFragment target;

  public OverViewRevenueFragment_ViewBinding(OverViewRevenueFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvUpdateAt = Utils.findRequiredViewAsType(source, R.id.tvUpdateAt, "field 'tvUpdateAt'", TextView.class);
    target.rcvRevenue = Utils.findRequiredViewAsType(source, R.id.rcvRevenue, "field 'rcvRevenue'", RecyclerView.class);
    target.swLayout = Utils.findRequiredViewAsType(source, R.id.swLayout, "field 'swLayout'", SwipeRefreshLayout.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OverViewRevenueFragment target = this.target;
    // A second unbind finds the target already null and throws here, leaving the fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvUpdateAt = null;
    target.rcvRevenue = null;
    target.swLayout = null;
    target.shimmerLayout = null;
    target.ivVoice = null;
    target.tvEmpty = null;
  }
}
