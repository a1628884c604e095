/*
 * Connects OrderOnlineListFragment to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it. It also sends clicks on the totals bar to
 * onViewClicked. unbind reverses this by clearing those fields and the click listener. It works
 * only once.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderOnlineListFragment_ViewBinding implements Unbinder {
  private OrderOnlineListFragment target;

  private View viewLlTotal;

  public OrderOnlineListFragment_ViewBinding(final OrderOnlineListFragment target, View source) {
    this.target = target;

    View view;
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // The totals bar has no field of its own. It is kept in viewLlTotal only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.llTotal, "method 'onViewClicked'");
    viewLlTotal = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so a double tap
    // opens one report dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderOnlineListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.rcvData = null;
    target.swipe = null;
    target.tvMessageEmpty = null;
    target.tvTotalOrder = null;
    target.tvTotalAmount = null;
    target.llContent = null;

    // Removing the listener stops the anonymous class from keeping the fragment reachable through
    // the view.
    viewLlTotal.setOnClickListener(null);
    viewLlTotal = null;
  }
}
