/*
 * Collects typed references to the views of one inflated screen rooted at a LinearLayout: a
 * toolbar, a checkbox, four radio buttons, a radio group, several row layouts and four text views.
 * The constructor is private, so the static bind method is the only way to get an instance. bind
 * runs sixteen required id lookups plus one cast of the root, and either returns a complete
 * binding or throws on the first lookup that fails. Every public field is final and keeps the
 * views from that one bind call.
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

public final class OutwardReasonBinding {
  /**
   * Same object as rootLayout; both come from the view passed to bind.
   */
  private final LinearLayout rootView;

  /**
   * Filled from the id cb.
   */
  public final CheckBox checkBox;

  public final ImageView ivBack;

  public final LinearLayout llToolBar;

  public final LinearLayout lnOutwardTo;

  public final LinearLayout lnReason;

  public final LinearLayout lnSelectDocument;

  public final LinearLayout rootLayout;

  public final LinearLayout lnSoldItem;

  public final RadioButton rbDelete;

  public final RadioButton rbForSale;

  public final RadioButton rbOther;

  public final RadioButton rbTransfer;

  /**
   * Filled from the id rg. The radio buttons are looked up separately under the root, so bind does
   * not check that they sit inside this group.
   */
  public final RadioGroup radioGroup;

  public final TextView tvAgree;

  public final TextView tvReason;

  public final TextView tvTitle;

  public final TextView tvToBranch;

  private OutwardReasonBinding(LinearLayout rootView, CheckBox checkBox,
      ImageView ivBack, LinearLayout llToolBar, LinearLayout lnOutwardTo,
      LinearLayout lnReason, LinearLayout lnSelectDocument,
      LinearLayout rootLayout, LinearLayout lnSoldItem,
      RadioButton rbDelete, RadioButton rbForSale, RadioButton rbOther,
      RadioButton rbTransfer, RadioGroup radioGroup, TextView tvAgree,
      TextView tvReason, TextView tvTitle, TextView tvToBranch) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivBack = ivBack;
    this.llToolBar = llToolBar;
    this.lnOutwardTo = lnOutwardTo;
    this.lnReason = lnReason;
    this.lnSelectDocument = lnSelectDocument;
    this.rootLayout = rootLayout;
    this.lnSoldItem = lnSoldItem;
    this.rbDelete = rbDelete;
    this.rbForSale = rbForSale;
    this.rbOther = rbOther;
    this.rbTransfer = rbTransfer;
    this.radioGroup = radioGroup;
    this.tvAgree = tvAgree;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
    this.tvToBranch = tvToBranch;
  }

  /**
   * Needs a view that is already inflated. Lookups run from cb to tvToBranch in the order written,
   * and the first null decides the reported id. For example, with both lnReason and tvAgree
   * absent, the error names lnReason.
   */
  public static OutwardReasonBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block without reaching the return. The statements after the block
    // therefore run only after a failed lookup, and id still holds that lookup's id.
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

      id = R.id.lnOutwardTo;
      LinearLayout lnOutwardTo = ViewBindings.findChildViewById(rootView, id);
      if (lnOutwardTo == null) {
        break missingId;
      }

      id = R.id.lnReason;
      LinearLayout lnReason = ViewBindings.findChildViewById(rootView, id);
      if (lnReason == null) {
        break missingId;
      }

      id = R.id.lnSelectDocument;
      LinearLayout lnSelectDocument = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectDocument == null) {
        break missingId;
      }

      // The root is cast here, between the lnSelectDocument and lnSoldItem lookups. If the root is
      // not a LinearLayout, this ClassCastException comes before any later missing id (such as
      // lnSoldItem) can be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lnSoldItem;
      LinearLayout lnSoldItem = ViewBindings.findChildViewById(rootView, id);
      if (lnSoldItem == null) {
        break missingId;
      }

      id = R.id.rbDelete;
      RadioButton rbDelete = ViewBindings.findChildViewById(rootView, id);
      if (rbDelete == null) {
        break missingId;
      }

      id = R.id.rbForSale;
      RadioButton rbForSale = ViewBindings.findChildViewById(rootView, id);
      if (rbForSale == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbTransfer;
      RadioButton rbTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rbTransfer == null) {
        break missingId;
      }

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

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToBranch;
      TextView tvToBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvToBranch == null) {
        break missingId;
      }

      // The first argument repeats the root cast made for rootLayout. That cast has already
      // succeeded, so this one cannot throw.
      return new OutwardReasonBinding((LinearLayout) rootView, checkBox, ivBack, llToolBar,
          lnOutwardTo, lnReason, lnSelectDocument, rootLayout, lnSoldItem, rbDelete, rbForSale,
          rbOther, rbTransfer, radioGroup, tvAgree, tvReason, tvTitle, tvToBranch);
    }
    // Converts the integer id to its full resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
