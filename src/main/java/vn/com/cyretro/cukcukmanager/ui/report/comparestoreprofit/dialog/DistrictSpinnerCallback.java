/*
 * Handles district spinner events for the filter dialog, labelling each district by its name. A
 * click shows the district's name, marks its position and stores it as the presenter's selected
 * district. Unlike the city callback, it triggers no reload.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.dialog;

import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;

class DistrictSpinnerCallback implements MISASpinner.SpinnerListener<Location2> {
    final CompareStoreProfitFilterDialog dialog;

    DistrictSpinnerCallback(CompareStoreProfitFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getItemText(Location2 item) {
        return item.getLocationName();
    }

    @Override
    public void onItemClick(Location2 item, int pos) {
        dialog.spnDistrict.setText(item.getLocationName());
        dialog.spnDistrict.setPositionSelected(pos);
        dialog.presenter.setSelectedDistrict(item);
    }
}
