/*
 * Binds the views of a transfer-style screen whose root is a LinearLayout and whose list is a
 * SwipeMenuRecyclerView. bind finds twelve children by id and takes a thirteenth reference,
 * contentLayout, from the root itself. It then hands all of them to the private constructor, so
 * the public fields are set once and never reassigned. If any id has no matching view, bind stops
 * at that id and throws NullPointerException naming it. It never returns an object with empty
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.swipemenu.SwipeMenuRecyclerView;

public final class InTransferBinding {

  private final LinearLayout rootView;

  public final ImageView backIcon;

  public final LinearLayout toolbar;

  public final LinearLayout addLayout;

  /**
   * Refers to the same object as rootView; it comes from casting the root in bind, not from a
   * lookup.
   */
  public final LinearLayout contentLayout;

  public final SwipeMenuRecyclerView inTransferList;

  public final TextView addText;

  public final TextView generalText;

  public final TextView newRefNoText;

  public final TextView titleText;

  public final TextView totalAmountText;

  public final LinearLayout generalLayout;

  public final LinearLayout ingredientLayout;

  public final LinearLayout refNoLayout;

  private InTransferBinding(LinearLayout rootView, ImageView backIcon, LinearLayout toolbar,
      LinearLayout addLayout, LinearLayout generalLayout, LinearLayout ingredientLayout,
      LinearLayout refNoLayout, LinearLayout contentLayout,
      SwipeMenuRecyclerView inTransferList, TextView addText, TextView generalText,
      TextView newRefNoText, TextView titleText, TextView totalAmountText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.addLayout = addLayout;
    this.generalLayout = generalLayout;
    this.ingredientLayout = ingredientLayout;
    this.refNoLayout = refNoLayout;
    this.contentLayout = contentLayout;
    this.inTransferList = inTransferList;
    this.addText = addText;
    this.generalText = generalText;
    this.newRefNoText = newRefNoText;
    this.titleText = titleText;
    this.totalAmountText = totalAmountText;
  }

  public static InTransferBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id identifies the view that was absent.
    // For example, if lnIngre is absent, the first four lookups succeed, id stays at R.id.lnIngre,
    // and the message names that entry.
    missingId: {
      id = R.id.ivback;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lnAdd;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.lnGeneral;
      LinearLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.lnIngre;
      LinearLayout ingredientLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientLayout == null) {
        break missingId;
      }

      id = R.id.lnRefNo;
      LinearLayout refNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (refNoLayout == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout fails here with ClassCastException, not
      // with the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rvInTransfer;
      SwipeMenuRecyclerView inTransferList = ViewBindings.findChildViewById(rootView, id);
      if (inTransferList == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvGeneral;
      TextView generalText = ViewBindings.findChildViewById(rootView, id);
      if (generalText == null) {
        break missingId;
      }

      id = R.id.tvNewRefNo;
      TextView newRefNoText = ViewBindings.findChildViewById(rootView, id);
      if (newRefNoText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field
      // declaration order. Many parameters share the LinearLayout or TextView type, so a swapped
      // argument would still compile but would bind the wrong view.
      return new InTransferBinding((LinearLayout) rootView, backIcon, toolbar, addLayout,
          generalLayout, ingredientLayout, refNoLayout, contentLayout, inTransferList, addText,
          generalText, newRefNoText, titleText, totalAmountText);
    }
    // Reached only by a break from the block above, so id is always the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
