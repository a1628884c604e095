/*
 * Builds the rows of the "Other" tab into menuItems, hands them to a MenuAdapter on a ListView,
 * and sends every tap to onMenuItemSelected, which starts an activity or pushes a fragment by the
 * row's MainMenuItem type. Taps reach that method both through the adapter's callback and through
 * the ListView's item click listener. onCreateView also starts a background thread that asks
 * CommonService for the user's surveys. When one comes back, the UI thread stores it in survey,
 * rebuilds the rows with the survey row first and refreshes the adapter.
 */
package vn.com.cyretro.cukcukmanager.ui.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MenuAdapter;
import app.knowledge.KnowledgeFragment;
import settings.drawer.SettingsDrawerFragment;
import storage.StorageType;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.MenuItem;
import vn.com.cyretro.cukcukmanager.entities.SurveyForUser;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.PackageServiceActivity;
import vn.com.cyretro.cukcukmanager.ui.about.AboutActivity;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.NotificationListFragment;
import vn.com.cyretro.cukcukmanager.ui.reservation.ReversationCalendarFragnent;
import vn.com.cyretro.cukcukmanager.ui.feedback.SendFeedbackActivity;
import vn.com.cyretro.cukcukmanager.ui.introduce5food.Introduce5FoodActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.MoneyFundActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.OrderOnlineManagerActivity;
import vn.com.cyretro.cukcukmanager.ui.outward.OutWardActivity;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;
import vn.com.cyretro.cukcukmanager.ui.survey.SurveyDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.SelreBexActivity;
import vn.com.cyretro.cukcukmanager.ui.transferAndInward.TransferAndInwardActivity;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

/**
 * The "Other" tab of the main screen: one row per screen that only this menu starts. Activities
 * are started, fragments are pushed over the tabs with AppActivity.openFragment.
 */
public class NavigationDrawerFragment extends Fragment {
    private ListView menuList;
    private MenuAdapter menuAdapter;
    /**
     * Rows in display order; the ListView click listener looks a row up here by position, so this
     * list must keep the order the adapter shows.
     */
    private ArrayList<MenuItem> menuItems;
    /** The signed-in user's survey that the survey row (NPS_MORE) opens; null while there is none. */
    private SurveyForUser survey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // A failure while setting up the views is logged and the inflated view is still returned,
        // so the tab opens but may show no rows.
        try {
            ImageView backButton = view.findViewById(R.id.btnLeft);
            backButton.setVisibility(View.GONE);
            TextView tvTitleToolbar = view.findViewById(R.id.title_toolbar);
            tvTitleToolbar.setText(getString(R.string.nav_other));
            menuList = view.findViewById(R.id.lvMenu);
            // The adapter gets onMenuItemSelected as its callback, so a tap handled by the adapter
            // and a tap through the ListView listener dispatch the same way.
            menuAdapter = new MenuAdapter(getContext(), this::onMenuItemSelected);
            menuAdapter.setShowArrow(true);
            menuItems = new ArrayList<>();
            // The rows are built before setItems; on a first creation survey is still null here,
            // so the survey row is added later by loadSurvey.
            buildMenuItems();
            menuAdapter.setItems(menuItems);
            menuList.setAdapter(menuAdapter);
            menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The position indexes menuItems directly: with a survey, position 0 is
                    // NPS_MORE and position 1 is PACKAGE_SERVICE; without one, position 0 is
                    // PACKAGE_SERVICE.
                    onMenuItemSelected(menuItems.get(position));
                }
            });
            // The survey call runs on a plain thread so onCreateView does not wait on it;
            // loadSurvey posts its result back to the UI thread.
            new Thread(this::loadSurvey).start();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return view;
    }

    /**
     * Every row gets the same icon; the title is a string resource id resolved with getString,
     * which needs the fragment attached to a context.
     */
    private void addItem(MainMenuItem type, int title) {
        MenuItem item = new MenuItem();
        item.setIcon(R.drawable.ic_nav_menu_row);
        item.setMenu(getString(title));
        item.setType(type);
        menuItems.add(item);
    }

    /** The add order is the display order; SETTING gets the top padding (MenuAdapter). */
    public void buildMenuItems() {
        // Clearing first makes a rebuild replace the rows instead of adding to them: 17 rows
        // without a survey, 18 with one.
        menuItems.clear();
        // The survey row exists only while survey is set, which keeps survey non-null when the
        // NPS_MORE case reads its fields.
        if (survey != null) {
            addItem(MainMenuItem.NPS_MORE, R.string.survey_start);
        }
        addItem(MainMenuItem.PACKAGE_SERVICE, R.string.nav_menu_package_service);
        addItem(MainMenuItem.REVERSATION_LIST, R.string.nav_menu_reservation);
        addItem(MainMenuItem.ORDER_ONLINE_LIST, R.string.nav_menu_order_online);
        addItem(MainMenuItem.MENU_INVENTORY_ITEM_LIST, R.string.nav_menu_inventory_items);
        addItem(MainMenuItem.MENU_WAREHOUSE_CHECKING, R.string.nav_menu_warehouse_checking);
        addItem(MainMenuItem.INWARD, R.string.nav_menu_inward);
        addItem(MainMenuItem.INTRANSFER, R.string.nav_menu_transfer);
        addItem(MainMenuItem.EXPORT_WAREHOUSE, R.string.nav_menu_outward);
        addItem(MainMenuItem.MONEY_FUND, R.string.nav_menu_money_fund);
        addItem(MainMenuItem.RESTAURANT_INFO, R.string.nav_menu_restaurant_info);
        addItem(MainMenuItem.FEEDBACK_FROM_5FOOD, R.string.nav_menu_feedback_from_5food);
        addItem(MainMenuItem.SHARE_5FOOD_APP, R.string.nav_menu_share_5food);
        addItem(MainMenuItem.MISA_POINT, R.string.nav_menu_point);
        addItem(MainMenuItem.KNOWLEDGE, R.string.nav_menu_knowledge);
        addItem(MainMenuItem.SETTING, R.string.sliding_menu_setting);
        addItem(MainMenuItem.FEEDBACK, R.string.nav_menu_feedback);
        addItem(MainMenuItem.ABOUT, R.string.sliding_menu_item_about_app);
    }

    /** Loads the signed-in user's surveys (background thread) and shows the survey row for the first one. */
    private void loadSurvey() {
        // Runs on the background thread started in onCreateView, not on the UI thread.
        List<SurveyForUser> surveys = new CommonService().getListSurveyForUser();
        // An empty list, or a fragment with no activity, leaves the menu as it is.
        if (!surveys.isEmpty() && getActivity() != null) {
            // survey, menuItems and the adapter are changed only on the UI thread, where the
            // ListView reads them.
            getActivity().runOnUiThread(() -> {
                if (!isAdded()) {
                    return; // left before the surveys came
                }
                // Only the first survey of the list gets a row.
                survey = surveys.get(0);
                buildMenuItems();
                menuAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    private void startScreen(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }

    /**
     * The host must be an AppActivity; any other host throws ClassCastException here, which
     * onMenuItemSelected catches and logs.
     */
    private void openFragment(Fragment fragment) {
        ((AppActivity) getActivity()).openFragment(fragment);
    }

    /** Dispatches on the row's type; types without a screen do nothing. */
    private void onMenuItemSelected(MenuItem menuItem) {
        // Any exception while opening a screen is logged and the tap then does nothing.
        try {
            switch (menuItem.getType()) {
                case PACKAGE_SERVICE:
                    startScreen(PackageServiceActivity.class);
                    break;
                case REVERSATION_LIST:
                    openFragment(new ReversationCalendarFragnent());
                    break;
                case FEEDBACK_FROM_5FOOD:
                    openFragment(new NotificationListFragment());
                    break;
                case KNOWLEDGE:
                    openFragment(new KnowledgeFragment());
                    break;
                case SETTING:
                    openFragment(new SettingsDrawerFragment());
                    break;
                case ORDER_ONLINE_LIST:
                    startScreen(OrderOnlineManagerActivity.class);
                    break;
                case MENU_INVENTORY_ITEM_LIST:
                    openFragment(new MenuInventoryItemListFragment());
                    break;
                case MENU_WAREHOUSE_CHECKING:
                    startScreen(SelreBexActivity.class);
                    break;
                case INWARD:
                case INTRANSFER:
                    // INWARD and INTRANSFER open the same activity; the STORAGE_TYPE extra carries
                    // the StorageType value that tells them apart: INWARD sends
                    // StorageType.INWARD, INTRANSFER sends StorageType.TRANSFER.
                    Intent intent = new Intent(getContext(), TransferAndInwardActivity.class);
                    intent.putExtra("STORAGE_TYPE", (menuItem.getType() == MainMenuItem.INWARD ? StorageType.INWARD : StorageType.TRANSFER).getValue());
                    startActivity(intent);
                    break;
                case EXPORT_WAREHOUSE:
                    startScreen(OutWardActivity.class);
                    break;
                case MONEY_FUND:
                    startScreen(MoneyFundActivity.class);
                    break;
                case RESTAURANT_INFO:
                    startScreen(RestaurantInformationActivity.class);
                    break;
                case SHARE_5FOOD_APP:
                    startScreen(Introduce5FoodActivity.class);
                    break;
                case MISA_POINT:
                    // MainPointActivity gets the decrypted stored value of KEY_ACCESS_TOKEN_MISAID
                    // as its TOKEN_MPOINT extra.
                    startActivity(new Intent(getContext(), MainPointActivity.class).putExtra("TOKEN_MPOINT",
                            PreferenceHelper.getInstance().getDecryptedString("KEY_ACCESS_TOKEN_MISAID")));
                    break;
                case FEEDBACK:
                    startScreen(SendFeedbackActivity.class);
                    break;
                case ABOUT:
                    startScreen(AboutActivity.class);
                    break;
                case NPS_MORE:
                    // The survey's id, name and link are passed as three separate extras; survey
                    // is non-null here because this row is added only when it is set.
                    startActivity(new Intent(getContext(), SurveyDetailActivity.class).putExtra("SURVEY_ID", survey.getServeyID())
                            .putExtra("SURVEY_NAME", survey.getServeyName()).putExtra("SURVEY_LINK", survey.getUrlPerformSurvey()));
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
