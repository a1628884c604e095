/*
 * Binds a confirmation dialog's title, content text and yes/no buttons onto typed fields. Only
 * bind is offered, so the caller must supply a root it has already inflated. bind looks up each
 * required child in order and either returns a populated instance or throws with the name of the
 * first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import vn.com.cyretro.cukcukmanager.R;

public final class ConfirmDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView yesButton;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView noButton,
      @NonNull TextView yesButton, @NonNull LinearLayout dialogContainer,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.dialogContainer = dialogContainer;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id in place for the
    // error message below.
    missingId: {
      id = R.id.btnNo;
      TextView noButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView yesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup, so it can never trigger the missing-view
      // path; dialogContainer and rootView are the same object.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((LinearLayout) rootView, noButton, yesButton, dialogContainer,
          contentText, titleText);
    }
    // With btnNo present but btnYes absent, id is R.id.btnYes here and the thrown message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
