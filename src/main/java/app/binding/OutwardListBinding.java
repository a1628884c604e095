/*
 * Binds a view tree that already exists, with a LinearLayout root holding a divider, a back icon,
 * a toolbar, a RelativeLayout add area, LinearLayout sections, a SwipeMenuRecyclerView list and
 * text labels. bind looks up fourteen children by ID, reuses the root as contentView and passes
 * them to the private constructor. The first ID not found ends binding with a NullPointerException
 * naming it. The IDs largely match InwardListBinding's, but lnAdd is bound as a RelativeLayout,
 * the list comes from rvInOutWard, and there is no tvTotalAmount lookup.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuRecyclerView;

public final class OutwardListBinding {
  /**
   * The root given to bind, cast to LinearLayout; contentView is the same object.
   */
  private final LinearLayout rootView;

  /**
   * Bound from the ID dividerInwardType, the ID the inward list also uses. It is typed View, so
   * any view type is accepted.
   */
  public final View dividerInwardType;

  /**
   * Bound from the ID ivback, with a lower-case b.
   */
  public final ImageView ivBack;

  public final LinearLayout toolBar;

  /**
   * RelativeLayout here. If the view at lnAdd is a LinearLayout, as InwardListBinding expects,
   * this bind throws ClassCastException.
   */
  public final RelativeLayout addLayout;

  public final LinearLayout generalLayout;

  /**
   * Bound from the ID lnIngre.
   */
  public final LinearLayout ingredientLayout;

  public final LinearLayout refNoLayout;

  public final LinearLayout refTypeLayout;

  public final LinearLayout contentView;

  /**
   * Bound from the ID rvInOutWard and cast to SwipeMenuRecyclerView. A plain RecyclerView at that
   * ID fails the cast.
   */
  public final SwipeMenuRecyclerView outwardList;

  public final TextView addText;

  public final TextView generalText;

  public final TextView newRefNoText;

  public final TextView refTypeText;

  public final TextView titleText;

  private OutwardListBinding(LinearLayout rootView, View dividerInwardType,
      ImageView ivBack, LinearLayout toolBar, RelativeLayout addLayout,
      LinearLayout generalLayout, LinearLayout ingredientLayout,
      LinearLayout refNoLayout, LinearLayout refTypeLayout,
      LinearLayout contentView, SwipeMenuRecyclerView outwardList,
      TextView addText, TextView generalText, TextView newRefNoText,
      TextView refTypeText, TextView titleText) {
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
    this.outwardList = outwardList;
    this.addText = addText;
    this.generalText = generalText;
    this.newRefNoText = newRefNoText;
    this.refTypeText = refTypeText;
    this.titleText = titleText;
  }

  /**
   * rootView must be a LinearLayout that already contains all fourteen IDs. Lookups run in the
   * written order and stop at the first absent one.
   */
  public static OutwardListBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each lookup, so on a break it holds the ID that was not found.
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
      RelativeLayout addLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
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

      // Cast after the eight layout lookups. A root of another type throws ClassCastException
      // before rvInOutWard and the text views are checked.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.rvInOutWard;
      SwipeMenuRecyclerView outwardList = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (outwardList == null) {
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

      // tvTitle is the last lookup, so it is reported missing only when every earlier ID exists.
      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed again as the root; it is the same object as contentView.
      return new OutwardListBinding((LinearLayout) rootView, dividerInwardType, ivBack, toolBar,
          addLayout, generalLayout, ingredientLayout, refNoLayout, refTypeLayout, contentView,
          outwardList, addText, generalText, newRefNoText, refTypeText, titleText);
    }
    // For example, if tvTitle is absent, the message reads "Missing required view with ID:
    // <package>:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
