/*
 * Wires the views of one time-change card into a DetailTimeChangeViewHolder and later releases
 * them. The constructor looks up each view by id under the given item view and assigns it to the
 * matching holder field. unbind() clears those fields and may be called only once per binding.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmTimeChangeViewBinder$DetailTimeChangeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it stays set until unbind() runs, and null afterwards marks the
   * bindings as cleared.
   */
  private RequestConfirmTimeChangeViewBinder.DetailTimeChangeViewHolder target;

  /**
   * source is the inflated item view; every id is searched within it, so each of these views must
   * exist in that layout.
   */
  public RequestConfirmTimeChangeViewBinder$DetailTimeChangeViewHolder_ViewBinding(RequestConfirmTimeChangeViewBinder.DetailTimeChangeViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name serves only to label the error raised when the id is absent or the
    // view is not of the requested type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.llAddRemoveItem = Utils.findRequiredViewAsType(source, R.id.llAddRemoveItem, "field 'llAddRemoveItem'", LinearLayout.class);
    target.rcvDetailsAddRemoveItem = Utils.findRequiredViewAsType(source, R.id.rcvDetailsAddRemoveItem, "field 'rcvDetailsAddRemoveItem'", RecyclerView.class);
    target.tvTotalAddRemoveAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAddRemoveAmount, "field 'tvTotalAddRemoveAmount'", TextView.class);
    target.tvTotalAddRemoveTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalAddRemoveTitle, "field 'tvTotalAddRemoveTitle'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.llChangeItem = Utils.findRequiredViewAsType(source, R.id.llChangeItem, "field 'llChangeItem'", LinearLayout.class);
    target.rcvDetailsChangeItem = Utils.findRequiredViewAsType(source, R.id.rcvDetailsChangeItem, "field 'rcvDetailsChangeItem'", RecyclerView.class);
    target.tvTotalChangeItemTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalChangeItemTitle, "field 'tvTotalChangeItemTitle'", TextView.class);
    target.tvTotalChangeItemAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalChangeItemAmount, "field 'tvTotalChangeItemAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the view fields are cleared, so
    // a second unbind() call hits the null check and throws instead of silently repeating.
    RequestConfirmTimeChangeViewBinder.DetailTimeChangeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping them in
    // memory.
    target.llRoot = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.llAddRemoveItem = null;
    target.rcvDetailsAddRemoveItem = null;
    target.tvTotalAddRemoveAmount = null;
    target.tvTotalAddRemoveTitle = null;
    target.ivInfo = null;
    target.llChangeItem = null;
    target.rcvDetailsChangeItem = null;
    target.tvTotalChangeItemTitle = null;
    target.tvTotalChangeItemAmount = null;
  }
}
