/*
 * Connects a MapBinder.ViewHolder to its layout. The constructor finds the table image ivTable and
 * the name text tvTableName and assigns them, and unbind sets both back to null. A second unbind
 * throws IllegalStateException because the stored target is already gone.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class MapBinder$ViewHolder_ViewBinding implements Unbinder {
  private MapBinder.ViewHolder target;

  public MapBinder$ViewHolder_ViewBinding(MapBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivTable = Utils.findRequiredViewAsType(source, R.id.ivTable, "field 'ivTable'", ImageView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tvTableName, "field 'tvTableName'", TextView.class);
  }

  @Override
  public void unbind() {
    MapBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTable = null;
    target.tvTableName = null;
  }
}
