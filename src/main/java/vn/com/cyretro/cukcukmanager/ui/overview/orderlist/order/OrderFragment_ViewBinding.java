/*
 * Looks up each of OrderFragment's bound views in the inflated layout by ID and assigns it to the
 * matching field. A tap on the disconnect panel calls onViewClicked() with no argument. unbind
 * sets those fields to null and removes the listener; a second unbind throws.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.order;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private OrderFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewDisconnectView;

  /**
   * Required lookups fail at once when an ID is missing from the layout. viewEmpty is bound as a
   * plain View with no type cast. The debounced listener drops clicks that arrive before the
   * previous click has been handled.
   */
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.rcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcvOrderList, "field 'rcvOrderList'", RecyclerView.class);
    target.swipeOrder = Utils.findRequiredViewAsType(source, R.id.swipeOrder, "field 'swipeOrder'", SwipeRefreshLayout.class);
    target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewDisconnnect, "field 'viewDisconnnect' and method 'onViewClicked'");
    target.viewDisconnnect = Utils.castView(view, R.id.viewDisconnnect, "field 'viewDisconnnect'", ConstraintLayout.class);
    viewDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
    target.tvTotalMoneyAllOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyAllOrder, "field 'tvTotalMoneyAllOrder'", TextView.class);
    target.llTotalOrder = Utils.findRequiredViewAsType(source, R.id.llTotalOrder, "field 'llTotalOrder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrderList = null;
    target.swipeOrder = null;
    target.tvMessageEmpty = null;
    target.tvMessage = null;
    target.tvRetry = null;
    target.viewDisconnnect = null;
    target.viewEmpty = null;
    target.tvTotalOrder = null;
    target.tvTotalMoneyAllOrder = null;
    target.llTotalOrder = null;

    // After this, the disconnect panel no longer refers back to the fragment through its listener.
    viewDisconnectView.setOnClickListener(null);
    viewDisconnectView = null;
  }
}
