/*
 * Binds TypeFragment's four selection-view fields to the views with matching ids under a source
 * view, and clears them on unbind; the id tv_detail feeds tvTypeRestaurantDetail.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type, so the layout must hold all four
    // views.
    target.tvTypeRestaurant = Utils.findRequiredViewAsType(source, R.id.tv_type_restaurant, "field 'tvTypeRestaurant'", MISASelectionView.class);
    target.tvTypeRestaurantDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvTypeRestaurantDetail'", MISASelectionView.class);
    target.tvCuisineStyle = Utils.findRequiredViewAsType(source, R.id.tv_cuisine_style, "field 'tvCuisineStyle'", MISASelectionView.class);
    target.tvCuisineStyleDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_cuisine_style, "field 'tvCuisineStyleDetail'", MISASelectionView.class);
  }

  /**
   * Nulls its own target first, so a second unbind throws instead of touching a fragment already
   * released.
   */
  @Override
  public void unbind() {
    TypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeRestaurant = null;
    target.tvTypeRestaurantDetail = null;
    target.tvCuisineStyle = null;
    target.tvCuisineStyleDetail = null;
  }
}
