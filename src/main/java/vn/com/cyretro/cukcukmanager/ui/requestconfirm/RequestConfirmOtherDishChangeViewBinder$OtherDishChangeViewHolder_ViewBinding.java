/*
 * Wires the views of one other-dish change row onto the fields of its view holder, and later
 * releases them. The constructor looks up each of the thirteen views in the row's root view by
 * resource id and stores it in the matching holder field. unbind clears those same fields and
 * drops the holder reference, so it must come after construction and may run only once.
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

public class RequestConfirmOtherDishChangeViewBinder$OtherDishChangeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private RequestConfirmOtherDishChangeViewBinder.OtherDishChangeViewHolder target;

  public RequestConfirmOtherDishChangeViewBinder$OtherDishChangeViewHolder_ViewBinding(RequestConfirmOtherDishChangeViewBinder.OtherDishChangeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here with the field
    // name in the message, rather than leaving a null field for later code to trip over.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.tvTitleAddOtherDish = Utils.findRequiredViewAsType(source, R.id.tvTitleAddOtherDish, "field 'tvTitleAddOtherDish'", TextView.class);
    target.llContentAddOtherDish = Utils.findRequiredViewAsType(source, R.id.llContentAddOtherDish, "field 'llContentAddOtherDish'", LinearLayout.class);
    target.rcvDetailsAddOtherDish = Utils.findRequiredViewAsType(source, R.id.rcvDetailsAddOtherDish, "field 'rcvDetailsAddOtherDish'", RecyclerView.class);
    target.tvTitleAmountAddOtherDish = Utils.findRequiredViewAsType(source, R.id.tvTitleAmountAddOtherDish, "field 'tvTitleAmountAddOtherDish'", TextView.class);
    target.tvAmountAddOtherDish = Utils.findRequiredViewAsType(source, R.id.tvAmountAddOtherDish, "field 'tvAmountAddOtherDish'", TextView.class);
    target.tvTitleChangeOtherDish = Utils.findRequiredViewAsType(source, R.id.tvTitleChangeOtherDish, "field 'tvTitleChangeOtherDish'", TextView.class);
    target.llContentChangeOtherDish = Utils.findRequiredViewAsType(source, R.id.llContentChangeOtherDish, "field 'llContentChangeOtherDish'", LinearLayout.class);
    target.rcvDetailsChangeOtherDish = Utils.findRequiredViewAsType(source, R.id.rcvDetailsChangeOtherDish, "field 'rcvDetailsChangeOtherDish'", RecyclerView.class);
    target.tvTitleAmountChangeOtherDish = Utils.findRequiredViewAsType(source, R.id.tvTitleAmountChangeOtherDish, "field 'tvTitleAmountChangeOtherDish'", TextView.class);
    target.tvAmountChangeOtherDish = Utils.findRequiredViewAsType(source, R.id.tvAmountChangeOtherDish, "field 'tvAmountChangeOtherDish'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestConfirmOtherDishChangeViewBinder.OtherDishChangeViewHolder target = this.target;
    // A second call finds the target already cleared and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views, so they can be
    // released even if the holder object lives on.
    target.llRoot = null;
    target.llTitle = null;
    target.ivAction = null;
    target.tvTitleAddOtherDish = null;
    target.llContentAddOtherDish = null;
    target.rcvDetailsAddOtherDish = null;
    target.tvTitleAmountAddOtherDish = null;
    target.tvAmountAddOtherDish = null;
    target.tvTitleChangeOtherDish = null;
    target.llContentChangeOtherDish = null;
    target.rcvDetailsChangeOtherDish = null;
    target.tvTitleAmountChangeOtherDish = null;
    target.tvAmountChangeOtherDish = null;
  }
}
