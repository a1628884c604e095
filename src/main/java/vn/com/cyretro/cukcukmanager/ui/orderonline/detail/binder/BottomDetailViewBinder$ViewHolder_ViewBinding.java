/*
 * Fills each view field of a BottomDetailViewBinder.ViewHolder with the view of matching id found
 * under the given root view. The required lookups fail immediately when an id is missing or the
 * view is not of the expected type. The holder then uses these fields to show totals, coupon,
 * delivery, tax, other-charge, payment and remaining rows. unbind can run only once: it drops the
 * holder reference and sets all nineteen fields back to null, so later use of the fields sees null
 * rather than the old views.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class BottomDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BottomDetailViewBinder.ViewHolder target;

  /**
   * source is the inflated row view passed to the holder. Each id must exist under it with the
   * expected widget type.
   */
  public BottomDetailViewBinder$ViewHolder_ViewBinding(BottomDetailViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the field in its failure message, so a layout mismatch points directly at
    // the holder field involved.
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.tvTotalItemAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalItemAmount, "field 'tvTotalItemAmount'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tvCouponAmount, "field 'tvCouponAmount'", TextView.class);
    target.tvDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAmount, "field 'tvDeliveryAmount'", TextView.class);
    target.tvVATAmount = Utils.findRequiredViewAsType(source, R.id.tvVATAmount, "field 'tvVATAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    target.tvVatLabel = Utils.findRequiredViewAsType(source, R.id.tvVatLabel, "field 'tvVatLabel'", TextView.class);
    target.tvPLTAmount = Utils.findRequiredViewAsType(source, R.id.tvPLTAmount, "field 'tvPLTAmount'", TextView.class);
    // The layout containers are bound as well as the text views, because bindItem toggles the
    // visibility of whole rows rather than only their text.
    target.rlPLT = Utils.findRequiredViewAsType(source, R.id.rlPLT, "field 'rlPLT'", RelativeLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    target.rlDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.rlDeliveryAmount, "field 'rlDeliveryAmount'", RelativeLayout.class);
    target.rlVat = Utils.findRequiredViewAsType(source, R.id.rlVat, "field 'rlVat'", RelativeLayout.class);
    target.llPaymentAmount = Utils.findRequiredViewAsType(source, R.id.llPaymentAmount, "field 'llPaymentAmount'", LinearLayout.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tvPaymentAmount, "field 'tvPaymentAmount'", TextView.class);
    target.tvTitlePayment = Utils.findRequiredViewAsType(source, R.id.tvTitlePayment, "field 'tvTitlePayment'", TextView.class);
    target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tvRemainAmount, "field 'tvRemainAmount'", TextView.class);
    target.llRemainAmount = Utils.findRequiredViewAsType(source, R.id.llRemainAmount, "field 'llRemainAmount'", LinearLayout.class);
    target.llPaymentMethod = Utils.findRequiredViewAsType(source, R.id.llPaymentMethod, "field 'llPaymentMethod'", LinearLayout.class);
  }

  /**
   * Setting the fields to null releases the holder's hold on the row's views.
   */
  @Override
  public void unbind() {
    BottomDetailViewBinder.ViewHolder target = this.target;
    // Guards against a second call, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalItem = null;
    target.tvTotalItemAmount = null;
    target.tvCouponAmount = null;
    target.tvDeliveryAmount = null;
    target.tvVATAmount = null;
    target.tvTotalAmount = null;
    target.tvPaymentMethod = null;
    target.tvVatLabel = null;
    target.tvPLTAmount = null;
    target.rlPLT = null;
    target.rlCoupon = null;
    target.rlDeliveryAmount = null;
    target.rlVat = null;
    target.llPaymentAmount = null;
    target.tvPaymentAmount = null;
    target.tvTitlePayment = null;
    target.tvRemainAmount = null;
    target.llRemainAmount = null;
    target.llPaymentMethod = null;
  }
}
