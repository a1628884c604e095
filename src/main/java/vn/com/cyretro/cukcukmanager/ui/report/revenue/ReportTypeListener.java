/*
 * Applies a view-by choice to the fragment's revenue setting, saves it, resets the date spinner,
 * then calls refreshSettings. That reload either shows the by-items report again or asks the
 * parent to show the by-time report. Choosing by items resets the period to today; choosing a time
 * grouping also sets a default period for it.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import com.google.gson.Gson;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

import app.dialogs.SubListDialog;

/**
 * Reads and writes the fragment's package-private fields directly, so the setting, date spinner,
 * periodItems and viewTypeItems must all be set when a selection arrives.
 */
class ReportTypeListener implements SubListDialog.SubListListener<SettingsItem> {
    final ReportRevenueItemsFragment fragment;

    ReportTypeListener(ReportRevenueItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getLabel(SettingsItem item) {
        return item.getTitle();
    }

    @Override
    public void onItemSelected(SettingsItem parentSelected, int childSelected) {
        SettingsItem item;
        // -1 means the by-items entry; any other value indexes viewTypeItems, whose setting enum
        // gives the time grouping.
        if (childSelected == -1) {
            item = new SettingsItem(fragment.getString(R.string.sales_label_report_by_items), fragment.getString(R.string.sales_label_report_by_items), RevenueReportType.MAT_HANG.getPosition());
            fragment.revenueSetting.seteReportPeriod(DatePeriod.ThisDay);
        } else {
            item = new SettingsItem(fragment.getString(R.string.sales_label_report_by_time), fragment.getString(R.string.sales_label_report_by_time), RevenueReportType.THOI_GIAN.getPosition());
            // Set Time Value
            ReportTimeGroup timeGroup = ReportTimeGroup.getSettingReport_ReportTimeType(fragment.viewTypeItems.get(childSelected).getSettingEnum());
            fragment.revenueSetting.seteReportTimeType(timeGroup);
            // Each grouping gets a default period, e.g. BY_WEEK gives FourLastWeek and BY_MONTH
            // gives ThisQuarter; a grouping outside these six keeps the previous period.
            if (timeGroup == ReportTimeGroup.BY_HOUR) {
                fragment.revenueSetting.seteReportPeriod(DatePeriod.ThisDay);
            } else if (timeGroup == ReportTimeGroup.BY_DAY_OF_WEEK) {
                fragment.revenueSetting.seteReportPeriod(DatePeriod.ThisWeek);
            } else if (timeGroup == ReportTimeGroup.BY_DAY) {
                fragment.revenueSetting.seteReportPeriod(DatePeriod.ThisMonth);
            } else if (timeGroup == ReportTimeGroup.BY_WEEK) {
                fragment.revenueSetting.seteReportPeriod(DatePeriod.FourLastWeek);
            } else if (timeGroup == ReportTimeGroup.BY_MONTH) {
                fragment.revenueSetting.seteReportPeriod(DatePeriod.ThisQuarter);
            } else if (timeGroup == ReportTimeGroup.BY_YEARS) {
                fragment.revenueSetting.seteReportPeriod(DatePeriod.ThreeLastYear);
            }
        }
        // The view type comes from the synthetic item's setting enum, which holds the position of
        // MAT_HANG or THOI_GIAN.
        RevenueReportType revenueType = RevenueReportType.getSettingRevenue_ReportType(item.getSettingEnum());
        fragment.revenueSetting.seteReportViewType(revenueType);
        // Lưu cài đặt
        Gson gson = new Gson();
        String json = gson.toJson(fragment.revenueSetting);
        // Saved before refreshSettings, because that method re-reads this preference and would
        // otherwise discard the change.
        PreferenceHelper.getInstance().putString("ReportRevenueSetting", json);
        // Resets the date spinner to its first period item and reattaches the fragment's period
        // listener with the same items.
        fragment.dateSpinner.setPositionSelected(0);
        fragment.dateSpinner.setText(fragment.periodItems.get(0).getTitle());
        fragment.dateSpinner.setItemsWithListener(fragment.periodItems, fragment.periodListener);
        // Cập nhật UI
        fragment.refreshSettings();
    }
}
