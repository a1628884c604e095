/*
 * Wires the views of a time-slot-change row holder to their layout ids and later clears them. The
 * constructor looks up each required view inside the given source view and stores it directly into
 * the holder's package-visible fields. unbind then nulls those fields and the stored target, so it
 * can succeed only once per binding.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmTimeSlotChangeViewBinder$TimeSlotChangeViewHolder_ViewBinding implements Unbinder {
  private RequestConfirmTimeSlotChangeViewBinder.TimeSlotChangeViewHolder target;

  public RequestConfirmTimeSlotChangeViewBinder$TimeSlotChangeViewHolder_ViewBinding(
      RequestConfirmTimeSlotChangeViewBinder.TimeSlotChangeViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the ButterKnife
    // utility throw, and the quoted field name is used in that error message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.llContentTimeSlotChange = Utils.findRequiredViewAsType(source, R.id.llContentTimeSlotChange, "field 'llContentTimeSlotChange'", LinearLayout.class);
    target.rcvDetailsTimeSlotChange = Utils.findRequiredViewAsType(source, R.id.rcvDetailsTimeSlotChange, "field 'rcvDetailsTimeSlotChange'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RequestConfirmTimeSlotChangeViewBinder.TimeSlotChangeViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means that a repeated call is caught by the check above
    // instead of touching the holder again.
    this.target = null;

    target.llRoot = null;
    target.llTitle = null;
    target.ivAction = null;
    target.llContentTimeSlotChange = null;
    target.rcvDetailsTimeSlotChange = null;
  }
}
