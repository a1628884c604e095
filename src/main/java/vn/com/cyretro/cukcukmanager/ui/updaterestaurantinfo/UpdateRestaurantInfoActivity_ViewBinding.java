/*
 * Wires UpdateRestaurantInfoActivity's pager, progress bar, two containers and three action
 * buttons to views found by id, and sends clicks on the continue, save and finish buttons to
 * onContinue, onSave and onFinish. The clickable views are also held here so unbind can detach
 * their listeners after clearing the activity's fields. unbind may run once; a second call throws.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;

public class UpdateRestaurantInfoActivity_ViewBinding implements Unbinder {
  private UpdateRestaurantInfoActivity target;

  /**
   * Untyped references to the three clickable views, kept only to remove their listeners in
   * unbind.
   */
  private View viewContinue;

  private View viewSave;

  private View viewFinish;

  public UpdateRestaurantInfoActivity_ViewBinding(final UpdateRestaurantInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Looked up untyped first so the same view instance can fill the typed field and take the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onContinue'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", MISALeftDrawableButton.class);
    viewContinue = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs onContinue once;
    // save and finish behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", MISALeftDrawableButton.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onFinish'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", MISALeftDrawableButton.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    target.containerButton = Utils.findRequiredViewAsType(source, R.id.containerButton, "field 'containerButton'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.containerBottom = Utils.findRequiredViewAsType(source, R.id.containerBottom, "field 'containerBottom'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UpdateRestaurantInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvContinue = null;
    target.tvSave = null;
    target.tvFinish = null;
    target.containerButton = null;
    target.progressBar = null;
    target.containerBottom = null;

    // Listeners are removed through the kept views because the activity's fields were nulled just
    // above.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
