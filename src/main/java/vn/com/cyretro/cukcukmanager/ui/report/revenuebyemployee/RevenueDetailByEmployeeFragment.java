/*
 * Shows one employee's revenue for a date range, fetched from the server and drawn either as a
 * day-grouped invoice list or as a single summary panel. newInstance stores the employee, the
 * dates and the view-mode setting both in fields and in the arguments bundle. onViewCreated
 * restores them when the fields are empty, sets up the toolbar, pull-to-refresh and list, and then
 * calls loadData. loadData runs the request as a background task through the shared RequestHandle
 * and parks the reply in the response field. On completion it parses that reply according to the
 * current DetailViewByEnum; pull-to-refresh, every retry message and the view-mode dialog all lead
 * back into loadData.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenuebyemployee;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseFragment;

import revenue.report.adapter.InvoiceAdapter;
import revenue.report.adapter.RevenuePerDayAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import listutil.ListMapper;
import listutil.ListPredicate;
import listutil.ListUtils;

import com.google.gson.reflect.TypeToken;

import app.ui.salesbyemployee.DetailViewDialog;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.DetailViewByEnum;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ItemEmployeeRevenueReport;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.RevenueDetail;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.RevenuePerDay;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.SettingCacheRevenueByEmployee;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;

import multitype.MultiTypeAdapter;

/**
 * Detail view for revenue in a employee
 */
public class RevenueDetailByEmployeeFragment extends BaseFragment {
    @BindView(R.id.swipeMain)
    SwipeRefreshLayout swpData;

    @BindView(R.id.rvData)
    RecyclerView rvData;

    /**
     * The adapter is given adapterItems once in initRecyclerView; loadData later clears and
     * refills this same list object, then calls notifyDataSetChanged.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    ArrayList<Object> adapterItems = new ArrayList<>();

    /**
     * Holds the chosen DetailViewByEnum. loadData sends its value to the server and also uses it
     * to decide how to parse the reply, and onFilter replaces it.
     */
    SettingCacheRevenueByEmployee cacheSetting;

    /**
     * Created on the first loadData and reused after that; it is cancelled before each new run and
     * again in onDestroyView.
     */
    private RequestHandle dataLoader;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    @BindView(R.id.ivAction)
    ImageView ivAction;

    /**
     * Supplies the branch, employee id and role for the request, and the full name for the toolbar
     * title.
     */
    ItemEmployeeRevenueReport employeeRevenue;

    @BindView(R.id.lnTotal)
    LinearLayout lnTotal;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.viewDetailRevenue)
    View viewDetailRevenue;

    /**
     * Parsed summary for every mode other than VIEW_BY_INVOICE, read by bindRevenueDetail.
     */
    RevenueDetail revenueDetail;

    /**
     * Written by doInBackground and read by onPostExecute, so it carries the reply from the
     * background task to the UI step.
     */
    ResponseObjectResult response;

    @BindView(R.id.tvDateTimeDetail)
    TextView tvDateTimeDetail;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvServiceAmount)
    TextView tvServiceAmount;
    @BindView(R.id.tvVat)
    TextView tvVat;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvDeliveryPromotionAmount)
    TextView tvDeliveryPromotionAmount;
    @BindView(R.id.tvRoundingAmount)
    TextView tvRoundingAmount;
    /**
     * Row wrapper whose visibility bindRevenueDetail sets from the branch rounding setting and the
     * country.
     */
    @BindView(R.id.lnRoundingAmount)
    View lnRoundingAmount;
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * Row wrapper for the tip; both the VAT branch and the later country check in
     * bindRevenueDetail set its visibility.
     */
    @BindView(R.id.lnTip)
    View lnTip;
    @BindView(R.id.lnDeliveryPromotionAmount)
    View lnDeliveryPromotionAmount;
    /**
     * Init recycle view
     */
    private void initRecyclerView() {
        // Registers one binder per item class, so adapterItems can mix RevenuePerDay day headers
        // and SAInvoice rows and each item is drawn by the binder for its class.
        try {
            adapter.setItems(adapterItems);
            //register list item view
            adapter.register(SAInvoice.class, new InvoiceAdapter(new InvoiceAdapter.InvoiceClickListener() {
                @Override
                public void onInvoiceClick(SAInvoice item) {
                    // Skips navigation when the fragment has no activity. The cast requires the
                    // host to be an AppActivity; any other host throws, and the exception is
                    // caught and logged below.
                    if (getActivity() != null) {
                        ((AppActivity) getActivity()).openFragment(InvoiceDetailFragment.
                                newInstance(new ReportSAInvoiceByDayData(item.getRefID()), null));
                    }
                }
            }));

            // Day headers need no click handling, so their binder takes no listener.
            adapter.register(RevenuePerDay.class, new RevenuePerDayAdapter());

            rvData.setAdapter(adapter);
            rvData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Init swipe refresh layout.
     */
    private void initSwipeRefresh() {
        // The spinner of this layout is never left running: the listener turns it off at once and
        // loadData shows its own loading state in loadingHolderLayout instead.
        try {
            //init swipe
            if (swpData != null) {
                swpData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swpData.setRefreshing(false);
                        // A pull while a request is running reaches loadData, which cancels the
                        // running task before starting a new one.
                        loadData(); // Refresh data.
                    }
                });
                swpData.setRefreshing(false);
                swpData.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.green), getResources().getColor(R.color.orange), getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_revenue_detail_by_employee;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void initViews(View view) {

    }

    /**
     * Bind toolbar.
     */
    private void bindToolbar() {
        try {
            leftButton.setImageResource(R.drawable.ic_back_svg);
            // Needs employeeRevenue to be non-null. If it is null, the exception is logged and the
            // remaining toolbar setup in this block, including showing ivAction, is skipped.
            titleView.setText(String.format(getString(R.string.employee_), employeeRevenue.getFullName()));
            ivAction.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Bind data to view
     */
    private void bindRevenueDetail() {
        try {

            // Header text shows fromDate and toDate in the app's date pattern; both must be set
            // before the summary is bound.
            tvDateTimeDetail.setText(String.format(getString(R.string.common_label_date_to_date_any_with_hint), CommonUtils.formatDateWithPattern(fromDate, CommonUtils.getDateFormatPattern()),
                    CommonUtils.formatDateWithPattern(toDate, CommonUtils.getDateFormatPattern())));

            // Tiền khuyến mại giao hàng
            tvDeliveryPromotionAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getDeliveryPromotionAmount())));

            // Số thuế GTGT trong hóa đơn
            tvVat.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getVATAmount())));

            // The rounding row is hidden only when auto-rounding is off for the branch and the
            // country is Germany or Vietnam. Every other combination shows the row with the
            // rounded amount.
            if (!CommonUtils.isAutoRoundingRemainAmount(revenueDetail.getBranchID()) && (AppSettingsManager.getCountry() == LanguageCode.GERMANY || AppSettingsManager.getCountry() == LanguageCode.VIETNAM)) {
                lnRoundingAmount.setVisibility(View.GONE);
            }else {
                lnRoundingAmount.setVisibility(View.VISIBLE);
                // Tiền làm tròn
                tvRoundingAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getRoundingAmount())));
            }

            tvTip.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getTipAmount())));
            // Branches whose prices include VAT show the invoice total and the before-tax amounts
            // and make the tip row visible; other branches show the plain totals and hide it.
            if (CommonUtils.isInventoryPriceIncludingVat(revenueDetail.getBranchID())){
                lnTip.setVisibility(View.VISIBLE);
                // Tổng tiền
                tvTotalAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getTotalAmountInvoice())));
                // Thành tiền
                tvAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getAmountBeforeTax())));
                // Tiền phí dịch vụ
                tvServiceAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getServiceAmountBeforeTax())));
                // Tổng tiền chiết khấu
                tvDiscount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getDiscountAmountBeforeTax())));
            }else {
                lnTip.setVisibility(View.GONE);
                // Tổng tiền
                tvTotalAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getTotalAmount())));
                // Thành tiền
                tvAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getAmount())));
                // Tiền phí dịch vụ
                tvServiceAmount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getServiceAmount())));
                // Tổng tiền chiết khấu
                tvDiscount.setText(CommonUtils.formatAmount(CommonUtils.roundAmount(revenueDetail.getDiscountAmount())));
            }
            // Runs last, so for Germany the tip row ends visible and the delivery-promotion row
            // hidden, and for every other country the reverse, whatever the VAT branch above
            // chose.
            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY){
                lnDeliveryPromotionAmount.setVisibility(View.GONE);
                lnTip.setVisibility(View.VISIBLE);
            }else {
                lnDeliveryPromotionAmount.setVisibility(View.VISIBLE);
                lnTip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Retry load data.
     */
    private void onRetry(View view) {
        // Same effect as pull-to-refresh; it is wired to the no-internet message.
        loadData();
    }

    private void loadData() {
        try {
            // With no network, no request is made and a no-internet message is shown whose tap
            // retries.
            if (CommonUtils.isNetworkConnected()) {
                loadingHolderLayout.showLoading();

                // The total bar is hidden while loading; the invoice branch of the callback shows
                // it again.
                if (lnTotal.getVisibility() == View.VISIBLE) {
                    lnTotal.setVisibility(View.GONE);
                }

                //init loader
                if (dataLoader == null) {
                    dataLoader = new RequestHandle();
                }

                //cancel current task
                dataLoader.cancel();

                // Cancelling the handle first and then running on it means only the latest request
                // uses dataLoader; the callback reads cacheSetting again when the reply arrives.
                TaskRunner.execute(dataLoader, new TaskCallback() {
                    // Runs off the main thread and only assigns response; every view change waits
                    // for onPostExecute.
                    @Override
                    public void doInBackground() {
                        //Get data from server.
                        response = new CommonService().getReportRevenueByEmployeeDetailForApp(employeeRevenue.getBranchID(), fromDate, toDate, employeeRevenue.getEmployeeID(), cacheSetting.getDetailViewByEnum().getValue(), employeeRevenue.getEmployeeRole());
                    }

                    @Override
                    public void onPostExecute() {
                        // The loading state is removed first; each branch below then shows either
                        // content or a no-data message.
                        loadingHolderLayout.hideLoading();

                        if (response != null) {
                            // Invoice mode swaps in the list and the total bar and hides the
                            // summary panel, before it is known whether any invoices came back.
                            if (cacheSetting.getDetailViewByEnum() == DetailViewByEnum.VIEW_BY_INVOICE) {
                                Type itemRevenueListType = new TypeToken<List<SAInvoice>>() {
                                }.getType();
                                // A TypeToken is used because List<SAInvoice> loses its element
                                // type at runtime and Gson needs it to build SAInvoice objects.
                                List<SAInvoice> listResponse = GsonUtils.getGson().fromJson(response.getData(), itemRevenueListType);

                                rvData.setVisibility(View.VISIBLE);
                                lnTotal.setVisibility(View.VISIBLE);
                                viewDetailRevenue.setVisibility(View.GONE);

                                // Example: invoices at 09:00 and 18:30 on one day and one on the
                                // previous day map to three start-of-day dates. The HashSet
                                // reduces these to two, which are then grouped.
                                if (listResponse != null && !listResponse.isEmpty()) {

                                    //Group invoice by refDate without time
                                    ArrayList<Date> listDate = new ArrayList<>(new HashSet<>(ListUtils.map(listResponse, new ListMapper<SAInvoice, Date>() {
                                        @Override
                                        public Date map(SAInvoice input) {
                                            return CommonUtils.getStartOfDay(input.getRefDate());
                                        }
                                    })));

                                    // Comparing o2 to o1 sorts the dates newest first, so the most
                                    // recent day heads the list.
                                    Collections.sort(listDate, new Comparator<Date>() {
                                        @Override
                                        public int compare(Date o1, Date o2) {
                                            return o2.compareTo(o1);
                                        }
                                    });

                                    ArrayList<RevenuePerDay> listRevenue = new ArrayList<>();
                                    // Each day collects the invoices whose dd/MM/yyyy text equals
                                    // that day's text, so invoices at any time of that day fall
                                    // into the same group.
                                    for (final Date date : listDate) {
                                        RevenuePerDay revenue = new RevenuePerDay();
                                        revenue.setRefDateWithoutTime(date);

                                        ArrayList<SAInvoice> listInvoice = new ArrayList<>();
                                        ListUtils.filter(listResponse, new ListPredicate<SAInvoice>() {
                                            @Override
                                            public boolean test(SAInvoice invoice) {
                                                return CommonUtils.formatDateWithPattern(invoice.getRefDate(), "dd/MM/yyyy").equalsIgnoreCase(CommonUtils.formatDateWithPattern(date, "dd/MM/yyyy"));
                                            }
                                        }, listInvoice);

                                        revenue.setListInvoice(listInvoice);
                                        listRevenue.add(revenue);
                                    }

                                    // Builds a flat list of each header followed by its invoices.
                                    // The example above gives 5 items: one header and two
                                    // invoices, then one header and one invoice.
                                    adapterItems.clear();
                                    for (RevenuePerDay dayRevenue : listRevenue) {
                                        adapterItems.add(dayRevenue);
                                        adapterItems.addAll(dayRevenue.getListInvoice());
                                    }

                                    //caclulator total amount revenue by all invoice.
                                    double totalAmount = 0;
                                    // Each invoice total is rounded before it is added, so the
                                    // shown total is a sum of rounded amounts rather than a
                                    // rounded sum.
                                    for (SAInvoice invoice : listResponse) {
                                        totalAmount += CommonUtils.roundAmount(invoice.getTotalAmount());
                                    }

                                    tvTotal.setText(CommonUtils.formatAmount(totalAmount));
                                    adapter.notifyDataSetChanged();

                                } else {
                                    //rv no data
                                    loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                        // Shown when the parsed list is null or empty; tapping it
                                        // runs loadData again.
                                        @Override
                                        public void onClick(View view) {
                                            retryInvoice(view);
                                        }
                                    });
                                }
                            } else {
                                // Summary mode hides the list and the total bar and shows the
                                // detail panel instead.
                                rvData.setVisibility(View.GONE);
                                lnTotal.setVisibility(View.GONE);
                                viewDetailRevenue.setVisibility(View.VISIBLE);

                                // The whole data payload is parsed as one RevenueDetail object; a
                                // null result shows the no-data message rather than the panel.
                                revenueDetail = GsonUtils.getGson().fromJson(response.getData(), RevenueDetail.class);
                                if (revenueDetail != null) {
                                    bindRevenueDetail();
                                } else {
                                    //rv no data
                                    loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            retryDetail(view);
                                        }
                                    });
                                }
                            }
                        } else {
                            //rv no data
                            loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), new View.OnClickListener() {
                                // Reached when the service returned no response object at all;
                                // tapping reloads.
                                @Override
                                public void onClick(View view) {
                                    retryNoData(view);
                                }
                            });
                        }
                    }
                });
            } else {
                loadingHolderLayout.showMessage(getString(R.string.common_msg_no_internet), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetry(view);
                    }
                });
            }
        }catch (Exception e){
            // Any exception raised while starting the request is logged and swallowed; the screen
            // keeps whatever state it had.
            CommonUtils.logException(e);
        }
    }

    /**
     * Used both as request parameters and for the summary header; set by newInstance or restored
     * from the arguments in onViewCreated.
     */
    Date fromDate, toDate;

    /**
     * Creates the screen for one employee. employeeRevenue and cacheRevenueByEmployee must be
     * non-null, because the toolbar, the request and the parsing all read them. The values are
     * held in fields and also kept in the arguments bundle so a recreated fragment can restore them.
     */
    public static RevenueDetailByEmployeeFragment newInstance(ItemEmployeeRevenueReport employeeRevenue, Date fromDate, Date toDate, SettingCacheRevenueByEmployee cacheRevenueByEmployee) {
        Bundle args = new Bundle();
        RevenueDetailByEmployeeFragment fragment = new RevenueDetailByEmployeeFragment();
        fragment.employeeRevenue = employeeRevenue;
        fragment.fromDate = fromDate;
        fragment.toDate = toDate;
        fragment.cacheSetting = cacheRevenueByEmployee;
        // The two objects are stored as Gson JSON strings and the dates as Serializable values.
        // onViewCreated reads them back under the same four keys, so the keys must stay in step.
        args.putString("employeeRevenue", GsonUtils.getGson().toJson(employeeRevenue));
        args.putSerializable("fromDate", fromDate);
        args.putSerializable("toDate", toDate);
        args.putString("cacheSetting", GsonUtils.getGson().toJson(cacheRevenueByEmployee));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retry for the empty invoice list; like the other retry handlers it only calls loadData.
     */
    private void retryInvoice(View view) {
        loadData();
    }

    private void retryDetail(View view) {
        loadData();
    }

    private void retryNoData(View view) {
        loadData();
    }

    @OnClick(R.id.ivAction)
    void onFilter(){
        try {
            // Opens the view-mode dialog with the current mode preselected; choosing a mode
            // changes cacheSetting in place.
            DialogFragment dialog = DetailViewDialog.newInstance(cacheSetting.getDetailViewByEnum(), new DetailViewDialog.DetailViewListener() {
                @Override
                public void onViewBySelected(DetailViewByEnum item) {
                    cacheSetting.setDetailViewByEnum(item);
                    // The updated setting is saved as JSON under this preference key before
                    // reloading, so the chosen mode is stored beyond this screen.
                    PreferenceHelper.getInstance().putString("CACHE_REVENUE_REPORT_BY_EMPLOYEE", gson.toJson(cacheSetting));
                    loadData();
                }
            });
            dialog.setCancelable(true);
            // Shown with an empty tag, so it cannot be looked up later by tag.
            dialog.show(getFragmentManager(), "");
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            Bundle args = getArguments();
            // A fragment recreated by the system has empty fields but keeps its arguments, so the
            // state is rebuilt from the bundle. A fragment made by newInstance already has its
            // fields set and skips this.
            if (employeeRevenue == null && args != null) {
                employeeRevenue = GsonUtils.getGson().fromJson(args.getString("employeeRevenue"), ItemEmployeeRevenueReport.class);
                fromDate = (Date) args.getSerializable("fromDate");
                toDate = (Date) args.getSerializable("toDate");
                cacheSetting = GsonUtils.getGson().fromJson(args.getString("cacheSetting"), SettingCacheRevenueByEmployee.class);
            }
            // The toolbar, refresh and list are set up before loadData, because the load callback
            // writes into adapterItems and the adapter.
            bindToolbar();
            initSwipeRefresh();
            initRecyclerView();

            loadData();

        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any running request before the views are torn down.
        if (dataLoader != null) {
            dataLoader.cancel();
        }
        super.onDestroyView();
    }
}
