/*
 * Binds a password-recovery screen: three option rows, their phone and email texts, back-to-login
 * and cancel texts, and two dividers. Only bind is provided, so the caller passes an already
 * inflated root. bind resolves child ids in order. For each divider id it hands the found view to
 * DividerBinding.bind, so callers reach the divider's contents through a nested binding rather
 * than a raw view. A missing id before the constructor call ends in a NullPointerException with
 * that id's name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import vn.com.cyretro.cukcukmanager.R;

public final class ForgotPasswordBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout authAppLayout;

  @NonNull
  public final LinearLayout mailLayout;

  @NonNull
  public final LinearLayout smsLayout;

  /**
   * The same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView backToLoginText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  /**
   * A nested binding built from the view found under viewDividerEmail; DividerBinding.bind
   * resolves that view's own contents.
   */
  @NonNull
  public final DividerBinding emailDivider;

  @NonNull
  public final DividerBinding smsDivider;

  private ForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout authAppLayout, @NonNull LinearLayout mailLayout,
      @NonNull LinearLayout smsLayout, @NonNull RelativeLayout containerLayout,
      @NonNull TextView backToLoginText, @NonNull TextView cancelText, @NonNull TextView emailText,
      @NonNull TextView phoneText, @NonNull DividerBinding emailDivider,
      @NonNull DividerBinding smsDivider) {
    this.rootView = rootView;
    this.authAppLayout = authAppLayout;
    this.mailLayout = mailLayout;
    this.smsLayout = smsLayout;
    this.containerLayout = containerLayout;
    this.backToLoginText = backToLoginText;
    this.cancelText = cancelText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.emailDivider = emailDivider;
    this.smsDivider = smsDivider;
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lnFromAuthApp;
      LinearLayout authAppLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (authAppLayout == null) {
        break missingId;
      }

      id = R.id.lnFromMail;
      LinearLayout mailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailLayout == null) {
        break missingId;
      }

      id = R.id.lnFromSMS;
      LinearLayout smsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tvBackToLogin;
      TextView backToLoginText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backToLoginText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding needs its structure; the null
      // check comes before DividerBinding.bind, so a missing divider is reported with this outer
      // id.
      id = R.id.viewDividerEmail;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }
      DividerBinding binding_emailDivider = DividerBinding.bind(emailDivider);

      // The same two steps for the second divider, run after the first, so when both dividers are
      // missing only viewDividerEmail is named.
      id = R.id.viewDividerSMS;
      View smsDivider = ViewBindings.findChildViewById(rootView, id);
      if (smsDivider == null) {
        break missingId;
      }
      DividerBinding binding_smsDivider = DividerBinding.bind(smsDivider);

      // The constructor receives the two nested bindings, not the divider views themselves.
      return new ForgotPasswordBinding((RelativeLayout) rootView, authAppLayout, mailLayout,
          smsLayout, containerLayout, backToLoginText, cancelText, emailText, phoneText,
          binding_emailDivider, binding_smsDivider);
    }
    // For example, if lnFromSMS is absent, id is R.id.lnFromSMS, the message names it, and no
    // divider binding is ever created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
