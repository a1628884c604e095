/*
 * Binds RestaurantInforFragment's fourteen view fields to views found by id under a root view, and
 * clears them again in unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws when a view is missing or has another type and names the field in its message.
 * unbind sets every field to null, so the fragment no longer holds references to the views.
 */
package vn.com.cyretro.cukcukmanager.ui.restaurantinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;

public class RestaurantInforFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here marks the bindings as already
   * cleared.
   */
  private RestaurantInforFragment target;

  public RestaurantInforFragment_ViewBinding(RestaurantInforFragment target, View source) {
    this.target = target;

    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'llActionBar'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    // Some fields are bound to ids with other names: ivBackground to R.id.ivAvatar, selectCity to
    // R.id.selectProvince and selectWard to R.id.selectCommune.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivBackground'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.enterName = Utils.findRequiredViewAsType(source, R.id.enterName, "field 'enterName'", MISAEditTextRequire.class);
    target.enterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.enterPhoneNumber, "field 'enterPhoneNumber'", MISAEditTextRequire.class);
    target.enterAddress = Utils.findRequiredViewAsType(source, R.id.enterAddress, "field 'enterAddress'", MISAEditTextRequire.class);
    target.enterStreet = Utils.findRequiredViewAsType(source, R.id.enterStreet, "field 'enterStreet'", MISAEditTextRequire.class);
    target.enterDescription = Utils.findRequiredViewAsType(source, R.id.enterDescription, "field 'enterDescription'", MISAEditTextRequire.class);
    target.selectCountry = Utils.findRequiredViewAsType(source, R.id.selectCountry, "field 'selectCountry'", MISASelectionView.class);
    target.selectCity = Utils.findRequiredViewAsType(source, R.id.selectProvince, "field 'selectCity'", MISASelectionView.class);
    target.selectDistrict = Utils.findRequiredViewAsType(source, R.id.selectDistrict, "field 'selectDistrict'", MISASelectionView.class);
    target.selectWard = Utils.findRequiredViewAsType(source, R.id.selectCommune, "field 'selectWard'", MISASelectionView.class);
  }

  @Override
  public void unbind() {
    RestaurantInforFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any second call fails at the check above.
    this.target = null;

    target.llActionBar = null;
    target.imgBack = null;
    target.tvToolbar = null;
    target.ivBackground = null;
    target.ivLocation = null;
    target.enterName = null;
    target.enterPhoneNumber = null;
    target.enterAddress = null;
    target.enterStreet = null;
    target.enterDescription = null;
    target.selectCountry = null;
    target.selectCity = null;
    target.selectDistrict = null;
    target.selectWard = null;
  }
}
