/*
 * Shows a store-chain report screen with two spinners, one for revenue or profit and one for the
 * time period, and places the matching report in the frContainer view. Settings are stored in
 * preferences under "ReportStoreChainSetting" as JSON. They are loaded into the shared storeChain
 * object, missing values are filled with defaults, and dates for any preset period are recomputed
 * from now. A change of report type, period or custom range updates storeChain, saves it back as
 * JSON and calls openSectionPage, which swaps in a new StoreChainSectionPageFragment built from
 * those settings. initViews must call loadReportSetting before setupSpinners, because the spinner
 * setup reads storeChain.
 */
package vn.com.cyretro.cukcukmanager.ui.report.chain;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.base2.BaseFragment;
import app.dialogs.DateRangePickerDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.BusinessReportType;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingStoreChain;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * storeChain is the single state read and written by the spinner listeners, the date range dialog
 * and openSectionPage.
 */
public class StoreChainReportFragment extends BaseFragment {


    @Override
    public String getScreenName() {
        // A fixed string is returned here, while the toolbar title comes from string resources in
        // initViews.
        return "Báo cáo chuỗi nhà hàng";
    }

    /**
     * Although the field is named spnSettingItem, it is bound to the time-period spinner, and its
     * items are replaced whenever the report type changes.
     */
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnSettingItem;
    @BindView(R.id.spnReport)
    MISASpinner<SettingsItem> spnReportType;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;

    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.title_toolbar)
    TextView tvTitle;

    /**
     * loadReportSetting sets this field, and setupSpinners and openSectionPage read it without
     * null checks, so loading must come first.
     */
    private SettingStoreChain storeChain;

    /**
     * settingItems is the period list for the current report type, with 11 entries for revenue and
     * 6 for profit, while reportTypeItems always holds the two report types.
     */
    private List<SettingsItem> settingItems, reportTypeItems;
    /**
     * These are indices into settingItems and reportTypeItems, and they stay at their previous
     * value (0 at first) when no item matches the stored setting.
     */
    private int timePositionSelected;
    private int reportTypePositionSelected;

    /**
     * This stays null unless the host context is an AppActivity, and the back button handler in
     * initData uses it.
     */
    private AppActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            this.activity = (AppActivity) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_chain_report;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.sliding_menu_item_chain_restaurant_store));
        ivLeft.setImageResource(R.drawable.ic_back_svg);
         // Loading has to happen before setupSpinners, which reads the report type, period and
         // dates from storeChain.
         loadReportSetting();
        setupSpinners();

        // The report opens straight away with the loaded or default settings, before the user
        // touches either spinner.
        openSectionPage();
    }

    /**
     * Hàm đọc cấu hình
     */

    void loadReportSetting() {
        // Gson returns null for a null or empty cached string, so a first run falls into the
        // default branch below: revenue, daily report period and today.
        try {
            // loadreport from SharePref
            String settingCache = PreferenceHelper.getInstance().getString("ReportStoreChainSetting");
            storeChain = new Gson().fromJson(settingCache, SettingStoreChain.class);

            // If doesnt exist , create it
            if (storeChain == null) {
                storeChain = new SettingStoreChain();
                storeChain.setReportType(ReportPeriod.Day);
                storeChain.setStoreChainSettingReportType(BusinessReportType.REPORT_BY_REVENUE);
                storeChain.seteReportTimeType(DatePeriod.ThisDay);
            } else if (storeChain.getStoreChainSettingReportType() == null) {
                // A saved setting that has a period but no report type gets revenue and keeps its
                // other values.
                storeChain.setStoreChainSettingReportType(BusinessReportType.REPORT_BY_REVENUE);
            }

            // With no saved period, dates default to today for revenue and to this month
            // otherwise. The time type is set to the same period.
            if (storeChain.geteReportTimeType() == null) {
                Date date = Calendar.getInstance().getTime();
                storeChain.seteReportTimeType(
                        storeChain.getStoreChainSettingReportType() == BusinessReportType.REPORT_BY_REVENUE
                                ? DatePeriod.ThisDay
                                : DatePeriod.ThisMonth);
                // getDateRangeForType returns a two-element array, with the start at index 0 and
                // the end at index 1.
                Date[] dateRange = CommonUtils.getDateRangeForType(date, storeChain.geteReportTimeType());
                storeChain.setFromDate(dateRange[0]);
                storeChain.setToDate(dateRange[1]);
            } else if (storeChain.geteReportTimeType() != DatePeriod.Custom) {
                // For non-custom periods, calculate the date range
                Date date = Calendar.getInstance().getTime();
                // Preset periods are relative to the current time, so stored dates are replaced on
                // every load; a ThisMonth setting saved in an earlier month now shows the current
                // month.
                Date[] dateRange = CommonUtils.getDateRangeForType(date, storeChain.geteReportTimeType());
                storeChain.setFromDate(dateRange[0]);
                storeChain.setToDate(dateRange[1]);
            }
            // A custom range keeps the stored dates
        } catch (Exception ex) {
            // Any failure is logged and swallowed, so storeChain can be left with only some of its
            // values set.
            CommonUtils.logException(ex);
        }
    }

    /**
     * Each item's settingEnum is the BusinessReportType value, which the report-type listener maps
     * back with getStoreChainSettingReportTypeByVale.
     */
    private List<SettingsItem> createReportTypeItems() {
        List<SettingsItem> reportTypes = new ArrayList<>();
        reportTypes.add(new SettingsItem(
                getString(R.string.business_report_label_sales),
                getString(R.string.business_report_label_sales),
                BusinessReportType.REPORT_BY_REVENUE.getValue()));

        reportTypes.add(new SettingsItem(
                getString(R.string.business_report_label_profit),
                getString(R.string.business_report_label_profit),
                BusinessReportType.REPORT_BY_PROFIT.getValue()));

        return reportTypes;
    }

    /**
     * Fills both spinners from storeChain, marks the stored choices as selected and installs click
     * listeners that save and reopen the report.
     */
    private void setupSpinners() {
        reportTypeItems = createReportTypeItems();
        // The label comes from the enum's own title rather than from the item list.
        spnReportType.setText(storeChain.getStoreChainSettingReportType().getTitle(getContext()));

        // This is a linear scan for the item whose value equals the stored type; if none matches,
        // the index keeps its previous value.
        for (int i = 0; i < reportTypeItems.size(); i++) {
            if (reportTypeItems.get(i).getSettingEnum() == storeChain.getStoreChainSettingReportType().getValue()) {
                reportTypePositionSelected = i;
            }
        }
        spnReportType.setPositionSelected(reportTypePositionSelected);
        spnReportType.setItemsWithListener(reportTypeItems, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                try {

                    // Picking the type that is already active is ignored, so the report is not
                    // reloaded without need.
                    BusinessReportType reportType = BusinessReportType.getStoreChainSettingReportTypeByVale(item.getSettingEnum());
                    if (storeChain.getStoreChainSettingReportType() != reportType) {
                        reportTypePositionSelected = position;
                        // An unmapped value ends the handler here, before storeChain, the saved
                        // JSON or the report change.
                        if (reportType == null) return;
                        storeChain.setStoreChainSettingReportType(reportType);
                        spnReportType.setText(item.getTitle());
                        spnReportType.setPositionSelected(reportTypePositionSelected);
                        // Profit reports per month and revenue per day, which fits the first
                        // period each list offers: ThisMonth for profit and ThisDay for revenue.
                        storeChain.setReportType(reportType == BusinessReportType.REPORT_BY_PROFIT
                                ? ReportPeriod.Month
                                : ReportPeriod.Day);
                        // The period list is rebuilt because profit offers only month, quarter and
                        // year options, with no day, week or custom entries.
                        settingItems = createTimePeriodItems(storeChain.getStoreChainSettingReportType());
                        spnSettingItem.setItems(settingItems);
                        // Reset time selection when changing report type
                        timePositionSelected = 0;
                        spnSettingItem.setPositionSelected(timePositionSelected);
                        spnSettingItem.setText(settingItems.get(timePositionSelected).getTitle());
                        // The period is reset to the first item of the new list; for example,
                        // switching to profit selects ThisMonth.
                        storeChain.seteReportTimeType(DatePeriod.getSettingReport_Period(settingItems.get(0).getSettingEnum()));

                        Date now = Calendar.getInstance().getTime();
                        // Dates are recomputed from now for that first period, so a custom range
                        // held earlier is dropped.
                        Date[] range = CommonUtils.getDateRangeForType(now, DatePeriod.getSettingReport_Period(settingItems.get(timePositionSelected).getSettingEnum()));
                        storeChain.setFromDate(range[0]);
                        storeChain.setToDate(range[1]);

                        // The settings are saved before the report reopens, so the new choice
                        // survives the next loadReportSetting.
                        String json = GsonUtils.createGson().toJson(storeChain);
                        PreferenceHelper.getInstance().putString("ReportStoreChainSetting", json);
                        openSectionPage();
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
        settingItems = createTimePeriodItems(storeChain.getStoreChainSettingReportType());
        // A custom period shows its stored from and to dates in dd/MM/yyyy form, and any other
        // period shows its localized name.
        spnSettingItem.setText(storeChain.geteReportTimeType() == DatePeriod.Custom
                ? getString(R.string.common_label_date_to_date_any,
                CommonUtils.formatDdMmYyyy(storeChain.getFromDate()),
                CommonUtils.formatDdMmYyyy(storeChain.getToDate()))
                : storeChain.geteReportTimeType().getValue(getContext()));
        for (int i = 0; i < settingItems.size(); i++) {
            SettingsItem item = settingItems.get(i);
            // settingEnum holds the DatePeriod position, so comparing it with getPosition finds
            // the stored period's index in the list.
            if (item.getSettingEnum() == storeChain.geteReportTimeType().getPosition()) {
                timePositionSelected = i;
            }
        }

        spnSettingItem.setPositionSelected(timePositionSelected);
        spnSettingItem.setItemsWithListener(settingItems, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                try {
                    DatePeriod period = DatePeriod.getSettingReport_Period(item.getSettingEnum());
                    // Picking the same preset period again does nothing, but Custom always goes
                    // ahead so the user can choose a new range.
                    if (period != storeChain.geteReportTimeType() || period == DatePeriod.Custom) {
                        storeChain.seteReportTimeType(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                        spnSettingItem.setPositionSelected(position);

                        // The report period follows the chosen date period: month, quarter or
                        // year, and Custom for day, week and custom choices.
                        setReportTypeFromPeriod(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                        if (DatePeriod.getSettingReport_Period(item.getSettingEnum()) == DatePeriod.Custom) {
                            // For Custom, the label, the saved JSON and the report reload happen
                            // in the dialog callback rather than here.
                            showCustomDatePicker();
                        } else {
                            spnSettingItem.setText(item.getTitle());

                            // Calculate date range
                            Date date = Calendar.getInstance().getTime();
                            // Preset ranges are taken from the current time, in the same way as in
                            // loadReportSetting.
                            Date[] dates = CommonUtils.getDateRangeForType(date,
                                    DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                            storeChain.setFromDate(dates[0]);
                            storeChain.setToDate(dates[1]);

                            String json = GsonUtils.createGson().toJson(storeChain);
                            PreferenceHelper.getInstance().putString("ReportStoreChainSetting", json);
                            openSectionPage();
                        }
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    /**
     * Returns 11 periods for revenue, 6 for profit and an empty list for any other type; each item
     * uses its label as both text arguments and the DatePeriod position as its value.
     */
    private List<SettingsItem> createTimePeriodItems(BusinessReportType settingReportType) {
        List<SettingsItem> timePeriods = new ArrayList<>();

        if (settingReportType == BusinessReportType.REPORT_BY_REVENUE) {
            // Add all time periods for revenue report
            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_today),
                    getString(R.string.common_label_today),
                    DatePeriod.ThisDay.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_yesterday),
                    getString(R.string.common_label_yesterday),
                    DatePeriod.Yesterday.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_week),
                    getString(R.string.common_label_this_week),
                    DatePeriod.ThisWeek.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_week),
                    getString(R.string.common_label_last_week),
                    DatePeriod.LastWeek.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_month),
                    getString(R.string.common_label_this_month),
                    DatePeriod.ThisMonth.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_month),
                    getString(R.string.common_label_last_month),
                    DatePeriod.LastMonth.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_quarter),
                    getString(R.string.common_label_this_quarter),
                    DatePeriod.ThisQuarter.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_quarter),
                    getString(R.string.common_label_last_quarter),
                    DatePeriod.LastQuarter.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_years),
                    getString(R.string.common_label_this_years),
                    DatePeriod.ThisYear.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_years),
                    getString(R.string.common_label_last_years),
                    DatePeriod.LastYear.getPosition()));

            // Custom is the last revenue option, and it opens the date range dialog instead of
            // computing dates.
            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_other),
                    getString(R.string.common_label_other),
                    DatePeriod.Custom.getPosition()));
        } else if (settingReportType == BusinessReportType.REPORT_BY_PROFIT) {
            // Add only month/quarter/year options for profit report
            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_month),
                    getString(R.string.common_label_this_month),
                    DatePeriod.ThisMonth.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_month),
                    getString(R.string.common_label_last_month),
                    DatePeriod.LastMonth.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_quarter),
                    getString(R.string.common_label_this_quarter),
                    DatePeriod.ThisQuarter.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_quarter),
                    getString(R.string.common_label_last_quarter),
                    DatePeriod.LastQuarter.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_this_years),
                    getString(R.string.common_label_this_years),
                    DatePeriod.ThisYear.getPosition()));

            timePeriods.add(new SettingsItem(
                    getString(R.string.common_label_last_years),
                    getString(R.string.common_label_last_years),
                    DatePeriod.LastYear.getPosition()));

        }

        return timePeriods;
    }

    /**
     * Hàm mở section page
     */
    private void openSectionPage() {
        // The from date is widened to the start of its day and the to date to the end of its day,
        // both as ISO strings with milliseconds. They are passed with the report type value and
        // the report period position, and any failure is logged.
        try {
            StoreChainSectionPageFragment fragment = StoreChainSectionPageFragment
                    .newInstance(
                            CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(storeChain.getFromDate())),
                            CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(storeChain.getToDate())),
                            storeChain.getStoreChainSettingReportType().getValue(),
                            storeChain.getReportType().getPosition());
            // Replacing the fragment in frContainer discards the previous report, so only one
            // section page is shown at a time.
            getFragmentManager().beginTransaction().replace(R.id.frContainer, fragment).commit();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void setReportTypeFromPeriod(DatePeriod period) {
        // For example, LastQuarter gives Quarter, while ThisDay, Yesterday, ThisWeek, LastWeek and
        // Custom all fall to the default.
        switch (period) {
            case ThisMonth:
            case LastMonth:
                storeChain.setReportType(ReportPeriod.Month);
                break;
            case LastQuarter:
            case ThisQuarter:
                storeChain.setReportType(ReportPeriod.Quarter);
                break;
            case LastYear:
            case ThisYear:
                storeChain.setReportType(ReportPeriod.Year);
                break;
            default:
                storeChain.setReportType(ReportPeriod.Custom); // For day, week, or custom periods
                break;
        }
    }

    private void showCustomDatePicker() {
        // The dialog opens on today's date; Calendar.MONTH is zero-based and is passed to the
        // dialog without change.
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH);
        int currentDayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        DateRangePickerDialog dateRangePickerDialog = new DateRangePickerDialog();
        dateRangePickerDialog.show(getContext(), currentDayOfMonth, currentMonth, currentYear,
                new DateRangePickerDialog.DateRangeListener() {

                    @Override
                    public void onRangeSelected(Date fromDate, Date toDate) {
                        String dateTimeFormatPattern = CommonUtils.getDateFormatPattern();

                        storeChain.setFromDate(fromDate);
                        storeChain.setToDate(toDate);
                        // Custom is set again here so that the stored period matches the chosen
                        // range when it is saved.
                        storeChain.seteReportTimeType(DatePeriod.Custom);
                        // This label uses CommonUtils.getDateFormatPattern for its dates, while
                        // setupSpinners builds its custom label with formatDdMmYyyy.
                        spnSettingItem.setText(getString(R.string.common_label_date_to_date_any,
                                DateUtils.formatDate(fromDate, dateTimeFormatPattern),
                                DateUtils.formatDate(toDate, dateTimeFormatPattern)));
                        // Only a confirmed range is saved and reloaded, the same as for preset
                        // periods.
                        String json = GsonUtils.createGson().toJson(storeChain);
                        PreferenceHelper.getInstance().putString("ReportStoreChainSetting", json);
                        openSectionPage();

                    }
                });
    }

    @Override
    protected void initData() {
        // The back arrow goes through the host activity's back handling.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }
}
