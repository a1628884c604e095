/*
 * Handles a choice in the view-by dialog opened by ReportRevenueFragment.showReportTypeDialog. A
 * subtype of -1 switches the setting to the item view with today as its period; any other subtype
 * indexes the fragment's reportTypeItems to pick a time grouping and its default period list.
 * Either way the branch comes from the branch spinner, the setting is saved under
 * "ReportRevenueSetting", and applySettings then reloads the report or hands the item view to the
 * parent.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import com.google.gson.Gson;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

import app.dialogs.SubListDialog;

class ReportTypeOptionListener implements SubListDialog.SubListListener<SettingsItem> {

    final ReportRevenueFragment owner;

    ReportTypeOptionListener(ReportRevenueFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getLabel(SettingsItem item) {
        return item.getTitle();
    }

    @Override
    public void onItemSelected(SettingsItem type, int subtype) {
        if (subtype == -1) {
            type = new SettingsItem(owner.getString(R.string.sales_label_report_by_items),
                    owner.getString(R.string.sales_label_report_by_items),
                    RevenueReportType.MAT_HANG.getPosition());
            owner.setting.seteReportPeriod(DatePeriod.ThisDay);
        } else {
            type = new SettingsItem(owner.getString(R.string.sales_label_report_by_time),
                    owner.getString(R.string.sales_label_report_by_time),
                    RevenueReportType.THOI_GIAN.getPosition());
            // The chosen item's setting value is a ReportTimeGroup position, mapped back to the
            // enum here.
            ReportTimeGroup timeType = ReportTimeGroup.getSettingReport_ReportTimeType(owner.reportTypeItems.get(subtype).getSettingEnum());
            owner.setting.seteReportTimeType(timeType);
            owner.setupPeriodItems(timeType);
        }
        RevenueReportType reportType = RevenueReportType.getSettingRevenue_ReportType(type.getSettingEnum());
        owner.setting.seteReportViewType(reportType);

        // Runs for both choices, so the period is reset to the first entry of the current
        // grouping's list before saving; the item view then keeps this day.
        owner.setupPeriodItems(owner.setting.geteReportTimeType());
        if (subtype == -1) {
            owner.setting.seteReportPeriod(DatePeriod.ThisDay);
        }
        // The branch spinner's position indexes the fragment's branches list, the same list
        // onViewCreated bound to it.
        Branch setBranch = owner.branches.get(owner.branchSpinner.getPositionSelected());
        owner.setting.setBrandName(setBranch.getBranchName());
        owner.setting.setBrandId(setBranch.getBranchID());

        String json = new Gson().toJson(owner.setting);
        // Saved before applySettings because loadSettings rereads this key and would otherwise
        // discard the change.
        PreferenceHelper.getInstance().putString("ReportRevenueSetting", json);
        owner.applySettings(owner.setting);
    }
}
