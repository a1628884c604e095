/*
 * Binds a detail row that shows code, name, quantity, stock, total amount and unit texts, arranged
 * in three row layouts under a ConstraintLayout root. inflate builds the item layout and passes it
 * to bind. bind resolves nine ids in a fixed order and fills the container field from the root
 * itself. It returns a complete instance or throws with the name of the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import vn.com.cyretro.cukcukmanager.R;

public final class ReturnImportItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * The same object as rootView, which getRoot also returns; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView unitNameText;

  private ReturnImportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout middleLayout,
      @NonNull LinearLayout topLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView codeText, @NonNull TextView nameText, @NonNull TextView quantityText,
      @NonNull TextView stockText, @NonNull TextView totalAmountText,
      @NonNull TextView unitNameText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.containerLayout = containerLayout;
    this.codeText = codeText;
    this.nameText = nameText;
    this.quantityText = quantityText;
    this.stockText = stockText;
    this.totalAmountText = totalAmountText;
    this.unitNameText = unitNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next line; attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_detail_return_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnImportItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The row layouts are looked up first, so when both a row layout and a text view are
      // missing, the row layout's id is reported.
      id = R.id.lnBot;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lnMed;
      LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.lnTop;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Read from the root without a lookup, so it cannot trigger the missing-view path; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tvCode;
      TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView stockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      // Checked after tvStock; with both tvStock and tvTotalAmount absent, only tvStock appears in
      // the message.
      id = R.id.tvTotalAmount;
      TextView totalAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.tvUnitName;
      TextView unitNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; many are TextViews, so swapping two
      // would compile but show values in the wrong places.
      return new ReturnImportItemBinding((ConstraintLayout) rootView, bottomLayout, middleLayout,
          topLayout, containerLayout, codeText, nameText, quantityText, stockText, totalAmountText,
          unitNameText);
    }
    // If only tvUnitName is missing, the eight earlier lookups pass and id is R.id.tvUnitName when
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
