/*
 * Pairs each report grouping with a numeric position code and a string resource for its label, and
 * looks up a constant by either one.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum ReportPeriod {
	Custom(-1, R.string.common_label_other),
	Day(2, R.string.common_label_by_day),
	Week(3, R.string.common_label_by_week),
	Month(4, R.string.common_label_by_month),
	Quarter(5, R.string.common_label_by_quarter),
	Year(6, R.string.common_label_by_year);

	private ReportPeriod(int position, int value) {
		this.position = position;
		this.value = value;
	}

	private int position;
	private int value;

	public int getPosition() {
		return position;
	}

	public String getValue(Context context) {
		return context.getString(value);
	}

	/**
	 * Position 1, or any code that no constant uses, returns null; Custom uses -1.
	 */
	public static ReportPeriod getSettingReport_Period(int position) {
		for (ReportPeriod type : ReportPeriod.values()) {
			if (type.getPosition() == position) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Compares against labels resolved in the given context's locale, so a label saved under
	 * another language matches nothing and the method returns null.
	 */
	public static ReportPeriod getSettingReport_Period(Context context, String value) {
		for (ReportPeriod type : ReportPeriod.values()) {
			if (type.getValue(context).equals(value)) {
				return type;
			}
		}
		return null;
	}
}
