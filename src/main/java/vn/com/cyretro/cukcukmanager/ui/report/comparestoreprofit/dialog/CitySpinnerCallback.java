/*
 * Handles city spinner events for the store-profit filter dialog. Each city is labelled by its
 * name. A click updates the spinner text and position, stores the city as the presenter's selected
 * branch, resets the district and reloads the district list.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.dialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;

class CitySpinnerCallback implements MISASpinner.SpinnerListener<Location2> {
    final CompareStoreProfitFilterDialog dialog;


    CitySpinnerCallback(CompareStoreProfitFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getItemText(Location2 item) {
        return item.getLocationName();
    }

    @Override
    public void onItemClick(Location2 item, int pos) {
        dialog.spnCity.setText(item.getLocationName());
        dialog.spnCity.setPositionSelected(pos);
        dialog.presenter.setSelectedBranch(item);
        // The district is reset to an id "0" entry. This is the same kind of placeholder that
        // bindDistricts puts first in the new list.
        dialog.presenter.setSelectedDistrict(new Location2("0", dialog.getString(R.string.all), 0, 0));
        dialog.loadDistricts();
    }
}
