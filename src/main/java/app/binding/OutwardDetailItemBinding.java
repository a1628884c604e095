/*
 * Binds the item_in_outward_detail layout, a SwipeMenuLayout root whose children include two image
 * buttons, a content container, a menu container and five text fields. inflate builds the tree
 * from the layout and passes it to bind. bind finds nine children by ID, casts the root only after
 * all are found, and builds the instance. An absent ID stops binding with a NullPointerException
 * naming it.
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

public final class OutwardDetailItemBinding {
  /**
   * The view given to bind, cast to SwipeMenuLayout and returned by getRoot.
   */
  private final SwipeMenuLayout rootView;

  public final AppCompatImageView imgDelete;

  public final AppCompatImageView imgUpdate;

  /**
   * Bound from the ID smContentView. It is a child of the root, unlike the contentView fields of
   * the list bindings, which are the root itself.
   */
  public final ConstraintLayout contentView;

  /**
   * Bound from the ID smMenuView.
   */
  public final LinearLayout menuView;

  public final TextView tvCode;

  public final TextView tvName;

  public final TextView tvQuantity;

  /**
   * Bound from the ID tvStockName, where the inward item uses tvStock.
   */
  public final TextView tvStockName;

  public final TextView tvUnitName;

  /**
   * Reached only from bind after all nine lookups succeed, so no argument is null.
   */
  private OutwardDetailItemBinding(SwipeMenuLayout rootView,
      AppCompatImageView imgDelete, AppCompatImageView imgUpdate,
      ConstraintLayout contentView, LinearLayout menuView,
      TextView tvCode, TextView tvName, TextView tvQuantity,
      TextView tvStockName, TextView tvUnitName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgUpdate = imgUpdate;
    this.contentView = contentView;
    this.menuView = menuView;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvStockName = tvStockName;
    this.tvUnitName = tvUnitName;
  }

  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  public static OutwardDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_in_outward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeMenuLayout holding the nine IDs beneath it. A child of the wrong type
   * fails its cast with ClassCastException.
   */
  public static OutwardDetailItemBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view in
    // this order.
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

      id = R.id.smContentView;
      ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.smMenuView;
      LinearLayout menuView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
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

      id = R.id.tvStockName;
      TextView tvStockName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tvUnitName;
      TextView tvUnitName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The root cast is last, so a root of the wrong type throws only once every child has been
      // found.
      return new OutwardDetailItemBinding((SwipeMenuLayout) rootView, imgDelete, imgUpdate,
          contentView, menuView, tvCode, tvName, tvQuantity, tvStockName, tvUnitName);
    }
    // For example, if smMenuView is absent, the message reads "Missing required view with ID:
    // <package>:id/smMenuView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
