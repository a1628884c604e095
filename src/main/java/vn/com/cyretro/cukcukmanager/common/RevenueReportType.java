/*
 * Revenue report modes, by time or by item, each with a position and label resource, found either
 * by position or by localized label.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum RevenueReportType {
    THOI_GIAN(0, R.string.sales_label_report_by_time),
    MAT_HANG(1, R.string.sales_label_report_by_items);

    RevenueReportType(int position, int value){
        this.position = position;
        this.value = value;
    }
    private int position;
    private int value;

    /**
     * Position 0 gives THOI_GIAN and 1 gives MAT_HANG; anything else gives null.
     */
    public static RevenueReportType getSettingRevenue_ReportType(int position){
        for (RevenueReportType item : values()) {
            if(item.getPosition() == position){
                return item;
            }
        }
        return  null;
    }

    /**
     * Compares against labels resolved through the Context, so the lookup depends on the current
     * language. Unmatched text gives null.
     */
    public static RevenueReportType getSettingRevenue_ReportType(Context context, String value){
        for (RevenueReportType item : values()) {
            if(item.getValue(context).equals(value)){
                return item;
            }
        }
        return  null;
    }

    public int getPosition() {
        return position;
    }

    public String getValue(Context context) {
        return context.getString(value);
    }
}
