/*
 * Shows a branch's invoices for a chosen period as one list grouped by day, where each day starts
 * with a header row holding the day's total of non-cancelled invoices and its joined reference
 * numbers. The report setting (branch, period and dates) is stored as JSON in preferences and
 * restored when the screen starts. The spinners, search, sort, refresh, retry and back-press
 * handlers each change the setting or the query, then call buildDateRanges and then loadInvoices.
 * A period longer than seven days is split into chunks of up to eight days, newest first, and the
 * next chunk is fetched in the background as the list nears its end. A shorter period, or any
 * search, is fetched in one request. Each successful load is cached under a key made from branch,
 * period and days, and that cache is shown when there is no network.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.os.CountDownTimer;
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

import app.ui.base2.BaseFragment;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import app.dialogs.DateRangePickerDialog;
import app.dialogs.SingleChoiceDialog;

import app.holder.BillChangedEvent;

import invoicereport.InvoiceByDayReportHolder;

import java.lang.reflect.Type;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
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
 * Acts as the adapter's row-click and filter-result listener: a tap opens the invoice detail
 * screen, and an empty filter result swaps in the empty view.
 */
public class InvoiceListFragment extends BaseFragment implements InvoiceListAdapter.ItemClickListener, InvoiceListAdapter.FilterListener {

    @BindView(R.id.title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.swipeMain)
    SwipeRefreshLayout swipeMain;
    @BindView(R.id.rcvInvoice)
    RecyclerView rcvInvoice;
    @BindView(R.id.ivAction)
    ImageView ivSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvCancel)

    TextView tvCancel;
    @BindView(R.id.btnLeft)
    ImageView ivVoice;

    @BindView(R.id.edtSearch)
    MISAEditTextWithDrawable edtSearchInventoryItem;

    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;
    /**
     * Package-private so SortOptionCallback can dismiss the dialog it was opened from. A new
     * dialog is created on each tap of the sort button.
     */
    SingleChoiceDialog<SettingsItem> sortDialog;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;


    /**
     * Preference key of the cached invoice list. It is rebuilt from branch ID, period position and
     * the dd/MM/yyyy from and to days in restoreReportSetting and at the start of every
     * loadInvoices call, so each combination has its own cache entry.
     */
    private String invoiceCacheKey;
    /**
     * Fixed when the fragment is constructed, so the saved setting is kept per company code rather
     * than per branch.
     */
    private String settingCacheKey = "InvoiceSettingCache" + PreferenceHelper.getInstance().getString("CompanyCode");

    private InvoiceListAdapter adapter;
    /**
     * Flat list of header and invoice holders given to the adapter. A single-request load replaces
     * it, each chunk load appends to it, and buildDateRanges and a non-empty search clear it.
     */
    private List<InvoiceByDayReportHolder> invoiceItems;
    private Branch selectedBranch;
    private List<Branch> branches;
    private ArrayList<SettingsItem> timeSettings;
    private SettingInvoiceReport reportSetting;
    /**
     * Day texts kept in step by applyTimePeriod and the custom picker. They are parsed back into
     * dates whenever a branch's time zone is applied.
     */
    private String fromDateText;
    private String toDateText;
    /**
     * Index into sortOptions that is passed to InventoryItemFilters.sortInvoicesByDate. It is
     * package-private so SortOptionCallback can set it.
     */
    int sortType;
    private List<SettingsItem> sortOptions;
    /**
     * Chunks of the selected period as {from, to} pairs, newest first. The list is empty for a
     * period of seven days or less and null during a search; in both cases loadInvoices fetches
     * the whole period at once.
     */
    private List<Date[]> dateRanges;
    /**
     * A single handle reused by every load: it is reset before each task and cancelled in
     * onDestroy.
     */
    private RequestHandle invoiceRequest;


    /**
     * Set by the first back press outside search and cleared 2000 ms later. A second press inside
     * that window leaves for the home screen.
     */
    private boolean backPressedOnce = false;

    private LinearLayoutManager layoutManager;
    /**
     * Next entry of dateRanges to fetch. It equals dateRanges.size() once every chunk has been
     * loaded.
     */
    private int rangeIndex = 0;
    /**
     * True from the start of a task until its onPostExecute, so scrolling cannot start a second
     * chunk load in the meantime.
     */
    private boolean isLoading = false;
    /**
     * True while chunks may remain. buildDateRanges sets it for periods over seven days; it is
     * cleared when the last chunk is reached, by a search, and after a failure with nothing
     * loaded.
     */
    private boolean hasMoreRanges = false;
    /**
     * How many rows before the end of the list the next chunk is requested.
     */
    private int loadMoreThreshold = 10;

    private TextView notificationBadge;

    @Override
    protected void initViews() {
        try {
            // Registered here and unregistered in onDestroy. The two onEvent handlers below keep
            // the notification badge current.
            EventBus.getDefault().register(this);
            notificationBadge = getViewById(R.id.tvNotificationTitle);

            swipeMain.setRefreshing(false);
            swipeMain.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.green), getResources().getColor(R.color.orange), getResources().getColor(R.color.red));

            adapter = new InvoiceListAdapter(getContext());
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvInvoice.setLayoutManager(layoutManager);
            // Keeps up to 1,048,576 off-screen row views, so rows scrolled out of sight are kept
            // instead of being rebound.
            rcvInvoice.setItemViewCacheSize(1024 * 1024);
            rcvInvoice.setAdapter(adapter);
            rcvInvoice.addItemDecoration(new InvoiceHeaderDecoration(rcvInvoice, adapter));
            rcvInvoice.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Returns early while a chunk is loading, when the period is not chunked, or
                    // once every chunk is fetched. dateRanges is non-null whenever hasMoreRanges
                    // is true, because buildDateRanges creates the list before setting the flag
                    // and the search path clears both.
                    if (isLoading || !hasMoreRanges || rangeIndex == dateRanges.size())
                        return;

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Requests the next chunk once the last visible row is within
                    // loadMoreThreshold rows of the end. For example, 5 visible rows starting at
                    // position 20 in a 34-row list give 5 + 20 + 10 = 35, which is at least 34, so
                    // a load starts.
                    if ((visibleItemCount + firstVisibleItemPosition + loadMoreThreshold) >= totalItemCount) {
                        loadInvoices();
                    }
                }
            });
            tvCancel.setOnClickListener(this::onCancelSearchClick);
            sortType = PreferenceHelper.getInstance().getInt("CACHE_SORT_TYPE_INVOICE");
            // A negative stored value falls back to 0, the first entry of sortOptions.
            if (sortType < 0) sortType = 0;
            ivVoice.setVisibility(View.VISIBLE);
            // ivVoice, the left toolbar button, serves as the sort button on this screen.
            ivVoice.setImageResource(R.drawable.ic_sort_invoice);
            initSortOptions();

           ivVoice.setOnClickListener(this::onSortButtonClick);

            // The order of these calls matters. initTimeSettings fills branches and the period
            // list; restoreReportSetting needs branches for a fresh setting and sets the day
            // texts; setupSpinners reads all of them.
            initTimeSettings();
            restoreReportSetting();
            setupSpinners();
            updateNotificationBadge();
            // Starter products hide the branch choice. buildInvoiceItems also groups their rows by
            // RefDate instead of SaleDate.
            if (CommonUtils.isStarterProduct())
                spnBranch.setVisibility(View.GONE);
            else
                spnBranch.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    /**
     * Orders rows by RefNo, descending. Both values are lower-cased and compared with the given
     * Collator. Any pair with a null RefNo returns -1, whichever side the null is on.
     */
    private static int compareByRefNoDesc(Collator collator, ReportSAInvoiceByDayData d1, ReportSAInvoiceByDayData d2) {
        if (d1.getRefNo() == null || d2.getRefNo() == null)
            return -1;

        return collator.compare(d2.getRefNo().toLowerCase(), d1.getRefNo().toLowerCase());
    }

    /**
     * Fetches and shows invoices for the current reportSetting. With no dateRanges, it replaces
     * invoiceItems with the whole period. Otherwise it appends the chunk at rangeIndex and
     * advances rangeIndex. Without a network, it shows the cached list instead.
     */
    void loadInvoices() {
        try {
            // Rebuilt on every call, so the cache written in onPostExecute, or read when offline,
            // matches the current branch, period and days.
            invoiceCacheKey = CommonUtils.buildStoreChainReportKey(reportSetting.getBrandId(), reportSetting.getFilterTimeSetting().getPosition(), CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy"), CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy"));
            if (CommonUtils.isNetworkConnected()) {
                // The full loading view appears only for an unchunked load or the first chunk.
                // Later chunks load while the rows already fetched stay on screen.
                if (!hasMoreRanges || rangeIndex == 0)
                    loadingHolderLayout.showLoading();

                if (invoiceRequest == null)
                    invoiceRequest = new RequestHandle();
                // The setting is saved before the request, so it is restored on the next start
                // even if the request fails.
                saveReportSetting();
                invoiceRequest.reset();

                isLoading = true;
                TaskRunner.execute(invoiceRequest, new TaskCallback() {
                    @Override
                    public void doInBackground() {
                        try {
                            // The branch start time goes to both day-boundary helpers, so the
                            // requested window follows that branch's day rather than plain
                            // midnight.
                            int startTime = CommonUtils.getStartTimeAsInt(reportSetting.getBrandId());
                            // Unchunked path, used for a period of seven days or less or for a
                            // search. It makes one request over fromDate to toDate with the search
                            // text, and the result replaces invoiceItems.
                            if (CommonUtils.isListEmpty(dateRanges)) {
                                List<ReportSAInvoiceByDayData> listInvoice = new CommonService().getListInvoice(getActivity(), reportSetting.getBrandId(), CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDayAtMinutes(reportSetting.getFromDate(), startTime)), CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDayAtMinutes(reportSetting.getToDate(), startTime)), edtSearchInventoryItem.getText(), true);
                                InventoryItemFilters.sortInvoicesByDate(sortType, listInvoice);
                                // For Germany, each day's rows are reordered by RefNo, descending,
                                // before the headers are built.
                                if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
                                    List<ReportSAInvoiceByDayData> groupByRefDate = groupByRefDate(listInvoice);
                                    invoiceItems = buildInvoiceItems(groupByRefDate);

                                } else {
                                    invoiceItems = buildInvoiceItems(listInvoice);
                                }

                            } else {
                                // All chunks are fetched, so paging stops without making a
                                // request.
                                if (rangeIndex == dateRanges.size()) {
                                    hasMoreRanges = false;
                                    return;
                                }
                                // Chunked path: fetch the chunk at rangeIndex. Its items come with
                                // their own day headers and are appended, so the rows already
                                // loaded keep their positions.
                                List<ReportSAInvoiceByDayData> listInvoice = new CommonService().getListInvoice(getActivity(), reportSetting.getBrandId(), CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDayAtMinutes(dateRanges.get(rangeIndex)[0], startTime)), CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDayAtMinutes(dateRanges.get(rangeIndex)[1], startTime)), edtSearchInventoryItem.getText(), true);
                                InventoryItemFilters.sortInvoicesByDate(sortType, listInvoice);
                                if (invoiceItems == null)
                                    invoiceItems = new ArrayList<>();
                                // An empty chunk appends nothing, but rangeIndex still advances so
                                // onPostExecute can move on to the next older chunk.
                                if (listInvoice != null && listInvoice.size() > 0)
                                    invoiceItems.addAll(buildInvoiceItems(listInvoice));
                                rangeIndex++;
                            }
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                            // A failed request leaves rangeIndex unchanged, so the next scroll
                            // retries the same chunk. If nothing is loaded yet, paging stops and
                            // onPostExecute shows the empty view instead of trying further chunks.
                            if (CommonUtils.isListEmpty(invoiceItems))
                                hasMoreRanges = false;
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        try {
                            isLoading = false;

                            if (invoiceItems != null && invoiceItems.size() > 0) {
                                // Written after every successful step, so the offline cache holds
                                // everything loaded so far under this key.
                                saveInvoiceCache();
                                adapter.setAllItems(invoiceItems);
                                adapter.setItems(invoiceItems);
                                // Scrolls to the top only for an unchunked load or the first chunk
                                // (rangeIndex is 1 after it), so appending a later chunk keeps the
                                // user's scroll position.
                                if (!hasMoreRanges || rangeIndex == 1) {
                                    rcvInvoice.smoothScrollToPosition(0);
                                }
                                loadingHolderLayout.showContent();

                            } else if (hasMoreRanges && !CommonUtils.isListEmpty(dateRanges) && rangeIndex < dateRanges.size()) {
                                loadInvoices();
                            } else {
                                // The whole period is empty: the adapter is cleared, and the empty
                                // view's retry rebuilds the chunks from scratch.
                                adapter.setAllItems(null);
                                loadingHolderLayout.showEmpty(getString(R.string.list_bill_label_date_empty), v -> {
                                    buildDateRanges();
                                    loadInvoices();
                                });
                            }
                        } catch (Exception ex) {
                            CommonUtils.logException(ex);
                        }

                    }
                });
            } else {
                // Offline: no request is made, and the list last cached under the same key is
                // shown instead.
                loadInvoicesFromCache();
            }

        } catch (Exception ex) {
            CommonUtils.logException(ex);

        }
    }

    private void loadInvoicesFromCache() {

        // Read under the key built in loadInvoices from branch, period and day range.
        String cachedInvoices = PreferenceHelper.getInstance().getString(invoiceCacheKey);
        Type type = new TypeToken<List<InvoiceByDayReportHolder>>() {
        }.getType();
        invoiceItems = GsonUtils.createGson().fromJson(cachedInvoices, type);
        // A missing or empty cache gives a no-internet toast and an empty view with a retry.
        // Otherwise the cached rows are shown along with a toast saying the data could not be
        // refreshed.
        if (invoiceItems == null || invoiceItems.size() <= 0) {
            CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_do_action));
            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onEmptyRetry);
        } else {
            CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet_to_refresh_data));
            adapter.setItems(invoiceItems);
        }

    }


    /**
     * Must run after initTimeSettings, which supplies branches for a fresh setting.
     */
    private void restoreReportSetting() {
        try {
            String reportJson = PreferenceHelper.getInstance().getString(settingCacheKey);
            reportSetting = GsonUtils.createGson().fromJson(reportJson, SettingInvoiceReport.class);
            if (reportSetting == null) {
                reportSetting = new SettingInvoiceReport();
                // A fresh setting starts on today's period and the first branch.
                applyTimePeriod(DatePeriod.ThisDay);
                if (branches != null) {
                    reportSetting.setBrandId(branches.get(0).getBranchID());
                    reportSetting.setBrandName(branches.get(0).getBranchName());
                }
            }
            // The period is applied again even for a stored setting. Relative periods such as
            // today or this week are recomputed from the current date, while a custom range keeps
            // its stored days.
            applyTimePeriod(reportSetting.getFilterTimeSetting());
            String fromDate = CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy");
            String toDate = CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy");
            invoiceCacheKey = CommonUtils.buildStoreChainReportKey(reportSetting.getBrandId(), reportSetting.getFilterTimeSetting().getPosition(), fromDate, toDate);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Stores invoiceItems as JSON under the current invoiceCacheKey, replacing any earlier entry
     * for that key.
     */
    private void saveInvoiceCache() {
        String invoiceJson = GsonUtils.createGson().toJson(invoiceItems);
        PreferenceHelper.getInstance().putString(invoiceCacheKey, invoiceJson);
    }

    /**
     * Stores the whole setting (branch, period positions and dates) under the company-level key
     * that restoreReportSetting reads.
     */
    private void saveReportSetting() {
        String reportJson = GsonUtils.createGson().toJson(reportSetting);
        PreferenceHelper.getInstance().putString(settingCacheKey, reportJson);
    }

    /**
     * Custom keeps the dates already in the setting; any other period gets its {from, to} from
     * today's date. In both cases the day texts are refreshed, and setupSpinners and the branch
     * listener later parse them back into dates.
     */
    private void applyTimePeriod(DatePeriod period) {
        reportSetting.setFilterTimeSetting(period);
        if (period != DatePeriod.Custom) {
            Date today = Calendar.getInstance().getTime();
            Date[] range = CommonUtils.getDateRangeForType(today, period);
            reportSetting.setFromDate(range[0]);
            reportSetting.setToDate(range[1]);
        }
        fromDateText = CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy");
        toDateText = CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy");
    }

    /**
     * Resets paging and clears the shown list, then splits the period into chunks, newest to
     * oldest, for loadInvoices. Each reload path calls this just before loadInvoices.
     */
    void buildDateRanges() {
        try {
            rangeIndex = 0;
            dateRanges = new ArrayList<>();
            if (!CommonUtils.isListEmpty(invoiceItems)) {
                invoiceItems.clear();
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }
            if (reportSetting == null)
                return;
            long diff = reportSetting.getToDate().getTime() - reportSetting.getFromDate().getTime();
            // Counts whole days, truncated, so 7 days and 23 hours counts as 7 and the period is
            // not chunked.
            long daysDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            if (daysDiff <= 7) {
                hasMoreRanges = false;
                return;
            }

            hasMoreRanges = true;
            Calendar fromCal = Calendar.getInstance();
            fromCal.setTime(reportSetting.getFromDate());

            Calendar toCal = Calendar.getInstance();
            toCal.setTime(reportSetting.getToDate());

            // Each pass takes the toCal cursor as the chunk end. It steps back 7 days for the
            // chunk start and 1 more day for the next end, until 7 or fewer whole days remain; the
            // last chunk then starts on fromDate's day and the loop stops. Example, days 1 to 20
            // of a month at equal times: [13, 20], [5, 12], [1, 4].
            while (fromCal.getTimeInMillis() != toCal.getTimeInMillis()) {
                Date[] range = new Date[2];
                fromCal.setTime(toCal.getTime());
                range[1] = toCal.getTime();

                diff = toCal.getTimeInMillis() - reportSetting.getFromDate().getTime();
                if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > 7) {
                    toCal.add(Calendar.DAY_OF_MONTH, -7);
                    range[0] = toCal.getTime();
                    toCal.add(Calendar.DAY_OF_MONTH, -1);
                } else {
                    // Moves the cursor back by the remaining whole days onto fromDate's day and
                    // sets fromCal to it, which ends the loop.
                    toCal.add(Calendar.DAY_OF_MONTH, -(int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                    range[0] = toCal.getTime();
                    fromCal.setTime(toCal.getTime());
                }

                dateRanges.add(range);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }


    }


    private void showSearchBar() {
        llSearch.setVisibility(View.VISIBLE);
        Animation slideInSearch = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
        Animation fadeOutTitle = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
        slideInSearch.setDuration(300);
        fadeOutTitle.setDuration(300);
        llTitle.startAnimation(fadeOutTitle);
        llSearch.startAnimation(slideInSearch);
        llTitle.setVisibility(View.GONE);
        // Focus and keyboard wait for the 300 ms slide animation to finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                edtSearchInventoryItem.getEtContent().requestFocus();
                CommonUtils.showKeyboardDelayed(edtSearchInventoryItem.getEtContent(), getContext());
            }
        }, 300);
    }

    /**
     * Keeps the incoming order of days, comparing RefDate as dd/MM/yyyy, but re-sorts each run of
     * same-day rows by RefNo, descending, using a Collator for the app language. A new day is only
     * detected between neighbouring rows, so a day split into two separate runs is sorted as two
     * groups. Null or empty input returns null.
     */
    private List<ReportSAInvoiceByDayData> groupByRefDate(List<ReportSAInvoiceByDayData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            ReportSAInvoiceByDayData dataDetail;
            Date fromDate = dataList.get(0).getRefDate();
            List<ReportSAInvoiceByDayData> temp = new ArrayList<>();
            List<ReportSAInvoiceByDayData> data = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                dataDetail = dataList.get(i);
                temp.add(dataDetail);
                String currentDayText = CommonUtils.formatDateWithPattern(fromDate, "dd/MM/yyyy");
                String rowDayText = CommonUtils.formatDateWithPattern(dataDetail.getRefDate(), "dd/MM/yyyy");
                if (!currentDayText.equalsIgnoreCase(rowDayText)) {
                    List<ReportSAInvoiceByDayData> list = new ArrayList<>();
                    // temp already holds the first row of the new day, so that row is left out of
                    // the finished group and starts the next one.
                    list.addAll(temp.subList(0, temp.size() - 1));
                    Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
                    Collections.sort(list, (d1, d2) -> compareByRefNoDesc(collator, d1, d2));
                    data.addAll(list);
                    temp.clear();
                    temp.add(dataDetail);
                    fromDate = dataDetail.getRefDate();
                }
            }
            // Sorts and appends the last day, since the loop never closes it.
            if (temp.size() > 0) {
                Collator collator = Collator.getInstance(new Locale(LanguageManager.getInstance().getLanguageCode()));
                Collections.sort(temp, (d1, d2) -> compareByRefNoDescGrouped(collator, d1, d2));
                data.addAll(temp);
            }
            return data;
        }
        return null;
    }

    /**
     * Gives the same ordering as compareByRefNoDesc and is used for the final group.
     */
    private static int compareByRefNoDescGrouped(Collator collator, ReportSAInvoiceByDayData d1, ReportSAInvoiceByDayData d2) {
        if (d1.getRefNo() == null || d2.getRefNo() == null)
            return -1;

        return collator.compare(d2.getRefNo().toLowerCase(), d1.getRefNo().toLowerCase());
    }


    /*
     *Build InvoiceByDayReportHolder obj từ ListInvoice
     */
    private List<InvoiceByDayReportHolder> buildInvoiceItems(List<ReportSAInvoiceByDayData> dataList) {
        // Builds a flat list in which each day's invoices follow a header. The header's title is
        // the formatted day, DateFrom is the formatted sum of non-cancelled totals, and DateTo is
        // the RefNos joined with a leading '|'. Days come from RefDate on starter products and
        // from SaleDate otherwise. A header's position is known only when its day ends, so it is
        // inserted back at indexHeader.
        if (dataList != null && dataList.size() > 0) {
            List<InvoiceByDayReportHolder> items = null;
            try {
                items = new ArrayList<>();
                InvoiceByDayReportHolder item;
                ReportSAInvoiceByDayData dataDetail;
                // When a day ends at row i, one header per finished day is already in items, so
                // row i sits at i + total. Example: rows A, A, B give [HA, A, A, B] at i = 2 with
                // indexHeader 3, and the closing header makes [HA, A, A, HB, B].
                int total = 1;
                int indexHeader = 0;
                double sumDate = 0;
                Date fromDate = CommonUtils.isStarterProduct() ? dataList.get(0).getRefDate() : dataList.get(0).getSaleDate();
                String listRefNo = "";
                for (int i = 0; i < dataList.size(); i++) {
                    dataDetail = dataList.get(i);
                    item = new InvoiceByDayReportHolder();
                    // If the first row has no date, fromDate stays null and every row is skipped,
                    // so only the closing header is added.
                    if (fromDate == null)
                        continue;
                    String currentDayText = CommonUtils.formatDateWithPattern(fromDate, "dd/MM/yyyy");
                    String rowDayText = CommonUtils.formatDateWithPattern(CommonUtils.isStarterProduct() ? dataDetail.getRefDate() : dataDetail.getSaleDate(), "dd/MM/yyyy");
                    if (!currentDayText.equalsIgnoreCase(rowDayText)) {
                        InvoiceByDayReportHolder itemHeader = new InvoiceByDayReportHolder();
                        itemHeader.setTitle(formatRefDate(fromDate));
                        itemHeader.setDateFrom(CommonUtils.formatAmount(sumDate));
                        itemHeader.setDateTo(listRefNo);
                        items.add(indexHeader, itemHeader);
                        if (CommonUtils.isStarterProduct()) {
                            fromDate = dataDetail.getRefDate();
                        } else {

                            fromDate = dataDetail.getSaleDate();
                        }
                        indexHeader = i + total;
                        total++;
                        sumDate = 0;
                        listRefNo = "";
                    }
                    // A cancelled invoice still gets a row and its RefNo in the header, but it is
                    // left out of the day total. For example, 100 paid plus 50 cancelled gives a
                    // header amount of 100.
                    if (dataDetail.getPaymentStatus() != PaymentStatus.CANCELLED) {
                        sumDate = sumDate + dataDetail.getTotalAmount();
                    }
                    listRefNo = listRefNo.concat("|").concat(dataDetail.getRefNo());
                    item.setReport(dataDetail);
                    items.add(item);
                }
                // Closes the last day, since the loop never sees a day change after it.
                InvoiceByDayReportHolder itemHeader = new InvoiceByDayReportHolder();
                itemHeader.setTitle(formatRefDate(fromDate));
                itemHeader.setDateFrom(CommonUtils.formatAmount(sumDate));
                itemHeader.setDateTo(listRefNo);
                items.add(indexHeader, itemHeader);
            } catch (Exception ex) {
                // On an exception, the rows built so far are returned without the header still
                // pending.
                CommonUtils.logException(ex);
            }
            return items;
        }
        return null;
    }

    private String formatRefDate(Date date) {
        return CommonUtils.formatDateWithPattern(date, CommonUtils.getDateFormatPattern());
    }


    /**
     * Germany gets 14 periods, including rolling 7, 14 and 30 days, quarters and years; other
     * countries get 7. Each item carries its DatePeriod position, which the time spinner maps back
     * with getSettingReport_Period.
     */
    private void initTimeSettings() {

        branches = CommonUtils.getBranchList();

        // A null branch list becomes an empty one, so later code can read its size.
        if (branches == null) branches = new ArrayList<>();
        timeSettings = new ArrayList<>();
        boolean isGerman = AppSettingsManager.getCountry() == LanguageCode.GERMANY;

        List<SettingsItem> settingItems = isGerman ? Arrays.asList(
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
        ) : Arrays.asList(
                new SettingsItem(getString(R.string.common_label_today), getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()),
                new SettingsItem(getString(R.string.common_label_yesterday), getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_week), getString(R.string.common_label_this_week), DatePeriod.ThisWeek.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_week), getString(R.string.common_label_last_week), DatePeriod.LastWeek.getPosition()),
                new SettingsItem(getString(R.string.common_label_this_month), getString(R.string.common_label_this_month), DatePeriod.ThisMonth.getPosition()),
                new SettingsItem(getString(R.string.common_label_last_month), getString(R.string.common_label_last_month), DatePeriod.LastMonth.getPosition()),
                new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition())
        );

        timeSettings.addAll(settingItems);


    }

    private void initSortOptions() {
        // The position picked in the dialog becomes sortType and is stored, so reordering these
        // entries changes what the stored sort values mean.
        sortOptions = new ArrayList<>();
        sortOptions.add(new SettingsItem(getString(R.string.label_sort_by_bill_time), ""));
        sortOptions.add(new SettingsItem(getString(R.string.label_sort_by_bill), ""));
    }

    private void setupSpinners() {
        // Branch spinner
        spnBranch.setPositionSelected(reportSetting.getBranchPosition());
        // Falls back to the first branch when the stored position is past the end of the list.
        if (branches.size() > reportSetting.getBranchPosition()) {
            spnBranch.setText(branches.get(reportSetting.getBranchPosition()).getBranchName());
            selectedBranch = branches.get(reportSetting.getBranchPosition());
        } else if (branches.size() > 0) {
            spnBranch.setText(branches.get(0).getBranchName());
            selectedBranch = branches.get(0);
        }
        spnBranch.setWidthPercent(120);
        CommonUtils.applyTimeZoneFromBranch(selectedBranch.getBranchID());
        // After the branch's time zone is applied, the from and to dates are rebuilt from their
        // dd/MM/yyyy day text only.
        reportSetting.setFromDate(CommonUtils.parseDate("dd/MM/yyyy", fromDateText));
        reportSetting.setToDate(CommonUtils.parseDate("dd/MM/yyyy", toDateText));
        spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                spnBranch.setPositionSelected(position);
                spnBranch.setText(item.getBranchName());
                reportSetting.setBranchPosition(position);
                reportSetting.setBrandId(item.getBranchID());
                selectedBranch = item;
                CommonUtils.applyTimeZoneFromBranch(selectedBranch.getBranchID());
                reportSetting.setFromDate(CommonUtils.parseDate("dd/MM/yyyy", fromDateText));
                reportSetting.setToDate(CommonUtils.parseDate("dd/MM/yyyy", toDateText));
                saveReportSetting();
                buildDateRanges();
                loadInvoices();
            }
        });
        spnTime.setPositionSelected(reportSetting.getFilterTimePosition());
        spnTime.setText(reportSetting.getFilterTimeSetting().getValue(getContext()));
        spnTime.setWidthPercent(120);
        spnTime.setItemsWithListener(timeSettings, new MISASpinner.SpinnerListener<SettingsItem>() {
            @Override
            public String getItemText(SettingsItem item) {
                return item.getTitle();
            }

            @Override
            public void onItemClick(SettingsItem item, int position) {
                DatePeriod timeEnum = DatePeriod.getSettingReport_Period(item.getSettingEnum());
                // Picking the period that is already selected does nothing, unless it is Custom,
                // which always reopens the picker so a new range can be chosen.
                if (timeEnum != reportSetting.getFilterTimeSetting() || (timeEnum == DatePeriod.Custom)) {
                    if (timeEnum != DatePeriod.Custom) {
                        spnTime.setPositionSelected(position);
                        spnTime.setText(item.getTitle());
                        reportSetting.setFilterTimePosition(position);
                        applyTimePeriod(timeEnum);
                        buildDateRanges();
                        loadInvoices();
                    } else {
                        spnTime.setPositionSelected(position);
                        spnTime.setText(item.getTitle());
                        reportSetting.setFilterTimePosition(position);
                        // Custom does not go through applyTimePeriod here; the dates and day texts
                        // change only in the picker callback.
                        reportSetting.setFilterTimeSetting(timeEnum);

                        Calendar calendar = Calendar.getInstance();
                        int currentYear = calendar.get(Calendar.YEAR);
                        int currentMonth = calendar.get(Calendar.MONTH);
                        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);


                        DateRangePickerDialog dateRangePicker = new DateRangePickerDialog();
                        dateRangePicker.setMaxDays(30);
                        dateRangePicker.show(getContext(), currentDay, currentMonth, currentYear, (startDate, endDate) -> {
                            // The picked days are widened to start and end of day before the day
                            // texts and chunks are rebuilt.
                            reportSetting.setFromDate(CommonUtils.getStartOfDay(startDate));
                            reportSetting.setToDate(CommonUtils.getEndOfDay(endDate));
                            fromDateText = CommonUtils.formatDateWithPattern(reportSetting.getFromDate(), "dd/MM/yyyy");
                            toDateText = CommonUtils.formatDateWithPattern(reportSetting.getToDate(), "dd/MM/yyyy");
                            buildDateRanges();
                            loadInvoices();
                        });
                    }
                }
            }
        });

    }

    /**
     * Retry from the offline empty view. It runs the full reload, which reads the cache again
     * while still offline.
     */
    private void onEmptyRetry(View v) {
        buildDateRanges();
        loadInvoices();
    }



    private void onCancelSearchClick(View view) {
        try {
            // Clearing the text also triggers the search watcher, whose timer reloads after one
            // second with an empty query.
            edtSearchInventoryItem.getEtContent().setText(null);
            edtSearchInventoryItem.getEtContent().clearFocus();
            handleBackPress();
            buildDateRanges();
            loadInvoices();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void onSortButtonClick(View view) {
        try {
            sortDialog = new SingleChoiceDialog<>();
            // Opens preselected on the current sortType. SortOptionCallback stores the pick and
            // reloads.
            sortDialog.show(getContext(), getString(R.string.label_sort_title), sortOptions, sortType, new SortOptionCallback(this));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Retry used by the empty view shown for an empty filter result.
     */
    private void onEmptyRetryClick(View view) {
        try {
            buildDateRanges();
            loadInvoices();
        } catch (Exception ex) {
            CommonUtils.logException(ex);

        }
    }

    private void onRefresh() {
        buildDateRanges();
        loadInvoices();
        // The swipe spinner stops at once; loadingHolderLayout shows the progress of the reload
        // instead.
        swipeMain.setRefreshing(false);
    }

    private void onSearchButtonClick(View view) {
        showSearchBar();
    }

    @Override
    protected void initData() {
        adapter.setItemClickListener(this);
        swipeMain.setOnRefreshListener(this::onRefresh);

        ivSearch.setOnClickListener(this::onSearchButtonClick);
        edtSearchInventoryItem.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each keystroke cancels the pending timer and starts a new 1000 ms one, so
                    // the reload runs only once typing pauses for a second.
                    if (searchDebounceTimer != null) {
                        searchDebounceTimer.cancel();
                        searchDebounceTimer = null;
                    }
                    searchDebounceTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // An empty query returns to the chunked load of the whole period. A
                            // non-empty query sets dateRanges to null, so loadInvoices takes its
                            // single-request path with the text as a filter.
                            if (CommonUtils.isNullOrEmpty(edtSearchInventoryItem.getText().trim())) {
                                buildDateRanges();
                            } else {
                                rangeIndex = 0;
                                dateRanges = null;
                                hasMoreRanges = false;
                                if (!CommonUtils.isListEmpty(invoiceItems)) {
                                    invoiceItems.clear();
                                }
                                if (reportSetting == null)
                                    return;
                            }
                            loadInvoices();
                        }
                    }.start();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The pending debounce countdown, or null. Only one is kept, so an earlier keystroke never
     * triggers a reload of its own.
     */
    private CountDownTimer searchDebounceTimer;


    /**
     * With the search bar open, it swaps back to the title and reloads through buildDateRanges,
     * which turns chunked loading back on. Otherwise two presses within 2000 ms go to the home
     * screen.
     */
    public void handleBackPress() {
        if (llSearch.getVisibility() == View.VISIBLE) {
            llTitle.setVisibility(View.VISIBLE);
            Animation slideInTitle = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
            Animation fadeOutSearch = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);

            slideInTitle.setDuration(300);
            fadeOutSearch.setDuration(300);

            llTitle.startAnimation(slideInTitle);
            llSearch.startAnimation(fadeOutSearch);

            llSearch.setVisibility(View.GONE);
            // The keyboard is hidden after the 300 ms slide animation.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              edtSearchInventoryItem.getEtContent().requestFocus();
                                              CommonUtils.hideKeyboardFor(edtSearchInventoryItem.getEtContent());
                                          }
                                      }
                    , 300);
            buildDateRanges();
            loadInvoices();
        } else if (backPressedOnce) {
            CommonUtils.goToHomeScreen(getContext());
        } else {
            backPressedOnce = true;

            CommonUtils.showToast(getContext(), getString(R.string.common_msg_press_again_to_exit));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Shows only the stored KEY_TOTAL_NOTIFICATION count. The BillChangedEvent handler also adds
     * unread cached notifications.
     */
    public void updateNotificationBadge() {
        int count = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
        if (count > 0) {
            notificationBadge.setVisibility(View.VISIBLE); // Hiện badge

            notificationBadge.setText(String.valueOf(count));
        } else {
            notificationBadge.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách hóa đơn";
    }

    /**
     * Called with the adapter's filter results. An empty result shows the empty view, whose retry
     * rebuilds the chunks and reloads.
     */
    @Override
    public void onFilterPublished(CharSequence constraint, List<InvoiceByDayReportHolder> results) {
        try {
            if (results == null || results.size() == 0) {
                loadingHolderLayout.showEmpty(getString(R.string.list_bill_label_date_empty), this::onEmptyRetryClick);
            } else {
                loadingHolderLayout.showContent();

            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);

        }
    }

    @Override
    public void onItemClick(InvoiceByDayReportHolder item) {
        try {
            // Does nothing when the fragment is detached. Otherwise the detail screen receives the
            // row's report and selectedBranch.
            if (getActivity() != null) {
                CommonUtils.hideKeyboardFor(edtSearchInventoryItem.getEtContent());
                ((AppActivity) getActivity()).openFragment(InvoiceDetailFragment.newInstance(item.getReport(), selectedBranch));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still running so its callbacks do not reach a destroyed fragment's
        // views.
        if (invoiceRequest != null) {
            invoiceRequest.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates the badge view. The count is the stored total
     * plus the cached notifications not yet read; for example, 3 stored and 2 unread shows 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangedEvent event) {
        if (event != null) {
            try {
                int dbCount = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
                int datFileCount = 0;
                List<NotificationEntity> notiCached = NotificationSync.getCachedNotifications();
                for (NotificationEntity entity : notiCached) {
                    if (!entity.isRead())
                        datFileCount++;
                }
                int count = dbCount + datFileCount;
                if (count > 0) {
                    notificationBadge.setVisibility(View.VISIBLE); // Hiện badge
                    notificationBadge.setText(String.valueOf(count));
                } else {
                    notificationBadge.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotification event) {
        try {
            notificationBadge.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onResume() {
        // Each return to the screen rebuilds the chunks and reloads. This is also the first load,
        // since initViews and initData start none.
        super.onResume();
        try {
            buildDateRanges();
            loadInvoices();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
