/*
 * Binds the nine view fields of a booking-detail view holder by finding each id under the source
 * view, and clears them again on unbind. The constructor fills every field at once. unbind can
 * succeed only once: it nulls the target first, so a second call throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfimBookingDetailViewBinder$BookingDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private RequestConfimBookingDetailViewBinder.BookingDetailViewHolder target;

  public RequestConfimBookingDetailViewBinder$BookingDetailViewHolder_ViewBinding(
      RequestConfimBookingDetailViewBinder.BookingDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
    // quoted field name is used in that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitleTable = Utils.findRequiredViewAsType(source, R.id.tvTitleTable, "field 'tvTitleTable'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tvTable, "field 'tvTable'", TextView.class);
    target.tvCusNo = Utils.findRequiredViewAsType(source, R.id.tvCusNo, "field 'tvCusNo'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // vDotLine is bound as a plain View, so no type check is made for it.
    target.vDotLine = Utils.findRequiredView(source, R.id.vDotLine, "field 'vDotLine'");
    target.tvTitleDish = Utils.findRequiredViewAsType(source, R.id.tvTitleDish, "field 'tvTitleDish'", TextView.class);
    target.tvDish = Utils.findRequiredViewAsType(source, R.id.tvDish, "field 'tvDish'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestConfimBookingDetailViewBinder.BookingDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.tvTime = null;
    target.tvTitleTable = null;
    target.tvTable = null;
    target.tvCusNo = null;
    target.tvCustomer = null;
    target.tvPhone = null;
    target.vDotLine = null;
    target.tvTitleDish = null;
    target.tvDish = null;
  }
}
