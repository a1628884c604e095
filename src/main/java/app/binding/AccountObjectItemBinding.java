/*
 * Holds the views of one person-list row. inflate builds the row from its layout and hands it to
 * bind, which looks up each required child by id and throws with the name of the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Views of one row of a person list (account object or employee): name and code.
 */
public final class AccountObjectItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  private AccountObjectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountObjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so it still gets layout params from the parent, and
    // is added by hand below when asked. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountObjectItemBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it is the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AccountObjectItemBinding((LinearLayout) rootView, nameText, phoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
