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
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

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
    public void answeredOrdersTabAsksForTodayOfTheBranch() {
        OrderOnlineManagerActivity orders = openOrders();
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> StandInServer.lastRequest("GetListOrderOnlineConfirmed") != null);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String body = StandInServer.lastRequest("GetListOrderOnlineConfirmed").body;
        assertTrue(body.contains(today + " 00:00:00") && body.contains(Session.BRANCH_1));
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
        // the screen asks for the order 0.4 s after it opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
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
