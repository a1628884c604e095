/*
 * Binds an already-inflated branch-detail layout. The static bind method looks up each required
 * child view by resource id in a fixed order and stops at the first one that is absent. If every
 * view is found, it builds an immutable holder whose public final fields expose those views;
 * otherwise it throws, naming the missing id. The holder keeps no other state and inflates
 * nothing, so callers must pass a root view inflated from the matching layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Immutable once built, and only bind can create one, since the constructor is private.
 */
public final class BranchDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Not looked up by id: it is the root view itself cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout lomasLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView branchCodeText;

  @NonNull
  public final TextView branchNameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView endLomasText;

  @NonNull
  public final TextView lastBuyText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView titleText;

  private BranchDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout toolBar, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout lomasLayout, @NonNull TextView addressText,
      @NonNull TextView branchCodeText, @NonNull TextView branchNameText,
      @NonNull TextView codeText, @NonNull TextView endText, @NonNull TextView endLomasText,
      @NonNull TextView lastBuyText, @NonNull TextView startText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.toolBar = toolBar;
    this.rootLayout = rootLayout;
    this.lomasLayout = lomasLayout;
    this.addressText = addressText;
    this.branchCodeText = branchCodeText;
    this.branchNameText = branchNameText;
    this.codeText = codeText;
    this.endText = endText;
    this.endLomasText = endLomasText;
    this.lastBuyText = lastBuyText;
    this.startText = startText;
    this.titleText = titleText;
  }

  @NonNull
  public static BranchDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Leaving this block by break always means a view was absent; the block otherwise ends in a
    // return, so control never falls off its end.
    missingId: {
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

      // This cast throws ClassCastException if the root is not a LinearLayout. It runs after the
      // back icon and toolbar lookups, so a missing one of those is reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lnLomas;
      LinearLayout lomasLayout = ViewBindings.findChildViewById(rootView, id);
      if (lomasLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvBranchCode;
      TextView branchCodeText = ViewBindings.findChildViewById(rootView, id);
      if (branchCodeText == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView branchNameText = ViewBindings.findChildViewById(rootView, id);
      if (branchNameText == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.tvEndLomas;
      TextView endLomasText = ViewBindings.findChildViewById(rootView, id);
      if (endLomasText == null) {
        break missingId;
      }

      id = R.id.tvLastBuy;
      TextView lastBuyText = ViewBindings.findChildViewById(rootView, id);
      if (lastBuyText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as rootLayout.
      return new BranchDetailBinding((LinearLayout) rootView, backIcon, toolBar, rootLayout,
          lomasLayout, addressText, branchCodeText, branchNameText, codeText, endText, endLomasText,
          lastBuyText, startText, titleText);
    }
    // For example, if tvAddress is missing, id still holds R.id.tvAddress, so the message ends
    // with its full resource name in package:id/tvAddress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
