/*
 * Maps business-report kinds (profit or revenue) to integer codes and to string resources for
 * their labels. The stored code finds the constant through the static lookup, and getTitle turns
 * the constant into display text through a Context.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum  BusinessReportType {
    REPORT_BY_PROFIT(1,R.string.business_report_label_profit),REPORT_BY_REVENUE(2,R.string.business_report_label_sales);

    BusinessReportType(int value,int title){
        this.value = value;
        this.title = title;
    }

    private int value;
    private int title;

    /**
     * Code 2 gives REPORT_BY_REVENUE and code 1 gives REPORT_BY_PROFIT. Any other code falls
     * through to REPORT_BY_PROFIT, so 0 or 99 also give profit and this method never returns null.
     */
    public static BusinessReportType getStoreChainSettingReportTypeByVale(int value){
        switch (value){
            case 2:
                return BusinessReportType.REPORT_BY_REVENUE;
            case 1:
                return BusinessReportType.REPORT_BY_PROFIT;
        }
        return BusinessReportType.REPORT_BY_PROFIT;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so these setters change the title or value for
     * every user of that constant.
     */
    public void setTitle(int title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
