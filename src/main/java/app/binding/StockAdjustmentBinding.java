/*
 * Binds an inflated stock-adjustment form. bind looks up every required child view by id in a
 * fixed order and builds a holder of public final view fields only if each lookup succeeds. The
 * first absent id ends binding with a NullPointerException naming it. getRoot gives callers the
 * root, which the rootLayout field also refers to.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditextInputLayout;

public final class StockAdjustmentBinding {
  /**
   * Returned by getRoot; rootLayout holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id edtNote.
   */
  @NonNull
  public final MISAEditextInputLayout noteInput;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView minusIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Bound from id lnInStockAt.
   */
  @NonNull
  public final LinearLayout inStockLayout;

  /**
   * Bound from id lnUnitPriceAndTotalAmount.
   */
  @NonNull
  public final LinearLayout unitPriceLayout;

  /**
   * This is the root itself cast to LinearLayout, not a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView fromStockText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toStockText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView unitPriceText;

  private StockAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull MISAEditextInputLayout noteInput, @NonNull ImageView addIcon,
      @NonNull ImageView minusIcon, @NonNull ImageView backIcon, @NonNull LinearLayout toolBar,
      @NonNull LinearLayout inStockLayout, @NonNull LinearLayout unitPriceLayout,
      @NonNull LinearLayout rootLayout, @NonNull TextView agreeText, @NonNull TextView dateText,
      @NonNull TextView fromStockText, @NonNull TextView quantityText, @NonNull TextView stockText,
      @NonNull TextView titleText, @NonNull TextView toStockText,
      @NonNull TextView totalAmountText, @NonNull TextView unitText,
      @NonNull TextView unitPriceText) {
    this.rootView = rootView;
    this.noteInput = noteInput;
    this.addIcon = addIcon;
    this.minusIcon = minusIcon;
    this.backIcon = backIcon;
    this.toolBar = toolBar;
    this.inStockLayout = inStockLayout;
    this.unitPriceLayout = unitPriceLayout;
    this.rootLayout = rootLayout;
    this.agreeText = agreeText;
    this.dateText = dateText;
    this.fromStockText = fromStockText;
    this.quantityText = quantityText;
    this.stockText = stockText;
    this.titleText = titleText;
    this.toStockText = toStockText;
    this.totalAmountText = totalAmountText;
    this.unitText = unitText;
    this.unitPriceText = unitPriceText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockAdjustmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A break from any lookup skips past the return to the throw below.
    missingId: {
      id = R.id.edtNote;
      MISAEditextInputLayout noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.icAdd;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.icMinus;
      ImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.lnInStockAt;
      LinearLayout inStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (inStockLayout == null) {
        break missingId;
      }

      id = R.id.lnUnitPriceAndTotalAmount;
      LinearLayout unitPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceLayout == null) {
        break missingId;
      }

      // Runs after the first seven lookups; a root that is not a LinearLayout throws
      // ClassCastException here. A missing view among those seven is therefore reported before a
      // wrong root type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvFromStock;
      TextView fromStockText = ViewBindings.findChildViewById(rootView, id);
      if (fromStockText == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvToStock;
      TextView toStockText = ViewBindings.findChildViewById(rootView, id);
      if (toStockText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView unitPriceText = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found their view.
      return new StockAdjustmentBinding((LinearLayout) rootView, noteInput, addIcon, minusIcon,
          backIcon, toolBar, inStockLayout, unitPriceLayout, rootLayout, agreeText, dateText,
          fromStockText, quantityText, stockText, titleText, toStockText, totalAmountText, unitText,
          unitPriceText);
    }
    // For example, if tvUnitPrice is the only view missing, every earlier lookup has passed and id
    // equals R.id.tvUnitPrice, so the message ends in id/tvUnitPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
