/*
 * Wires the twelve views of a two-value change card holder to their layout ids and later clears
 * them. The constructor looks up each required view inside the source view and assigns it directly
 * to the holder's package-visible fields. These cover the container, the title row and body, the
 * old and new label and value texts, and the amount row. unbind nulls every one of them and the
 * stored target, so it works once per binding.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmTwoTypeChangeViewBinder$TwoTypeChangeViewHolder_ViewBinding implements Unbinder {
  private RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeViewHolder target;

  public RequestConfirmTwoTypeChangeViewBinder$TwoTypeChangeViewHolder_ViewBinding(
      RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view type throws at once, naming the
    // quoted field, rather than leaving a null field for bind to trip over later.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.tvTitleOld = Utils.findRequiredViewAsType(source, R.id.tvTitleOld, "field 'tvTitleOld'", TextView.class);
    target.tvOldInfo = Utils.findRequiredViewAsType(source, R.id.tvOldInfo, "field 'tvOldInfo'", TextView.class);
    target.tvTitleNew = Utils.findRequiredViewAsType(source, R.id.tvTitleNew, "field 'tvTitleNew'", TextView.class);
    target.tvNewInfo = Utils.findRequiredViewAsType(source, R.id.tvNewInfo, "field 'tvNewInfo'", TextView.class);
    // The amount row and its two texts are bound even though the holder hides this row when the
    // amount is zero.
    target.llTotalAmount = Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
    target.tvTitleAmount = Utils.findRequiredViewAsType(source, R.id.tvTitleAmount, "field 'tvTitleAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the holder's references to the row views, letting the views be
    // collected along with the holder.
    target.llRoot = null;
    target.llTitle = null;
    target.llContent = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.tvTitleOld = null;
    target.tvOldInfo = null;
    target.tvTitleNew = null;
    target.tvNewInfo = null;
    target.llTotalAmount = null;
    target.tvTitleAmount = null;
    target.tvAmount = null;
  }
}
