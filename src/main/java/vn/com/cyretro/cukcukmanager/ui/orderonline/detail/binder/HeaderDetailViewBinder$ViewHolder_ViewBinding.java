/*
 * Looks up each view of the order header row inside the source view by its resource id and stores
 * it in the matching field of HeaderDetailViewBinder.ViewHolder. The constructor must run first;
 * it fails as soon as a required id is missing or its view has the wrong class. unbind then sets
 * all thirteen fields back to null and drops the stored holder, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class HeaderDetailViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HeaderDetailViewBinder.ViewHolder target;

  public HeaderDetailViewBinder$ViewHolder_ViewBinding(HeaderDetailViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error raised when source has no view with
    // this id or the view is not a TextView.
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderOnlineType = Utils.findRequiredViewAsType(source, R.id.tvOrderOnlineType, "field 'tvOrderOnlineType'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.llOrderNo, "field 'llOrderNo'", LinearLayout.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tvGuestPhone, "field 'tvGuestPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderDetailViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even this first call leaves the object in the
    // state the check above rejects.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views; the holder itself
    // stays usable as an object.
    target.tvCancelReason = null;
    target.llCancel = null;
    target.tvOrderNo = null;
    target.tvOrderOnlineType = null;
    target.tvCreateDate = null;
    target.llOrderNo = null;
    target.tvGuestName = null;
    target.tvGuestPhone = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvOrderStatus = null;
    target.tvPaid = null;
    target.tvNote = null;
  }
}
