/*
 * Shows the detail of one order, or of the orders found for a table, loaded through an
 * OrderDetailPresenter. The intent extras pick the source: a serialized OrderReport or a bare
 * order id leads to a load by order id, and a serialized TableOrder leads to a load by its map
 * object id. With neither, the empty view appears and no load starts. The presenter answers
 * through the OrderDetailView methods, which switch between four states: empty text, the
 * disconnect panel with retry, one detail fragment in frContainer, or tabs with one page per
 * order. The static launchedByNotification flag, set on every pause, makes onResume open the
 * passcode screen when a passcode exists.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.base2.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import request.RequestHandle;

import java.util.List;

import orderreport.OrderDetailLoader;
import orderreport.OrderDetailPagerAdapter;
import orderreport.OrderDetailPresenter;
import orderreport.OrderDetailView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReportWrapper;
import vn.com.cyretro.cukcukmanager.entities.orderreport.TableOrder;
import vn.com.cyretro.cukcukmanager.enums.OrderType;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.OrderListActivity;

public class OrderDetailActivity extends BaseActivity implements OrderDetailView {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.tvNotificationTitle)
    TextView tvNotificationTitle;
    @BindView(R.id.frContainer)
    FrameLayout frContainer;
    @BindView(R.id.tabOrder)
    TabLayout tabOrder;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    /**
     * Tapping this panel retries the load through onViewClicked.
     */
    @BindView(R.id.viewDisconnnect)
    ConstraintLayout viewDisconnnect;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /** DESCRIPTON: báo cáo đơn hàng*/
    private OrderReport orderReport;

    /** DESCRIPTON: table report*/
    private TableOrder tableOrder;

    /** pager adapter*/
    private OrderDetailPagerAdapter pagerAdapter = new OrderDetailPagerAdapter(getSupportFragmentManager(), this);

    /** DESCRIPTON: mở từ thông báo*/
    public static boolean launchedByNotification;

    /** DESCRIPTON: presenter*/
    private OrderDetailLoader presenter;

    /** DESCRIPTON: request handle*/
    private RequestHandle requestHandle;

    /**
     * DESCRIPTON: hiển thị tiêu đề theo order
     *
     */
    private void setTitleFromReport(OrderReport orderReport) {
        // A null report leaves the current title unchanged.
        if (orderReport != null) {
            String title = "";
            // The report's stored order type value is mapped to the enum; the default branch
            // builds the title the same way as table service.
            OrderType orderType = OrderType.getOrderTypeByValue(orderReport.getOrderType());
            String tableName = orderReport.getTableName();
            switch (orderType) {
                case TABLE_SERVICE:
                    if (CommonUtils.isNullOrEmpty(tableName)) {
                        title = orderReport.getOrderNo();
                    } else {
                        // The string resource takes the order number first and then the table
                        // name.
                        title = String.format(getString(R.string.text_title_order_detail_table), orderReport.getOrderNo(), tableName);
                    }
                    break;
                case TAKE_AWAY:
                    // For example, order number "HD001" gives "HD001 - " followed by the take-away
                    // label.
                    title = String.format("%s - %s",orderReport.getOrderNo(), getString(R.string.text_take_away));
                    break;
                case DELIVERY:
                    title = String.format("%s - %s",orderReport.getOrderNo(), getString(R.string.text_delivery));
                    break;
                case BOOKING:
                    if (CommonUtils.isNullOrEmpty(tableName)) {
                        title = getString(R.string.text_booking);
                    } else {
                        // Bookings show the table name instead of the order number.
                        title = String.format("%s - %s",tableName, getString(R.string.text_booking));
                    }
                    break;
                default:
                    if (CommonUtils.isNullOrEmpty(tableName)) {
                        title = orderReport.getOrderNo();
                    } else {
                        title = String.format(getString(R.string.text_title_order_detail_table), orderReport.getOrderNo(), tableName);
                    }
                    break;
            }

            titleToolbar.setText(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết order";
    }

    /**
     * DESCRIPTON: tạo bundle với order
     *
     * @param orderReport OrderReport
     * @return Bundle
     */
    public static Bundle createBundleWithReport(OrderReport orderReport) {
        Bundle bundle = new Bundle();
        // The report travels as a JSON string under ORDER_REPORT, and initViews reads it back with
        // the same Gson setup.
        bundle.putString("ORDER_REPORT", GsonUtils.createGson().toJson(orderReport));
        return bundle;
    }


    /**
     * DESCRIPTON: tạo bundle với orderId
     *
     * @param orderId orderId
     * @return Bundle
     */
    public static Bundle createBundleWithOrderId(String orderId) {
        Bundle bundle = new Bundle();
        // Only the id is passed; initViews wraps it in an otherwise empty OrderReport.
        bundle.putString("ORDER_ID", orderId);
        return bundle;
    }

    /**
     * DESCRIPTON: tạo bundle với table order
     *
     * @param tableOrder TableOrder
     * @return Bundle
     */
    public static Bundle createBundleWithTableOrder(TableOrder tableOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("TABLE_ORDER", GsonUtils.createGson().toJson(tableOrder));
        return bundle;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initProgressDialog();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The keys are checked in turn, so a bundle with both ORDER_REPORT and ORDER_ID ends
            // with the parsed report replaced by a bare one holding only the id.
            if (bundle.containsKey("ORDER_REPORT")) {
                orderReport = GsonUtils.createGson().fromJson(bundle.getString("ORDER_REPORT"), OrderReport.class);
                if (orderReport != null) {
                    // The title comes straight from the serialized report, before any network
                    // load.
                    setTitleFromReport(orderReport);
                }
            }

            if (bundle.containsKey("TABLE_ORDER")) {
                tableOrder = GsonUtils.createGson().fromJson(bundle.getString("TABLE_ORDER", ""), TableOrder.class);
                // A table title set here overrides any title set from ORDER_REPORT just above.
                if (tabOrder != null && !CommonUtils.isNullOrEmpty(tableOrder.getMapObjectName())) {
                    String title = String.format(getString(R.string.text_table_name),tableOrder.getMapObjectName());
                    titleToolbar.setText(title);
                }
            }

            if (bundle.containsKey("ORDER_ID")) {
                orderReport = new OrderReport();
                orderReport.setOrderID(bundle.getString("ORDER_ID"));
            }
        }
        // The presenter must exist before loadOrderData, which uses it on the first call.
        presenter = new OrderDetailPresenter(this);
        loadOrderData();
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // When opened from a notification the flag is set, so onResume asks for the passcode.
        // Otherwise the flag is cleared, and so is EnterPassCodeActivity.needPassCode.
        if (intent.getBooleanExtra("IS_LAUNCH_BY_NOTI", false))
        {
            launchedByNotification = true;
        }else
        {
            EnterPassCodeActivity.needPassCode = false;
            launchedByNotification = false;
        }
        btnLeft.setImageResource(R.drawable.ic_btn_back);
    }

    @Override
    protected void initEvents() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * DESCRIPTON: load chi tiết order
     *
     */
    public void loadOrderData() {
        // The handle is created once and then cancelled before each new load; onDestroy cancels it
        // again.
        if (requestHandle == null) {
            requestHandle = new RequestHandle();
        }
        requestHandle.cancel();
        // The order id takes priority over the table: a report or an ORDER_ID extra loads by order
        // id, a table loads by its map object id, and with neither the empty view shows without a
        // request.
        if (orderReport != null && !CommonUtils.isNullOrEmpty(orderReport.getOrderID())) {
            presenter.loadByOrderId(requestHandle, orderReport.getOrderID(), this);
        } else if (tableOrder != null && !CommonUtils.isNullOrEmpty(tableOrder.getMapObjectID())) {
            presenter.loadByTableId(requestHandle, tableOrder.getMapObjectID(), this);
        } else {
            showNoOrderReports();
        }
    }

    @Override
    public void hideLoading() {
        super.hideProgress();
    }

    @Override
    public void showLoading() {
        super.showProgress();
    }

    @Override
    public void showNetworkError() {
        // Network errors and showNoData share the disconnect panel and differ only in the message;
        // tapping the panel reloads.
        viewDisconnnect.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        tabOrder.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        frContainer.setVisibility(View.GONE);
        tvMessage.setText(R.string.common_msg_no_internet_to_refresh_data);
    }

    @Override
    public void showNoData() {
        // Any exception thrown while updating the views is logged and not rethrown.
        try {
            viewDisconnnect.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tabOrder.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            frContainer.setVisibility(View.GONE);
            tvMessage.setText(R.string.common_msg_something_were_wrong);
        }catch (Exception ex)
        {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the list screen's passcode flag before leaving; onDestroy clears it too.
        OrderListActivity.requirePassCode = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * DESCRIPTON: lifecircle - hủy activity
     *
     */
    @Override
    protected void onDestroy() {
        OrderListActivity.requirePassCode = false;
        // Cancels the shared handle only if a load was ever started.
        if (requestHandle != null) {
            requestHandle.cancel();
        }
        super.onDestroy();
    }

    /**
     * DESCRIPTON: lifecircle - khi không hiển thị trên màn hình
     *
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Any pause sets the flag, so the next onResume asks for the passcode when one is set.
        launchedByNotification = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Needs both the flag and a stored passcode; an exception while starting the passcode
            // screen is logged.
            if ( launchedByNotification && CommonUtils.hasPassCode() )
            {
                Intent intent = new Intent(this, EnterPassCodeActivity.class);
                intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(intent);
            }
        }catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    @OnClick(R.id.viewDisconnnect)
    public void onViewClicked() {
        loadOrderData();
    }

    @Override
    public void showNoOrderReports() {
        tvEmpty.setVisibility(View.VISIBLE);
        viewDisconnnect.setVisibility(View.GONE);
        tabOrder.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        frContainer.setVisibility(View.GONE);
    }

    @Override
    public void showOrderDetail(OrderReportWrapper orderReport) {
        // Single-order state: only frContainer is visible.
        tabOrder.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        viewDisconnnect.setVisibility(View.GONE);
        frContainer.setVisibility(View.VISIBLE);
        setTitleFromReport(orderReport.getOrderReport());
        OrderDetailFragment fragment = OrderDetailFragment.newInstance(orderReport);
        // replace swaps out any detail fragment shown earlier, so reloading does not stack
        // fragments in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frContainer, fragment).commit();
    }

    @Override
    public void showOrderDetails(List<OrderReportWrapper> orderReportWrappers) {
        if (orderReportWrappers != null) {
            // Exactly one order uses the single-detail layout; zero or several orders use the tab
            // layout, and a null list changes nothing.
            if (orderReportWrappers.size() == 1) {
                setTitleFromReport(orderReportWrappers.get(0).getOrderReport());
                showOrderDetail(orderReportWrappers.get(0));
            } else {
                tvEmpty.setVisibility(View.GONE);
                viewDisconnnect.setVisibility(View.GONE);
                frContainer.setVisibility(View.GONE);
                tabOrder.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                // Clearing first keeps a reload from appending pages to the ones already there.
                pagerAdapter.clear();
                if (tabOrder != null && tableOrder != null && !CommonUtils.isNullOrEmpty(tableOrder.getMapObjectName())) {
                    String title = String.format(getString(R.string.text_table_name),tableOrder.getMapObjectName());
                    titleToolbar.setText(title);
                }
                for (int i = 0; i < orderReportWrappers.size(); i++) {
                    // Fragments and reports are added in pairs, so page i and its report share the
                    // same index.
                    pagerAdapter.addFragment(OrderDetailFragment.newInstance(orderReportWrappers.get(i)));
                    pagerAdapter.addReport(orderReportWrappers.get(i).getOrderReport());
                }
                viewPager.setAdapter(pagerAdapter);
                viewPager.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every page is kept alive, because the limit equals the number of orders; for
                // example, 3 orders give a limit of 3.
                viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabOrder));
                // false means the tabs are built now from the adapter and are not rebuilt when the
                // adapter changes later.
                tabOrder.setupWithViewPager(viewPager, false);
                tabOrder.setTabsFromPagerAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }


}
