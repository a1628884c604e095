/*
 * Lists the cancelled orders that share one cancel reason over a date range and branch, with a
 * bottom bar showing the order count and the summed amount. newInstance packs the request
 * parameters and the reason name into the arguments. initViews decodes them, titles the toolbar
 * with the reason name, builds the adapter and loads the orders 400 ms later through a lazily
 * created presenter. The presenter answers through showLoading, showEmptyState and
 * showCancelledOrders. Tapping an order opens CancelledOrderDetailFragment with this screen's
 * reason ID, reason type and title.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cancelledorder.CancelledOrderPresenter;
import cancelledorder.CancelledOrderPresenterContract;
import cancelledorder.CancelledOrderView;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrder;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem;
import vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderListParam;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.binder.CancelledOrderAdapter;

public class CancelledOrderListFragment extends BaseFragment implements CancelledOrderView {

    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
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
    private CancelledOrderAdapter adapter;
    private GetCancelledOrderListParam param;
    private CancelledOrderPresenterContract presenter;

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        try {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * Passes the toolbar title as the reason name, because initViews set the title from the
     * reason-name argument. The host activity must be an AppActivity for the cast to succeed.
     */
    private void openDetail(CancelledOrder order) {
        if (getActivity() != null) {
            CancelledOrderDetailFragment fragment = CancelledOrderDetailFragment.newInstance(order, param.getCancelReasonID(), param.getTypeCancelReason(), titleToolbar.getText().toString());
            ((AppActivity) getActivity()).openFragment(fragment);
        }
    }

    /**
     * Reads the report type from param, so it has to run after initViews has decoded the
     * arguments.
     */
    private void setupRecyclerView() {
        adapter = new CancelledOrderAdapter();
        adapter.setListener(order -> CancelledOrderListFragment.this.openDetail(order));
        adapter.setReportType(param.getTypeCancelReason());
        rcvData.setAdapter(adapter);
        rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onRetryClicked(View view) {
        try {
            loadOrders();
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    /**
     * The keys written here, PARAM and CANCEL_REASON_NAME, are the ones initViews reads back.
     */
    public static CancelledOrderListFragment newInstance(Date fromDate, Date toDate, String branchID,
                                                         String cancelReason, String cancelReasonId, int reportType) {
        GetCancelledOrderListParam param = new GetCancelledOrderListParam();
        param.setBranchID(branchID);
        param.setCancelReasonID(cancelReasonId);
        param.setToDate(toDate);
        param.setFromDate(fromDate);
        param.setTypeCancelReason(reportType);

        Bundle args = new Bundle();
        args.putString("PARAM", GsonUtils.createGson().toJson(param));
        args.putString("CANCEL_REASON_NAME", cancelReason);
        CancelledOrderListFragment fragment = new CancelledOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loading is skipped entirely when no param was decoded; the presenter is created once and
     * reused by retries.
     */
    private void loadOrders() {
        if (param != null) {
            if (presenter == null) {
                presenter = new CancelledOrderPresenter(this);
            }
            presenter.loadCancelledOrders(param);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading(boolean isLoad) {
        if (isLoad) {
            loadingHolderLayout.showLoading();
        } else {
            loadingHolderLayout.hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void showEmptyState(boolean isEmptyResult) {
        boolean isNetworkConnected = CommonUtils.isNetworkConnected();
        String errorMsg = getString(isEmptyResult ? R.string.common_label_no_data_available : R.string.common_msg_something_were_wrong);
        if (!isNetworkConnected) {
            errorMsg = getString(R.string.common_msg_no_internet_to_refresh_data);
        }
        loadingHolderLayout.showMessage(errorMsg, view -> CancelledOrderListFragment.this.onRetryClicked(view));
    }

    @Override
    public void showCancelledOrderItems(List<CancelledOrderItem> orderItems) {

    }

    @Override
    public void showCancelledOrders(List<CancelledOrder> orders) {
        try {
            // A null or empty result hides the totals bar and shows the no-data message instead of
            // a list.
            if (orders == null || orders.isEmpty()) {
                llBottom.setVisibility(View.GONE);
                showEmptyState(true);
                return;
            }
            llBottom.setVisibility(View.VISIBLE);
            adapter.addItems(orders, true);
            // Sums the order amounts for the bar; for example, orders of 50,000 and 30,000 show
            // 80,000 and a count of 2.
            double totalAmount = 0;
            for (CancelledOrder order : orders) {
                totalAmount += order.getAmount();
            }
            tvTotalAmount.setText(CommonUtils.formatAmount(totalAmount));
            // The formatted count is rendered as HTML, so any markup in the format string shows as
            // styling rather than as raw text.
            tvTotalOrder.setText(Html.fromHtml(String.format(getString(R.string.label_format_total_order), String.valueOf(orders.size()))));
            showLoading(false);
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_cancel_reason;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết lý do hủy";
    }

    @Override
    protected void initViews() {
        try {
            loadingHolderLayout.setUseAnimation(true);
            showLoading(true);
            btnLeft.setImageResource(R.drawable.ic_arrow_back);
            Bundle args = getArguments();
            if (args != null) {
                param = GsonUtils.createGson().fromJson(args.getString("PARAM"), GetCancelledOrderListParam.class);
                String cancelReason = args.getString("CANCEL_REASON_NAME");
                titleToolbar.setText(cancelReason);
            }
            setupRecyclerView();
            // The load is posted 400 ms after the views are set up.
            new Handler().postDelayed(() -> CancelledOrderListFragment.this.loadOrders(), 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
