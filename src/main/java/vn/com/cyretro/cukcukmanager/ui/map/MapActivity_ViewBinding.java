/*
 * Connects MapActivity's @BindView fields and @OnClick methods to views of the inflated layout for
 * ButterKnife. The constructor finds each required view, casts it to the field's type and stores
 * it on the target, and for three views installs a debouncing click listener that calls onBack,
 * selectLocation or onMyLocation. It keeps those three views so unbind can detach their listeners.
 * unbind clears every bound field and may run only once.
 */
package vn.com.cyretro.cukcukmanager.ui.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewImgBack;

  private View viewSelectLocation;

  private View viewMyLocation;

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, and the quoted description names the field in
    // the error.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectLocation, "field 'btnSelectLocation' and method 'selectLocation'");
    target.btnSelectLocation = Utils.castView(view, R.id.btnSelectLocation, "field 'btnSelectLocation'", MISALeftDrawableButton.class);
    viewSelectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so selectLocation can briefly disable it.
        target.selectLocation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMyLocation, "field 'ivMyLocation' and method 'onMyLocation'");
    target.ivMyLocation = Utils.castView(view, R.id.ivMyLocation, "field 'ivMyLocation'", ImageButton.class);
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyLocation(v);
      }
    });
    // No click handler is bound for these two; edtSearch gets its listener in initViews.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", LinearLayout.class);
    target.ivPinMap = Utils.findRequiredViewAsType(source, R.id.ivPinMap, "field 'ivPinMap'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.imgBack = null;
    target.btnSelectLocation = null;
    target.ivMyLocation = null;
    target.edtSearch = null;
    target.ivPinMap = null;

    // Detaching the listeners drops their references to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSelectLocation.setOnClickListener(null);
    viewSelectLocation = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
  }
}
