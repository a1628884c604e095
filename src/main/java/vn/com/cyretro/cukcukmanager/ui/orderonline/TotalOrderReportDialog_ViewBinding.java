/*
 * Binds the order report dialog's layout to the dialog's view fields and routes the close icon's
 * click to its handler, then undoes this on unbind. Each view is found by id in the given root and
 * cast to its field's type, and a lookup fails if the id is absent. Only the close icon gets a
 * listener, so it is the only view kept in a private field. The constructor must run before
 * unbind, and unbind works once; the cleared target makes a second call throw.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class TotalOrderReportDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only until unbind; null marks bindings already cleared.
   */
  private TotalOrderReportDialog target;

  /**
   * Kept apart from target.ivClose because unbind nulls that field before it detaches this view's
   * listener.
   */
  private View ivCloseView;

  public TotalOrderReportDialog_ViewBinding(final TotalOrderReportDialog target, View source) {
    this.target = target;

    View view;
    // The order of lookups follows the field list, not the screen layout; every lookup is
    // required, so the layout must contain all nineteen ids, whichever status branch later hides
    // rows.
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
    target.tvOrderDelivery = Utils.findRequiredViewAsType(source, R.id.tvOrderDelivery, "field 'tvOrderDelivery'", TextView.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.llDelivery, "field 'llDelivery'", LinearLayout.class);
    target.tvOrderTakeAway = Utils.findRequiredViewAsType(source, R.id.tvOrderTakeAway, "field 'tvOrderTakeAway'", TextView.class);
    target.llTakeAway = Utils.findRequiredViewAsType(source, R.id.llTakeAway, "field 'llTakeAway'", LinearLayout.class);
    target.tvWaitingDelivery = Utils.findRequiredViewAsType(source, R.id.tvWaitingDelivery, "field 'tvWaitingDelivery'", TextView.class);
    target.llWaitingDelivery = Utils.findRequiredViewAsType(source, R.id.llWaitingDelivery, "field 'llWaitingDelivery'", LinearLayout.class);
    target.tvDeliveryProcess = Utils.findRequiredViewAsType(source, R.id.tvDeliveryProcess, "field 'tvDeliveryProcess'", TextView.class);
    target.llDeliveryProcess = Utils.findRequiredViewAsType(source, R.id.llDeliveryProcess, "field 'llDeliveryProcess'", LinearLayout.class);
    target.tvDeliveryDone = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDone, "field 'tvDeliveryDone'", TextView.class);
    target.llDeliveryDone = Utils.findRequiredViewAsType(source, R.id.llDeliveryDone, "field 'llDeliveryDone'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    // The close icon is looked up and cast in two steps so the same view gets both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Debouncing collapses rapid repeat taps into one call, so the dismissal is not requested
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvOrderConfirmed = Utils.findRequiredViewAsType(source, R.id.tvOrderConfirmed, "field 'tvOrderConfirmed'", TextView.class);
    target.llConfirmed = Utils.findRequiredViewAsType(source, R.id.llConfirmed, "field 'llConfirmed'", LinearLayout.class);
    target.tvOrderCooked = Utils.findRequiredViewAsType(source, R.id.tvOrderCooked, "field 'tvOrderCooked'", TextView.class);
    target.llCooked = Utils.findRequiredViewAsType(source, R.id.llCooked, "field 'llCooked'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TotalOrderReportDialog target = this.target;
    // Fails loudly on a repeated unbind, since the dialog's fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this instance keeps no reference to the dialog once unbind returns.
    this.target = null;

    target.tvTotalOrder = null;
    target.tvOrderDelivery = null;
    target.llDelivery = null;
    target.tvOrderTakeAway = null;
    target.llTakeAway = null;
    target.tvWaitingDelivery = null;
    target.llWaitingDelivery = null;
    target.tvDeliveryProcess = null;
    target.llDeliveryProcess = null;
    target.tvDeliveryDone = null;
    target.llDeliveryDone = null;
    target.tvCancel = null;
    target.llCancel = null;
    target.tvTotalAmount = null;
    target.ivClose = null;
    target.tvOrderConfirmed = null;
    target.llConfirmed = null;
    target.tvOrderCooked = null;
    target.llCooked = null;

    // The listener is detached because its anonymous class captures the dialog; leaving it
    // attached would keep the dialog reachable through the view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
