/*
 * Ways to group report data over time (hour, weekday, day, week, month, quarter, year or custom),
 * each with a position code and label resource. Constants are found by stored position or by their
 * displayed label text.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum ReportTimeGroup {
    BY_HOUR(0, R.string.common_label_by_hours),
    BY_DAY_OF_WEEK(1, R.string.common_label_by_day_of_week),
    BY_DAY(2, R.string.common_label_by_day),
    BY_WEEK(3, R.string.common_label_by_week),
    BY_MONTH(4, R.string.common_label_by_month),
    BY_QUARTER(5, R.string.common_label_by_quarter),
    BY_YEARS(6, R.string.common_label_by_year),
    /**
     * CUSTOM uses -1, so it sits outside the 0 to 6 positions of the fixed groupings.
     */
    CUSTOM(-1, R.string.common_label_other);

    ReportTimeGroup(int position, int value) {
        this.position = position;
        this.value = value;
    }

    private int position;
    private int value;

    /**
     * Matches the position code and returns null when nothing matches; for example, 7 gives null,
     * while -1 gives CUSTOM.
     */
    public static ReportTimeGroup getSettingReport_ReportTimeType(int position) {
        for (ReportTimeGroup item : values()) {
            if (item.getPosition() == position) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches on the label as localized by the Context, so the lookup text must be in the current
     * language. Unmatched text gives null.
     */
    public static ReportTimeGroup getSettingReport_ReportTimeType(Context context , String value) {
        for (ReportTimeGroup item : values()) {
            if (item.getValue(context).equals(value)) {
                return item;
            }
        }
        return null;
    }

    public int getPosition() {
        return position;
    }

    public String getValue(Context context) {
        return context.getString(value);
    }
}
