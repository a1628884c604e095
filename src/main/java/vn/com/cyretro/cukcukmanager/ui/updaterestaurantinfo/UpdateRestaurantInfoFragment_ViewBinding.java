/*
 * Wires UpdateRestaurantInfoFragment's action bar, image views, five required text inputs and four
 * address selection views to views found by id under a source view. Seven of them also get click
 * listeners: back, background image, location, country, city, district and ward, each calling the
 * matching fragment method. Those seven views are held in fields here so unbind can detach their
 * listeners after it nulls the fragment's fields. Two field names differ from their ids:
 * selectCity reads selectProvince and selectWard reads selectCommune.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;

public class UpdateRestaurantInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which marks the bindings as cleared.
   */
  private UpdateRestaurantInfoFragment target;

  /**
   * Each of the seven view fields below holds one clickable view, untyped, only so unbind can
   * clear its listener.
   */
  private View viewBack;

  private View viewBackground;

  private View viewLocation;

  private View viewCountry;

  private View viewCity;

  private View viewDistrict;

  private View viewWard;

  public UpdateRestaurantInfoFragment_ViewBinding(final UpdateRestaurantInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call, which throws if the id is
    // missing or the type differs.
    target.llActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'llActionBar'", LinearLayout.class);
    // Clickable views are found untyped, then cast for the field, so the same instance takes the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewBack = view;
    // Debounced, so a quick repeat tap does not call onBack twice; every listener in this
    // constructor works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackground, "field 'ivBackground' and method 'selectBackground'");
    target.ivBackground = Utils.castView(view, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBackground();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onSelectLocation'");
    target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectLocation();
      }
    });
    // These five inputs have no listeners, so unbind only nulls them.
    target.enterName = Utils.findRequiredViewAsType(source, R.id.enterName, "field 'enterName'", MISAEditTextRequire.class);
    target.enterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.enterPhoneNumber, "field 'enterPhoneNumber'", MISAEditTextRequire.class);
    target.enterAddress = Utils.findRequiredViewAsType(source, R.id.enterAddress, "field 'enterAddress'", MISAEditTextRequire.class);
    target.enterStreet = Utils.findRequiredViewAsType(source, R.id.enterStreet, "field 'enterStreet'", MISAEditTextRequire.class);
    target.enterDescription = Utils.findRequiredViewAsType(source, R.id.enterDescription, "field 'enterDescription'", MISAEditTextRequire.class);
    view = Utils.findRequiredView(source, R.id.selectCountry, "field 'selectCountry' and method 'selectCountry'");
    target.selectCountry = Utils.castView(view, R.id.selectCountry, "field 'selectCountry'", MISASelectionView.class);
    viewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    // The view with id selectProvince fills the selectCity field and calls selectCity on click.
    view = Utils.findRequiredView(source, R.id.selectProvince, "field 'selectCity' and method 'selectCity'");
    target.selectCity = Utils.castView(view, R.id.selectProvince, "field 'selectCity'", MISASelectionView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectDistrict, "field 'selectDistrict' and method 'selectDistrict'");
    target.selectDistrict = Utils.castView(view, R.id.selectDistrict, "field 'selectDistrict'", MISASelectionView.class);
    viewDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDistrict();
      }
    });
    // Likewise, the view with id selectCommune fills selectWard and calls selectWard.
    view = Utils.findRequiredView(source, R.id.selectCommune, "field 'selectWard' and method 'selectWard'");
    target.selectWard = Utils.castView(view, R.id.selectCommune, "field 'selectWard'", MISASelectionView.class);
    viewWard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWard();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since the first one left target null.
    UpdateRestaurantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llActionBar = null;
    target.imgBack = null;
    target.tvToolbar = null;
    target.ivBackground = null;
    target.ivAvatar = null;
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

    // Listeners go through the kept views because the matching fragment fields were nulled above;
    // each kept field is then dropped too.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewDistrict.setOnClickListener(null);
    viewDistrict = null;
    viewWard.setOnClickListener(null);
    viewWard = null;
  }
}
