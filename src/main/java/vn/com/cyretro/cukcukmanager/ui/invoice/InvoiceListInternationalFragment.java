package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.base2.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.holder.BillChangedEvent;

import app.dialogs.DateRangePickerDialog;

import app.dialogs.SingleChoiceDialog;

import app.task.TaskCallback;

import app.task.TaskRunner;

import request.RequestHandle;

import invoicereport.InvoiceByDayReportHolder;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.RefreshNotification;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.entities.SettingInvoiceReport;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

/**
 * Invoice list screen. It loads the invoices of one branch over a date range, builds per-day rows
 * with a summary row above each day, and shows a cached copy when the device is offline.
 */
public class InvoiceListInternationalFragment extends BaseFragment implements InvoiceListAdapter.ItemClickListener, InvoiceListAdapter.FilterListener {

    @BindView(R.id.edtSearch)
    MISAEditTextWithDrawable edtSearchInventoryItem;

    @BindView(R.id.ivAction)
    ImageView ivSearch;

    @BindView(R.id.rcvInvoice)
    RecyclerView rcvInvoice;

    @BindView(R.id.swipeMain)
    SwipeRefreshLayout swipeMain;

    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;

    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;

    @BindView(R.id.btnLeft)
    ImageView ivVoice;

    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    @BindView(R.id.title_toolbar)
    TextView titleToolBar;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;

    private InvoiceListAdapter adapter;
    /**
     * Set by the first back press and cleared 2000 ms later. A second press while it is still set
     * leaves for the home screen.
     */
    private boolean backPressed = false;
    private String requestUrl;
    private SettingInvoiceReport reportSetting;
    private ArrayList<SettingsItem> timeSettings;
    private List<Branch> branches;
    /**
     * One task instance is reused. Each load cancels it before running it again.
     */
    private RequestHandle loadTask;
    /**
     * Filled by the background load and read in onSuccess. The same list is written to and read
     * from the offline cache.
     */
    private List<InvoiceByDayReportHolder> invoices;
    private Branch selectedBranch;
    /**
     * Built once per fragment instance, so filter settings are kept separately for each company
     * code.
     */
    private String settingCacheKey = "InvoiceSettingCache" + PreferenceHelper.getInstance().getString("CompanyCode");

    /**
     * Kept as dd/MM/yyyy text so the range can be parsed again after a branch time zone has been
     * applied.
     */
    private String fromDateText;
    private String toDateText;

    private TextView notificationBadge;// Số ghi trên nút thông  báo
    SingleChoiceDialog<SettingsItem> sortDialog;
    /**
     * Index into sortItems. It is stored under CACHE_SORT_TYPE_INVOICE and passed to
     * sortInvoicesByDate.
     */
    int sortType;


    private List<SettingsItem> sortItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách hóa đơn";
    }

   

    private String formatDate(Date date) {
        return CommonUtils.formatDateWithPattern(date, CommonUtils.getDateFormatPattern());
    }

    /**
     * Khởi tạo bộ lọc cho màn hình
     */
    private void initTimeSettings() {
        // Germany gets the full period list. Every other country gets today, yesterday, this week
        // and a custom range.
        boolean showDetail = AppSettingsManager.getCountry() == LanguageCode.GERMANY;
        List<SettingsItem> items;
        //region <Xử lý> Khởi tạo dữ liệu cho danh sách các chức năng phụ
        branches = CommonUtils.getBranchList();
        // A missing branch list becomes empty, so the later size checks do not fail on null.
        if (branches == null) {
            branches = new ArrayList<>();
        }

        timeSettings = new ArrayList<>();

        // The saved filterTimePosition is an index into this list, so reordering the entries
        // changes what a stored position means.
        if (showDetail) {
            items = Arrays.asList(
                new SettingsItem(getString(R.string.common_label_today), getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()),
                new SettingsItem(getString(R.string.common_label_yesterday), getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_week), getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_week), getString(R.string.common_label_last_week), DatePeriod.LastWeek.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_seven_day), getString(R.string.common_label_last_seven_day), DatePeriod.SevenDaysRecent.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_fourteen_day), getString(R.string.common_label_last_fourteen_day), DatePeriod.FourteenDaysRecent.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_thirty_day), getString(R.string.common_label_last_thirty_day), DatePeriod.ThirtyDaysRecent.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_month), getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_month), getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_quarter), getString(R.string.common_label_this_quarter), DatePeriod.ThisQuarter.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_quarter), getString(R.string.common_label_last_quarter), DatePeriod.LastQuarter.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_years), getString(R.string.common_label_this_years), DatePeriod.ThisYear.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_years), getString(R.string.common_label_last_years), DatePeriod.LastYear.getPosition()),
                new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition())
        );
        } else {
            items = Arrays.asList(
                new SettingsItem(getString(R.string.common_label_today), getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()),
                new SettingsItem(getString(R.string.common_label_yesterday), getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_week), getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()),
                new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition())
        );
        }

        timeSettings.addAll(items);
    }

    /**
     * Dialog positions are the sort type values: 0 sorts by bill time and 1 by bill. The position
     * is stored, so this order must stay fixed.
     */
    private void initSortItems() {
        sortItems = new ArrayList<>();
        sortItems.add(new SettingsItem(getString(R.string.label_sort_by_bill_time), ""));
        sortItems.add(new SettingsItem(getString(R.string.label_sort_by_bill), ""));
    }

    /**
     * Đặt các bộ lọc mặc định cho màn hình
     */
    private void bindFilters() {
        // The stored branch position is used while it is still in range. Otherwise the first
        // branch is selected.
        spnBranch.setPositionSelected(reportSetting.getBranchPosition());

        if (branches.size() > reportSetting.getBranchPosition()) {
            spnBranch.setText(branches.get(reportSetting.getBranchPosition()).getBranchName());
            selectedBranch = branches.get(reportSetting.getBranchPosition());
        } else if (branches.size() > 0) {
            spnBranch.setText(branches.get(0).getBranchName());
            selectedBranch = branches.get(0);
        }
        spnBranch.setWidthPercent(120);
        // The time zone is applied before the dates are parsed, so the from and to dates are
        // rebuilt in this branch's zone.
        CommonUtils.applyTimeZoneFromBranch(selectedBranch.getBranchID());
        reportSetting.setFromDate(
                CommonUtils.parseDate("dd/MM/yyyy", fromDateText));
        reportSetting.setToDate(
                CommonUtils.parseDate("dd/MM/yyyy", toDateText));
        spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                // A branch change stores the position and ID, rebuilds the dates in the new
                // branch's zone, saves the settings, then reloads.
                spnBranch.setPositionSelected(position);
                spnBranch.setText(item.getBranchName());
                reportSetting.setBranchPosition(position);
                reportSetting.setBrandId(item.getBranchID());
                selectedBranch = item;

                CommonUtils.applyTimeZoneFromBranch(item.getBranchID());
                reportSetting.setFromDate(
                        CommonUtils.parseDate("dd/MM/yyyy", fromDateText));
                reportSetting.setToDate(
                        CommonUtils.parseDate("dd/MM/yyyy", toDateText));
                saveSettings();

                loadInvoices();
            }
        });
        spnTime.setPositionSelected(reportSetting.getFilterTimePosition());
        spnTime.setText(reportSetting.getFilterTimeSetting().getValue(getContext()));
        // Bắt sự kiện cho bộ lọc của màn hình
        spnTime.setWidthPercent(120);
        spnTime.setItemsWithListener(timeSettings, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                // Choosing the current preset again does nothing. Custom always reopens the picker
                // so that a new range can be chosen.
                DatePeriod period = DatePeriod.getSettingReport_Period(item.getSettingEnum());

                // Nếu chọn trùng bộ lọc thì bỏ qua sự kiện
                if (period == reportSetting.getFilterTimeSetting() && period != DatePeriod.Custom) {
                    return;
                }

                // A preset computes its range from today. Custom stores its position at once and
                // takes its range from the picker.
                if (period != DatePeriod.Custom) {
                    spnTime.setPositionSelected(position);
                    spnTime.setText(item.getTitle());
                    reportSetting.setFilterTimePosition(position);
                    applyTimePeriod(period);
                    saveSettings();
                    loadInvoices();
                } else {
                    spnTime.setPositionSelected(position);
                    spnTime.setText(item.getTitle());
                    reportSetting.setFilterTimePosition(position);
                    reportSetting.setFilterTimeSetting(period);

                    final Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DateRangePickerDialog datePickerDialog = new DateRangePickerDialog();
                    // The picked range may span at most 7 days.
                    datePickerDialog.setMaxDays(7);
                    datePickerDialog.show(getContext(), day, month, year, (date1, date2) -> {
                        // Xử lý sau khi người dùng chọn khoảng thời gian
                        reportSetting.setFromDate(CommonUtils.getStartOfDay(date1));
                        reportSetting.setToDate(CommonUtils.getEndOfDay(date2));

                        // The text copies are refreshed so that later branch changes parse the
                        // picked range, not the previous one.
                        fromDateText = CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy");
                        toDateText = CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy");

                        // Settings are not saved directly here. loadInvoices saves them before its
                        // request, but only when the device is online.
                        loadInvoices();
                    });
                }
            }
        });
    }

    /**
     * Sự kiện khi người dùng bấm tải lại khi không có dữ liệu
     *
     * @param view {@link View}
     */
    private void onRetryClick(View view) {
        loadInvoices();
    }

    @Override
    protected void initViews() {

        // Any exception stops the rest of the setup, and it is only logged.
        try {
            // Registered here and unregistered in onDestroy.
            EventBus.getDefault().register(this);
            notificationBadge = getViewById(R.id.tvNotificationTitle);

            swipeMain.setRefreshing(false);
            swipeMain.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.green), getResources().getColor(R.color.orange), getResources().getColor(R.color.red));
            this.adapter = new InvoiceListAdapter(getContext());
            this.adapter.setFilterListener(this);
            rcvInvoice.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rcvInvoice.setItemViewCacheSize(1048576);
            rcvInvoice.setAdapter(this.adapter);
            rcvInvoice.addItemDecoration(new InvoiceHeaderDecoration(rcvInvoice, adapter));

            tvCancel.setOnClickListener(this::onCancelSearchClick);

            // A negative stored value falls back to the first sort option.
            sortType = PreferenceHelper.getInstance().getInt("CACHE_SORT_TYPE_INVOICE");
            if (sortType < 0) {
                sortType = 0;
            }
            ivVoice.setVisibility(View.VISIBLE);
            ivVoice.setImageResource(R.drawable.ic_sort_invoice);
            initSortItems();
            ivVoice.setOnClickListener(this::onSortClick);

            // Order matters. loadSettings reads the branches set by initTimeSettings, and
            // bindFilters reads reportSetting and the date text set by loadSettings.
            initTimeSettings();
            loadSettings();
            bindFilters();
            updateNotificationBadge();
            // Starter products hide the branch picker.
            if (CommonUtils.isStarterProduct()) {
                spnBranch.setVisibility(View.GONE);
            } else {
                spnBranch.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hiển thị hộp thoại chọn kiểu sắp xếp
     */
    private void onSortClick(View view) {
        try {

            sortDialog = new SingleChoiceDialog<>();
            // The current sortType is passed in as the preselected position.
            sortDialog.show(getContext(), getString(R.string.label_sort_title), sortItems, sortType, new SortSelectionListener(this));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }



    /**
     * Sự kiện khi người dùng yêu cầu tải lại dữ liệu
     *
     * @param view {@link View}
     */
    private void onEmptyRetryClick(View view) {
        try {
            loadInvoices();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sự kiện khi người dùng kéo màn hình
     */
    private void onRefresh() {
        loadInvoices();
        // The refresh spinner stops at once, not when the load finishes.
        swipeMain.setRefreshing(false);
    }

    /**
     * Sự kiện khi người dùng bấm tìm kiếm
     */
    private void onSearchClick(View view) {
        showSearchBar();
    }

    private void onCancelSearchClick(View view) {
        try {
            // Clearing the text also fires the TextWatcher. The explicit empty filter that follows
            // shows the full list either way.
            this.edtSearchInventoryItem.getEtContent().setText(null);
            this.edtSearchInventoryItem.getEtContent().clearFocus();
            adapter.getFilter().filter("");
            closeSearchOrExit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sự kiện cho người dùng tìm kiếm khi bấm tìm kiếm ở màn hình
     */
    @Override
    protected void initData() {
        // Đặt sự kiện cho adapter khi người dùng chọn vào từng item thì mở màn hình chi tiết hóa đơn
        this.adapter.setItemClickListener(this);
        // Bắt sự kiện khi người dùng kéo màn hình
        swipeMain.setOnRefreshListener(this::onRefresh);
        ivSearch.setOnClickListener(this::onSearchClick);
        // Lọc danh sách khi nội dung tìm kiếm thay đổi
        edtSearchInventoryItem.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Every text change filters the adapter's list again.
                    adapter.getFilter().filter(s);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hiển thị thông báo trống hoặc ẩn loading sau khi lọc
     *
     * @param constraint searchContent
     * @param results    entity
     */
    @Override
    public void onFilterPublished(CharSequence constraint, List<InvoiceByDayReportHolder> results) {
        try {
            // A null or empty filter result shows the empty-day message with a retry action.
            if (results == null || results.size() == 0) {
                loadingHolderLayout.showEmpty(getString(R.string.list_bill_label_date_empty), this::onEmptyRetryClick);
            } else {
                loadingHolderLayout.showContent();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sự kiện khi người dùng chọn vào 1 item mở màn hình chi tiết hóa đơn
     *
     * @param billByDate
     */
    @Override
    public void onItemClick(InvoiceByDayReportHolder billByDate) {
        try {
            // Nothing happens while the fragment is not attached to an activity.
            if (getActivity() != null) {
                // Ẩn keyboard trước
                CommonUtils.hideKeyboardFor(edtSearchInventoryItem.getEtContent());

                ((AppActivity) getActivity()).openFragment(InvoiceDetailFragment.newInstance(billByDate.getReport(), selectedBranch));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Đăng xuất EventBus khi destroy màn hình
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending load is cancelled so that it does not run on after the screen is gone.
        if (loadTask != null) {
            loadTask.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cập nhật lại số thông báo chưa đọc để hiển thị lên UI
     *
     * @param messModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangedEvent messModel) {
        if (null != messModel) {
            try {
                // The badge count is the stored total plus every unread cached notification.
                int totalNotification = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
                List<NotificationEntity> notifications = NotificationSync.getCachedNotifications();
                for (NotificationEntity item : notifications) {
                    if (!item.isRead()) {
                        totalNotification++;
                    }
                }

                if (totalNotification > 0) {
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setText(String.valueOf(totalNotification));
                } else {
                    notificationBadge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Cập nhật lại số thông báo chưa đọc khi người dùng đọc xong 1 thông báo
     *
     * @param messModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotification messModel) {
        try {
            // Hides the badge whatever the count is.
            notificationBadge.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads every time the screen comes back to the foreground.
            loadInvoices();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Đóng thanh tìm kiếm hoặc thoát ra màn hình ngoài
     */
    public void closeSearchOrExit() {
        // With the search bar open, back closes it and reloads the list. Otherwise two presses
        // within 2000 ms are needed to leave.
        if (llSearch.getVisibility() == View.VISIBLE) {
            llTitle.setVisibility(View.VISIBLE);
            Animation slideInLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
            Animation slideOutLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
            slideInLeftAnimation.setDuration(300);
            slideOutLeftAnimation.setDuration(300);
            llTitle.startAnimation(slideInLeftAnimation);
            llSearch.startAnimation(slideOutLeftAnimation);
            llSearch.setVisibility(View.GONE);
            Handler handler = new Handler();
            // Runs once the 300 ms slide animation has finished.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    edtSearchInventoryItem.getEtContent().requestFocus();
                    // Ẩn bàn phím khỏi EditText cụ thể
                    CommonUtils.hideKeyboardFor(edtSearchInventoryItem.getEtContent());
                }
            }, 300);
            loadInvoices();
        } else {
            if (backPressed) {
                CommonUtils.goToHomeScreen(getContext());
            } else {
                // backPressed là 1 biến boolean dùng để check xem đã nhấn nút back lần 1 hay chưa
                backPressed = true;
                CommonUtils.showToast(getContext(), getString(R.string.common_msg_press_again_to_exit));
                Handler handler = new Handler();
                // cứ sau 2s thì biến backPressed sẽ tự gán về false
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressed = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Cập nhật thông báo chưa đọc lên giao diện khi có thông báo mới
     */
    public void updateNotificationBadge() {
        // Uses only the stored total. The BillChangedEvent handler also adds the unread cached
        // notifications.
        int totalNotification = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
        if (totalNotification > 0) {
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge.setText(String.valueOf(totalNotification));
        } else {
            notificationBadge.setVisibility(View.GONE); // Nếu không có thông báo mới, ẩn dấu chấm tròn
        }
    }

    /**
     * Hàm xử lý bộ lọc hiển thị
     */
    private void loadSettings() {
        try {
            // Kiểm tra xem có khởi tạo được dữ liệu cho bộ lọc cũ hay không
            reportSetting = GsonUtils.createGson().fromJson(PreferenceHelper.getInstance().getString(settingCacheKey), SettingInvoiceReport.class);
            // Nếu không có thì khởi tạo bộ lọc mới với mặc định là ngày hôm nay
            if (reportSetting == null) {
                // With no cached settings, the filter defaults to today and the first branch.
                reportSetting = new SettingInvoiceReport();
                applyTimePeriod(DatePeriod.ThisDay);
                if (branches != null) {
                    reportSetting.setBrandId(branches.get(0).getBranchID());
                    reportSetting.setBrandName(branches.get(0).getBranchName());
                }
            }
            // The saved period is applied again, so preset ranges are recomputed from today while
            // Custom keeps its stored dates. For example, a saved "yesterday" always means the day
            // before the current date.
            applyTimePeriod(reportSetting.getFilterTimeSetting());
            // requestUrl is the offline cache key. It is built from the brand ID, the period
            // position and the date range as they are when the settings load, and again on each load.
            requestUrl = CommonUtils.buildStoreChainReportKey(reportSetting.getBrandId(), reportSetting.getFilterTimeSetting().getPosition(), CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy"), CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy"));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Nếu có mạng thì tải dữ liệu từ server, nếu không thì đọc cache ra
     */
    final void loadInvoices() {
        try {
            // When offline, the last list cached under requestUrl is shown instead.
            boolean isNetworkOK = CommonUtils.isNetworkConnected();
            requestUrl = CommonUtils.buildStoreChainReportKey(reportSetting.getBrandId(), reportSetting.getFilterTimeSetting().getPosition(), CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy"), CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy"));
            if (isNetworkOK) {
                loadingHolderLayout.showLoading();
                if (loadTask == null) {
                    loadTask = new RequestHandle();
                }
                // Lưu bộ lọc trước khi request lên
                saveSettings();
                // Cancel việc request trước đó
                loadTask.reset();
                // loadData fills invoices, and onSuccess reads it.
                TaskRunner.execute(loadTask, new TaskCallback() {
                    @Override
                    public void onPostExecute() {
                        try {
                            // The full list goes to setAllItems and to the cache. If search text is
                            // present, the filter rebuilds the visible list; otherwise the list is
                            // set directly.
                            if (invoices != null && invoices.size() > 0) {
                                // Lưu cache sau khi có dữ liệu mới
                                saveInvoicesCache();
                                // Lưu giá trị cache vào adapter
                                adapter.setAllItems(invoices);
                                // Kiểm tra xem có đang search hay không
                                if (edtSearchInventoryItem.getEtContent().length() > 0) {
                                    // Nếu có thì lọc lại
                                    adapter.getFilter().filter(edtSearchInventoryItem.getText());
                                } else {
                                    // set lại giá trị mới cho adapter
                                    adapter.setItems(invoices);
                                }

                                loadingHolderLayout.showContent();
                            } else {
                                // An empty or failed load clears the adapter's full list and shows
                                // the empty message with a retry.
                                adapter.setAllItems(null);
                                loadingHolderLayout.showEmpty(getString(R.string.list_bill_label_date_empty), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadInvoices();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void doInBackground() {
                        try {
                            // The query window starts and ends at the branch's start-time offset,
                            // given in minutes, rather than at the plain day boundaries.
                            int offsetMinutes = CommonUtils.getStartTimeAsInt(reportSetting.getBrandId());
                            Date startTime = CommonUtils.getStartOfDayAtMinutes(reportSetting.getFromDate(), offsetMinutes);
                            Date endTime = CommonUtils.getEndOfDayAtMinutes(reportSetting.getToDate(), offsetMinutes);
                            List<ReportSAInvoiceByDayData> billByDates = new CommonService().getListInvoice(getActivity(), reportSetting.getBrandId(), CommonUtils.toIsoWithMillis(startTime), CommonUtils.toIsoWithMillis(endTime), "", true);
                            // Sorting has to come before grouping, because both grouping steps
                            // only merge consecutive bills that fall on the same day.
                            InventoryItemFilters.sortInvoicesByDate(sortType, billByDates);
                            // For Germany, the bills of each day are first reordered by reference
                            // number.
                            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
                                billByDates = groupByRefDate(billByDates);
                                invoices = buildInvoiceRows(billByDates);
                            } else {
                                invoices = buildInvoiceRows(billByDates);
                            }
                        } catch (Exception e) {
                            invoices = null;
                            CommonUtils.logException(e);
                        }
                    }
                });
            } else {
                loadInvoicesFromCache();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Đọc cache hiển thị khi không có internet
     */
    private void loadInvoicesFromCache() {
        // A missing entry gives a null list, and the no-data message is shown.
        String value = PreferenceHelper.getInstance().getString(requestUrl);
        invoices = GsonUtils.createGson().fromJson(value, new TypeToken<List<InvoiceByDayReportHolder>>() {
        }.getType());
        if (invoices != null && invoices.size() > 0) {
            CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
            adapter.setItems(invoices);
            if (edtSearchInventoryItem.getEtContent().length() > 0) {
                // Nếu có thì lọc lại
                adapter.getFilter().filter(edtSearchInventoryItem.getText());
            }
        } else {
            CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), view -> onRetryClick(view));
        }
    }

    /**
     * Hàm lưu cache dữ liệu hiển thị
     */
    private void saveInvoicesCache() {
        // Stored under requestUrl so that loadInvoicesFromCache can read it when offline.
        PreferenceHelper.getInstance().putString(requestUrl, GsonUtils.createGson().toJson(invoices));
    }

    /**
     * Lưu lại cache khi người dùng có thay đổi sự lọc
     */
    private void saveSettings() {
        // Saved as JSON under the per-company key.
        PreferenceHelper.getInstance().putString(settingCacheKey, GsonUtils.createGson().toJson(reportSetting));
    }

    /**
     * Hàm khởi tạo giá trị cho khoảng thời gian được chọn
     *
     * @param period {@link DatePeriod} khoảng thời gian muốn khởi tạo
     */
    private void applyTimePeriod(DatePeriod period) {
        // Custom keeps the existing from and to dates. Only the text copies are refreshed.
        reportSetting.setFilterTimeSetting(period);
        if (period != DatePeriod.Custom) {
            // Preset ranges are computed from the current time.
            Date[] dateRange = CommonUtils.getDateRangeForType(Calendar.getInstance().getTime(), period);
            reportSetting.setFromDate(dateRange[0]);
            reportSetting.setToDate(dateRange[1]);
        }
        fromDateText = CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy");
        toDateText = CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy");
    }

    /**
     * Hiển thị thanh search và ẩn tiêu đề đi
     */
    private void showSearchBar() {
        llSearch.setVisibility(View.VISIBLE);

        Animation slideInLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
        Animation slideOutLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);

        // Đặt thời gian cho hiệu ứng chuyển đổi
        long duration = 300; // Thời gian hiệu ứng chuyển đổi (ms)
        slideInLeftAnimation.setDuration(duration);
        slideOutLeftAnimation.setDuration(duration);

        llTitle.startAnimation(slideOutLeftAnimation);
        llSearch.startAnimation(slideInLeftAnimation);
        llTitle.setVisibility(View.GONE);

        // Đặt sự kiện focus vào EditText khi View đã được hiển thị
        Handler handler = new Handler();
        // Focus and keyboard wait for the 300 ms slide-in to finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtSearchInventoryItem.getEtContent().requestFocus();
                // Hiển thị bàn phím cho EditText cụ thể
                CommonUtils.showKeyboardDelayed(edtSearchInventoryItem.getEtContent(), getContext());
            }
        }, duration);
    }

    /**
     * <p>Sắp xếp lại mã và ngày</p>
     *
     * @param billByDates {@link List<ReportSAInvoiceByDayData>} danh sách hóa đơn từ server về
     * @return danh sách hóa đơn đã sắp xếp {@link List<ReportSAInvoiceByDayData>}
     */
    private List<ReportSAInvoiceByDayData> groupByRefDate(List<ReportSAInvoiceByDayData> billByDates) {
        // Splits the list into runs of consecutive bills with the same RefDate day. Each run is
        // sorted by RefNo in descending order, ignoring case, using the collation of the current
        // language. Runs keep their original order. Null or empty input returns null. Example:
        // same-day refs a1, B2, a3 become B2, a3, a1.
        if (billByDates != null && billByDates.size() > 0) {
            Date saleDate = billByDates.get(0).getRefDate();
            List<ReportSAInvoiceByDayData> activeList = new ArrayList<>();
            List<ReportSAInvoiceByDayData> resultList = new ArrayList<>();
            for (ReportSAInvoiceByDayData billByDate : billByDates) {
                activeList.add(billByDate);
                // Days are compared as dd/MM/yyyy text, so the time of day is ignored.
                boolean addNew = !CommonUtils.formatDateWithPattern(saleDate, "dd/MM/yyyy").equalsIgnoreCase(CommonUtils.formatDateWithPattern(billByDate.getRefDate(), "dd/MM/yyyy"));
                if (addNew) {
                    List<ReportSAInvoiceByDayData> copyList = new ArrayList<>();
                    // The current bill has already been added and starts the next run, so it is
                    // left out of the finished run.
                    copyList.addAll(activeList.subList(0, activeList.size() - 1));
                    Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
                    Collections.sort(copyList, (o1, o2) -> {
                        if (o2.getRefNo() != null && o1.getRefNo() != null) {
                            return collator.compare(o2.getRefNo().toLowerCase(), o1.getRefNo().toLowerCase());
                        }

                        return -1;
                    });
                    resultList.addAll(copyList);
                    activeList.clear();
                    activeList.add(billByDate);
                    saleDate = billByDate.getRefDate();
                }
            }
            // Check xem xem trong danh sách còn tồn tại phần tử chưa dược thêm vào list trả về hay không
            if (activeList.size() > 0) {
                Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
                Collections.sort(activeList, (o1, o2) -> {
                    if (o2.getRefNo() != null && o1.getRefNo() != null) {
                        return collator.compare(o2.getRefNo().toLowerCase(), o1.getRefNo().toLowerCase());
                    }

                    return -1;
                });
                resultList.addAll(activeList);
            }
            return resultList;
        }

        return null;
    }

    /**
     * Hàm xử lý dữ liệu trước khi hiển thị lên màn hình
     *
     * @param billByDates danh sách hóa đơn đọc được từ server
     * @return danh sách các ô hóa đơn sẽ hiển thị lên màn hình
     */
    private List<InvoiceByDayReportHolder> buildInvoiceRows(List<ReportSAInvoiceByDayData> billByDates) {
        // Returns null for null or empty input. Bills are grouped by day, using RefDate for
        // starter products and SaleDate otherwise. A summary row goes before each group with the
        // day title, the total of the non-cancelled amounts, and the group's reference numbers,
        // each prefixed with "|". Example: bills A and B on day 1 and C on day 2 give H1, A, B,
        // H2, C, where H1 holds the total of A and B and the text "|A|B".
        List<InvoiceByDayReportHolder> billByDateModelList = null;
        if (null != billByDates && billByDates.size() > 0) {
            try {
                billByDateModelList = new ArrayList<>();
                int top = 0; // Dòng tổng hợp sẽ nằm ở vị trí top của danh sách
                int headerCount = 1; // Số dòng tổng hợp đã chèn, tính cả dòng đang chèn
                // Check định dạng nếu là core
                boolean isStarter = CommonUtils.isStarterProduct();
                // Nếu như engine là core
                Date saleDate = isStarter ? billByDates.get(0).getRefDate() : billByDates.get(0).getSaleDate();
                String refNo = "";
                double amount = 0;
                // If the first record's date is null, no bill rows are added and only the final
                // summary row is built.
                for (int i = 0; i < billByDates.size(); i++) {
                    ReportSAInvoiceByDayData billByDate = billByDates.get(i);
                    InvoiceByDayReportHolder billByDateModel = new InvoiceByDayReportHolder();
                    // Nếu ngày hiện tại khác với ngày đang tổng hợp thì khởi tạo cho dòng tổng hợp mới
                    if (saleDate != null) {
                        // Days are compared as dd/MM/yyyy text, so the time of day is ignored.
                        boolean addNew = !CommonUtils.formatDateWithPattern(saleDate, "dd/MM/yyyy").equalsIgnoreCase(CommonUtils.formatDateWithPattern(isStarter ? billByDate.getRefDate() : billByDate.getSaleDate(), "dd/MM/yyyy"));

                        if (addNew) {
                            // Thêm dòng tổng hợp vào danh sách hiển thị
                            InvoiceByDayReportHolder billByDateModelTitle = new InvoiceByDayReportHolder();
                            billByDateModelTitle.setTitle(formatDate(saleDate));
                            billByDateModelTitle.setDateFrom(CommonUtils.formatAmount(amount));
                            billByDateModelTitle.setDateTo(refNo);
                            // The finished group's summary goes in at index top, where that
                            // group's first bill row sits, and pushes its rows down by one.
                            billByDateModelList.add(top, billByDateModelTitle);


                            // Đặt lại dòng tổng hợp là bảng ghi hiện tại
                            saleDate = isStarter ? billByDate.getRefDate() : billByDate.getSaleDate();
                            // Vị trí dòng tổng hợp kế tiếp, tính cả các dòng tổng hợp đã chèn
                            top = i + headerCount;
                            // The new group's first row is preceded by i bills and headerCount
                            // summaries. For example, with two bills before it and one summary
                            // already inserted, top is 3.
                            headerCount++;
                            // Tổng hợp
                            refNo = "";
                            // Đặt lại tổng data
                            amount = 0;
                        }

                        // Nếu không bị húy thì cộng vào tổng hợp số tiền phát sinh trong ngày
                        if (billByDate.getPaymentStatus() != PaymentStatus.CANCELLED) {
                            amount += billByDate.getTotalAmount();
                        }
                        // A cancelled bill still lists its reference number. Only its amount is
                        // left out.
                        refNo = refNo.concat("|").concat(billByDate.getRefNo());

                        billByDateModel.setReport(billByDate);

                        billByDateModelList.add(billByDateModel);
                    }
                }

                // Đặt cho dòng tổng hợp cuối cùng trong danh sách hóa đơn
                InvoiceByDayReportHolder billByDateModelTitle = new InvoiceByDayReportHolder();
                // The last group never meets a date change, so its summary is added after the
                // loop.
                billByDateModelTitle.setTitle(formatDate(saleDate));
                billByDateModelTitle.setDateFrom(CommonUtils.formatAmount(amount));
                billByDateModelTitle.setDateTo(refNo);
                billByDateModelList.add(top, billByDateModelTitle);
            } catch (Exception e) {
                // An exception in the middle of the loop is logged, and the partly built list is
                // returned.
                CommonUtils.logException(e);
            }
            return billByDateModelList;
        }

        return null;
    }

}
