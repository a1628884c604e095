/*
 * Connects a banner item holder to its layout: the constructor, reached through ButterKnife.bind
 * in the holder, finds the banner image and close icon in the row and stores them on the holder,
 * and unbind nulls both fields.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class BannerChainItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BannerChainItemViewBinder.ViewHolder target;

  public BannerChainItemViewBinder$ViewHolder_ViewBinding(BannerChainItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    target.ivCloseBanner = Utils.findRequiredViewAsType(source, R.id.ivCloseBanner, "field 'ivCloseBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerChainItemViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.ivCloseBanner = null;
  }
}
