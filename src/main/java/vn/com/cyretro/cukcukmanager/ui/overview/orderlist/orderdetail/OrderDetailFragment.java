/*
 * Shows one order's details as a vertical list, made of the order's summary row, a section end, a
 * titled list of detail rows, and a bar with the total item quantity and the order's total amount.
 * The order arrives as JSON in the fragment arguments and is drawn at once from that copy; a
 * network reload happens only on swipe-to-refresh or a tap on the disconnected view. A reload
 * fetches the order by orderId on a background task, rebuilds its detail rows with
 * OrderDetailPresenter.buildItemTree, and passes the result through updateWrapper to refreshList.
 * orderReportWrapper is the shared state that all these steps read, and refreshList rebuilds items
 * from it from scratch each time. When the wrapper or its order is missing, showEmptyState picks
 * between an empty message, a disconnected view and a toast.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import request.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import app.ui.base2.BaseFragment;

import app.task.TaskCallback;
import app.task.TaskRunner;

import listitem.TitleItem;

import orderreport.OrderDetailPresenter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderDetailReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportWrapper;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus;
import vn.com.cyretro.cukcukmanager.enums.OrderType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.ItemTitleBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.OrderDetailBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.OrderInfoBinder;

import multitype.MultiTypeAdapter;

import app.spaceitem.SpaceAdapter;
import section.SectionEnd;
import section.SectionEndBinder;
import app.spaceitem.SpaceItem;

/**
 * Màn chi tiết thông tin đơn hàng
 */
public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;

    @BindView(R.id.tvTotalMoneyAllOrder)
    TextView tvTotalMoneyAllOrder;

    @BindView(R.id.llTotalOrderDetail)
    ConstraintLayout llTotalOrderDetail;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.tvRetry)
    TextView tvRetry;

    @BindView(R.id.viewDisconnnect)
    ConstraintLayout viewDisconnnect;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Holds the order being shown; it is set from the arguments in initViews, overwritten by each
     * background load, and read by every method that builds the list or the totals.
     */
    private OrderReportWrapper orderReportWrapper;
    // The order's ID, kept apart from the wrapper, which a failed load replaces with null, so a
    // retry still knows which order to load.
    private String orderId;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Reused for every rebuild: refreshList clears and refills it, then hands this same list to
     * the adapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Created on the first load and reused afterwards; it is cancelled before each new load and
     * again when the view is destroyed.
     */
    private RequestHandle dataLoader;
    private Unbinder binding;


    public static OrderDetailFragment newInstance(OrderReportWrapper orderReportWrapper){
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();

        Bundle bundle = new Bundle();
        // The wrapper travels as a JSON string under the "wrapper" key, and initViews reads that
        // same key back with the same Gson setup, so both sides must change together.
        bundle.putString("wrapper", GsonUtils.createGson().toJson(orderReportWrapper));

        orderDetailFragment.setArguments(bundle);
        return orderDetailFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, which is why showRefreshing and
        // hideRefreshing check swipe for null.
        binding.unbind();
        if (dataLoader != null) {
            dataLoader.cancel();
        }
    }

    /**
     * Lấy layout cho màn hình
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết order";
    }

    /**
     * Khởi tạo các view
     */
    @Override
    protected void initViews() {
        // Binders are registered before the adapter is attached and before any items are set,
        // because the adapter needs a binder for each item class it meets.
        registerBinders();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcvContent.setLayoutManager(layoutManager);
        rcvContent.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("wrapper")) {
            String strData = bundle.getString("wrapper");
            orderReportWrapper = GsonUtils.createGson().fromJson(strData, OrderReportWrapper.class);
        }
        if (orderReportWrapper != null && orderReportWrapper.getOrderReport() != null) {
            orderId = orderReportWrapper.getOrderReport().getOrderID();
        }
        // The spinner is set here and cleared again at the end of refreshList, and no request is
        // made, so the first display comes only from the argument copy.
        showRefreshing();
        refreshList();
    }

    /**
     * Gán sự kiện làm mới và thử lại cho các view
     */
    @Override
    protected void initData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh needs an order ID, so it is skipped without one.
                if (orderId == null) {
                    return;
                }

                loadOrderDetail();
            }
        });

        viewDisconnnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showRefreshing();
                    loadOrderDetail();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Reloads the order on a background task: doInBackground replaces orderReportWrapper from the
     * service, then onPostExecute turns its flat detail rows into a tree and redraws.
     */
    private void loadOrderDetail() {
        if (dataLoader == null) {
            dataLoader = new RequestHandle();
        }
        dataLoader.cancel();
        TaskRunner.execute(dataLoader, new TaskCallback() {

            @Override
            public void onPostExecute() {
                try {
                    hideRefreshing();
                    if (orderReportWrapper != null) {
                        // The tree from buildItemTree replaces the fetched child list, so the list
                        // rows and the quantity total in bindTotals both work from the rebuilt
                        // list.
                        List<OrderDetailReport> listOrderDetail = OrderDetailPresenter.buildItemTree(orderReportWrapper.getListChilds());
                        orderReportWrapper.setListChilds(listOrderDetail);

                        updateWrapper(orderReportWrapper);
                    } else {
                        showEmptyState();
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void doInBackground() {
                try {
                    CommonService commonService = new CommonService();
                    // This replaces the field with whatever the service returns, and the order ID
                    // is the one the screen was opened with. If the call throws, the old wrapper
                    // stays. If it returns null, onSuccess shows the empty state.
                    orderReportWrapper = commonService.getOrderDetailByOrderID(orderId, getActivity());
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
    }

    /**
     * Đăng ký các binder cho list item
     */
    private void registerBinders() {
        // Every item class that addOrderRow, addChildRows and refreshList put into items needs an
        // entry here: OrderReport, TitleItem, OrderDetailReport, SpaceItem and SectionEnd.
        adapter.register(OrderReport.class, new OrderInfoBinder(getContext()));
        adapter.register(TitleItem.class, new ItemTitleBinder());
        adapter.register(OrderDetailReport.class, new OrderDetailBinder());
        adapter.register(SpaceItem.class, new SpaceAdapter());
        adapter.register(SectionEnd.class, new SectionEndBinder());
    }

    /**
     * Add dữ liệu vào item cho các order detail
     */
    private void addChildRows() {
        // Example: with three detail rows the items gained are title, space, row 1, space, row 2,
        // space, row 3, seven in all, with no space after the last row.
        try {
            if (orderReportWrapper.getListChilds() == null || orderReportWrapper.getListChilds().isEmpty()) {
                return;
            }
            // The booking title is used only when the order's type equals the value of
            // OrderType.BOOKING; a missing order report falls back to the ordinary title.
            if (orderReportWrapper.getOrderReport() != null && orderReportWrapper.getOrderReport().getOrderType() == OrderType.BOOKING.getValue()) {
                items.add(new TitleItem(getString(R.string.text_booking_list_order_detail)));
            } else {
                items.add(new TitleItem(getString(R.string.text_list_order_detail)));
            }
            items.add(new SpaceItem());
            for (int i = 0; i < orderReportWrapper.getListChilds().size(); i++) {

                items.add(orderReportWrapper.getListChilds().get(i));
                if (i < orderReportWrapper.getListChilds().size() - 1 ) {
                    items.add(new SpaceItem());
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Add dữ liệu vào item cho thông tin order
     */
    private void addOrderRow() {
        OrderReport order = orderReportWrapper.getOrderReport();
        if (order != null) {
            items.add(order);
        }
    }

    /**
     * Tính và hiển thị tổng số lượng món và tổng tiền của order
     */
    private void bindTotals() {
        try {
            // With no detail rows the whole totals bar is hidden and neither total text is
            // updated.
            if (orderReportWrapper.getListChilds() == null || orderReportWrapper.getListChilds().isEmpty()) {
                llTotalOrderDetail.setVisibility(View.GONE);
                return;
            }
            llTotalOrderDetail.setVisibility(View.VISIBLE);

            if (orderReportWrapper != null && orderReportWrapper.getListChilds() != null) {
                double totalOrder = 0;
                for (OrderDetailReport orderDetailReport : orderReportWrapper.getListChilds()) {
                    String parentID = orderDetailReport.getParentID();
                    // Rows with a non-empty parent ID other than this constant are skipped, as are
                    // canceled rows, so only top-level rows that are not canceled add up; e.g.
                    // rows of 2 (no parent), 1 (child of the first) and 3 (canceled) give a total
                    // of 2.
                    if ((!CommonUtils.isNullOrEmpty(parentID) && !TextUtils.equals(parentID, "00000000-0000-0000-0000-000000000000")) || orderDetailReport.getOrderDetailStatus() == OrderDetailStatus.CANCELED.getValue()) {
                        continue;
                    }
                    totalOrder += orderDetailReport.getQuantity();
                }
                String html = String.format(getString(R.string.text_total_order_detail), CommonUtils.formatQuantity(totalOrder));
                CommonUtils.setSuffixBold(tvTotalOrder, CommonUtils.formatQuantity(totalOrder), html);
            } else {
                tvTotalOrder.setVisibility(View.GONE);
            }

            if (orderReportWrapper != null && orderReportWrapper.getOrderReport() != null) {
                // The money total comes from the order's own total amount, not from the detail
                // rows; the formatted value is passed both inside the text and on its own to
                // setSuffixBold.
                String html = String.format(getString(R.string.text_total_money_all_order), CommonUtils.formatAmount(orderReportWrapper.getOrderReport().getTotalAmount()));
                CommonUtils.setSuffixBold(tvTotalMoneyAllOrder, CommonUtils.formatAmount(orderReportWrapper.getOrderReport().getTotalAmount()), html);
            } else {
                tvTotalMoneyAllOrder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Làm mới danh sách dữ liệu khi có thay đổi
     */
    private void refreshList() {
        // The list is built only when both the wrapper and its order report exist; otherwise
        // showEmptyState decides what replaces it.
        if (orderReportWrapper == null || orderReportWrapper.getOrderReport() == null) {
            showEmptyState();
        } else {
            items.clear();

            addOrderRow();
            // Example: for an order with two detail rows, items become order, section end, title,
            // space, row 1, space, row 2.
            if (orderReportWrapper.getListChilds() != null && !orderReportWrapper.getListChilds().isEmpty()) {
                items.add(new SectionEnd());
            }
            addChildRows();

            bindTotals();

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // The list comes back in place of an empty or disconnected state a failed load left.
            rcvContent.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            viewDisconnnect.setVisibility(View.GONE);
        }
        // Runs on both branches, so any refresh spinner is cleared whether or not there was data
        // to show.
        hideRefreshing();
    }

    /**
     * Update dữ liệu cho màn chi tiết
     *
     * @param orderReportWrapper đối tượng cần được update
     */
    private void updateWrapper(OrderReportWrapper orderReportWrapper) {
        // A null argument is ignored, leaving the current wrapper and list on screen.
        if (orderReportWrapper == null) {
            return;
        }
        this.orderReportWrapper = orderReportWrapper;
        refreshList();
    }

    private void showRefreshing() {
        // Both spinner helpers return early when swipe is null, as it is after onDestroyView
        // unbinds it, or when the spinner is already in the wanted state.
        if (swipe == null || swipe.isRefreshing()) {
            return;
        }

        swipe.setRefreshing(true);
    }

    public void hideRefreshing() {
        if (swipe == null || !swipe.isRefreshing()) {
            return;
        }

        swipe.setRefreshing(false);
    }

    private void showNoInternet() {
        // With data already on screen, a lost connection only shows a toast; with none, the
        // disconnected view replaces the list and the empty message, and tapping it retries
        // through loadOrderDetail.
        if (orderReportWrapper != null) {
            CommonUtils.showToast(getContext(), getString(R.string.common_msg_no_internet));
        } else {
            viewDisconnnect.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            rcvContent.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        // Being offline takes priority, so the empty message is shown only while the device
        // reports a connection.
        if (!CommonUtils.isNetworkConnected()){
            showNoInternet();
            return;
        }else {
            tvEmpty.setVisibility(View.VISIBLE);
            viewDisconnnect.setVisibility(View.GONE);
            rcvContent.setVisibility(View.GONE);
        }
    }
}
