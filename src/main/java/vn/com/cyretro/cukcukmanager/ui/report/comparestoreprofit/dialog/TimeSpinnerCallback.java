/*
 * Handles time-option spinner events for the filter dialog, labelling each option by its title.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.dialog;

import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

class TimeSpinnerCallback implements MISASpinner.SpinnerListener<SettingsItem> {
    final CompareStoreProfitFilterDialog dialog;


    TimeSpinnerCallback(CompareStoreProfitFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getItemText(SettingsItem item) {
        return item.getTitle();
    }

    @Override
    public void onItemClick(SettingsItem item, int pos) {
        // Set on every click, even when the current option is picked again. The flag is later
        // reported to the listener on close.
        dialog.timeChanged = true;
        dialog.spnTime.setText(item.getTitle());
        dialog.spnTime.setPositionSelected(pos);
        dialog.presenter.setTimeSetting(item);
        // Settings are saved right away here, and saved again when the dialog closes.
        dialog.presenter.saveSettings();
    }
}
