/*
 * Shows the online orders for one ConfirmStatus as a list that can be refreshed by swiping, with a
 * totals bar and a tap-through to each order's detail screen. initViews binds the views, builds
 * the presenter and asks for the first load. The presenter then drives the screen through
 * setLoading, showUnconfirmedOrders and showConfirmedOrders. showConfirmedOrders only fills the
 * cached orders list. filterOrders searches that list by customer name or phone and passes the
 * matches to showUnconfirmedOrders for display. Tapping the totals bar counts the adapter's
 * current items and opens a report dialog.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import request.RequestHandle;

import model.ConfirmStatus;
import model.DateFilter;
import model.DeliveryType;
import model.OrderStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import orderonline2.OrderOnlinePresenter;
import orderonline2.OrderOnlinePresenter;
import orderonline2.OrderOnlineView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.common.ViewFadeUtils;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.orderonline.OrderOnlineListAdapter;
import vn.com.cyretro.cukcukmanager.ui.orderonline.TotalOrderReportDialog;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.OrderOnlineDetailActivity;

public class OrderOnlineListFragment extends BaseFragment implements OrderOnlineView {

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.rcvData)
    RecyclerView rcvData;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tvMessageEmpty)
    TextView tvMessageEmpty;
    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private Unbinder unbinder;
    private OrderOnlinePresenter presenter;
    private OrderOnlineListAdapter adapter;
    /**
     * Set through newInstance. It is passed to every load and also picks the breakdown in the
     * report dialog: UNCONFIRM splits by delivery type, and any other value splits by order
     * status.
     */
    private ConfirmStatus statusFilter;
    private DateFilter filter;
    /**
     * Holds the date of the last load, so a swipe refresh repeats the same request. It is null
     * after the first load from initViews.
     */
    private Date date;
    /**
     * Cache of orders that only showConfirmedOrders fills. It is the list that filterOrders
     * searches.
     */
    private List<OrderOnline> orders;
    private String branchId;

    /**
     * While this is non-empty, a non-refresh call to showUnconfirmedOrders runs the search again
     * over the cache instead of showing the incoming list.
     */
    private String searchKeyword;
    /**
     * Kept so that onDestroyView can dismiss a report dialog that is still open.
     */
    private TotalOrderReportDialog reportDialog;

    /**
     * Sets only the status filter. setBranchId and setFilter must run before initViews, because
     * its first loadOrders reads both values.
     */
    public static OrderOnlineListFragment newInstance(ConfirmStatus statusFilter) {
        OrderOnlineListFragment fragment = new OrderOnlineListFragment();
        fragment.setStatusFilter(statusFilter);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_online_list;
    }

    @Override
    public void initViews(View view) {
        try {
            // Must run first: every @BindView field stays null until this call. The returned
            // Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            presenter = new OrderOnlinePresenter(this,
                    new CommonService(),
                    new RequestHandle());
            // A refresh reloads with the stored date, not with a new one.
            swipe.setOnRefreshListener(this::reloadData);
            adapter = new OrderOnlineListAdapter(this::openDetail);
            rcvData.setAdapter(adapter);
            rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
            loadOrders(null);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return OrderOnlineListFragment.class.getSimpleName();
    }

    @Override
    public void setLoading(boolean loading) {
        swipe.setRefreshing(loading);
    }

    @Override
    public void showUnconfirmedOrders(List<OrderOnline> orders, boolean isRefresh) {
        // Example: with keyword "09", the presenter's call arrives with isRefresh false and goes
        // to filterOrders. filterOrders then calls back with isRefresh true and reaches the
        // display branches below.
        if (!TextUtils.isEmpty(searchKeyword) && !isRefresh) {
            filterOrders(searchKeyword);
        } else if (orders == null || orders.isEmpty()) {
            // A null or empty list shows the empty view. isRefresh picks its message.
            showEmpty(isRefresh);
        } else {
            showContent();
            adapter.addItems(orders, true);
            // The totals bar always reflects the list just shown, including a search result.
            updateTotals(orders);
        }
    }

    @Override
    public void showConfirmedOrders(List<OrderOnline> orders, boolean isRefresh) {
        // The list is created lazily on the first callback.
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        // A refresh replaces the cache. Otherwise the new orders are appended to those already
        // held.
        if (isRefresh) {
            this.orders.clear();
        }
        this.orders.addAll(orders);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Any later callback that touches a view would then hit
        // null.
        unbinder.unbind();
        if (reportDialog != null) {
            // Allows the dismiss after the fragment state is saved, where a plain dismiss would
            // throw.
            reportDialog.dismissAllowingStateLoss();
        }
        if (presenter != null) {
            presenter.dispose();
        }
    }

    private void reloadData() {
        loadOrders(date);
    }

    /**
     * Sums the amounts with PreciseDouble instead of plain double addition. Example: orders of
     * 10.5 and 20.25 give 30.75 and the text "2 order". A null or empty list shows 0 and "0
     * order".
     */
    private void updateTotals(List<OrderOnline> orders) {
        try {
            double totalAmount = 0.0;
            int totalCount = 0;
            if (orders != null && !orders.isEmpty()) {
                for (OrderOnline order : orders) {
                    totalAmount = PreciseDouble.add(totalAmount, order.getTotalAmount()).getValue();
                }
                totalCount = orders.size();
            }

            tvTotalAmount.setText(CommonUtils.formatAmount(totalAmount));
            tvTotalOrder.setText(String.format("%s order", totalCount));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Counts the adapter's items, which are what is on screen (possibly a search result), not the
     * cache.
     */
    @OnClick({R.id.llTotal})
    public void onViewClicked() {
        try {
            List<OrderOnline> orders = this.adapter.getItems();
            int totalOrder = 0;
            double amount = 0.0;

            int totalCook = 0;
            int totalConfirm = 0;
            int totalDeliveryProcessing = 0;
            int totalWaitingDelivery = 0;
            int totalDoneDelivery = 0;
            int totalRejected = 0;
            int totalOnlineOrder = 0;
            int totalDelivery = 0;

            if (orders != null && !orders.isEmpty()) {
                for (OrderOnline order : orders) {
                    if (statusFilter == ConfirmStatus.UNCONFIRM) {
                        // Unconfirmed orders are split into shipped and other orders
                        if (order.getOrderOnlineType() == DeliveryType.Ship.getValue()) {
                            totalDelivery += 1;
                        } else {
                            totalOnlineOrder += 1;
                        }
                    } else {
                        // Statuses that reach the default branch still add to totalOrder and to
                        // the amount. Example: Confirm, Confirm and Cancel give totalConfirm 2,
                        // totalRejected 1 and totalOrder 3.
                        OrderStatus status = OrderStatus.getStatusConfirmByValue(order.getConfirmStatus());
                        switch (status) {
                            case Confirm:
                                totalConfirm += 1;
                                break;
                            case WaitDelivery:
                                totalWaitingDelivery += 1;
                                break;
                            case DoneCook:
                                totalCook += 1;
                                break;
                            case DeliveryInProcessing:
                                totalDeliveryProcessing += 1;
                                break;
                            case DoneDelivery:
                                totalDoneDelivery += 1;
                                break;
                            case Cancel:
                                totalRejected += 1;
                                break;
                            default:
                                break;
                        }
                    }
                    amount = PreciseDouble.add(amount, order.getTotalAmount()).getValue();
                }

                totalOrder = orders.size();
            }

            if (statusFilter == ConfirmStatus.UNCONFIRM) {
                reportDialog = TotalOrderReportDialog.newUnconfirmed(totalDelivery, totalOnlineOrder, totalOrder, amount);
            } else {
                reportDialog = TotalOrderReportDialog.newConfirmed(totalWaitingDelivery, totalDeliveryProcessing, totalDoneDelivery, totalRejected, totalOrder, amount);
                // The confirmed and cooked counts are not factory arguments, so they are set on
                // the dialog after it is built.
                reportDialog.setConfirmedCount(totalConfirm);
                reportDialog.setCookedCount(totalCook);
            }
            reportDialog.showDialog(getChildFragmentManager());
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    public void openDetail(String orderId) {
        Intent intent = new Intent(getActivity(), OrderOnlineDetailActivity.class);
        // branchId is whatever setBranchId last stored, or null if it was never called.
        intent.putExtras(OrderOnlineDetailActivity.createArguments(orderId, branchId));
        startActivity(intent);
    }

    public void showContent() {
        llEmpty.setVisibility(View.GONE);
        ViewFadeUtils.fadeIn(llContent, 300.0F);
    }

    public void loadOrders(Date date) {
        // Stores the date before the request so that reloadData repeats it. The presenter only
        // exists after initViews has run.
        this.date = date;
        presenter.load(statusFilter, filter, date, branchId, getActivity());
    }

    /**
     * Example: keyword "09" keeps an order whose phone contains "09". Keyword "an" keeps a name
     * that contains "an" once diacritics are removed and both sides are lowercased.
     */
    public void filterOrders(String searchKeyword) {
        try {
            this.searchKeyword = searchKeyword;
            // An empty cache shows the plain empty message whatever the keyword is.
            if (orders == null || orders.isEmpty()) {
                showEmpty(false);
            } else {
                if (TextUtils.isEmpty(searchKeyword)) {
                    // An empty keyword clears the search and shows the whole cache.
                    showUnconfirmedOrders(orders, true);
                } else {
                    List<OrderOnline> orderSearch = new ArrayList<>();
                    for (OrderOnline order : orders) {
                        String customerName = CommonUtils.removeDiacritics(order.getCustomerName());
                        String tel = order.getCustomerTel();
                        // Diacritics are removed from the name, and both sides are lowercased. The
                        // keyword has its diacritics removed for the name match. The phone must contain the keyword
                        // exactly and is skipped when empty.
                        if (customerName.toLowerCase().contains(CommonUtils.removeDiacritics(searchKeyword).toLowerCase())
                                || (!TextUtils.isEmpty(tel) && tel.contains(searchKeyword))) {
                            orderSearch.add(order);
                        }
                    }
                    // With no matches the list is empty, so isRefresh true shows the no-result
                    // message.
                    showUnconfirmedOrders(orderSearch, true);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setStatusFilter(ConfirmStatus statusFilter) {
        this.statusFilter = statusFilter;
    }

    public void setFilter(DateFilter filter) {
        this.filter = filter;
    }

    public void showEmpty(boolean isRefresh) {
        llContent.setVisibility(View.GONE);
        ViewFadeUtils.fadeIn(llEmpty, 300.0F);
        // true is used for search results and refreshes and shows the no-result text. false shows
        // the empty-orders text.
        if (isRefresh) {
            tvMessageEmpty.setText(R.string.choose_place_msg_no_result);
        } else {
            tvMessageEmpty.setText(R.string.label_empty_order_online);
        }
    }
}
