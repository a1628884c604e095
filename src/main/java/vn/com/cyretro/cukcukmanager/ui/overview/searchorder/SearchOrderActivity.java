/*
 * Screen for searching the orders of one branch as the user types. Each text change restarts a 500
 * ms timer; when it fires, searchOrders runs on the UI thread, checks the network and asks the
 * OrderReportPresenter to load reports. The request carries the current text and branch id through
 * one shared RequestHandle, which is cancelled before each reuse and on destroy. The presenter
 * answers through the OrderReportView callbacks, which switch between the list with its totals
 * bar, the disconnect view and the empty view. Tapping an order opens its detail screen, and a
 * static flag set on pause makes onResume ask for the passcode when one is stored.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.searchorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.base2.BaseActivity;

import request.RequestHandle;

import order.report.presenter.OrderReportLoader;
import order.report.presenter.OrderReportPresenter;
import order.report.presenter.OrderReportView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.OrderListAdapter;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;

/**
 * Màn hình tìm kiếm order
 *
 */
public class SearchOrderActivity extends BaseActivity implements OrderReportView, MISAEditTextWithDrawable.OnTextChangeListener, OrderListAdapter.OnOrderClickListener {
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.edtSearchOrder)
    MISAEditTextWithDrawable edtSearchOrder;

    @BindView(R.id.llContentItems)
    LinearLayout llContentItems;
    @BindView(R.id.llSearchContainer)
    LinearLayout llSearchContainer;

    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Shown for network errors and also by showEmptyState; tapping it runs the search again.
     */
    @BindView(R.id.viewDisconnnect)
    ConstraintLayout viewDisconnnect;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Shown when a search finds nothing and by initData while online; its label is set in
     * initViews.
     */
    @BindView(R.id.viewEmptyOrder)
    ConstraintLayout viewEmptyOrder;
    @BindView(R.id.tvMessageEmpty)
    TextView tvMessageEmpty;

    /**
     * tổng tiền order đang tìm kiếm
     */
    @BindView(R.id.tvTotalMoneyAllOrder)
    TextView tvTotalMoneyAllOrder;

    /**
     * tổng số order đang tìm kiếm
     */
    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;

    // layout tổng order
    @BindView(R.id.llTotalOrder)
    ConstraintLayout llTotalOrder;

    // adapter order
    private OrderListAdapter orderAdapter;
    /**
     * Created in initViews; every search goes through it, and results come back to this activity
     * as the OrderReportView.
     */
    private OrderReportLoader presenter;

    // mã chi nhánh
    private String branchId;

    /**
     * Holds only the pending debounce timer; each text change cancels it and replaces it.
     */
    private Timer searchTimer;

    // xác nhận yêu cầu passcode
    public static boolean passCodeRequired;

    /**
     * Created lazily on the first search and reused for every later one, so onDestroy has a single
     * handle to cancel.
     */
    private RequestHandle searchRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initViews() {
        // Binding must come first, since every later line here touches the bound views.
        ButterKnife.bind(this);
        edtSearchOrder.setListener(this);
        tvMessageEmpty.setText(R.string.common_label_no_data_available);
        Bundle bundle = getIntent().getExtras();
        // The branch id is optional; without this extra it stays null and is passed to the
        // presenter as null.
        if (bundle != null && bundle.containsKey("ActivityToday_BranchId_Selected")) {
            branchId = bundle.getString("ActivityToday_BranchId_Selected");
        }
        orderAdapter = new OrderListAdapter(SearchOrderActivity.this,this);
        rcvContent.setAdapter(orderAdapter);
        rcvContent.setLayoutManager(new LinearLayoutManager(SearchOrderActivity.this, LinearLayoutManager.VERTICAL, false));
        presenter = new OrderReportPresenter(this);
    }

    @Override
    protected void initData() {
        // nếu mạng không kết nối thì báo lỗi
        if (CommonUtils.isNetworkConnected()) {
            // While online the screen starts on the empty view until a search returns; offline it
            // starts on the disconnect view.
            showNoBranch();
        } else {
            showNetworkError();
        }
        CommonUtils.showKeyboardDelayed(edtSearchOrder.getEtContent(), this);
        // Clearing passCodeRequired keeps onResume from asking for the passcode until onPause sets
        // it again.
        EnterPassCodeActivity.needPassCode = false;
        passCodeRequired = false;
    }

    @Override
    protected void initEvents() {
        // sự kiện click vào text huỷ
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.disableAndFocusView(v);
                closeSearch();
            }
        });

        // sự kiện click vào màn hình kết nối
        viewDisconnnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtils.disableAndFocusView(v);
                    // Retrying goes through searchOrders, which checks the network again and keeps
                    // the disconnect view up while still offline.
                    searchOrders();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });

        // sự kiện load khi kéo thả xuống
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh repeats the search for the current field text; hideLoading is
                // what clears the spinner.
                searchOrders();
            }
        });
    }

    /**
     * đóng activity này và ẩn keyboard
     */
    private void closeSearch() {
        CommonUtils.hideKeyboard(SearchOrderActivity.this);
        onBackPressed();
    }

    /**
     * hiển nội dung item order
     */
    private void showContent() {
        try {
            llContentItems.setVisibility(View.VISIBLE);
            llTotalOrder.setVisibility(View.VISIBLE);
            viewDisconnnect.setVisibility(View.GONE);
            viewEmptyOrder.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns early when offline, so no request is made and nothing is cancelled. Otherwise the
     * shared handle is cancelled, covering any search still running on it, then reused for the new
     * request with the current text and branch id.
     */
    private void searchOrders(){
        // nếu mất mạng thì hiện thị màn hình kết nối lại
        if (!CommonUtils.isNetworkConnected()) {
            showNetworkError();
            return;
        }
        if(searchRequest == null){
            searchRequest = new RequestHandle();
        }
        searchRequest.cancel();
        presenter.loadOrderReport(searchRequest, edtSearchOrder.getText(), branchId, this);
    }

    @Override
    public void onTextChanged(final String textSearch) {
        try {
            // Debounce: each change cancels the pending timer and schedules a new one, so typing
            // "abc" quickly runs one search 500 ms after the "c". The search reads the field's
            // text at that moment, not the textSearch argument.
            if (searchTimer != null) {
                searchTimer.cancel();
            }
            searchTimer = new Timer();
            // tìm kiếm sau 0.5s
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // chạy tìm kiếm trên UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                searchOrders();
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    });
                }
            }, 500);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }



    @Override
    public String getScreenName() {
        return "Màn hình Tìm kiếm Order";
    }

    /**
     * mở màn hình order detail
     */
    public void openOrderDetail (OrderReport orderReport) {
        // The order is passed as a bundle built by OrderDetailActivity itself, so both sides use
        // the same keys.
        Bundle bundle = OrderDetailActivity.createBundleWithReport(orderReport);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onOrderClick(OrderReport orderReport) {
        // Opening the detail pauses this screen, which sets passCodeRequired; if a passcode is
        // stored, coming back here starts EnterPassCodeActivity.
        CommonUtils.hideKeyboard(SearchOrderActivity.this);
        openOrderDetail(orderReport);
    }

    @Override
    public void hideLoading() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            viewDisconnnect.setVisibility(View.VISIBLE);
            viewEmptyOrder.setVisibility(View.GONE);
            llContentItems.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showEmptyState() {
        try {
            viewDisconnnect.setVisibility(View.VISIBLE);
            viewEmptyOrder.setVisibility(View.GONE);
            llContentItems.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_something_were_wrong);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the empty view and hides the list and the disconnect view; it also serves as the
     * result for an empty search.
     */
    @Override
    public void showNoBranch() {
        try {
            viewEmptyOrder.setVisibility(View.VISIBLE);
            viewDisconnnect.setVisibility(View.GONE);
            llContentItems.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_no_internet);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showOrderReports(List<OrderReport> orderReportList) {
        try {
            // A null or empty list falls back to the empty view. Only a non-empty list replaces
            // the adapter items, so after an empty result the older items stay behind the hidden
            // list.
            if(orderReportList != null && !orderReportList.isEmpty()){
                showContent();
                orderAdapter.setItems(orderReportList);
            }else{
                showNoBranch();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showTotals(int totalOrder, double totalAmount) {
        try {
            if (llTotalOrder.getVisibility() == View.GONE) {
                llTotalOrder.setVisibility(View.VISIBLE);
            }

            // hiện thị tổng số order
            String allOrder = String.format(getString(R.string.text_total_order), String.valueOf(totalOrder));
            SpannableStringBuilder ssb = new SpannableStringBuilder(allOrder);
            // Colors as many leading characters as the count has digits: for totalOrder 125 the
            // span covers characters 0 to 3, which matches the number only when the template puts
            // it first.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, String.valueOf(totalOrder).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotalOrder.setText(ssb);

            // hiện thị tổng doanh thu
            String allMoney = String.format(getString(R.string.text_total_money_all_order), CommonUtils.formatAmount(totalAmount));
            ssb = new SpannableStringBuilder(allMoney);
            // Colors the trailing amount: the span starts at the full length minus the formatted
            // amount's length, so with a 20-character text and a 7-character amount, characters 13
            // to 20 turn black.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), allMoney.length() - CommonUtils.formatAmount(totalAmount).length(), allMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotalMoneyAllOrder.setText(ssb);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancels the shared handle as the screen goes away, if a search was ever started.
            if(searchRequest != null){
                searchRequest.cancel();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including opening order detail or leaving the app, marks the passcode as
        // needed on return; being static, the flag is shared by all instances.
        passCodeRequired = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The passcode screen opens only when the flag is set and CommonUtils reports a stored
            // passcode; the flag is not cleared here.
            if(passCodeRequired){
                if(CommonUtils.hasPassCode()){
                    Intent intent = new Intent(this,
                            EnterPassCodeActivity.class);
                    intent.putExtra("INPUT_PASS_CODE_TYPE",
                            UserAction.YEU_CAU_PASSCODE);
                    this.startActivity(intent);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
