/*
 * Copies the empty-state text, list and refresh container of a FiveFoodNotificationFragment from
 * the root view into its @BindView fields, and nulls them on unbind. The stored target allows
 * unbinding only once.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class FiveFoodNotificationFragment_ViewBinding implements Unbinder {
  private FiveFoodNotificationFragment target;

  public FiveFoodNotificationFragment_ViewBinding(FiveFoodNotificationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class. The quoted text
    // names the field in that error.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rv5FoodNoti = Utils.findRequiredViewAsType(source, R.id.rv5FoodNoti, "field 'rv5FoodNoti'", RecyclerView.class);
    target.containerRefresh = Utils.findRequiredViewAsType(source, R.id.containerRefresh, "field 'containerRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FiveFoodNotificationFragment target = this.target;
    // A second unbind finds target null and throws. Nulling this.target first makes that hold
    // while the local copy clears the three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rv5FoodNoti = null;
    target.containerRefresh = null;
  }
}
