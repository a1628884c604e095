/*
 * Shows the detail of one cancelled order or cancelled item line: a header of label/value rows
 * about the order, a titled list of its cancelled items, and a bottom bar with the item count and
 * the order amount. newInstance serialises the order, a request parameter and the reason name into
 * the arguments. initViews decodes them, sets the toolbar title, builds the multi-type list
 * adapter and, after a short delay, asks the presenter to load the items. The presenter answers
 * through showLoading, showEmptyState and showCancelledOrderItems, and showCancelledOrderItems
 * rebuilds the whole row list on each call. The presenter is created on the first load and
 * disposed when the view is destroyed.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.spaceitem.LabelPair;
import app.spaceitem.SpaceAdapter;
import app.spaceitem.SpaceItem;

import app.ui.base2.BaseFragment;

import butterknife.BindView;

import cancelledorder.CancelledOrderPresenter;
import cancelledorder.CancelledOrderPresenterContract;
import cancelledorder.CancelledOrderView;

import java.util.ArrayList;
import java.util.List;

import listitem.TitleItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrder;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem;
import vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderItemListParam;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.enums.CancelType;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.ItemTitleBinder;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.binder.EmptyViewBinder;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.binder.OrderDetailBinder;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.binder.OrderInfoItemBinder;

import multitype.MultiTypeAdapter;

public class CancelledOrderDetailFragment extends BaseFragment implements CancelledOrderView {
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.rcvData)
    RecyclerView rcvData;
    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.llBottom)
    RelativeLayout llBottom;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;

    /**
     * Maps each row class (label pair, title, spacer, cancelled item, empty view) to its binder;
     * created in setupRecyclerView.
     */
    private MultiTypeAdapter adapter;
    /**
     * Order decoded from the arguments; it supplies the header rows and the amount shown in the
     * bottom bar.
     */
    private CancelledOrder order;
    /**
     * Request sent to the presenter; its cancel-reason type also decides the toolbar title, the
     * date label, whether the employee row appears and the mode given to the item binder.
     */
    private GetCancelledOrderItemListParam param;
    private String cancelReasonName;
    /**
     * Rows handed to the adapter. showCancelledOrderItems replaces this list on every call, and
     * addOrderInfo appends to it, so the list must exist before addOrderInfo runs.
     */
    private List<Object> items;
    private CancelledOrderPresenterContract presenter;

    /**
     * Must run after param is decoded, because the cancelled-item binder receives the reason type
     * once, here; with no param it falls back to the cancel-order type.
     */
    private void setupRecyclerView() {
        try {
            adapter = new MultiTypeAdapter();
            adapter.register(LabelPair.class, new OrderInfoItemBinder());
            adapter.register(TitleItem.class, new ItemTitleBinder());
            adapter.register(SpaceItem.class, new SpaceAdapter());
            adapter.register(CancelledOrderItem.class, new OrderDetailBinder(param != null ? param.getTypeCancelReason() : CancelType.CANCEL_ORDER.getValue(), getContext()));
            adapter.register(EmptyViewObject.class, new EmptyViewBinder());
            rcvData.setAdapter(adapter);
            rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    private void onBackClicked(View view) {
        try {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Reloads with the existing presenter. The empty row carrying this listener is only built from
     * a load result, and by then loadData has created the presenter.
     */
    private void onRetryClicked(View view) {
        presenter.loadCancelledOrderItems(param);
    }

    private void onRefreshClicked(View view) {
        try {
            loadData();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Builds the item request from the order's cancel employee ID and order ID plus the reason ID
     * and type. It stores the order and the request as JSON, and the reason name as text, under
     * the keys that initViews reads back.
     */
    public static CancelledOrderDetailFragment newInstance(CancelledOrder order, String cancelReasonId, int typeCancelReason, String cancelReasonName) {
        GetCancelledOrderItemListParam param = new GetCancelledOrderItemListParam();
        param.setCancelEmployeeID(order.getCancelEmployeeID());
        param.setOrderID(order.getOrderID());
        param.setCancelReasonID(cancelReasonId);
        param.setTypeCancelReason(typeCancelReason);
        Bundle args = new Bundle();
        args.putString("CANCELLED_ORDER", GsonUtils.createGson().toJson(order));
        args.putString("PARAM", GsonUtils.createGson().toJson(param));
        args.putString("CANCELLED_REASON_NAME", cancelReasonName);
        CancelledOrderDetailFragment fragment = new CancelledOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the presenter on first use, so later refreshes reuse the same instance.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new CancelledOrderPresenter(this);
        }
        presenter.loadCancelledOrderItems(param);
    }

    @Override
    protected void initData() {

    }

    /**
     * Appends the header rows to items in a fixed order: cancel date, order number, order type,
     * the optional cancelling employee, then the reason. It does nothing when the order or param
     * is missing. For a whole-order cancellation the date row shows the formatted time and date
     * joined as "time - date"; for an item cancellation only the date is shown.
     */
    public void addOrderInfo(CancelledOrder order) {
        try {
            if (order != null && param != null) {
                String cancelTime = DateUtils.formatDate(order.getCancelDate(), CommonUtils.getTimeFormatPattern());
                String cancelDate = DateUtils.formatDate(order.getCancelDate(), CommonUtils.getDateFormatPattern());
                String labelCancelDate;
                if (param.getTypeCancelReason() == CancelType.CANCEL_ORDER.getValue()) {
                    labelCancelDate = getString(R.string.print_common_time_cancelled_order);
                    cancelDate = cancelTime + " - " + cancelDate;
                } else {
                    labelCancelDate = getString(R.string.print_common_date_cancelled_order);
                }
                items.add(new LabelPair(labelCancelDate, cancelDate));
                items.add(new LabelPair(getString(R.string.print_common_order_no), order.getOrderNo()));
                OrderType orderType = OrderType.getOrderType(order.getOrderType());
                String orderTypeLabel;
                // Take-away and delivery get their own labels. Every other order type is shown as
                // table service, with the formatted table name appended when one is present.
                switch (orderType) {
                    case BRING_HOME:
                        orderTypeLabel = getString(R.string.text_take_away);
                        break;
                    case DELIVERY:
                        orderTypeLabel = getString(R.string.daily_label_delivery);
                        break;
                    default:
                        orderTypeLabel = getString(R.string.text_common_table_service);
                        if (!TextUtils.isEmpty(order.getTableName())) {
                            orderTypeLabel += " " + String.format(getString(R.string.format_table_notification), order.getTableName());
                        }
                        break;
                }
                items.add(new LabelPair(getString(R.string.print_common_order_type), orderTypeLabel));
                // The cancelling-employee row appears only for whole-order cancellations that
                // carry a non-empty employee name.
                if (param.getTypeCancelReason() == CancelType.CANCEL_ORDER.getValue() && !TextUtils.isEmpty(order.getCancelEmployeeName())) {
                    items.add(new LabelPair(getString(R.string.print_common_employee_cancel_order), order.getCancelEmployeeName()));
                }
                items.add(new LabelPair(getString(R.string.print_common_invoice_cancel_invoice_reason), cancelReasonName));
            }
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    @Override
    public void showLoading(boolean isLoad) {
        if (isLoad) {
            llBottom.setVisibility(View.GONE);
            loadingHolderLayout.showLoading();
        } else {
            loadingHolderLayout.hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter only if a load created one; a view that never loaded has nothing
        // to dispose.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void showEmptyState(boolean isEmptyResult) {
        // With no network connection, the no-internet text replaces both the no-data and the error
        // message. The message's action re-runs the full load through onRefreshClicked.
        String errorMsg = getString(isEmptyResult ? R.string.common_label_no_data_available : R.string.common_msg_something_were_wrong);
        boolean isNetworkConnected = CommonUtils.isNetworkConnected();
        if (!isNetworkConnected) {
            errorMsg = getString(R.string.common_msg_no_internet_to_refresh_data);
        }
        loadingHolderLayout.showMessage(errorMsg, view -> CancelledOrderDetailFragment.this.onRefreshClicked(view));
        // No totals are shown alongside an empty or failed state.
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void showCancelledOrderItems(List<CancelledOrderItem> orders) {
        try {
            // A null result is treated as an empty one, so the header still shows and the
            // empty-items row is added.
            if (orders == null) {
                orders = new ArrayList<>();
            }
            // Rows are rebuilt from scratch in this order: spacer, header rows, spacer, bold
            // title, then either the items or an empty-state row with a retry action.
            this.items = new ArrayList<>();
            int itemTotal = 0;
            this.items.add(new SpaceItem());
            addOrderInfo(this.order);

            TitleItem titleItem = new TitleItem(getString(R.string.inventory_label_edit_inventory_title_toolbar));
            titleItem.setBold(true);
            this.items.add(new SpaceItem());
            this.items.add(titleItem);
            if (!orders.isEmpty()) {
                for (CancelledOrderItem cancelledOrderItem : orders) {
                    // Only rows without a parent ID count toward the total, so child lines are
                    // listed but not counted. For example, three rows of which one has a parent ID
                    // give a total of 2.
                    if (TextUtils.isEmpty(cancelledOrderItem.getParentID())) {
                        itemTotal++;
                    }
                }

                this.items.addAll(orders);
            } else {
                EmptyViewObject emptyViewObject = new EmptyViewObject();
                emptyViewObject.setMessage(getString(R.string.items_cancelled_label_no_inventory_cancelled));
                emptyViewObject.setClickListener(view -> CancelledOrderDetailFragment.this.onRetryClicked(view));
                this.items.add(emptyViewObject);
            }

            tvTotalOrder.setText(Html.fromHtml(String.format(getString(R.string.label_format_total_item), String.valueOf(itemTotal))));
            // The amount comes from the order itself, not from a sum of the listed items.
            tvTotalAmount.setText(CommonUtils.formatAmount(order.getAmount()));
            llBottom.setVisibility(View.VISIBLE);

            // The full list is swapped in and redrawn in one step, because rows are not diffed
            // against the previous result.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            showLoading(false);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    @Override
    public void showCancelledOrders(List<CancelledOrder> orders) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_order_cancelled;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết order hủy";
    }

    /**
     * Starts with the spinner and the back arrow, then decodes each argument only if its key is
     * present. The title follows the reason type: the item-cancellation type gets the item title,
     * and anything else, including a missing param, gets the order title.
     */
    @Override
    protected void initViews() {
        loadingHolderLayout.setUseAnimation(true);
        loadingHolderLayout.showLoading();
        btnLeft.setImageResource(R.drawable.ic_arrow_back);
        btnLeft.setOnClickListener(view -> CancelledOrderDetailFragment.this.onBackClicked(view));
        if (getArguments() != null) {
            if (getArguments().containsKey("CANCELLED_ORDER")) {
                order = GsonUtils.createGson().fromJson(getArguments().getString("CANCELLED_ORDER"), CancelledOrder.class);
            }

            if (getArguments().containsKey("PARAM")) {
                param = GsonUtils.createGson().fromJson(getArguments().getString("PARAM"), GetCancelledOrderItemListParam.class);
            }

            if (getArguments().containsKey("CANCELLED_REASON_NAME")) {
                cancelReasonName = getArguments().getString("CANCELLED_REASON_NAME");
            }
        }
        if (param != null && param.getTypeCancelReason() == CancelType.CANCEL_ITEM.getValue()) {
            titleToolbar.setText(R.string.label_title_cancelled_order_item);
        } else {
            titleToolbar.setText(R.string.label_title_cancelled_order);
        }
        setupRecyclerView();
        // The first load is posted 400 ms later and is skipped if the view has been destroyed by
        // then.
        new Handler().postDelayed(() -> {
            if (getView() != null) {
                CancelledOrderDetailFragment.this.loadData();
            }
        }, 400);
    }
}
