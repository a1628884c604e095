/*
 * Holds shared preference key names as static strings and builds the list of report date periods a
 * user can pick from. getReportPeriodItems creates a new list on every call, so a caller can
 * change it without affecting later calls. Its labels come from the passed context's resources and
 * its codes from DatePeriod positions.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

public class AppSettings {

	/**
	 * The key strings are public and not final, so any code can reassign them; a stored value is
	 * found only while the same string is used for both writing and reading.
	 */
	public static String FIRST_TIME_RUN_KEY = "FIST_TIME_RUN";

	public static String ENVIRONMENT_TYPE_KEY = "ENVIRONMENT_TYPE";

	/**
	 * key dùng vân tay
	 */
	public static String USE_FINGER_PRINT_KEY_NAME = "USE_FINGER_PRINT_KEY";

	public static String NEW_EVENT_MANAGER_IS_READ_KEY = "KEY_NEW_EVENT_MANAGER_IS_READ";

	/**
	 * Lấy danh sách các khoảng thời gian báo cáo
	 *
	 */
	public static List<SettingsItem> getReportPeriodItems(Context context) {
		// Items are added in display order: twelve entries from today through last year, with the
		// custom (other) range last. Each item passes the same localized label twice, plus the
		// position code of the matching DatePeriod constant, so the label follows the context's
		// locale while the code stays fixed.
		List<SettingsItem> reportPeriods = new ArrayList<>();
		// Hôm nay
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_today)
				,
				context.getString(R.string.common_label_today),
				DatePeriod.ThisDay.getPosition()));
		// Hôm qua
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_yesterday)
				,
				context.getString(R.string.common_label_yesterday),
				DatePeriod.Yesterday.getPosition()));
		// Tuần này
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_this_week)
				,
				context.getString(R.string.common_label_this_week),
				DatePeriod.ThisWeek.getPosition()));
		// Tuần trước
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_last_week)
				,
				context.getString(R.string.common_label_last_week),
				DatePeriod.LastWeek.getPosition()));
		// Tháng này
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_this_month)
				,
				context.getString(R.string.common_label_this_month),
				DatePeriod.ThisMonth.getPosition()));
		// Tháng trước
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_last_month)
				,
				context.getString(R.string.common_label_last_month),
				DatePeriod.LastMonth.getPosition()));
		// 6 tháng trước
		reportPeriods.add(new SettingsItem(context.getString(R.string.common_label_last_six_month)
				,
				context.getString(R.string.common_label_last_six_month),
				DatePeriod.SixLastMonth.getPosition()));
		// Quý này
		reportPeriods.add(new SettingsItem(
				context.getString(R.string.common_label_this_quarter),
				context.getString(R.string.common_label_this_quarter),
				DatePeriod.ThisQuarter.getPosition()
		));
		// Quý trước
		reportPeriods.add(new SettingsItem(
				context.getString(R.string.common_label_last_quarter),
				context.getString(R.string.common_label_last_quarter),
				DatePeriod.LastQuarter.getPosition()
		));

		// Năm này
		reportPeriods.add(new SettingsItem(
				context.getString(R.string.common_label_this_years),
				context.getString(R.string.common_label_this_years),
				DatePeriod.ThisYear.getPosition()
		));
		// Năm trước
		reportPeriods.add(new SettingsItem(
				context.getString(R.string.common_label_last_years),
				context.getString(R.string.common_label_last_years),
				DatePeriod.LastYear.getPosition()
		));

		// Khác
		reportPeriods.add(new SettingsItem(
				context.getString(R.string.common_label_other),
				context.getString(R.string.common_label_other),
				DatePeriod.Custom.getPosition()
		));

		// The context must be non-null because every label is resolved through it; a list built
		// before a language change keeps the old strings and must be rebuilt.
		return reportPeriods;
	}
}
