/*
 * Connects the banner strip holder to its layout by finding the horizontal pager in the inflated
 * view and storing it on the holder, then nulls it on unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import vn.com.cyretro.cukcukmanager.R;

public class BannerChainViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BannerChainViewBinder.ViewHolder target;

  public BannerChainViewBinder$ViewHolder_ViewBinding(BannerChainViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rvBanner, "field 'rvBanner'", RecyclerViewPager.class);
  }

  @Override
  public void unbind() {
    BannerChainViewBinder.ViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanner = null;
  }
}
