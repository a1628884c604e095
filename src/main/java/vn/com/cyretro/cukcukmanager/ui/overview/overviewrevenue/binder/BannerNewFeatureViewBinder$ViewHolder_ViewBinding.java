/*
 * Connects the new-feature banner holder to its layout by finding the close icon, the details
 * button and the version text and storing them on the holder; unbind nulls all three.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class BannerNewFeatureViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BannerNewFeatureViewBinder.ViewHolder target;

  public BannerNewFeatureViewBinder$ViewHolder_ViewBinding(
      BannerNewFeatureViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so the layout must
    // put an ImageView under tvCloseBanner.
    target.tvCloseBanner = Utils.findRequiredViewAsType(source, R.id.tvCloseBanner, "field 'tvCloseBanner'", ImageView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'btnDetail'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerNewFeatureViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloseBanner = null;
    target.btnDetail = null;
    target.tvVersion = null;
  }
}
