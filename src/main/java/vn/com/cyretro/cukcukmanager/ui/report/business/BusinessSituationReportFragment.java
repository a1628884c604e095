/*
 * Runs the business situation report screen: a toolbar with back and view-by buttons, a period
 * spinner and a branch spinner, above a child page that renders the report. On start the saved
 * setting is read from preferences or built with defaults, the spinner item lists are built, the
 * spinners are wired, and the first child page is shown. Every user choice changes the one shared
 * setting object, writes it back as JSON under the same preference key, and replaces the child
 * page with a new one built from that setting. The order in initViews matters because the spinner
 * setup and the child page both read the setting and the item lists.
 */
package vn.com.cyretro.cukcukmanager.ui.report.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dialogs.DateRangePickerDialog;
import app.dialogs.SingleChoiceDialog;
import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportPeriod;
import vn.com.cyretro.cukcukmanager.common.RevenueViewType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingReportBusinessSituation;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

public class BusinessSituationReportFragment extends BaseFragment {

    /**
     * Holds branch, period, date range, report type, view-by choice and selected positions. All
     * listeners share it, and it is saved as JSON after each change.
     */
    private SettingReportBusinessSituation setting;
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    /**
     * Six fixed period choices. Each item's setting enum is a DatePeriod position, which the click
     * handler maps back to a DatePeriod.
     */
    private List<SettingsItem> periodItems;
    /**
     * The view-by choices carry the enum values 1 and 2, which the view-by picker maps to a
     * RevenueViewType.
     */
    private List<SettingsItem> viewByItems;

    private List<Branch> branches;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;


    private void loadSpinnerItems() {
        branches = CommonUtils.getBranchListWithAll(getContext());
        // A null branch list becomes an empty one, so the branch spinner is never given null.
        if (branches == null) {
            branches = new ArrayList<>();
        }

        // khởi tạo viewByItems
        viewByItems = new ArrayList<>();
        viewByItems.add(new SettingsItem(getString(R.string.report_label_revenue_by_sale), getString(R.string.report_label_revenue_by_sale), 1));
        viewByItems.add(new SettingsItem(getString(R.string.report_label_total_revenue), getString(R.string.report_label_total_revenue), 2));

        // khởi tạo periodItems
        periodItems = new ArrayList<>();
        periodItems.add(new SettingsItem(getString(R.string.common_label_this_month), getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()));
        periodItems.add(new SettingsItem(getString(R.string.common_label_last_month), getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()));
        periodItems.add(new SettingsItem(getString(R.string.common_label_this_quarter), getString(R.string.common_label_this_quarter), DatePeriod.ThisQuarter.getPosition()));
        periodItems.add(new SettingsItem(getString(R.string.common_label_last_quarter), getString(R.string.common_label_last_quarter), DatePeriod.LastQuarter.getPosition()));
        periodItems.add(new SettingsItem(getString(R.string.common_label_this_years), getString(R.string.common_label_this_years), DatePeriod.ThisYear.getPosition()));
        periodItems.add(new SettingsItem(getString(R.string.common_label_last_years), getString(R.string.common_label_last_years), DatePeriod.LastYear.getPosition()));
    }


    /**
     * Shows the stored selections as spinner text and position, then attaches the click listeners.
     * A single outer try means an exception in any step, such as a null setting, skips all the
     * steps after it.
     */
    private void setupSpinners() {
        try {
            spnBranch.setText(setting.getBrandName());
            spnBranch.setWidthPercent(120);
            spnBranch.setPositionSelected(setting.getBrandPosition());
            // A Custom period shows its stored range as two formatted dates. Any other period
            // shows its own label.
            spnTime.setText((setting.geteReportPeriod() == DatePeriod.Custom)
                    ? getString(R.string.common_label_date_to_date_any,
                    CommonUtils.formatDdMmYyyy(setting.getFromDate()), CommonUtils.formatDdMmYyyy(setting.getToDate()))
                    : setting.geteReportPeriod().getValue(getContext()));

            spnTime.setPositionSelected(setting.getPeriodPosition());
            spnTime.setItemsWithListener(periodItems, new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    try {
                        // Picking the period that is already active does nothing, so the page is
                        // not reloaded.
                        if (DatePeriod.getSettingReport_Period(item.getSettingEnum()) != setting.geteReportPeriod()) {
                            spnTime.setPositionSelected(position);
                            spnTime.setText(item.getTitle());
                            // For Custom, the setting is changed only after the date picker
                            // returns a range, and not here.
                            if (DatePeriod.getSettingReport_Period(item.getSettingEnum()) == DatePeriod.Custom) {
                                showCustomDatePicker();
                            } else {
                                // The range is computed for the chosen period relative to the
                                // current time. Index 0 is the start and index 1 is the end.
                                final Date[] dates = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                                setting.setFromDate(dates[0]);
                                setting.setToDate(dates[1]);
                                setting.setPeriodPosition(position);
                                setting.seteReportPeriod(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                                // The report type follows the period (month, quarter or year) and
                                // is passed to the child page as its position.
                                updateReportType(DatePeriod.getSettingReport_Period(item.getSettingEnum()));
                                // The setting is saved before the page is rebuilt, so the choice
                                // survives even if building the page fails.
                                PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));
                                showSectionPage();
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int position) {
                    try {
                        spnBranch.setPositionSelected(position);
                        spnBranch.setText(item.getBranchName());
                        setting.setBrandId(item.getBranchID());
                        setting.setBrandName(item.getBranchName());
                        setting.setBrandPosition(position);
                        // This is called before the date range below is recomputed, so the
                        // recompute happens after the branch change is applied.
                        CommonUtils.applyTimeZoneFromBranch(setting.getBrandId());
                        // A setting with no period falls back to This Month at position 0, and the
                        // spinner is set to match so the text and the setting agree.
                        if(setting.geteReportPeriod() == null){
                            setting.seteReportPeriod(DatePeriod.ThisMonth);
                            setting.setPeriodPosition(0);
                            spnTime.setPositionSelected(0);
                        }
                        // Non-custom ranges are recomputed against today on every branch change,
                        // replacing the stored dates. Custom ranges keep their stored dates.
                        if (setting.geteReportPeriod() != DatePeriod.Custom) {
                            Date[] dates = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), setting.geteReportPeriod());
                            setting.setFromDate(dates[0]);
                            setting.setToDate(dates[1]);
                        }
                        PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));
                        showSectionPage();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Expands the stored range to the start of the from-day and the end of the to-day. For
     * example, a range from the 1st to the 31st covers the 1st at midnight through the end of the
     * 31st. Both ends are passed as ISO strings with milliseconds. If any needed part of the
     * setting is null, the exception is logged and the previous page stays.
     */
    private void showSectionPage() {
        try {
            BusinessSituationSectionPageFragment fragment = BusinessSituationSectionPageFragment.newInstance(
                    setting.getBrandId(),
                    setting.getBrandName(),
                    CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(setting.getFromDate())),
                    CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(setting.getToDate())),
                    setting.getReportType().getPosition(),
                    setting.getEViewBy().getValue()
            );
            // Uses replace, so each call throws away the page shown before and only one report
            // page sits in the container.
            getFragmentManager().beginTransaction().replace(R.id.frContainer, fragment).commit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Loads the saved setting, or builds a default one, and then refreshes its dates. All failures
     * are logged, which can leave the setting null.
     */
    private void loadSetting() {
        try {
            final String json = PreferenceHelper.getInstance().getString("ReportBusinessSituationSetting");
            // Gson returns null for a null or empty string, which sends a missing preference into
            // the default branch below.
            setting = new Gson().fromJson(json, SettingReportBusinessSituation.class);
            if (setting == null) {
                setting = new SettingReportBusinessSituation();
                setting.seteReportPeriod(DatePeriod.ThisMonth);
                setting.setReportType(ReportPeriod.Month);
                List<Branch> cacheBranches = CommonUtils.getBranchList();
                // Branch, positions and the total-revenue view are filled in only when the cached
                // branch list has at least one entry, and the first branch is chosen.
                if (cacheBranches != null && !cacheBranches.isEmpty()) {
                    Branch item = cacheBranches.get(0);
                    setting.setBrandId(item.getBranchID());
                    setting.setBrandName(item.getBranchName());
                    setting.setPeriodPosition(0);
                    setting.setBrandPosition(0);
                    setting.setEViewBy(RevenueViewType.TOTAL_REVENUE);
                    setting.setPeriodPosition(0);
                    CommonUtils.applyTimeZoneFromBranch(setting.getBrandId());
                }
            } else {
                CommonUtils.applyTimeZoneFromBranch(setting.getBrandId());
                // A saved setting without a view-by gets the default view, period position and
                // month report type. It is saved back at once, so later loads skip this step.
                if (setting.getEViewBy() == null) {
                    setting.setEViewBy(RevenueViewType.TOTAL_REVENUE);
                    setting.setPeriodPosition(0);
                    setting.setReportType(ReportPeriod.Month);
                    PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));
                }
            }
            // Non-custom periods are recomputed against today on every load, so the stored dates
            // only matter for Custom.
            if (setting.geteReportPeriod() != DatePeriod.Custom) {
                final Date[] dates = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), setting.geteReportPeriod());
                setting.setFromDate(dates[0]);
                setting.setToDate(dates[1]);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Maps a period to the report granularity sent to the child page. Any period not listed,
     * including Custom, maps to ReportPeriod.Custom.
     */
    private void updateReportType(DatePeriod dateType) {
        switch (dateType) {
            case ThisMonth:
            case LastMonth:
                setting.setReportType(ReportPeriod.Month);
                break;
            case ThisQuarter:
            case LastQuarter:
                setting.setReportType(ReportPeriod.Quarter);
                break;
            case LastYear:
            case ThisYear:
                setting.setReportType(ReportPeriod.Year);
                break;
            default:
                setting.setReportType(ReportPeriod.Custom);
                break;
        }
    }

    private void showCustomDatePicker() {
        // The picker opens on today's date. The month is Calendar's zero-based value, for example
        // 0 for January.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DateRangePickerDialog dateRangePickerDialog = new DateRangePickerDialog();
        dateRangePickerDialog.show(getContext(), dayOfMonth, month, year, new DateRangePickerDialog.DateRangeListener() {
            @Override
            public void onRangeSelected(Date fromDate, Date toDate) {
                setting.setFromDate(fromDate);
                setting.setToDate(toDate);
                // Only this path marks the period as Custom, and it runs only after a range has
                // been chosen.
                setting.seteReportPeriod(DatePeriod.Custom);
                spnTime.setText(getString(R.string.common_label_date_to_date_any, CommonUtils.formatDdMmYyyy(fromDate), CommonUtils.formatDdMmYyyy(toDate)));
                PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));
                showSectionPage();
            }
        });
    }

    private void showViewByPicker(){
        SingleChoiceDialog viewbyDialog = new SingleChoiceDialog();
        viewbyDialog.setSelectable(true);
        // The dialog starts with the stored view-by position selected.
        viewbyDialog.show(getActivity(), getString(R.string.common_label_view_by), viewByItems, setting.getViewByPosition(), new SingleChoiceDialog.SelectionListener<SettingsItem>() {

            @Override
            public String getLabel(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemSelected(SettingsItem item, int position) {
                try {
                    // The enum value of the chosen item (1 or 2) is mapped to a RevenueViewType,
                    // which the child page receives as its value.
                    setting.setEViewBy(RevenueViewType.getRevenueViewBy(item.getSettingEnum()));
                    setting.setViewByPosition(position);
                    PreferenceHelper.getInstance().putString("ReportBusinessSituationSetting", GsonUtils.createGson().toJson(setting));
                    showSectionPage();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }

            }
        });
    }

    @Override
    protected void initData() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fragment that has been detached has no activity, so the back press is skipped
                // instead of throwing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewByPicker();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_situation_report;
    }

    @Override
    public String getScreenName() {
        return "Báo cáo tình hình kinh doanh";
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.sliding_menu_item_business_report));
        ivLeft.setImageResource(R.drawable.ic_back_svg);
        ivAction.setVisibility(View.VISIBLE);
        loadSetting();
        loadSpinnerItems();
        setupSpinners();
        showSectionPage();
    }
}
