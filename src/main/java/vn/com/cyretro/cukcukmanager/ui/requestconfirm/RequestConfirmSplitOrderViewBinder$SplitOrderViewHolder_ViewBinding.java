/*
 * Wires the four views of a split-order holder by resource id when the holder is built, and nulls
 * them again on unbind, in the ButterKnife binding pattern.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmSplitOrderViewBinder$SplitOrderViewHolder_ViewBinding implements Unbinder {
  private RequestConfirmSplitOrderViewBinder.SplitOrderViewHolder target;

  public RequestConfirmSplitOrderViewBinder$SplitOrderViewHolder_ViewBinding(
      RequestConfirmSplitOrderViewBinder.SplitOrderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rcvOrderNos = Utils.findRequiredViewAsType(source, R.id.rcvOrderNos, "field 'rcvOrderNos'", RecyclerView.class);
    target.rcvDetails = Utils.findRequiredViewAsType(source, R.id.rcvDetails, "field 'rcvDetails'", RecyclerView.class);
    target.tvTitleTotal = Utils.findRequiredViewAsType(source, R.id.tvTitleTotal, "field 'tvTitleTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestConfirmSplitOrderViewBinder.SplitOrderViewHolder target = this.target;
    // The holder reference is cleared on the first unbind, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrderNos = null;
    target.rcvDetails = null;
    target.tvTitleTotal = null;
    target.tvTotal = null;
  }
}
