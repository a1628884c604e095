/*
 * Collects typed references to the views of one inflated screen rooted at a LinearLayout: a
 * toolbar, a checkbox, three radio buttons, a radio group, a row layout and two text views. The
 * static bind method builds instances through the private constructor. It checks each required
 * child by id and returns only once all of them are found, and it throws on the first one that is
 * missing. The final fields then point at those views for as long as the binding is kept.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

public final class SelectReferenceBinding {
  /**
   * Same object as rootLayout; both come from the view passed to bind.
   */
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final ImageView ivBack;

  public final LinearLayout llToolBar;

  public final LinearLayout rootLayout;

  public final LinearLayout lnSelectReference;

  public final RadioButton rbOther;

  public final RadioButton rbProcessItem;

  public final RadioButton rbTransferFromOther;

  public final RadioGroup radioGroup;

  public final TextView tvAgree;

  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after every view has been found to be non-null.
   */
  private SelectReferenceBinding(LinearLayout rootView, CheckBox checkBox,
      ImageView ivBack, LinearLayout llToolBar, LinearLayout rootLayout,
      LinearLayout lnSelectReference, RadioButton rbOther,
      RadioButton rbProcessItem, RadioButton rbTransferFromOther,
      RadioGroup radioGroup, TextView tvAgree, TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivBack = ivBack;
    this.llToolBar = llToolBar;
    this.rootLayout = rootLayout;
    this.lnSelectReference = lnSelectReference;
    this.rbOther = rbOther;
    this.rbProcessItem = rbProcessItem;
    this.rbTransferFromOther = rbTransferFromOther;
    this.radioGroup = radioGroup;
    this.tvAgree = tvAgree;
    this.tvTitle = tvTitle;
  }

  /**
   * The view must already be inflated. The order of lookups decides which id is reported: with
   * both rbOther and tvTitle absent, the error names rbOther, because rbOther is checked first.
   */
  public static SelectReferenceBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return, so the code after the block runs only
    // on a failed lookup, while id holds that lookup's id.
    missingId: {
      id = R.id.cb;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llToolBar == null) {
        break missingId;
      }

      // The root is used directly for rootLayout. A root of any other type throws
      // ClassCastException here instead of a missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lnSelectReference;
      LinearLayout lnSelectReference = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectReference == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbProcessItem;
      RadioButton rbProcessItem = ViewBindings.findChildViewById(rootView, id);
      if (rbProcessItem == null) {
        break missingId;
      }

      id = R.id.rbTransferFromOther;
      RadioButton rbTransferFromOther = ViewBindings.findChildViewById(rootView, id);
      if (rbTransferFromOther == null) {
        break missingId;
      }

      // The group is found by the id rg, separately from the radio buttons.
      id = R.id.rg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectReferenceBinding((LinearLayout) rootView, checkBox, ivBack, llToolBar,
          rootLayout, lnSelectReference, rbOther, rbProcessItem, rbTransferFromOther, radioGroup,
          tvAgree, tvTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
