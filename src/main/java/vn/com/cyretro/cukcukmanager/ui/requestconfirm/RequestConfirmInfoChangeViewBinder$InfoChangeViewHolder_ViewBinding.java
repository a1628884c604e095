/*
 * Wires the views of an InfoChangeViewHolder from its item view and releases them later. The
 * constructor looks up each required view by id and stores it in the matching holder field, and
 * unbind sets those fields back to null. The binding keeps the holder in target between the two
 * calls, so unbind succeeds only once.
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

public class RequestConfirmInfoChangeViewBinder$InfoChangeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is non-null from construction until the first
   * unbind.
   */
  private RequestConfirmInfoChangeViewBinder.InfoChangeViewHolder target;

  /**
   * source must be the inflated item view that holds every id below; the holder's fields are
   * usable only after this constructor returns.
   */
  public RequestConfirmInfoChangeViewBinder$InfoChangeViewHolder_ViewBinding(
      RequestConfirmInfoChangeViewBinder.InfoChangeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is missing from
    // source or the view is not of the given class, so a layout change surfaces here rather than
    // as a later null.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.llContentQtyChange = Utils.findRequiredViewAsType(source, R.id.llContentQtyChange, "field 'llContentQtyChange'", LinearLayout.class);
    target.rcvDetailsQtyChange = Utils.findRequiredViewAsType(source, R.id.rcvDetailsQtyChange, "field 'rcvDetailsQtyChange'", RecyclerView.class);
    target.tvTotalQtyChangeTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyChangeTitle, "field 'tvTotalQtyChangeTitle'", TextView.class);
    target.tvTotalAmountQtyChange = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountQtyChange, "field 'tvTotalAmountQtyChange'", TextView.class);
    target.tvTitleChangePrice = Utils.findRequiredViewAsType(source, R.id.tvTitleChangePrice, "field 'tvTitleChangePrice'", TextView.class);
    target.tvTitleChangeQty = Utils.findRequiredViewAsType(source, R.id.tvTitleChangeQty, "field 'tvTitleChangeQty'", TextView.class);
    target.llContentPriceChange = Utils.findRequiredViewAsType(source, R.id.llContentPriceChange, "field 'llContentPriceChange'", LinearLayout.class);
    target.rcvDetailsPriceChange = Utils.findRequiredViewAsType(source, R.id.rcvDetailsPriceChange, "field 'rcvDetailsPriceChange'", RecyclerView.class);
    target.tvTotalPriceChangeTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceChangeTitle, "field 'tvTotalPriceChangeTitle'", TextView.class);
    target.tvTotalAmountPriceChange = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountPriceChange, "field 'tvTotalAmountPriceChange'", TextView.class);
    // This view is used only to show or hide spacing, so it is fetched as a plain View with no
    // type cast.
    target.vBottomSapce = Utils.findRequiredView(source, R.id.vBottomSapce, "field 'vBottomSapce'");
  }

  @Override
  public void unbind() {
    // Reads target into a local first because the field is cleared before the holder's views are
    // released.
    RequestConfirmInfoChangeViewBinder.InfoChangeViewHolder target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so any later unbind call hits
    // the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the item view hierarchy; any holder code
    // that runs after this sees nulls.
    target.llRoot = null;
    target.llTitle = null;
    target.ivAction = null;
    target.llContentQtyChange = null;
    target.rcvDetailsQtyChange = null;
    target.tvTotalQtyChangeTitle = null;
    target.tvTotalAmountQtyChange = null;
    target.tvTitleChangePrice = null;
    target.tvTitleChangeQty = null;
    target.llContentPriceChange = null;
    target.rcvDetailsPriceChange = null;
    target.tvTotalPriceChangeTitle = null;
    target.tvTotalAmountPriceChange = null;
    target.vBottomSapce = null;
  }
}
