/*
 * Lists the orders of one order-type tab in a pull-to-refresh list, with totals. The tab item
 * reaches the fragment as JSON in its arguments. initViews decodes it, sets up the list and
 * presenter, and loads at once only for table-service tabs; other tabs load when
 * setUserVisibleHint reports them visible. loadOrders takes the branch and subtitle from the
 * parent OrderListFragment and passes them to the presenter. The presenter then calls back through
 * the OrderReportView methods here to show loading, panels, rows and totals.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base2.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import app.report.order.OrderReportPresenter;
import app.report.order.OrderReportPresenterImpl;
import app.report.order.OrderReportView;

import request.RequestHandle;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderTypeTabItem;
import vn.com.cyretro.cukcukmanager.enums.OrderType;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.OrderListAdapter;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;

public class OrderFragment extends BaseFragment implements OrderReportView, OrderListAdapter.OnOrderClickListener {
    /**
     * Argument key under which newInstance stores the tab item's JSON.
     */
    private static final String KEY_TAB_ITEM = "tabItem";

    private OrderTypeTabItem orderTypeTab;
    private OrderListAdapter orderAdapter;
    private OrderReportPresenter presenter;
    @BindView(R.id.rcvOrderList)
    RecyclerView rcvOrderList;
    @BindView(R.id.swipeOrder)
    SwipeRefreshLayout swipeOrder;
    @BindView(R.id.tvMessageEmpty)
    TextView tvMessageEmpty;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @BindView(R.id.viewDisconnnect)
    ConstraintLayout viewDisconnnect;
    @BindView(R.id.viewEmpty)
    View viewEmpty;
    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @BindView(R.id.tvTotalMoneyAllOrder)
    TextView tvTotalMoneyAllOrder;
    @BindView(R.id.llTotalOrder)
    ConstraintLayout llTotalOrder;

    /**
     * Set when a load starts. Cleared by hideLoading, showOrderReports, showSummary, or a missing
     * parent. While it is true, loadOrders and openOrderDetail return at once.
     */
    private boolean isLoading = false;
    private RequestHandle orderLoader;
    /**
     * Set in initViews and not reset in this class, so the tab reloads each time it becomes
     * visible after its views are built. Before initViews it is false, and visibility changes do
     * nothing.
     */
    private boolean isPendingLoad = false;

    public static OrderFragment newInstance(OrderTypeTabItem orderTypeTabItem) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_ITEM, GsonUtils.createGson().toJson(orderTypeTabItem));
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Pull-to-refresh goes through loadOrders, so a refresh that starts during a running load
        // is dropped by the isLoading guard.
        swipeOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });
    }

    /**
     * orderTypeTab is null until initViews has decoded it from the arguments.
     */
    public String getTabName() {
        return orderTypeTab.getName();
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách order";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews() {
        Bundle b = getArguments();
        if (b != null && b.containsKey(KEY_TAB_ITEM)) {
            orderTypeTab = GsonUtils.createGson().fromJson(b.getString(KEY_TAB_ITEM), OrderTypeTabItem.class);
        }
        orderAdapter = new OrderListAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvOrderList.setLayoutManager(linearLayoutManager);
        rcvOrderList.setAdapter(orderAdapter);
        presenter = new OrderReportPresenterImpl(this);
        isPendingLoad = true;
        // Table-service tabs fetch at once. Other tabs rely on setUserVisibleHint for their first
        // load.
        if(orderTypeTab.getType() == OrderType.TABLE_SERVICE){
            loadOrders();
        }
    }

    /**
     * Ignores taps while a load is running; otherwise it opens the detail screen with a bundle
     * built from the report.
     */
    public void openOrderDetail(OrderReport orderReport) {
        if (isLoading) return;
        Bundle bundle = OrderDetailActivity.createBundleWithReport(orderReport);
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void loadOrders() {
        if (isLoading)
            return;
        isLoading = true;
        // The branch ID and subtitle come from the parent fragment, so this fragment must be a
        // child of OrderListFragment. Without a parent, the flag is reset and the empty-state
        // panel is shown.
        OrderListFragment parentFragment = (OrderListFragment) getParentFragment();
        if (parentFragment != null) {
            if (orderLoader == null) {
                orderLoader = new RequestHandle();
            }
            // Cancels any earlier request on the shared handle before the presenter starts a new
            // one.
            orderLoader.cancel();
            presenter.loadReport(orderLoader, orderTypeTab.getType().getValue(),
                    parentFragment.getBranchId(), parentFragment.getSubtitle(), getActivity());
        } else {
            isLoading = false;
            hideLoading();
            showError();
        }
    }

    @Override
    public void onOrderClick(OrderReport orderReport) {
        openOrderDetail(orderReport);
    }

    /**
     * Also clears isLoading, so the next refresh or tap is accepted.
     */
    @Override
    public void hideLoading() {
        isLoading = false;
        if (swipeOrder != null && swipeOrder.isRefreshing())
            swipeOrder.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        isLoading = true;
        if (swipeOrder != null && !swipeOrder.isRefreshing())
            swipeOrder.setRefreshing(true);
    }

    @Override
    public void showNoNetwork() {
        // The try/catch means a call that arrives after the bound views were set to null is logged
        // instead of crashing.
        try{
            viewDisconnnect.setVisibility(View.VISIBLE);
            rcvOrderList.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.GONE);
            llTotalOrder.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_no_internet_to_refresh_data);
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    /**
     * Uses the same disconnect panel as showNoNetwork but with the generic error text, so tapping
     * it retries through onViewClicked.
     */
    @Override
    public void showNoData() {
        try{
            viewDisconnnect.setVisibility(View.VISIBLE);
            rcvOrderList.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.GONE);
            llTotalOrder.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_something_were_wrong);
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    @Override
    public void showContent() {
        try {
            rcvOrderList.setVisibility(View.VISIBLE);
            llTotalOrder.setVisibility(View.VISIBLE);
            viewDisconnnect.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the empty panel, with the tab's name filled into the message placeholder, and hides
     * the list, the disconnect panel and the totals.
     */
    @Override
    public void showError() {
        try {
            String textEmpty = String.format(getString(R.string.text_empty_order_table_service),
                    orderTypeTab.getName());
            tvMessageEmpty.setText(textEmpty);
            viewEmpty.setVisibility(View.VISIBLE);
            rcvOrderList.setVisibility(View.GONE);
            viewDisconnnect.setVisibility(View.GONE);
            llTotalOrder.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A null or empty list shows the empty panel without clearing the adapter, so rows from an
     * earlier load stay in it, hidden.
     */
    @Override
    public void showOrderReports(List<OrderReport> orders) {
        isLoading = false;
        if(orders == null || orders.isEmpty()){
            showError();
        }else{
            orderAdapter.setItems(orders);
        }
    }

    /**
     * Shows the totals row if hidden and clears isLoading. The count is coloured black from index
     * 0 over its own digits, which assumes the template starts with the count; for 12 the span is
     * [0, 2). The amount is coloured over the last characters, as many as its formatted length. A
     * 5-character amount in a 20-character string is coloured over [15, 20), which assumes the
     * template ends with the amount.
     */
    @Override
    public void showSummary(int totalOrder, double totalAmount) {
        try {
            if (llTotalOrder.getVisibility() == View.GONE) {
                llTotalOrder.setVisibility(View.VISIBLE);
            }
            isLoading = false;
            String stringTotalOrder = String.format(getString(R.string.text_total_order), String.valueOf(totalOrder));
            Spannable spannableTotalOrder = new SpannableStringBuilder(stringTotalOrder);

            spannableTotalOrder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)), 0, String.valueOf(totalOrder).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotalOrder.setText(spannableTotalOrder);

            String stringTotalMoney = String.format(getString(R.string.text_total_money_all_order), CommonUtils.formatAmount(totalAmount));
            Spannable spannableMoney = new SpannableStringBuilder(stringTotalMoney);

            spannableMoney.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)),
                    stringTotalMoney.length() - CommonUtils.formatAmount(totalAmount).length(), stringTotalMoney.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotalMoneyAllOrder.setText(spannableMoney);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Cancels an order request that is still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(orderLoader != null){
            orderLoader.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Loads when the tab becomes visible, but only after initViews has set isPendingLoad. The
     * isLoading guard drops the call if a load is already running.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPendingLoad) {
            loadOrders();
        }
    }

    /**
     * Tapping the disconnect panel retries the load.
     */
    @OnClick(R.id.viewDisconnnect)
    public void onViewClicked() {
        loadOrders();
    }
}
