/*
 * ButterKnife binding for NotificationListFragment: the constructor assigns its five view fields
 * from the inflated layout, and unbind clears them again.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class NotificationListFragment_ViewBinding implements Unbinder {
  private NotificationListFragment target;

  /**
   * Each lookup is by view id and expected class; the quoted field name identifies the field in
   * the error raised when a required view is absent or of another type.
   */
  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnBack'", ImageView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
  }

  @Override
  public void unbind() {
    NotificationListFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null; the fields are nulled so
    // the fragment holds no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.btnBack = null;
    target.title_toolbar = null;
    target.spnBranch = null;
  }
}
