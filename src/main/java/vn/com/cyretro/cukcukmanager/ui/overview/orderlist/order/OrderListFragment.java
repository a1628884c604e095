/*
 * Shows the orders of one branch as four tabs, one per order type, each page being an
 * OrderFragment inside a ViewPager. initViews reads the branch id from the fragment arguments,
 * then builds the tab items, then the pager, so the tab list must exist before setupViewPager
 * runs. While the view exists the fragment is registered on the default EventBus. A NameHolder
 * event replaces the branch id and asks the page of the selected tab to reload its orders.
 * getBranchId exposes the current id.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.holder.NameHolder;
import app.report.order.OrderPagerAdapter;
import app.ui.base2.BaseFragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderTypeTabItem;
import vn.com.cyretro.cukcukmanager.enums.OrderType;

/**
 * DESCRIPTON: Màn hình hiện danh sách order
 */
public class OrderListFragment extends BaseFragment {


    /** DESCRIPTON: list các tab item*/
    private List<OrderTypeTabItem> orderTypeTabs = new ArrayList<>();

    /** DESCRIPTON: viewPage adapter*/
    private OrderPagerAdapter pagerAdapter;
    /** DESCRIPTON: view tabLayout*/
    @BindView(R.id.tabLayoutOrderType)
    TabLayout tabLayoutOrderType;
    /** DESCRIPTON: view viewPager*/
    @BindView(R.id.viewPagerOrder)
    ViewPager viewPagerOrder;

    /** DESCRIPTON: branchId*/
    private String branchId = "";

    /** DESCRIPTON: sub title*/
    private String subtitle = "";

    /**
     * DESCRIPTON: khởi tạo dữ liệu
     */
    private void initTabItems() {
        // Replaces the list rather than appending to it, so calling this again does not double the
        // tabs; the order of the adds sets the tab order: table service, take away, delivery,
        // booking.
        orderTypeTabs = new ArrayList<>();
        orderTypeTabs.add(new OrderTypeTabItem(getString(R.string.text_table_service),OrderType.TABLE_SERVICE));
        orderTypeTabs.add(new OrderTypeTabItem(getString(R.string.text_take_away),OrderType.TAKE_AWAY));
        orderTypeTabs.add(new OrderTypeTabItem(getString(R.string.text_delivery),OrderType.DELIVERY));
        orderTypeTabs.add(new OrderTypeTabItem(getString(R.string.text_booking),OrderType.BOOKING));
    }

    /**
     * DESCRIPTON: hiển thị viewPager và tab layout
     *
     */
    private void setupViewPager() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), getContext());

        for (int i = 0; i < orderTypeTabs.size(); i++) {
            // One page per tab item, in the same order, so page index i matches orderTypeTabs
            // index i.
            pagerAdapter.addFragment(OrderFragment.newInstance(orderTypeTabs.get(i)));
        }
        viewPagerOrder.setAdapter(pagerAdapter);
        viewPagerOrder.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The offscreen limit equals the page count (4 here), so every page stays alive instead of
        // being destroyed when swiped far away.
        viewPagerOrder.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPagerOrder.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutOrderType));
        // setupWithViewPager builds the tabs from the adapter's page titles; passing true keeps
        // the tabs in step when the adapter changes later.
        tabLayoutOrderType.setupWithViewPager(viewPagerOrder, true);
        tabLayoutOrderType.setTabsFromPagerAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }



    /**
     * DESCRIPTON: khởi tạo với branchId
     *
     * @param branchId branchId
     */
    public static OrderListFragment newInstance(String branchId) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // This key must match the one initViews reads; a null branchId is stored as it is and read
        // back as null.
        args.putString("ActivityToday_BranchId_Selected", branchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public String getScreenName() {
        return "Màn hình danh sách order";
    }



    /**
     * DESCRIPTON: khởi tạo view
     *
     */
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Without arguments, or without the key, branchId keeps its empty-string default.
        if (bundle != null && bundle.containsKey("ActivityToday_BranchId_Selected"))
        {
            branchId = bundle.getString("ActivityToday_BranchId_Selected");
        }

        initTabItems();
        setupViewPager();
    }

    @Override
    protected void initData() {
    }

    public String getBranchId() {
        return branchId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * DESCRIPTON: phương thức lifecircle
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView so that each view creation has exactly one
        // registration; EventBus throws if the same subscriber is registered twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * DESCRIPTON: lifecircle
     *
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * DESCRIPTON : sự kiện reload khi thay đổi chi nhánh
     *
     * @param nameHolder chi nhánh được chọn
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameHolder nameHolder) {
        // The holder's name is taken as the new branch id.
        branchId = nameHolder.getName();
        // Only the page of the selected tab is asked to reload; the other pages are not touched
        // here.
        refreshOrderFragment(tabLayoutOrderType.getSelectedTabPosition());
    }

    /**
     * DESCRIPTON: refresh fragment đc chọn
     *
     * @param position vị trí tab được chọn
     */
    private void refreshOrderFragment(int position) {
        // The cast holds because every page added in setupViewPager is an OrderFragment.
        OrderFragment fragment = (OrderFragment)pagerAdapter.getItem(position);
        if (fragment!= null) {
            fragment.loadOrders();
        }
    }
}
