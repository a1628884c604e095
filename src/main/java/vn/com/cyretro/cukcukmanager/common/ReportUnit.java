/*
 * Display units for report values (people, money, percent) with positions 0 to 2 and label
 * resources.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum ReportUnit {
    NGUOI(0,R.string.common_label_unit_people),
    TIEN(1,R.string.common_label_unit_milion),
    PHAN_TRAM(2,R.string.common_label_unit_percent);

    ReportUnit( int position, int value){
        this.position = position;
        this.value = value;
    }
    private int position;
    private int value;

    /**
     * Returns null for any position other than 0, 1 or 2; for example, 3 gives null.
     */
    public static ReportUnit getUnit(int position){
        for (ReportUnit item : values()) {
            if(item.getPosition() == position){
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
