/*
 * Two revenue views, sales revenue and total revenue, with codes 1 and 2 and label resources.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum RevenueViewType {

    SALE_REVENUE(1,R.string.report_label_revenue_by_sale), TOTAL_REVENUE(2,R.string.report_label_total_revenue);

    RevenueViewType(int value, int idResource){
        this.value = value;
        this.idResource = idResource;
    }

    private int value;
    private int idResource;

    /**
     * Any code other than 2 gives SALE_REVENUE, so 0 or 5 also give SALE_REVENUE and the result is
     * never null.
     */
    public static RevenueViewType getRevenueViewBy(int value){
        switch (value){
            case 1:
                return SALE_REVENUE;
            case 2:
                return TOTAL_REVENUE;

            default:
                return SALE_REVENUE;
        }
    }

    public String getText(Context context) {
        return context.getString(idResource);
    }

    public int getValue() {
        return value;
    }

    /**
     * This changes the code on the shared constant, so every later getValue call for it sees the
     * new value.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
