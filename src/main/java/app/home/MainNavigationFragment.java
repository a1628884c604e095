/*
 * Hosts the app's bottom navigation bar and swaps the screen shown in the R.id.container fragment
 * container to match the selected tab. initViews trims the tabs using the branch, product and
 * sync-display checks and attaches a count badge to the notification tab. initData then registers
 * this class as the selection listener and picks a start tab, which runs onNavigationItemSelected;
 * that method posts a delayed fragment replacement. EventBus events, registered between onAttach
 * and onDetach, recount or hide the badge, and handleBackPress either forwards back presses to the
 * invoice screens or runs a press-twice-to-exit check.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.holder.BillChangedEvent;
import app.holder.ValueHolder;

import app.ui.base2.BaseFragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NotificationSync;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.RefreshNotification;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.app.NavigationDrawerFragment;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceListFragment;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceListInternationalFragment;
import vn.com.cyretro.cukcukmanager.ui.notification.NotificationFragment;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.OverViewRevenueFragment;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

import app.overview.OverViewFragment;

public class MainNavigationFragment extends BaseFragment implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView bottomNavigation;
    /**
     * Starts at 0, which no Android resource id equals, so the very first selection always passes
     * the same-item guard in onNavigationItemSelected.
     */
    private int selectedItemId = 0;
    /**
     * True only during the 2000 ms after a first back press; a second press inside that window
     * leaves to the home screen.
     */
    private boolean exitPending = false;
    /**
     * Created on the first selection of the navOther tab and reused after that, while every other
     * tab gets a new fragment each time it is selected.
     */
    private NavigationDrawerFragment drawerFragment;
    private TextView badgeTextView;
    private View badgeView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews() {
        try{
            bottomNavigation = getViewById(R.id.navMainMenu);
            BottomNavigationItemView navNotificationItem = bottomNavigation.findViewById(R.id.navNotification);

            // The item is passed as parent so the badge layout gets matching layout params, but
            // attachToRoot is false, so the explicit addView below is what actually places the
            // badge.
            badgeView = LayoutInflater.from(getContext()).inflate(R.layout.badge_bottom_navigation, navNotificationItem, false);
            navNotificationItem.addView(badgeView);
            badgeTextView = badgeView.findViewById(R.id.notificationsBadgeTextView);

            bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            Menu menu = bottomNavigation.getMenu();

            // The trimming here must agree with the start tabs chosen in initData: a virtual-only
            // branch loses Overview and Invoice and starts on Report, and a starter product loses
            // only Overview and starts on Invoice.
            if(bottomNavigation != null && CommonUtils.isOnlyVirtualBranch())
            {
                menu.removeItem(R.id.navOverView);
                menu.removeItem(R.id.navInvoice);
            }
            else if(CommonUtils.isStarterProduct())
            {
                menu.removeItem(R.id.navOverView);
            }

            // With the notification tab removed, the badge is hidden as well, so no count stays on
            // screen.
            if (!AppSettingsManager.shouldShowNoSync()) {
                menu.removeItem(R.id.navNotification);
                badgeView.setVisibility(View.GONE);
            }

            // Runs once here for the initial count; after that, the EventBus handlers further down
            // refresh it.
            updateNotificationBadge();

            PreferenceHelper.getInstance().putBoolean("IS_HIDE_BANNER", false);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Builds the count from country-specific sources and shows it only when it is positive.
     * Germany reads only the no-sync counter, Vietnam adds two stored counters plus every unread
     * cached notification, and any other country keeps 0, so the badge stays hidden. For example,
     * in Vietnam with counters 2 and 1 and three unread cached entries the total is 6 and the
     * badge reads "6". Exceptions, such as a badge view that was never found, are only logged.
     */
    private void updateNotificationBadge() {
        try {
            int totalNewNotifications = 0;
            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
                totalNewNotifications = PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION_NO_SYNC", 0);
            }

            if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
                totalNewNotifications += PreferenceHelper.getInstance().getIntWithDefault("KEY_TOTAL_NOTIFICATION", 0);
                totalNewNotifications += PreferenceHelper.getInstance().getIntWithDefault("KEY_REQUEST_CONFIRM_NOTIFICATION", 0);
                List<NotificationEntity> lstCachedNotifications = NotificationSync.getCachedNotifications();
                for (NotificationEntity notification : lstCachedNotifications) {
                    if (!notification.isRead()) {
                        totalNewNotifications += 1;
                    }
                }
            }

            if (totalNewNotifications > 0) {
                badgeTextView.setVisibility(View.VISIBLE);
                badgeTextView.setText(String.valueOf(totalNewNotifications));
            } else {
                badgeTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
        // The listener has to be set before setSelectedItemId, because the selection call is what
        // runs onNavigationItemSelected and loads the first screen; bottomNavigation must already
        // have been assigned by initViews.
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        if(CommonUtils.isOnlyVirtualBranch())
        {
            bottomNavigation.setSelectedItemId(R.id.navReport);
        }
        else if(CommonUtils.isStarterProduct())
        {
            bottomNavigation.setSelectedItemId(R.id.navInvoice);
        }
        else
        {
            bottomNavigation.setSelectedItemId(R.id.navOverView);
        }
    }

    /**
     * Goes through the same listener path as a tap, so the same-item guard and the delayed
     * fragment switch both apply.
     */
    public void selectNavigationItem(int itemId) {
        bottomNavigation.setSelectedItemId(itemId);
    }

    public void handleBackPress() {
        try {
            // Looks in the same container that replaceFragment fills, so it finds the screen of
            // the current tab.
            Fragment currentFragment = getFragmentManager().findFragmentById(R.id.container);

            if (currentFragment != null) {
                // The two invoice list screens take over back handling themselves, so the exit
                // check below runs only for the other tabs; if the container is empty, nothing
                // happens.
                if(currentFragment instanceof InvoiceListFragment){
                    ((InvoiceListFragment) currentFragment).handleBackPress();
                }
                else if (currentFragment instanceof InvoiceListInternationalFragment) {
                    ((InvoiceListInternationalFragment) currentFragment).closeSearchOrExit();
                }
                else {
                    if (exitPending) {
                        CommonUtils.goToHomeScreen(getContext());
                    } else {
                        exitPending = true;
                        CommonUtils.showToast(getContext(), getString(R.string.common_msg_press_again_to_exit));
                        // A Handler built with no arguments posts to the calling thread's looper,
                        // here the main thread, and clears the flag 2000 ms after the first press.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        }, 2000);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void switchFragment(Fragment targetFragment) {
        if (targetFragment != null) {
            // Any exception raised while posting is only logged, and a null target is ignored
            // without an error.
            try {
                // Replace the fragment after a short delay
                new Handler().postDelayed(() -> replaceFragment(targetFragment), 150);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Uses replace without addToBackStack, so a back press never returns to the previous tab's
     * screen; handleBackPress deals with it instead.
     */
    private void replaceFragment(Fragment targetFragment) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.container, targetFragment)
                        .commit();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is matched by the unregister in onDetach, so the @Subscribe handlers
        // only receive events while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The ValueHolder and BillChangedEvent handlers both recount from storage on the main thread
     * and ignore the event's contents beyond the null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder valueHolder) {
        if(valueHolder != null)
        {
            updateNotificationBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillChangedEvent event) {
        if(event != null)
        {
            updateNotificationBadge();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotification event) {
        if(event != null)
        {
            // Hides the badge directly without recounting; it appears again only when a later
            // ValueHolder or BillChangedEvent triggers a recount.
            badgeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        try {
            // Selecting the tab that is already shown returns without rebuilding its fragment.
            if(menuItem.getItemId() == selectedItemId)
                return true;

            // Stored before the switch, so a later tap on the same item is still ignored even if
            // creating its fragment threw.
            selectedItemId = menuItem.getItemId();
            switch (menuItem.getItemId()) {
                // Admin or chain-manager users get the revenue overview screen; everyone else gets
                // the plain overview.
                case R.id.navOverView:
                    // Switch fragment
                    if (CommonUtils.isAdminOrChainManager()) {
                        switchFragment(new OverViewRevenueFragment());
                    } else {
                        switchFragment(new OverViewFragment());
                    }
                    return true;

                // Vietnam uses the local invoice list; every other country uses the international
                // one.
                case R.id.navInvoice:
                    // Switch fragment
                    if (AppSettingsManager.getCountry() == LanguageCode.VIETNAM) {
                        switchFragment(new InvoiceListFragment());
                    } else {
                        switchFragment(new InvoiceListInternationalFragment());
                    }
                    return true;

                case R.id.navNotification:
                    // Switch fragment
                    switchFragment(new NotificationFragment());
                    return true;

                case R.id.navReport:
                    // Switch fragment
                    switchFragment(new ReportMenuFragment());
                    return true;

                case R.id.navOther:
                    // Switch fragment
                    if(drawerFragment == null)
                        drawerFragment = new NavigationDrawerFragment();
                    switchFragment(drawerFragment);
                    return true;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        // Every path returns true, including a caught exception or an unmatched id, so the tapped
        // item is always shown as selected.
        return true;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
