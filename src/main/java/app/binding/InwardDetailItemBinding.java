/*
 * Holds typed references to the views of the item_in_inward_detail layout, so callers reach its
 * image buttons, line containers and text fields without repeated lookups. inflate builds the view
 * tree from that layout and passes it to bind. bind finds each required child by ID and, only
 * after all are found, casts the root to SwipeMenuLayout and builds the instance. A missing child
 * stops binding with a NullPointerException naming the absent ID, so every instance has all fields
 * set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuLayout;

public final class InwardDetailItemBinding {
  /**
   * Exposed through getRoot. It is the view passed to bind, cast to SwipeMenuLayout, so a layout
   * with a root of another type fails with ClassCastException at the very end of bind.
   */
  private final SwipeMenuLayout rootView;

  public final AppCompatImageView imgDelete;

  public final AppCompatImageView imgUpdate;

  public final LinearLayout lnBot;

  public final LinearLayout lnMed;

  public final LinearLayout lnTop;

  /**
   * smContentView and smMenuView are children found beneath the root by their own IDs; neither one
   * is the root view.
   */
  public final ConstraintLayout smContentView;

  public final LinearLayout smMenuView;

  public final TextView tvCode;

  public final TextView tvName;

  public final TextView tvQuantity;

  public final TextView tvStock;

  public final TextView tvTotalAmount;

  public final TextView tvUnitName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private InwardDetailItemBinding(SwipeMenuLayout rootView,
      AppCompatImageView imgDelete, AppCompatImageView imgUpdate,
      LinearLayout lnBot, LinearLayout lnMed, LinearLayout lnTop,
      ConstraintLayout smContentView, LinearLayout smMenuView,
      TextView tvCode, TextView tvName, TextView tvQuantity,
      TextView tvStock, TextView tvTotalAmount, TextView tvUnitName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgUpdate = imgUpdate;
    this.lnBot = lnBot;
    this.lnMed = lnMed;
    this.lnTop = lnTop;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvStock = tvStock;
    this.tvTotalAmount = tvTotalAmount;
    this.tvUnitName = tvUnitName;
  }

  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added with
   * parent.addView. When it is false, parent may be null and is used only during inflation.
   */
  public static InwardDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent. bind needs that root to search its children and cast it; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_in_inward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeMenuLayout holding all thirteen IDs beneath it. Each found view is
   * cast, so a child of the wrong type throws ClassCastException rather than the missing-view
   * error.
   */
  public static InwardDetailItemBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // that view. Checks run in the written order: with both tvName and tvStock absent, only tvName
    // is reported.
    missingId: {
      id = R.id.imgDelete;
      AppCompatImageView imgDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgUpdate;
      AppCompatImageView imgUpdate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUpdate == null) {
        break missingId;
      }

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

      id = R.id.smContentView;
      ConstraintLayout smContentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }

      id = R.id.smMenuView;
      LinearLayout smMenuView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }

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

      // The root cast happens only here, after all thirteen children were found.
      return new InwardDetailItemBinding((SwipeMenuLayout) rootView, imgDelete, imgUpdate, lnBot,
          lnMed, lnTop, smContentView, smMenuView, tvCode, tvName, tvQuantity, tvStock,
          tvTotalAmount, tvUnitName);
    }
    // getResourceName gives the full resource name, so a missing tvUnitName produces "Missing
    // required view with ID: <package>:id/tvUnitName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
