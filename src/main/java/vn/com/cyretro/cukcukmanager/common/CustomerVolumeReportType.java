/*
 * Customer-volume report modes, by hour of day or by day of week, each with a position code and a
 * label resource.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Enum báo cáo lượng khách
 */
public enum CustomerVolumeReportType {

    GIO_TRONG_NGAY(0, R.string.customer_volume_label_hour_of_day),
    THU_TRONG_TUAN(1, R.string.customer_volume_label_day_of_week);

    CustomerVolumeReportType(int position, int value){
        this.position = position;
        this.value = value;
    }
    private int position;
    private int value;

    /**
     * Scans the constants for a matching position. An unknown position falls back to
     * GIO_TRONG_NGAY rather than null; for example, 7 gives GIO_TRONG_NGAY.
     */
    public static CustomerVolumeReportType getSettingsReport_ReportType(int position){
        for (CustomerVolumeReportType item : values()) {
            if(item.getPosition() == position){
                return item;
            }
        }
        return  GIO_TRONG_NGAY;
    }

    public int getPosition() {
        return position;
    }

    public String getValue(Context context) {
        return context.getString(value);
    }
}
