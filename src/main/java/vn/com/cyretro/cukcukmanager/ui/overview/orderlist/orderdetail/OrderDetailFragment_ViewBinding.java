/*
 * Connects each view field of OrderDetailFragment to the view with the matching id under the given
 * root, and clears those fields again. The fragment gets this object from ButterKnife.bind in
 * onCreateView and keeps it as its Unbinder until onDestroyView. Field names, ids and types here
 * must stay in step with the fragment's @BindView annotations and the layout.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view is not of the
    // given class, so a layout change can break the fragment as soon as it is bound.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
    target.tvTotalMoneyAllOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyAllOrder, "field 'tvTotalMoneyAllOrder'", TextView.class);
    target.llTotalOrderDetail = Utils.findRequiredViewAsType(source, R.id.llTotalOrderDetail, "field 'llTotalOrderDetail'", ConstraintLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    target.viewDisconnnect = Utils.findRequiredViewAsType(source, R.id.viewDisconnnect, "field 'viewDisconnnect'", ConstraintLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // unbind may succeed only once: it drops the target first, so a second call finds null and
    // throws, and afterwards all nine view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
    target.swipe = null;
    target.tvTotalOrder = null;
    target.tvTotalMoneyAllOrder = null;
    target.llTotalOrderDetail = null;
    target.tvMessage = null;
    target.tvRetry = null;
    target.viewDisconnnect = null;
    target.tvEmpty = null;
  }
}
