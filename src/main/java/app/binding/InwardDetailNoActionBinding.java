/*
 * Binds the item_in_inward_detail_no_action layout, which has the same line containers and text
 * fields as the inward detail item but no image buttons and a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind looks up nine children by ID, reuses the root as
 * contentView and builds the instance. It throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.com.cyretro.cukcukmanager.R;

public final class InwardDetailNoActionBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout lnBot;

  public final LinearLayout lnMed;

  public final LinearLayout lnTop;

  /**
   * Same object as rootView; it is not looked up as a separate child.
   */
  public final ConstraintLayout contentView;

  public final TextView tvCode;

  public final TextView tvName;

  public final TextView tvQuantity;

  public final TextView tvStock;

  public final TextView tvTotalAmount;

  public final TextView tvUnitName;

  private InwardDetailNoActionBinding(ConstraintLayout rootView,
      LinearLayout lnBot, LinearLayout lnMed, LinearLayout lnTop,
      ConstraintLayout contentView, TextView tvCode, TextView tvName,
      TextView tvQuantity, TextView tvStock, TextView tvTotalAmount,
      TextView tvUnitName) {
    this.rootView = rootView;
    this.lnBot = lnBot;
    this.lnMed = lnMed;
    this.lnTop = lnTop;
    this.contentView = contentView;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvStock = tvStock;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUnitName = tvUnitName;
  }

  /**
   * Returns the same view that contentView holds.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InwardDetailNoActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_in_inward_detail_no_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding the nine IDs below it. A child of the wrong type
   * fails its cast with ClassCastException.
   */
  public static InwardDetailNoActionBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the first
    // absent view.
    missingId: {
      id = R.id.lnBot;
      LinearLayout lnBot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnBot == null) {
        break missingId;
      }

      id = R.id.lnMed;
      LinearLayout lnMed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnMed == null) {
        break missingId;
      }

      id = R.id.lnTop;
      LinearLayout lnTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnTop == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A root of another type throws
      // ClassCastException only after lnBot, lnMed and lnTop are checked, and before tvCode and
      // the later IDs are checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.tvCode;
      TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvUnitName;
      TextView tvUnitName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts are of the same view, so rootView and
      // contentView end up identical.
      return new InwardDetailNoActionBinding((ConstraintLayout) rootView, lnBot, lnMed, lnTop,
          contentView, tvCode, tvName, tvQuantity, tvStock, tvTotalAmount, tvUnitName);
    }
    // For example, if tvStock is absent, the message reads "Missing required view with ID:
    // <package>:id/tvStock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
