/*
 * Binds a list-item layout whose root is a LinearLayout and which holds four text views: code,
 * name, quantity and unit name. inflate builds the layout from its resource and then calls bind.
 * bind looks up each text view in order and returns a complete binding, or throws naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;

public final class MaterialCalculateItemBinding {

  private final LinearLayout rootView;

  public final TextView codeText;

  public final TextView nameText;

  public final TextView quantityText;

  public final TextView unitNameText;

  private MaterialCalculateItemBinding(LinearLayout rootView, TextView codeText, TextView nameText,
      TextView quantityText, TextView unitNameText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.nameText = nameText;
    this.quantityText = quantityText;
    this.unitNameText = unitNameText;
  }

  /**
   * Returns the LinearLayout passed to bind, for callers that need the item's top-level view.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MaterialCalculateItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here, so attaching happens at most once, in the
    // step below.
    View root = inflater.inflate(R.layout.item_material_calculate, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialCalculateItemBinding bind(View rootView) {
    int id;
    // Each lookup assigns id first, so the break path can name the view that was missing. For
    // example, if tvQuantity is absent, the message names that entry even though tvCode and tvName
    // were found.
    missingId: {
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

      id = R.id.tvUnitName;
      TextView unitNameText = ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new MaterialCalculateItemBinding((LinearLayout) rootView, codeText, nameText,
          quantityText, unitNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
