/*
 * Binds an inflated description-editing layout. bind finds each required child by id in a fixed
 * order and builds a holder of public final view fields only if every one is present. Otherwise it
 * throws a NullPointerException naming the first absent id. It inflates nothing and keeps no state
 * beyond the found views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditextInputLayout;

public final class EditDescriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MISAEditTextWithDrawable edit;

  @NonNull
  public final MISAEditextInputLayout descriptionInput;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView titleText;

  private EditDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MISAEditTextWithDrawable edit, @NonNull MISAEditextInputLayout descriptionInput,
      @NonNull ImageView dropDownIcon, @NonNull ImageView backIcon, @NonNull LinearLayout toolBar,
      @NonNull LinearLayout rootLayout, @NonNull TextView agreeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.edit = edit;
    this.descriptionInput = descriptionInput;
    this.dropDownIcon = dropDownIcon;
    this.backIcon = backIcon;
    this.toolBar = toolBar;
    this.rootLayout = rootLayout;
    this.agreeText = agreeText;
    this.titleText = titleText;
  }

  @NonNull
  public static EditDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks here with id still set to the view that was not found.
    missingId: {
      id = R.id.edt;
      MISAEditTextWithDrawable edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edtDes;
      MISAEditextInputLayout descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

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

      // This is the root itself, not a child. The cast throws ClassCastException for a root that
      // is not a LinearLayout, but only after the five lookups above have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the holder is
      // set.
      return new EditDescriptionBinding((LinearLayout) rootView, edit, descriptionInput,
          dropDownIcon, backIcon, toolBar, rootLayout, agreeText, titleText);
    }
    // getResourceName turns the numeric id into its package:id/name form; for example, the message
    // ends in id/edtDes when the input layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
