/*
 * Maps a filter dialog layout onto typed fields: a title, a close button, a drop-down image, two
 * custom input fields with drawables, their labels and the layouts that group them. inflate
 * creates the tree from the dialog layout and passes it to bind. bind resolves eleven child ids in
 * a fixed order and either returns a complete instance or throws with the first missing id. The
 * container field is the root itself, so it needs no lookup and cannot be reported missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;

public final class FilterOutwardDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView dropDownImage;

  @NonNull
  public final LinearLayout bottomViewLayout;

  @NonNull
  public final LinearLayout documentLayout;

  @NonNull
  public final LinearLayout objectLayout;

  @NonNull
  public final LinearLayout topViewLayout;

  /**
   * The same object as the private root; bind fills it by casting rootView, not by searching for a
   * child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MISAEditTextWithDrawable documentInput;

  @NonNull
  public final TextView objectLabel;

  @NonNull
  public final MISAEditTextWithDrawable objectReceiverInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeDocumentText;

  private FilterOutwardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButton, @NonNull ImageView dropDownImage,
      @NonNull LinearLayout bottomViewLayout, @NonNull LinearLayout documentLayout,
      @NonNull LinearLayout objectLayout, @NonNull LinearLayout topViewLayout,
      @NonNull LinearLayout containerLayout, @NonNull MISAEditTextWithDrawable documentInput,
      @NonNull TextView objectLabel, @NonNull MISAEditTextWithDrawable objectReceiverInput,
      @NonNull TextView titleText, @NonNull TextView typeDocumentText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dropDownImage = dropDownImage;
    this.bottomViewLayout = bottomViewLayout;
    this.documentLayout = documentLayout;
    this.objectLayout = objectLayout;
    this.topViewLayout = topViewLayout;
    this.containerLayout = containerLayout;
    this.documentInput = documentInput;
    this.objectLabel = objectLabel;
    this.objectReceiverInput = objectReceiverInput;
    this.titleText = titleText;
    this.typeDocumentText = typeDocumentText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOutwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attaching happens on the next line only
    // when asked for, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_filter_outward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOutwardDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing only
      // the earliest is reported; if btnClose and tvObject are both absent, the message names
      // btnClose.
      id = R.id.btnClose;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView dropDownImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropDownImage == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout bottomViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLayout == null) {
        break missingId;
      }

      id = R.id.llDocument;
      LinearLayout documentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.llObject;
      LinearLayout objectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (objectLayout == null) {
        break missingId;
      }

      id = R.id.llTopView;
      LinearLayout topViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topViewLayout == null) {
        break missingId;
      }

      // Assigned between lookups, but it reads the root directly, so its position does not change
      // which id a failure reports.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvDocument;
      // The tv prefix of the id does not decide the type: the view is cast to the custom edit-text
      // class, and a view of any other class under this id throws ClassCastException instead of
      // the missing-view error.
      MISAEditTextWithDrawable documentInput = (MISAEditTextWithDrawable) ViewBindings.findChildViewById(rootView, id);
      if (documentInput == null) {
        break missingId;
      }

      id = R.id.tvObject;
      TextView objectLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (objectLabel == null) {
        break missingId;
      }

      id = R.id.tvObjectReceiver;
      MISAEditTextWithDrawable objectReceiverInput =
          (MISAEditTextWithDrawable) ViewBindings.findChildViewById(rootView, id);
      if (objectReceiverInput == null) {
        break missingId;
      }

      // The title is looked up under tvTitleDialog, not tvTitle, so a layout that declares only
      // tvTitle fails at this step.
      id = R.id.tvTitleDialog;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTypeDocument;
      TextView typeDocumentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeDocumentText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share the LinearLayout or
      // TextView type, so swapping two of them would still compile but put views in the wrong
      // fields.
      return new FilterOutwardDialogBinding((LinearLayout) rootView, closeButton, dropDownImage,
          bottomViewLayout, documentLayout, objectLayout, topViewLayout, containerLayout,
          documentInput, objectLabel, objectReceiverInput, titleText, typeDocumentText);
    }
    // If only tvTypeDocument is missing, all ten earlier lookups pass and id ends as
    // R.id.tvTypeDocument, the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
