/*
 * Handles the two buttons on the new-feature banner row: close adds the current employee to a hide
 * list and removes the row from the fragment's adapter, and details opens the help page.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.BannerNewFeatureModel;

class BannerClickListener implements BannerNewFeatureModel.IOnBannerClickListener {
    final OverViewRevenueFragment fragment;

    BannerClickListener(OverViewRevenueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        try {
            UserSession.addEmployeeToList("LIST_USER_HIDE_NEW_FEATURE_BANNER");
            // Index 1 is where addBanners leaves the feature banner, because it is inserted at 1
            // after the advert, which pushes the advert to 2.
            fragment.adapter.getItems().remove(1);
            fragment.adapter.notifyItemRemoved(1);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    public void onDetails() {
        CommonUtils.openHelpPage(fragment.getContext());
    }
}
