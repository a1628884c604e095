/*
 * Binds a list-item layout whose root is a LinearLayout and which holds six text views: code,
 * from, to, name, quantity and unit name. inflate builds the layout from its resource and then
 * calls bind. bind finds each text view by id, in order, and either returns a fully populated
 * binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;

public final class InTransferDetailNoActionItemBinding {

  private final LinearLayout rootView;

  public final TextView codeText;

  public final TextView fromText;

  public final TextView nameText;

  public final TextView quantityText;

  public final TextView toText;

  public final TextView unitNameText;

  private InTransferDetailNoActionItemBinding(LinearLayout rootView, TextView codeText,
      TextView fromText, TextView nameText, TextView quantityText, TextView toText,
      TextView unitNameText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.fromText = fromText;
    this.nameText = nameText;
    this.quantityText = quantityText;
    this.toText = toText;
    this.unitNameText = unitNameText;
  }

  /**
   * Returns the root as passed to bind; callers attach or return this view, for example from a
   * list adapter.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InTransferDetailNoActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root using the parent's layout params, while false
    // keeps it from attaching the view itself.
    View root = inflater.inflate(R.layout.item_in_transfer_detail_no_action, parent, false);
    // The view is added once, explicitly, only when asked. parent must be non-null when
    // attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InTransferDetailNoActionItemBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.tvCode;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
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

      id = R.id.tvTo;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.tvUnitName;
      TextView unitNameText = ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws ClassCastException
      // once all six lookups have succeeded.
      return new InTransferDetailNoActionItemBinding((LinearLayout) rootView, codeText, fromText,
          nameText, quantityText, toText, unitNameText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
