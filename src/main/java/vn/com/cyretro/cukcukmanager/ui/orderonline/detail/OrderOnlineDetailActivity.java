/*
 * Shows one online delivery order in a scrolling list: a header row for the order, an optional
 * item-list title with the order's detail lines, and a bottom row with totals and payment.
 * initData reads the order and branch ids from the launch extras, builds the adapter and
 * presenter, and shows the loading overlay. About 400 ms later it asks the presenter to load the
 * order. The presenter reports back through showOrderDetail, showNoData or setLoading.
 * showOrderDetail recomputes the item total, voucher and tax, and the bottom-row binder then
 * derives the final total from those values.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.base2.BaseActivity;

import orderdetail.BottomDetailItem;

import orderonline.OrderOnlineDetailPresenter;
import orderonline.OrderOnlineDetailPresenterImpl;
import orderonline.OrderOnlineDetailView;

import listitem.TitleItem;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.orderonline.GetOrderOnlineDetailResponse;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnlineDetail;
import vn.com.cyretro.cukcukmanager.enums.invoice.DiscountType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder.BottomDetailViewBinder;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder.HeaderDetailViewBinder;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder.OrderOnlineDetailBinder;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder.ItemTitleBinder;

import multitype.MultiTypeAdapter;

public class OrderOnlineDetailActivity extends BaseActivity implements OrderOnlineDetailView {
    /**
     * Static flag shared across instances and cleared each time initData runs.
     */
    public static boolean isReloadRequired = false;

    @BindView(R.id.viewBgHeader)
    View viewBgHeader;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvData)
    RecyclerView rcvData;
    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolder;

    /**
     * Dispatches each list element to the binder registered for its class in registerBinders.
     */
    private MultiTypeAdapter adapter;
    private List<Object> items;

    private OrderOnlineDetailPresenter presenter;
    /**
     * Keeps a second setLoading(true) from showing the loading overlay again while it is already
     * up.
     */
    private boolean isLoading = false;
    private String orderOnlineId;
    private String branchId;

    /**
     * The keys written here must match the ones initData reads back from the intent extras.
     */
    public static Bundle createArguments(String orderOnlineId, String branchId) {
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ONLINE_ID", orderOnlineId);
        bundle.putString("ActivityToday_BranchId_Selected", branchId);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_order_online;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết đặt món giao hàng";
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Any exception is only logged, so the screen can stay on the loading overlay if setup
        // fails part way.
        try {
            setLoading(true);
            presenter = new OrderOnlineDetailPresenterImpl(this, new CommonService());
            Bundle bundle = getIntent().getExtras();
            // With no extras both ids stay null and are still passed to the presenter.
            if (bundle != null) {
                orderOnlineId = bundle.getString("ORDER_ONLINE_ID");
                branchId = bundle.getString("ActivityToday_BranchId_Selected");
            }
            adapter = new MultiTypeAdapter();
            registerBinders(adapter);
            rcvData.setAdapter(adapter);
            rcvData.setLayoutManager(new LinearLayoutManager(this));
            // The handler is tied to the thread running initData, so loadDetail runs there after
            // 400 ms rather than immediately.
            new Handler().postDelayed(this::loadDetail, 400L);
            // Clears a static flag on EnterPassCodeActivity whenever this screen is set up.
            EnterPassCodeActivity.needPassCode = false;
            isReloadRequired = false;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.ivBack})
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Tải chi tiết đơn đặt món
     */
    private void loadDetail() {
        presenter.loadOrderDetail(orderOnlineId, branchId, this);
    }

    /**
     * register Binder dùng chung
     */
    private void registerBinders(MultiTypeAdapter adapter) {
        adapter.register(OrderOnline.class, new HeaderDetailViewBinder(this));
        adapter.register(TitleItem.class, new ItemTitleBinder());
        adapter.register(OrderOnlineDetail.class, new OrderOnlineDetailBinder());
        adapter.register(BottomDetailItem.class, new BottomDetailViewBinder(this));
    }

    /**
     * Hiển thị lỗi khi không lấy được dữ liệu
     */
    @Override
    public void showNoData() {
        loadingHolder.showError(getString(R.string.message_error_get_order_online_detail), this::onRetryClicked);
    }

    /**
     * Thực hiện khi bấm lại
     */
    private void onRetryClicked(View view) {
        presenter.loadOrderDetail(orderOnlineId, branchId, this);
    }

    /**
     * Hiển thị / ẩn loading
     */
    @Override
    public void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                // A repeated show request is ignored, while a hide request always runs and resets
                // the flag.
                if (this.isLoading) {
                    return;
                }
                this.isLoading = true;
                loadingHolder.showLoading();
            } else {
                this.isLoading = false;
                loadingHolder.hideLoading();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hiển thị chi tiết đặt online
     */
    @Override
    public void showOrderDetail(GetOrderOnlineDetailResponse response) {
        try {
            items = new ArrayList<>();
            // Serializes the master record to JSON and parses it back as a separate
            // BottomDetailItem, so fields with matching JSON names carry over without changing the
            // master object.
            BottomDetailItem bottomDetailItem = GsonUtils.createGson().fromJson(GsonUtils.createGson().toJson(response.getMaster()), BottomDetailItem.class);
            // The master object itself is the header row and goes first in the list.
            items.add(response.getMaster());
            List<OrderOnlineDetail> lstDetail = response.getListOrderOnlineDetail();
            double totalItemAmount = 0;
            int totalQuantity = 0;
            // With no detail lines, the title row, totals, voucher and tax are skipped, and the
            // bottom row keeps only the values copied from the master.
            if (lstDetail != null && !lstDetail.isEmpty()) {
                TitleItem titleItem = new TitleItem(getString(R.string.label_common_item_list), true);
                items.add(titleItem);
                items.addAll(lstDetail);
                for (OrderOnlineDetail orderOnlineDetailItem : lstDetail) {
                    totalItemAmount = PreciseDouble.multiply(orderOnlineDetailItem.getPrice(), orderOnlineDetailItem.getQuantity()).plus(totalItemAmount).getValue();
                    // Only lines without a parent id count toward the item count, so child lines
                    // add to the amount but not to the count.
                    if (TextUtils.isEmpty(orderOnlineDetailItem.getParentID())) {
                        totalQuantity += 1;
                    }
                }
                bottomDetailItem.setTotalItemCount(totalQuantity);
                bottomDetailItem.setTotalItemAmount(totalItemAmount);

                double valueVoucher = bottomDetailItem.getCouponDiscountAmount();
                // A percent coupon is recomputed from the item total. For example, 10 percent of
                // 200,000 gives a voucher of 20,000. Otherwise the fixed coupon amount is used.
                if (bottomDetailItem.getCouponDiscountType() == DiscountType.PERCENT.getValue()) {
                    valueVoucher = PreciseDouble.divide(totalItemAmount, 100).times(bottomDetailItem.getCouponDiscountPercent()).getValue();
                }
                bottomDetailItem.setVoucherAmount(valueVoucher);

                // Tax is charged on the item total after the voucher. For example, (200,000 −
                // 20,000) / 100 × 8 gives 14,400.
                double taxAmount = PreciseDouble.subtract(totalItemAmount, valueVoucher).dividedBy(100).times(bottomDetailItem.getTaxRate()).getValue();
                // For branches where this check passes, the delivery fee is also taxed. With a
                // 15,000 fee, (180,000 + 15,000) / 100 × 8 gives 15,600.
                if (CommonUtils.isVatForShip(branchId)) {
                    taxAmount = PreciseDouble.subtract(totalItemAmount, valueVoucher).plus(bottomDetailItem.getDeliveryAmount()).dividedBy(100).times(bottomDetailItem.getTaxRate()).getValue();
                }
                bottomDetailItem.setTaxAmount(taxAmount);


            }
            // The bottom row is always added last, even when there are no detail lines.
            items.add(bottomDetailItem);
            adapter.setItems(items);
            // The whole list is replaced, so every row is rebound.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if initData threw before creating it.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
