/*
 * Binds a list-item layout whose root is a LinearLayout, with two icons and three text views:
 * code, name and quantity. inflate creates the view from its resource and calls bind. bind
 * resolves the icons first, then the text views, and either returns a complete binding or throws
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;

public final class MaterialItemBinding {

  private final LinearLayout rootView;

  public final ImageView addIcon;

  public final ImageView minusIcon;

  public final TextView codeText;

  public final TextView nameText;

  public final TextView quantityText;

  private MaterialItemBinding(LinearLayout rootView, ImageView addIcon, ImageView minusIcon,
      TextView codeText, TextView nameText, TextView quantityText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.minusIcon = minusIcon;
    this.codeText = codeText;
    this.nameText = nameText;
    this.quantityText = quantityText;
  }

  /**
   * Returns the LinearLayout given to bind, the item's top-level view.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MaterialItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent only for layout params; attaching is done separately below so it
    // cannot happen twice.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a missing icon is reported before any missing text view,
    // following this order.
    missingId: {
      id = R.id.icAdd;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.icMinus;
      ImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // Unchecked cast of the root; a non-LinearLayout root throws ClassCastException once all
      // five lookups have succeeded.
      return new MaterialItemBinding((LinearLayout) rootView, addIcon, minusIcon, codeText,
          nameText, quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
