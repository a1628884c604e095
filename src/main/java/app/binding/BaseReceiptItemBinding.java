/*
 * Holds the views of one document-list row: the number, date and amount texts and the edit and
 * delete icons. inflate builds the row from its layout and passes it to bind. bind finds the five
 * children in a fixed order and either returns a binding holding all of them or throws
 * NullPointerException naming the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Views of one row of a document list: number, date, amount, and the edit and delete icons.
 */
public final class BaseReceiptItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView refIdText;

  @NonNull
  public final TextView refDateText;

  @NonNull
  public final TextView refAmountText;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final ImageView deleteIcon;

  private BaseReceiptItemBinding(@NonNull LinearLayout rootView, @NonNull TextView refIdText,
      @NonNull TextView refDateText, @NonNull TextView refAmountText, @NonNull ImageView updateIcon,
      @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.refIdText = refIdText;
    this.refDateText = refDateText;
    this.refAmountText = refAmountText;
    this.updateIcon = updateIcon;
    this.deleteIcon = deleteIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row takes layout params from the parent; with attachToParent
    // true, the parent must not be null for addView.
    View root = inflater.inflate(R.layout.item_base_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseReceiptItemBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so only that view is named even when later ones
      // are missing too.
      id = R.id.tvRefID;
      TextView refIdText = ViewBindings.findChildViewById(rootView, id);
      if (refIdText == null) {
        break missingId;
      }

      id = R.id.tvRefDate;
      TextView refDateText = ViewBindings.findChildViewById(rootView, id);
      if (refDateText == null) {
        break missingId;
      }

      id = R.id.tvRefAmount;
      TextView refAmountText = ViewBindings.findChildViewById(rootView, id);
      if (refAmountText == null) {
        break missingId;
      }

      // The edit and delete icons are required like the text fields, so a layout lacking either of
      // them cannot be bound.
      id = R.id.ivUpdate;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new BaseReceiptItemBinding((LinearLayout) rootView, refIdText, refDateText,
          refAmountText, updateIcon, deleteIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
