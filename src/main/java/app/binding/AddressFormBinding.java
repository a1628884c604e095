/*
 * Holds typed references to the views of an address form whose root is a LinearLayout. bind
 * searches the root's descendants for each required id in a fixed order. At the first id that is
 * absent it stops and throws; otherwise it passes every found view to the private constructor, and
 * callers read the public final fields directly. Because only the first failure is reported, the
 * lookup order decides which id the message names when several are missing. The root is stored
 * twice, as rootView and as formRoot.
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

public final class AddressFormBinding {
     private final LinearLayout rootView;

     public final MISAEditTextWithDrawable edit;

     public final MISAEditextInputLayout addressInput;

     public final MISAEditextInputLayout descriptionInput;

     public final ImageView dropDownIcon;

     public final ImageView backIcon;

     public final LinearLayout toolbar;

     public final LinearLayout container;

     public final LinearLayout formRoot;

     public final LinearLayout refContainer;

     public final TextView agreeText;

     public final TextView refText;

     public final TextView titleText;

    /**
     * Only bind reaches this constructor, and only after every lookup succeeded, so none of the
     * fields it sets is null.
     */
    private AddressFormBinding(LinearLayout rootView, MISAEditTextWithDrawable edit,
            MISAEditextInputLayout addressInput, MISAEditextInputLayout descriptionInput,
            ImageView dropDownIcon, ImageView backIcon, LinearLayout toolbar, LinearLayout container,
            LinearLayout formRoot, LinearLayout refContainer, TextView agreeText,
            TextView refText, TextView titleText) {
        this.rootView = rootView;
        this.edit = edit;
        this.addressInput = addressInput;
        this.descriptionInput = descriptionInput;
        this.dropDownIcon = dropDownIcon;
        this.backIcon = backIcon;
        this.toolbar = toolbar;
        this.container = container;
        this.formRoot = formRoot;
        this.refContainer = refContainer;
        this.agreeText = agreeText;
        this.refText = refText;
        this.titleText = titleText;
    }

  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it still names the view that was not
    // found. For example, if edtAddress is absent, id equals R.id.edtAddress when control reaches
    // the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor and landing on the exception below.
    missingId: {
      id = R.id.edt;
      MISAEditTextWithDrawable edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      MISAEditextInputLayout addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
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
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ln;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a LinearLayout throws ClassCastException
      // here, but only if edt through ln were all found first.
      LinearLayout formRoot = (LinearLayout) rootView;

      id = R.id.lnRef;
      LinearLayout refContainer = ViewBindings.findChildViewById(rootView, id);
      if (refContainer == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvRef;
      TextView refText = ViewBindings.findChildViewById(rootView, id);
      if (refText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // formRoot fills both the private rootView and the public formRoot, so the two refer to the
      // same object.
      return new AddressFormBinding(formRoot, edit, addressInput, descriptionInput, dropDownIcon,
          backIcon, toolbar, container, formRoot, refContainer, agreeText, refText, titleText);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
