/*
 * Robolectric tests of live orders, the table map, order search and an order's detail, with data
 * served by StandInServer. openOrderList goes from the overview to the live order list, and
 * openTableMap then picks the second order-by choice. texts() lays out a window and collects its
 * visible strings, and most checks poll it through waitFor until server data appears. The offline
 * tests set the ConnectivityManager shadow's active network to null, refresh, and then restore the
 * saved network. The search tests read the last recorded request body through lastSearchBody, so
 * an empty view is accepted only after the new query has been sent.
 */
package vn.com.cyretro.cukcukmanager.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.entities.orderreport.TableOrder;
import vn.com.cyretro.cukcukmanager.overview.OverviewTest;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.OrderListActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map.MapFragment;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.searchorder.SearchOrderActivity;

/** Live orders, the table map and an order's detail against the stand-in server. */
public class OrdersTest extends AppTest {

    /**
     * Called again on every waitFor poll; each call lays the window out afresh, so views added
     * since the last pass are measured and counted.
     */
    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    /** Splash → Overview tab → the central branch → its order card's title → the live order list. */
    private static OrderListActivity openOrderList() throws Exception {
        // openOverview signs in and opens the overview tab; the lnTitle view it finds is the order
        // card's title that opens the list.
        AppActivity app = OverviewTest.openOverview();
        Finger.tap(OverviewTest.tappable(app, R.id.lnTitle));
        OrderListActivity activity = MainScreen.opened(app, OrderListActivity.class);
        // Returns only after order 000101 shows, so callers get a list already filled from the
        // server.
        waitFor(() -> texts(activity).contains("000101"));
        return activity;
    }

    /** The table-service tab lists the branch's open orders with their count and total. */
    @Test
    public void listsCurrentOrdersByType() throws Exception {
        OrderListActivity activity = openOrderList();
        List<String> texts = texts(activity);
        assertTrue(texts.contains("000102"));
        assertTrue(texts.contains("000103"));
        // A negative check: this order number must not be on the table-service tab.
        assertFalse(texts.contains("000090"));
        // The expected total goes through CommonUtils.formatAmount, so the check follows the app's
        // own number format rather than a fixed string.
        assertTrue(texts.contains(CommonUtils.formatAmount(690000)));
        // The count matches the three orders 000101, 000102 and 000103 checked above.
        assertTrue(texts.contains("3 order(s)"));

        TabLayout tabs = activity.findViewById(R.id.tabLayoutOrderType);
        // Index 1 is the second order-type tab; its list must show the take-away order TA-0004.
        Finger.tap(tabs.getTabAt(1).view);
        waitFor(() -> texts(activity).contains("TA-0004"));
    }

    /** The order-by spinner's table list shows the areas' tables; a busy table opens its orders. */
    @Test
    public void tableMapOpensTableOrders() throws Exception {
        OrderListActivity activity = openTableMap();
        // Both the table label and the area name must show in the same poll.
        waitFor(() -> texts(activity).contains("101") && texts(activity).contains("Garden 1"));
        assertTrue(texts(activity).contains("Garden"));
        assertTrue(texts(activity).contains("Floor 1, indoor"));

        View table = null;
        // Keeps the last touchable view whose texts include "101"; List.contains compares whole
        // strings, so a view showing "1010" would not match.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (visibleTexts(v).contains("101")) {
                table = v;
            }
        }
        assertNotNull(table);
        Finger.tap(table);
        OrderDetailActivity detail = MainScreen.opened(activity, OrderDetailActivity.class);
        // Accepts either of the table's two orders, whichever page the detail opens on.
        waitFor(() -> texts(detail).contains("000103") || texts(detail).contains("000101"));
        assertEquals("Table 101", ((TextView) detail.findViewById(R.id.title_toolbar)).getText().toString());
        TabLayout orderTabs = detail.findViewById(R.id.tabOrder);
        assertEquals(2, orderTabs.getTabCount());
    }

    /** A table map page refreshed offline says so, and refreshed again once online shows its tables again. */
    @Test
    public void tableMapRefreshedOfflineLoadsAgainOnline() throws Exception {
        OrderListActivity activity = openTableMap();
        waitFor(() -> texts(activity).contains("101"));
        MapFragment map = null;
        // The map pages are children of the list's fragments; only a page whose view currently
        // shows table 101 is taken.
        for (Fragment list : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : list.getChildFragmentManager().getFragments()) {
                if (page instanceof MapFragment && page.getView() != null && visibleTexts(page.getView()).contains("101")) {
                    map = (MapFragment) page;
                }
            }
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the same network info can be restored after the offline refresh.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        map.loadData();   // what a pull to refresh does
        String offline = activity.getString(R.string.common_msg_no_internet_to_refresh_data);
        // Checked without waiting: the offline message is already visible when loadData returns.
        assertTrue(texts(activity).contains(offline));
        shadowOf(manager).setActiveNetworkInfo(online);
        map.loadData();
        // Passes once the message is gone and table 101 shows again.
        waitFor(() -> !texts(activity).contains(offline) && texts(activity).contains("101"));
    }

    /** A table's two orders are shown once, as two tabs, with no page of its first order alone built before them. */
    @Test
    public void tableOrdersAreShownOnceAsTabs() throws Exception {
        MainScreen.signIn();
        TableOrder table = new TableOrder();
        // Only the table's id and name are set; createBundleWithTableOrder carries them into the
        // intent.
        table.setMapObjectID("t0000000-0000-0000-0000-000000000101");
        table.setMapObjectName("101");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtras(OrderDetailActivity.createBundleWithTableOrder(table));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TabLayout orderTabs = detail.findViewById(R.id.tabOrder);
        // The two tabs are the two open orders of table 101.
        waitFor(() -> orderTabs.getTabCount() == 2);
        // An empty frContainer shows that no page for a single order was built before the tabs.
        assertNull(detail.getSupportFragmentManager().findFragmentById(R.id.frContainer));
    }

    /** Searching by a customer's name finds the take-away order of that customer; no match clears it. */
    @Test
    public void searchFindsOrderByCustomer() throws Exception {
        OrderListActivity list = openOrderList();
        Finger.tap(list.findViewById(R.id.ivSetting));
        SearchOrderActivity search = MainScreen.opened(list, SearchOrderActivity.class);
        MISAEditTextWithDrawable box = search.findViewById(R.id.edtSearchOrder);
        // Changing the text starts the search; the test then polls until TA-0004 is listed.
        box.getEtContent().setText("cuong");
        waitFor(() -> texts(search).contains("TA-0004"));
        assertFalse(texts(search).contains("000101"));
        // The count reflects the single matching order.
        assertTrue(texts(search).contains("1 order(s)"));

        box.getEtContent().setText("zzz");
        String empty = search.getString(R.string.common_label_no_data_available);
        // Requiring "zzz" in the last request body ensures the empty view comes from this search,
        // not from an earlier state.
        waitFor(() -> lastSearchBody().contains("zzz") && texts(search).contains(empty));
        assertFalse(texts(search).contains("TA-0004"));
    }

    /** With a passcode set, coming back from the order search does not ask for the passcode. */
    @Test
    public void comingBackFromSearchDoesNotAskForThePasscode() throws Exception {
        AppActivity app = OverviewTest.openOverview();
        Finger.tap(OverviewTest.tappable(app, R.id.lnTitle));
        // The list is built from the intent the overview started, which gives a controller whose
        // lifecycle the test can drive below.
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> texts(list.get()).contains("000101"));
        // Saved only after the list has loaded, just before leaving it for the search.
        CommonUtils.savePassCode("2580");
        Finger.tap(list.get().findViewById(R.id.ivSetting));
        ShadowLooper.idleMainLooper(); // lets ButterKnife take taps again in later tests
        // Reading the next intent removes the search intent, so the read after the return sees
        // only what coming back starts.
        assertEquals(SearchOrderActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
        // The same steps as leaving the list for the search and returning to it.
        list.pause().stop().restart().start().resume();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        // Passes when nothing is started or when something other than the passcode screen is
        // started.
        assertFalse(next != null && EnterPassCodeActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** A search that matches nothing shows the empty view, not an error. */
    @Test
    public void searchWithoutMatchShowsEmpty() throws Exception {
        OrderListActivity list = openOrderList();
        Finger.tap(list.findViewById(R.id.ivSetting));
        SearchOrderActivity search = MainScreen.opened(list, SearchOrderActivity.class);
        ((MISAEditTextWithDrawable) search.findViewById(R.id.edtSearchOrder)).getEtContent().setText("no such order");
        String empty = search.getString(R.string.common_label_no_data_available);
        // As in the earlier search, the query must be in the request body before the empty text
        // counts.
        waitFor(() -> lastSearchBody().contains("no such order") && texts(search).contains(empty));
    }

    /** The order list with "by table" picked on its order-by spinner. */
    private static OrderListActivity openTableMap() throws Exception {
        OrderListActivity activity = openOrderList();
        MISASpinner<?> orderBy = activity.findViewById(R.id.spinnerOrderBy);
        Finger.tap(orderBy);
        // Lets the spinner's popup come up before its content view is read.
        MainScreen.settle();
        RecyclerView choices = orderBy.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // getChildAt(1) is the second laid-out choice row, the "by table" option.
        Finger.tap(choices.getChildAt(1));
        return activity;
    }

    private static String lastSearchBody() {
        // When no such request has been recorded yet, the method returns "" so that contains()
        // checks fail and waitFor keeps polling.
        standin.StandInServer.Request r = standin.StandInServer.lastRequest("/GetListOrderReportByTypeAndBranch");
        return r == null ? "" : r.body;
    }

    /** An order opens with its lines (combo parts under the combo) and totals without cancelled lines. */
    @Test
    public void orderDetailShowsLines() throws Exception {
        OrderListActivity list = openOrderList();
        View row = null;
        // Same last-match search as for table 101, here for the row of order 000101.
        for (View v : list.getWindow().getDecorView().getTouchables()) {
            if (visibleTexts(v).contains("000101")) {
                row = v;
            }
        }
        assertNotNull(row);
        Finger.tap(row);
        OrderDetailActivity detail = MainScreen.opened(list, OrderDetailActivity.class);
        waitFor(() -> texts(detail).contains("Lunch combo"));
        List<String> texts = texts(detail);
        assertTrue(texts.contains("Spring rolls"));
        assertTrue(texts.contains("Grilled fish"));
        // Combo parts must come after the combo in on-screen text order.
        assertTrue(texts.indexOf("Spring rolls") > texts.indexOf("Lunch combo"));
        // The texts are joined so the formatted amount is found even inside a longer label.
        assertTrue(String.join("|", texts).contains(CommonUtils.formatAmount(280000)));
    }

    /** An order refreshed offline says so; a pull or the retry once online shows the order again. */
    @Test
    public void orderRefreshedOfflineLoadsAgainOnline() throws Exception {
        MainScreen.signIn();
        OrderReport order = new OrderReport();
        order.setOrderID("o0000000-0000-0000-0000-000000000001");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // Only the order id is set; createBundleWithReport carries it into the intent.
        intent.putExtras(OrderDetailActivity.createBundleWithReport(order));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail).contains("Lunch combo"));
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.frContainer).getView();
        // Reflection reads SwipeRefreshLayout's private mListener, so the test calls the same
        // listener a pull calls; this breaks if the library renames that field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe));
        String offline = detail.getString(R.string.common_msg_no_internet_to_refresh_data);

        // First round: after the offline refresh, a second pull brings the order back.
        refreshedOffline(detail, pull);
        pull.onRefresh();
        waitFor(() -> texts(detail).contains("Lunch combo") && !texts(detail).contains(offline));

        // Second round: the retry view viewDisconnnect is tapped instead of pulling.
        refreshedOffline(detail, pull);
        Finger.tap(page.findViewById(R.id.viewDisconnnect));
        waitFor(() -> texts(detail).contains("Lunch combo") && !texts(detail).contains(offline));
    }

    /** A pull to refresh while offline (no server reached), until the page says so; then the connection comes back. */
    private static void refreshedOffline(Activity activity, SwipeRefreshLayout.OnRefreshListener pull) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info and CompanyCode are both saved here and restored after the offline
        // message shows, so later steps see the original values.
        NetworkInfo online = manager.getActiveNetworkInfo();
        String company = PreferenceHelper.getInstance().getString("CompanyCode");
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no network and an unreachable company code, the refresh can reach no server.
        PreferenceHelper.getInstance().putString("CompanyCode", "unreachable");   // a host that no name look-up finds
        pull.onRefresh();
        // The connection comes back only after the message shows, so the whole refresh ran
        // offline.
        waitFor(() -> texts(activity).contains(activity.getString(R.string.common_msg_no_internet_to_refresh_data)));
        shadowOf(manager).setActiveNetworkInfo(online);
        PreferenceHelper.getInstance().putString("CompanyCode", company);
    }

    /** An order the server no longer has: the detail screen says something went wrong. */
    @Test
    public void missingOrderShowsError() throws Exception {
        MainScreen.signIn();
        OrderReport gone = new OrderReport();
        // An order id that the server does not hold.
        gone.setOrderID("o0000000-0000-0000-0000-00000000dead");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtras(OrderDetailActivity.createBundleWithReport(gone));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        String wrong = detail.getString(R.string.common_msg_something_were_wrong);
        // Polls until the generic error message appears on the detail screen.
        waitFor(() -> texts(detail).contains(wrong));
    }
}
