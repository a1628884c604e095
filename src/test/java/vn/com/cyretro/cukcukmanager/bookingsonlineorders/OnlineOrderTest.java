package vn.com.cyretro.cukcukmanager.bookingsonlineorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.OrderOnlineManagerActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.OrderOnlineDetailActivity;

/** J78–J79: the online orders waiting for confirmation and those answered, with totals; one order's detail. */
public class OnlineOrderTest extends AppTest {

    /** What the "Other" menu's online-order row does: the manager screen, first tab (waiting). */
    private OrderOnlineManagerActivity openOrders() {
        AppActivity app = Session.signIn();
        OrderOnlineManagerActivity orders = Robolectric.buildActivity(OrderOnlineManagerActivity.class,
                new Intent(app, OrderOnlineManagerActivity.class)).setup().get();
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

    @Test
    public void waitingOrdersOfTheBranchWithTheirTotal() {
        OrderOnlineManagerActivity orders = openOrders();
        List<String> texts = texts(orders);
        assertTrue(texts.contains("Phạm Minh Anh"));
        assertFalse(texts.contains("Bùi Quang Huy"));
        assertTrue(texts.contains("2 order"));
        assertTrue(texts.contains(CommonUtils.formatAmount(275000.0)));
    }

    @Test
    public void answeredOrdersOfAChosenDay() {
        OrderOnlineManagerActivity orders = openOrders();
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> StandInServer.lastRequest("GetListOrderOnlineConfirmed") != null);
        StandInServer.clearRequests();
        orders.findViewById(R.id.spinnerTime).performClick();
        // the time list's last row: a day of one's choice
        List<String> before = texts(orders);
        clickText(orders.getWindow().getDecorView(), orders.getString(R.string.common_label_other));
        Session.pickDate(2026, 11, 10);
        waitFor(() -> texts(orders).contains("Phạm Đức Minh"));
        assertTrue(StandInServer.lastRequest("GetListOrderOnlineConfirmed").body.contains("2026-12-10 00:00:00"));
        assertTrue(texts(orders).contains("Vũ Thị Lan"));
        assertFalse(before.contains("Phạm Đức Minh"));
    }

    @Test
    public void orderDetailShowsItsLinesAndTotals() {
        OrderOnlineManagerActivity orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.rcvData);
        layout(list);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderOnlineDetailActivity.class.getName(), open.getComponent().getClassName());
        OrderOnlineDetailActivity detail = Robolectric.buildActivity(OrderOnlineDetailActivity.class, open).setup().get();
        waitFor(() -> texts(detail).contains("Beef pho"));
        assertTrue(StandInServer.lastRequest("GetOrderOnlineDetail").body.contains("oo000000-0000-0000-0000-000000000001"));
        assertTrue(texts(detail).contains("Spring rolls"));
        assertTrue(texts(detail).contains(CommonUtils.formatAmount(200000.0)));
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            row.performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
