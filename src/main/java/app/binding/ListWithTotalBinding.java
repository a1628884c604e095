package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import vn.com.cyretro.cukcukmanager.R;

/**
 * Binds a layout whose root is a RelativeLayout, made up of a divider, a list and a total row with
 * its text. The divider view is wrapped in its own nested DividerBinding rather than stored as a
 * plain view. bind resolves every part by id and throws naming the first id with no view.
 */
public final class ListWithTotalBinding {

  private final RelativeLayout rootView;

  public final DividerBinding dividerBinding;

  public final RecyclerView recyclerView;

  public final RelativeLayout totalLayout;

  public final TextView totalText;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root.
   */
  public final RelativeLayout containerLayout;

  private ListWithTotalBinding(RelativeLayout rootView, DividerBinding dividerBinding,
      RelativeLayout containerLayout, RelativeLayout totalLayout, RecyclerView recyclerView,
      TextView totalText) {
    this.rootView = rootView;
    this.dividerBinding = dividerBinding;
    this.containerLayout = containerLayout;
    this.totalLayout = totalLayout;
    this.recyclerView = recyclerView;
    this.totalText = totalText;
  }

  public static ListWithTotalBinding bind(View rootView) {
    int id;
    missingId: {
      // dv is looked up as a plain View because only DividerBinding.bind needs it. The nested
      // binding is built right after the null check, before the other lookups.
      View dv;
      id = R.id.dv;
      dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }
      DividerBinding dividerBinding = DividerBinding.bind(dv);

      // Unchecked cast: if the root is not a RelativeLayout, this throws ClassCastException before
      // rlTotal is looked up.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rlTotal;
      RelativeLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new ListWithTotalBinding((RelativeLayout) rootView, dividerBinding, containerLayout,
          totalLayout, recyclerView, totalText);
    }
    // Only reached through a break, so id names whichever of dv, rlTotal, rv or tvTotal was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
