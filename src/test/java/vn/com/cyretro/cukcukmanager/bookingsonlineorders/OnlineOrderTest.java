package vn.com.cyretro.cukcukmanager.bookingsonlineorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.ui.orderonline.OrderOnlineManagerActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.OrderOnlineDetailActivity;

/** The online orders waiting for confirmation and those answered, with totals; one order's detail. */
public class OnlineOrderTest extends AppTest {

    /** From the program's start, signed in: the Other tab's online-order row, the manager's first tab (waiting). */
    private OrderOnlineManagerActivity openOrders() throws Exception {
        OrderOnlineManagerActivity orders = MainScreen.otherRow(MainMenuItem.ORDER_ONLINE_LIST, OrderOnlineManagerActivity.class);
        // the tabs' pages come with the first layout
        layout(orders.getWindow().getDecorView());
        waitFor(() -> StandInServer.lastRequest("GetListOrderOnlineUnConfirm") != null);
        waitFor(() -> texts(orders).contains("Hoàng Thu Trang"));
        return orders;
    }

    private static List<String> texts(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    /** The manager's tab page: 0 waiting, 1 answered. */
    private static Fragment page(OrderOnlineManagerActivity orders, int tab) {
        return ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewPager)).getAdapter()).getItem(tab);
    }

    /** The order row's tap opens its detail, which asks for the order 0.4 s after it opens. */
    private static OrderOnlineDetailActivity detailOf(OrderOnlineManagerActivity orders, View row) {
        Finger.tap(row);
        OrderOnlineDetailActivity detail = MainScreen.opened(orders, OrderOnlineDetailActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return detail;
    }

    /** The tab's 48 dp total row opens its totals, each count on the line of its word; the close button closes them. */
    private static void totalsBesideTheirWords(OrderOnlineManagerActivity orders, int tab, List<String> shown, int... counts) {
        Fragment page = page(orders, tab);
        View total = page.requireView().findViewById(R.id.llTotal);
        assertTrue(total.getHeight() >= 144);
        Finger.tap(total);
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("TotalOrderReportDialog") != null);
        Dialog dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("TotalOrderReportDialog")).requireDialog();
        View root = dialog.getWindow().getDecorView();
        waitFor(() -> dialog.isShowing() && root.getWidth() > 0);
        assertEquals(shown, visibleTexts(root));
        for (int id : counts) {
            View count = root.findViewById(id);
            TextView word = (TextView) ((ViewGroup) count.getParent()).getChildAt(0);
            assertTrue(word.getText() + "", rightOf(word) <= leftOf(count) && Math.abs(topOf(word) - topOf(count)) < 24);
        }
        Finger.tap(root.findViewById(R.id.ivClose));
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void waitingOrdersOfTheBranchWithTheirTotal() throws Exception {
        OrderOnlineManagerActivity orders = openOrders();
        List<String> texts = texts(orders);
        assertTrue(texts.contains("Phạm Minh Anh"));
        assertFalse(texts.contains("Bùi Quang Huy"));
        assertTrue(texts.contains("2 order"));
        assertTrue(texts.contains(CommonUtils.formatAmount(275000.0)));
        // the status words' tints leave the label's own text colour readable on them, 4.5:1 or more
        TextView label = ((RecyclerView) orders.findViewById(R.id.rcvData)).getChildAt(0).findViewById(R.id.tvOrderOnlineType);
        for (int tint : new int[] {R.drawable.bg_blue_light_round, R.drawable.bg_orange_round, R.drawable.bg_red_round, R.drawable.bg_green_round, R.drawable.bg_blue_round, R.drawable.bg_gray_round}) {
            assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), ((GradientDrawable) orders.getDrawable(tint)).getColor().getDefaultColor()) >= 4.5);
        }
        // the total row inside the screen's 16 dp (48 px) side padding
        View total = orders.findViewById(R.id.llTotal);
        assertTrue(leftOf(total.findViewById(R.id.tvTotalOrder)) >= 48 && rightOf(total.findViewById(R.id.tvTotalAmount)) <= 1080 - 48);
        // a row's parts; back, the title and search in one 48 dp (144 px) bar, the search row only once search is tapped
        assertTrue(texts.toString(), texts.containsAll(List.of("0903000001", orders.getString(R.string.label_delivery_order), CommonUtils.formatAmount(180000.0))));
        assertTrue(texts.contains(orders.getString(R.string.nav_menu_order_online)));
        assertEquals(144, orders.findViewById(R.id.spinnerBranch).getTop());
        Finger.tap(orders.findViewById(R.id.ivSearch));
        waitFor(() -> orders.findViewById(R.id.edtSearch).isShown());
        totalsBesideTheirWords(orders, 0, List.of("Delivery", "1", "Take away", "1", "2 order", "275,000"),
                R.id.tvOrderDelivery, R.id.tvOrderTakeAway, R.id.tvTotalAmount);
    }

    /** A customer's name typed with its accents, as it is written, finds that customer's order. */
    @Test
    public void searchFindsANameTypedWithItsAccents() throws Exception {
        OrderOnlineManagerActivity orders = openOrders();
        texts(orders);
        Finger.tap(orders.findViewById(R.id.ivSearch));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the search row fades in
        waitFor(() -> orders.findViewById(R.id.edtSearch).isShown());
        ((TextView) orders.findViewById(R.id.edtSearch)).setText("Phạm Minh Anh");
        waitFor(() -> !texts(orders).contains("Hoàng Thu Trang"));
        // the order's row (its phone), not only the typed name in the search field
        assertTrue(texts(orders).toString(), texts(orders).contains("0903000001"));
    }

    @Test
    public void ordersShowTheirTimeOnTheBranchsClock() throws Exception {
        // the branch's manager: the overview has put the app on the branch's clock (+07:00)
        MainScreen.signIn("branch2", "Branch2@123");
        OrderOnlineManagerActivity orders = MainScreen.opened(MainScreen.other(MainMenuItem.ORDER_ONLINE_LIST), OrderOnlineManagerActivity.class);
        layout(orders.getWindow().getDecorView());
        waitFor(() -> texts(orders).contains("Bùi Quang Huy"));
        assertTrue(texts(orders).toString(), texts(orders).contains("10/12/2026 13:00"));
    }

    /** On the answered tab, the time spinner's Other row: the date dialog's 10/12/2026. */
    private static void answeredOn10December(OrderOnlineManagerActivity orders) {
        Finger.tap(orders.findViewById(R.id.spinnerTime));
        MainScreen.settle();
        Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().<RecyclerView>findViewById(R.id.rcvContent).getChildAt(3));
        Session.pickDate(2026, 11, 10);
        waitFor(() -> texts(orders).contains("Vũ Thị Lan"));
    }

    @Test
    public void answeredOrdersTabAsksForTodayOfTheBranch() throws Exception {
        OrderOnlineManagerActivity orders = openOrders();
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        Finger.tap(tabs.getTabAt(1).view);
        waitFor(() -> StandInServer.lastRequest("GetListOrderOnlineConfirmed") != null);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String body = StandInServer.lastRequest("GetListOrderOnlineConfirmed").body;
        assertTrue(body.contains(today + " 00:00:00") && body.contains(Session.BRANCH_1));
        // the day of the branch's answered orders (Other, 10/12/2026), one delivered and one cancelled
        answeredOn10December(orders);
        totalsBesideTheirWords(orders, 1, List.of("Confirmed", "0", "Delivering", "0", "Delivered", "1", "Cancelled", "1", "2 order", "290,000"),
                R.id.tvOrderConfirmed, R.id.tvDeliveryProcess, R.id.tvDeliveryDone, R.id.tvCancel, R.id.tvTotalAmount);
    }

    @Test
    public void orderDetailShowsItsLinesAndTotals() throws Exception {
        OrderOnlineManagerActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.rcvData);
        layout(list);
        OrderOnlineDetailActivity detail = detailOf(orders, list.getChildAt(0));
        waitFor(() -> texts(detail).contains("Beef pho"));
        assertTrue(StandInServer.lastRequest("GetOrderOnlineDetail").body.contains("oo000000-0000-0000-0000-000000000001"));
        assertTrue(texts(detail).contains("Spring rolls"));
        assertTrue(texts(detail).contains(CommonUtils.formatAmount(200000.0)));
        // the header names the customer and the phone, and goes on to the note
        String header = String.join("|", texts(detail));
        assertTrue(header.contains("Phạm Minh Anh") && header.contains("0903000001") && header.contains("No chilli"));
        assertTrue(leftOf(detail.findViewById(R.id.tvGuestName)) >= 48);   // inside the screen's 16 dp side padding
        assertEquals(detail.getString(R.string.take_money_item_title_cash), ((TextView) detail.findViewById(R.id.tvPaymentMethod)).getText().toString());
        assertFalse(detail.findViewById(R.id.tvCancelReason).isShown());   // not cancelled: no reason line
    }

    @Test
    public void cancelledOrderDetailSaysCancelledWithItsReason() throws Exception {
        OrderOnlineManagerActivity orders = openOrders();
        Finger.tap(((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).view);
        waitFor(() -> StandInServer.lastRequest("GetListOrderOnlineConfirmed") != null);
        answeredOn10December(orders);
        Fragment page = page(orders, 1);
        RecyclerView list = page.requireView().findViewById(R.id.rcvData);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains("Vũ Thị Lan")) {
                row = list.getChildAt(i);
            }
        }
        OrderOnlineDetailActivity detail = detailOf(orders, row);
        waitFor(() -> texts(detail).contains("Out of stock"));
        List<String> texts = texts(detail);
        assertEquals(texts.toString(), "Cancelled", texts.get(texts.indexOf("Out of stock") - 1));
    }
}
