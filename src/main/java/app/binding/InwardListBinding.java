/*
 * Binds a view tree that already exists, with a LinearLayout root that holds a divider, a back
 * icon, a toolbar, several LinearLayout sections, a SwipeMenuRecyclerView list and text labels.
 * bind is the only factory: it looks up fifteen children by ID, reuses the root as contentView and
 * passes them all to the private constructor. Several field names differ from their IDs, so search
 * the layout by the ID, not the field. The first absent ID ends binding with a
 * NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuRecyclerView;

public final class InwardListBinding {
  /**
   * The root passed to bind, cast to LinearLayout; contentView refers to the same object.
   */
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so no cast is made and a view of any type with this ID is accepted.
   */
  public final View dividerInwardType;

  /**
   * Bound from the ID ivback, with a lower-case b.
   */
  public final ImageView ivBack;

  /**
   * Bound from the ID llToolBar.
   */
  public final LinearLayout toolBar;

  /**
   * Bound from lnAdd as a LinearLayout; OutwardListBinding binds the same ID as a RelativeLayout.
   */
  public final LinearLayout addLayout;

  public final LinearLayout generalLayout;

  /**
   * Bound from the ID lnIngre.
   */
  public final LinearLayout ingredientLayout;

  public final LinearLayout refNoLayout;

  public final LinearLayout refTypeLayout;

  public final LinearLayout contentView;

  /**
   * Bound from the ID rvInInward.
   */
  public final SwipeMenuRecyclerView inwardList;

  public final TextView addText;

  public final TextView generalText;

  public final TextView newRefNoText;

  public final TextView refTypeText;

  public final TextView titleText;

  public final TextView totalAmountText;

  private InwardListBinding(LinearLayout rootView, View dividerInwardType,
      ImageView ivBack, LinearLayout toolBar, LinearLayout addLayout,
      LinearLayout generalLayout, LinearLayout ingredientLayout,
      LinearLayout refNoLayout, LinearLayout refTypeLayout,
      LinearLayout contentView, SwipeMenuRecyclerView inwardList,
      TextView addText, TextView generalText, TextView newRefNoText,
      TextView refTypeText, TextView titleText,
      TextView totalAmountText) {
    this.rootView = rootView;
    this.dividerInwardType = dividerInwardType;
    this.ivBack = ivBack;
    this.toolBar = toolBar;
    this.addLayout = addLayout;
    this.generalLayout = generalLayout;
    this.ingredientLayout = ingredientLayout;
    this.refNoLayout = refNoLayout;
    this.refTypeLayout = refTypeLayout;
    this.contentView = contentView;
    this.inwardList = inwardList;
    this.addText = addText;
    this.generalText = generalText;
    this.newRefNoText = newRefNoText;
    this.refTypeText = refTypeText;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
  }

  /**
   * rootView must be a LinearLayout that already contains all fifteen IDs. Each found view is
   * cast, so a child of the wrong type throws ClassCastException instead of the missing-view
   * error.
   */
  public static InwardListBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before every lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.dividerInwardType;
      View dividerInwardType = ViewBindings.findChildViewById(rootView, id);
      if (dividerInwardType == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout toolBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.lnAdd;
      LinearLayout addLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.lnGeneral;
      LinearLayout generalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.lnIngre;
      LinearLayout ingredientLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ingredientLayout == null) {
        break missingId;
      }

      id = R.id.lnRefNo;
      LinearLayout refNoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (refNoLayout == null) {
        break missingId;
      }

      id = R.id.lnRefType;
      LinearLayout refTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (refTypeLayout == null) {
        break missingId;
      }

      // The root is cast here, after the eight layout lookups. A root of another type therefore
      // throws ClassCastException before rvInInward and the text views are checked.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.rvInInward;
      // A plain RecyclerView at this ID passes the null check but fails this cast.
      SwipeMenuRecyclerView inwardList = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (inwardList == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView generalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generalText == null) {
        break missingId;
      }

      id = R.id.tvNewRefNo;
      TextView newRefNoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newRefNoText == null) {
        break missingId;
      }

      id = R.id.tvRefType;
      TextView refTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refTypeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Checked last, so a missing tvTotalAmount is reported only when all earlier IDs were found.
      id = R.id.tvTotalAmount;
      TextView totalAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      return new InwardListBinding((LinearLayout) rootView, dividerInwardType, ivBack, toolBar,
          addLayout, generalLayout, ingredientLayout, refNoLayout, refTypeLayout, contentView,
          inwardList, addText, generalText, newRefNoText, refTypeText, titleText, totalAmountText);
    }
    // For example, if tvNewRefNo is absent, the message reads "Missing required view with ID:
    // <package>:id/tvNewRefNo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
