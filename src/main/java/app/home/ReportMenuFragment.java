/*
 * Shows the report tab as a list of report entries and opens the matching report screen when one
 * is tapped. buildMenuItems fills menuItems according to chain, user-role, product, branch and
 * country checks, and that same list is handed to MenuAdapter. A tap goes through
 * onMenuItemClicked and openMenuItem, which uses the position to pick the list entry and its type,
 * then asks the host activity, cast to AppActivity, to open the screen. A toolbar notification
 * badge is refreshed from stored counters on view creation and by EventBus events; registration
 * runs from onCreate to onDestroy, and onCreate also reports the screen name to Firebase
 * Analytics.
 */
package app.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.adapter.MenuAdapter;
import app.holder.BillChangedEvent;

import java.util.ArrayList;
import java.util.List;

import app.licensing.LicenseHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.RevenueReportType;
import vn.com.cyretro.cukcukmanager.common.UserRole;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.cukcukmanager.entities.RefreshNotification;
import vn.com.cyretro.cukcukmanager.entities.SettingRevenue;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.bestsell.BestSellItemsFragmentv2;
import vn.com.cyretro.cukcukmanager.ui.report.business.BusinessSituationReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.cancel.CancelledItemsFragment;
import vn.com.cyretro.cukcukmanager.ui.report.chain.StoreChainReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.CompareStoreProfitFragment;
import vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.ExpenseAndIncomeReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.guest.GuestCountReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.importandexport.InStockReportFragment;
import vn.com.cyretro.cukcukmanager.ui.report.obtalio.ObtaLioFragment;
import vn.com.cyretro.cukcukmanager.ui.report.bridetix.BrideTixFragment;
import vn.com.cyretro.cukcukmanager.ui.report.processreturn.ProcessReturnItemFragment;
import vn.com.cyretro.cukcukmanager.ui.report.revenuebyemployee.RevenueReportByEmployeeFragment;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

import report.ParentFragmentCallback;

/**
 * Fragment chứa các chức năng trong menu
 */
public class ReportMenuFragment extends Fragment {
    private android.widget.ListView menuListView;
    private MenuAdapter menuAdapter;
    /**
     * Must stay the same list object that the adapter shows, because openMenuItem uses a clicked
     * position as an index into it.
     */
    private ArrayList<MenuItem> menuItems;
    private ImageView leftButton;
    private TextView notificationBadge;

    /**
     * Fails with a logged ClassCastException if the host activity is not an AppActivity; the view
     * argument is not used.
     */
    private void openDrawer(View view) {
        try {
            ((AppActivity) getActivity()).onDataLoaded();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Mở trang tương ứng với mục được bấm trên sliding menu
     */
    private void onMenuItemClicked(AdapterView<?> parent, View view, int position, long id) {
        try {
            openMenuItem(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Mở trang tương ứng khi được bấm tới
     */
    private void openMenuItem(int position) {
        // Relies on the list positions and the adapter positions matching one to one. An empty or
        // null list does nothing, and a position out of range throws inside the try and is only
        // logged.
        try {
            if (menuItems != null && menuItems.size() > 0) {
                MenuItem menuItem = menuItems.get(position);
                switch (menuItem.getType()) {
                    case HOT_SELL_ITEMS: {
                        ((AppActivity) getActivity()).openFragment(new BestSellItemsFragmentv2());
                        break;
                    }
                    case STORE_CHAIN: {
                        ((AppActivity) getActivity()).openFragment(new StoreChainReportFragment());
                        break;
                    }
                    case BUSINESS_SITUATION: {
                        ((AppActivity) getActivity()).openFragment(new BusinessSituationReportFragment());
                        break;
                    }
                    case EXPENSE_AND_INCOME: {
                        ((AppActivity) getActivity()).openFragment(new ExpenseAndIncomeReportFragment());
                        break;
                    }
                    case REPORT: {
                        // Bắt đầu thiết lập báo cáo doanh số
                        Gson gson = new Gson();
                        // The saved report setting is stored as JSON and parsed with Gson, which
                        // returns null for a missing (null) string, so that case falls through to
                        // the default screen; malformed JSON throws and the outer catch logs it,
                        // so nothing opens.
                        SettingRevenue settingRevenue = gson.fromJson(PreferenceHelper.getInstance().getString("ReportRevenueSetting"), SettingRevenue.class);
                        if (settingRevenue != null) {
                            // A saved view type of MAT_HANG opens ParentFragmentCallback with
                            // argument 2; any other saved type, or no saved setting, opens it with
                            // argument 1.
                            if (settingRevenue.geteReportViewType() == RevenueReportType.MAT_HANG) {
                                ((AppActivity) getActivity()).openFragment(ParentFragmentCallback.newInstance(2));
                            } else {
                                ((AppActivity) getActivity()).openFragment(ParentFragmentCallback.newInstance(1));
                            }
                        } else {
                            ((AppActivity) getActivity()).openFragment(ParentFragmentCallback.newInstance(1));
                        }
                        break;
                    }
                    case ITEMS_CANCELLED: {
                        ((AppActivity) getActivity()).openFragment(new CancelledItemsFragment());
                        break;
                    }
                    case PROCESS_RETURN: {
                        ((AppActivity) getActivity()).openFragment(new ProcessReturnItemFragment());
                        break;
                    }
                    case ITEM_IEREPORT: {
                        // check tinh nang co duoc su dung so
                        if (LicenseHelper.hasFeatureAccess()) {
                            ((AppActivity) getActivity()).openFragment(new InStockReportFragment());

                        } else {
                            // Without feature access the screen is not opened and an information
                            // dialog with the license warning is shown instead; the entry itself
                            // stays in the list, because buildMenuItems does not check the
                            // license.
                            CommonUtils.showInfoDialog(requireActivity(), getString(R.string.license_dont_have_feature_warning));
                        }
                        break;
                    }
                    case GUEST_QUANLITY: {
                        ((AppActivity) getActivity()).openFragment(new GuestCountReportFragment());
                        break;
                    }
                    case REPORT_REVENUE_BY_EMPLOYEE: {
                        ((AppActivity) getActivity()).openFragment(new RevenueReportByEmployeeFragment());
                        break;
                    }
                    case COMPARE_STORE_PROFIT: {
                        ((AppActivity) getActivity()).openFragment(new CompareStoreProfitFragment());
                        break;
                    }
                    case PARTNER_BY_REVENUE:
                        ((AppActivity) getActivity()).openFragment(new ObtaLioFragment());
                        break;
                    case PROCESSING_HISTORY:
                        ((AppActivity) getActivity()).openFragment(new BrideTixFragment());
                        break;
                    // Each type that buildMenuItems adds has a case above, so this branch is
                    // reached only by other MainMenuItem values.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Gán sự kiện
     */
    private void setupListeners() {
        // Both views must already have been found in onCreateView; the left button is hidden
        // there, so its drawer listener only fires if something shows it again.
        leftButton.setOnClickListener(this::openDrawer);
        menuListView.setOnItemClickListener((parent, view, position, id) -> onMenuItemClicked(parent, view, position, id));
    }

    /**
     * Counts only the stored KEY_TOTAL_NOTIFICATION value. A stored 4 shows "4", and 0 or a
     * missing value, which defaults to 0, hides the badge. The BillChangedEvent handler also adds
     * unread cached notifications, so the two counts can differ.
     */
    public void updateNotificationBadge() {
        int totalNewNotifications = 0;
        totalNewNotifications = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
        if (totalNewNotifications > 0) {
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge.setText(String.valueOf(totalNewNotifications));
        } else {
            notificationBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the fragment manager that this fragment takes part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events can arrive after onDestroyView as
        // well; the handlers wrap their view access in try blocks.
        EventBus.getDefault().register(this);

        // Sets the same text as both the analytics screen name and the screen class override for
        // the host activity.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "Màn hình tab báo cáo", "Màn hình tab báo cáo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole setup below sits in one try, so a failure part way is logged and the view is
        // still returned, possibly without an adapter or listeners.
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        try {
            LanguageManager.getInstance().getLocalizedContext();
            TextView title = rootView.findViewById(R.id.title_toolbar);
            notificationBadge = rootView.findViewById(R.id.tvNotificationTitle);
            leftButton = rootView.findViewById(R.id.btnLeft);
            title.setGravity(Gravity.CENTER);
            title.setText(getString(R.string.nav_report));

            menuListView = rootView.findViewById(R.id.lvMenu);

            // menuItems is created before buildMenuItems runs, so the null branch inside that
            // method is skipped here, and the filled list is then passed to the adapter.
            menuAdapter = new MenuAdapter(getContext());
            menuAdapter.setShowArrow(true);
            menuItems = new ArrayList<>();
            buildMenuItems();
            menuAdapter.setItems(menuItems);
            leftButton.setVisibility(View.GONE);
            setupListeners();
            // The adapter is attached only after its items and the click listeners are set, so the
            // first layout already shows the full filtered list.
            menuListView.setAdapter(menuAdapter);
            updateNotificationBadge();

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; without it, EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangedEvent event) {
        if(event != null)
        {
            try{
                // Adds each unread cached notification to the stored counter: a counter of 2 with
                // three unread entries gives 5, shown as "5".
                int totalNewNotifications = 0;
                totalNewNotifications = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
                List<NotificationEntity> lstCachedNotifications = NotificationSync.getCachedNotifications();
                for (NotificationEntity notification : lstCachedNotifications) {
                    if(!notification.isRead())
                    {
                        totalNewNotifications+=1;
                    }
                }
                if (totalNewNotifications > 0) {
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setText(String.valueOf(totalNewNotifications));
                } else {
                    notificationBadge.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                CommonUtils.logException(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotification notification) {
        try {
            // Hides the badge without recounting; the next BillChangedEvent or onCreateView brings
            // the count back.
            notificationBadge.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Repeats the localized-context call from onCreateView each time the fragment resumes,
            // and any failure is only logged.
            LanguageManager.getInstance().getLocalizedContext();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Them cac menu item vao danh sach
     */
    public void buildMenuItems() {
        // Can be called again after setup to rebuild the list in place. If the list does not exist
        // yet, it is created and handed to the adapter so both refer to the same object. The
        // entries are appended in a fixed order, each one kept or dropped by its own condition.
        // For example, a virtual-only, non-starter, non-chain branch in Vietnam gets five entries:
        // expense and income, revenue by employee, process return, import and export, and delivery
        // partner revenue.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (menuAdapter != null) {
                menuAdapter.setItems(menuItems);
            }
        }

        // Clearing instead of replacing keeps the instance already passed to the adapter, so
        // openMenuItem indexes the same entries that are shown.
        menuItems.clear();

        // The store-chain entry needs a chain restaurant, a known user role other than QL or
        // SUPERVISOR, a non-starter product and a branch that is not virtual-only; when shown, it
        // is always first.
        if (CommonUtils.isRestaurantChain() && CommonUtils.getCurrentUserRole() != null && CommonUtils.getCurrentUserRole() != UserRole.QL && CommonUtils.getCurrentUserRole() != UserRole.SUPERVISOR  && !CommonUtils.isStarterProduct() && !CommonUtils.isOnlyVirtualBranch()) {

            MenuItem restaurantInfo = new MenuItem();
            restaurantInfo.setIcon(R.drawable.ic_nav_restaurant_info);
            restaurantInfo.setMenu(getString(R.string.sliding_menu_item_chain_restaurant_store));
            restaurantInfo.setType(MainMenuItem.STORE_CHAIN);
            restaurantInfo.setIsChangePosition(true);
            menuItems.add(restaurantInfo);

        }

        // A starter product gets neither the business report nor the expense and income report; a
        // virtual-only branch keeps expense and income but loses the business report.
        if(!CommonUtils.isStarterProduct()) {
            if(!CommonUtils.isOnlyVirtualBranch()) {
                // Báo cáo doanh tình kinh doanh
                MenuItem businessReport = new MenuItem();
                businessReport.setIcon(R.drawable.ic_nav_business_situation);
                businessReport.setMenu(getString(R.string.sliding_menu_item_business_report));
                businessReport.setType(MainMenuItem.BUSINESS_SITUATION);
                businessReport.setIsChangePosition(true);
                menuItems.add(businessReport);
            }
            // Báo cáo thu - chi
            MenuItem expenseAndIncomeReport = new MenuItem();
            expenseAndIncomeReport.setIcon(R.drawable.ic_nav_expense_and_income);
            expenseAndIncomeReport.setMenu(getString(R.string.sliding_menu_item_expense_and_income_report));
            expenseAndIncomeReport.setType(MainMenuItem.EXPENSE_AND_INCOME);
            expenseAndIncomeReport.setIsChangePosition(true);
            menuItems.add(expenseAndIncomeReport);
        }

        // The sales report and best sellers are the only entries a starter product that is not
        // virtual-only receives, giving a list of exactly two.
        if(!CommonUtils.isOnlyVirtualBranch()){

            // Báo cáo bán hàng
            MenuItem item = new MenuItem();
            item.setIcon(R.drawable.ic_nav_report);
            item.setMenu(getString(R.string.sliding_menu_item_sales));
            item.setType(MainMenuItem.REPORT);
            item.setIsChangePosition(true);
            menuItems.add(item);

            //hot sell
            MenuItem bestSellItems = new MenuItem();
            bestSellItems.setIcon(R.drawable.ic_nav_best_sell_item);
            bestSellItems.setMenu(getString(R.string.sliding_menu_item_hot_sell_items));
            bestSellItems.setType(MainMenuItem.HOT_SELL_ITEMS);
            bestSellItems.setIsChangePosition(true);
            menuItems.add(bestSellItems);
        }

        // Revenue by employee depends only on the product check, so virtual-only branches keep it.
        if(!CommonUtils.isStarterProduct()) {
            // báo cáo doanh thu nhân viên
            MenuItem revenueReportByEmployee = new MenuItem();
            revenueReportByEmployee.setIcon(R.drawable.ic_group_10104);
            revenueReportByEmployee.setMenu(getString(R.string.sales_label_revenue_by_employee));
            revenueReportByEmployee.setType(MainMenuItem.REPORT_REVENUE_BY_EMPLOYEE);
            revenueReportByEmployee.setIsChangePosition(true);
            menuItems.add(revenueReportByEmployee);
        }

        // Guest count, processing history and cancelled items all need a non-starter product on a
        // branch that is not virtual-only; processing history is further limited to Vietnam.
        if(!CommonUtils.isStarterProduct() && !CommonUtils.isOnlyVirtualBranch()) {
            // Guest
            MenuItem customerCount = new MenuItem();
            customerCount.setIcon(R.drawable.ic_nav_guest_quanlity);
            customerCount.setMenu(getString(R.string.sliding_menu_item_customer_count));
            customerCount.setType(MainMenuItem.GUEST_QUANLITY);
            customerCount.setIsChangePosition(true);
            menuItems.add(customerCount);

            if(AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {

                // processing history
                MenuItem brideTix = new MenuItem();
                brideTix.setIcon(R.drawable.ic_processing_history_menu);
                brideTix.setMenu(getString(R.string.sliding_menu_item_processing_history));
                brideTix.setType(MainMenuItem.PROCESSING_HISTORY);
                brideTix.setIsChangePosition(true);
                menuItems.add(brideTix);
            }

            // Items cancelled
            MenuItem itemsCancelled = new MenuItem();
            itemsCancelled.setIcon(R.drawable.ic_nav_cancel_order);
            itemsCancelled.setMenu(getString(R.string.sliding_menu_item_items_cancelled));
            itemsCancelled.setType(MainMenuItem.ITEMS_CANCELLED);
            itemsCancelled.setIsChangePosition(true);
            menuItems.add(itemsCancelled);

        }

        // Same chain and role checks as the store-chain entry, with the country also required to
        // be Vietnam.
        if (CommonUtils.isRestaurantChain() && CommonUtils.getCurrentUserRole() != null && CommonUtils.getCurrentUserRole() != UserRole.QL && CommonUtils.getCurrentUserRole() != UserRole.SUPERVISOR  && !CommonUtils.isStarterProduct() && !CommonUtils.isOnlyVirtualBranch() && AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
            // So sánh hiệu quả cửa hàng
            MenuItem compareStoreProfit = new MenuItem();
            compareStoreProfit.setIcon(R.drawable.ic_compare_profit);
            compareStoreProfit.setMenu(getString(R.string.compare_store_profit));
            compareStoreProfit.setType(MainMenuItem.COMPARE_STORE_PROFIT);
            compareStoreProfit.setIsChangePosition(true);
            menuItems.add(compareStoreProfit);
        }

        // Shown for any non-starter product outside Germany, including virtual-only branches.
        if (!CommonUtils.isStarterProduct() && AppSettingsManager.getCountry() != LanguageCode.GERMANY) {
            // NHẬP KHO CHẾ BIẾN
            MenuItem tnReportItem = new MenuItem();
            tnReportItem.setIcon(R.drawable.ic_process_return);
            tnReportItem.setMenu(getString(R.string.quantity_inventory_item_from_kitchen));
            tnReportItem.setType(MainMenuItem.PROCESS_RETURN);
            tnReportItem.setIsChangePosition(true);
            menuItems.add(tnReportItem);
        }
        if(!CommonUtils.isStarterProduct())
        {
            // Added for every non-starter product; the license check happens only when it is
            // tapped, in openMenuItem.
            MenuItem ieReport = new MenuItem();
            ieReport.setIcon(R.drawable.ic_ie_report);
            ieReport.setMenu(getString(R.string.sliding_menu_item_items_iereport));
            ieReport.setType(MainMenuItem.ITEM_IEREPORT);
            ieReport.setIsChangePosition(true);
            menuItems.add(ieReport);
        }
        //Báo cáo doanh thu đối tác giao hàng
        if (!CommonUtils.isStarterProduct() && AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
            // đối tác giao hàng
            MenuItem obtaLio = new MenuItem();
            // Delivery-partner revenue is added last and only for non-starter products in Vietnam.
            obtaLio.setIcon(R.drawable.ic_dtgh);
            obtaLio.setMenu(getString(R.string.partner_by_revenue));
            obtaLio.setType(MainMenuItem.PARTNER_BY_REVENUE);
            obtaLio.setIsChangePosition(true);
            menuItems.add(obtaLio);
        }
    }
}
