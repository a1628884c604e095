package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

class TimeSpinnerListener implements MISASpinner.SpinnerListener<SettingsItem> {
    final MoneyFundActivity activity;

    TimeSpinnerListener(MoneyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getItemText(SettingsItem settingsItem) {
        return settingsItem.getTitle();
    }

    @Override
    public void onItemClick(SettingsItem settingsItem, int positionSpn) {
        int selectedSettingEnum;
        selectedSettingEnum = settingsItem.getSettingEnum();
        // The period goes into the filter first, with the dates left null: setFilter works out the
        // period's range (Custom keeps the old range until one is picked). The reload below runs
        // for every choice, Custom included.
        activity.presenter.setFilter(DatePeriod.getSettingReport_Period(settingsItem.getSettingEnum()),
                null, null, null);

        // Custom opens the range picker. Its spinner text and position are set only after a range
        // is picked, in applyCustomRange, which reloads again.
        if (selectedSettingEnum == DatePeriod.Custom.getPosition()) {
            activity.showCustomDatePicker(positionSpn);
        } else {
            activity.spnTime.setPositionSelected(positionSpn);
            activity.spnTime.setText(settingsItem.getTitle());
        }

        // Reload both tabs
        activity.cashFragment.loadData();
        activity.bankFragment.loadData();
    }
}
