/*
 * Binds the fragment's view fields to views found by id under the given root view, wires the
 * ivAction click to onFilter, and undoes all of it in unbind. Every lookup is a required one, so a
 * layout that lacks any of these ids fails during construction with the field name in the message.
 * The ivAction view is also kept in its own field so unbind can detach its click listener after
 * the fragment's fields have been cleared.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenuebyemployee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class RevenueDetailByEmployeeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private RevenueDetailByEmployeeFragment target;

  /**
   * Extra reference to the clickable view; unbind needs it because target.ivAction is nulled
   * before the listener is removed.
   */
  private View viewIvAction;

  public RevenueDetailByEmployeeFragment_ViewBinding(final RevenueDetailByEmployeeFragment target,
      View source) {
    this.target = target;

    View view;
    target.swpData = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'swpData'", SwipeRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    // Looked up without a type first so the same view can be cast for the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'onFilter'");
    target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    viewIvAction = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap opens the view-mode dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilter();
      }
    });
    target.lnTotal = Utils.findRequiredViewAsType(source, R.id.lnTotal, "field 'lnTotal'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.viewDetailRevenue = Utils.findRequiredView(source, R.id.viewDetailRevenue, "field 'viewDetailRevenue'");
    target.tvDateTimeDetail = Utils.findRequiredViewAsType(source, R.id.tvDateTimeDetail, "field 'tvDateTimeDetail'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvServiceAmount = Utils.findRequiredViewAsType(source, R.id.tvServiceAmount, "field 'tvServiceAmount'", TextView.class);
    target.tvVat = Utils.findRequiredViewAsType(source, R.id.tvVat, "field 'tvVat'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvDeliveryPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromotionAmount, "field 'tvDeliveryPromotionAmount'", TextView.class);
    target.tvRoundingAmount = Utils.findRequiredViewAsType(source, R.id.tvRoundingAmount, "field 'tvRoundingAmount'", TextView.class);
    target.lnRoundingAmount = Utils.findRequiredView(source, R.id.lnRoundingAmount, "field 'lnRoundingAmount'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.lnTip = Utils.findRequiredView(source, R.id.lnTip, "field 'lnTip'");
    target.lnDeliveryPromotionAmount = Utils.findRequiredView(source, R.id.lnDeliveryPromotionAmount, "field 'lnDeliveryPromotionAmount'");
  }

  @Override
  public void unbind() {
    RevenueDetailByEmployeeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field after unbind means the fragment holds no views from the destroyed layout.
    target.swpData = null;
    target.rvData = null;
    target.loadingHolderLayout = null;
    target.ivAction = null;
    target.lnTotal = null;
    target.tvTotal = null;
    target.viewDetailRevenue = null;
    target.tvDateTimeDetail = null;
    target.tvTotalAmount = null;
    target.tvAmount = null;
    target.tvServiceAmount = null;
    target.tvVat = null;
    target.tvDiscount = null;
    target.tvDeliveryPromotionAmount = null;
    target.tvRoundingAmount = null;
    target.lnRoundingAmount = null;
    target.tvTip = null;
    target.lnTip = null;
    target.lnDeliveryPromotionAmount = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // view.
    viewIvAction.setOnClickListener(null);
    viewIvAction = null;
  }
}
