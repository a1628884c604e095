package vn.com.cyretro.cukcukmanager.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.notification.RequestConfirmNotificationFragment;
import vn.com.cyretro.cukcukmanager.ui.requestconfirm.DetailRequestConfirmActivity;

/**
 * The requests to confirm (the Notification tab's second page) and a request's detail,
 * against requestconfirms.json: the admin has four requests to cancel a booking, rc-0002 (Trần Bình) and
 * rc-0001 (Nguyễn An) waiting, rc-0003 (Phạm Cường) confirmed, rc-0004 (Đỗ Dung) recalled.
 */
public class RequestsTest extends AppTest {

    private AppActivity app;
    private RequestConfirmNotificationFragment list;

    /** Splash → Notification tab → its second page, once the list's first page has come. */
    private RecyclerView openList(String user, String password) throws Exception {
        MainScreen.signIn(user, password);
        // The company has confirming on the manager app turned on (the stand-in's options leave it off).
        List<DBOption> options = CommonUtils.getDbOptions();
        DBOption confirm = new DBOption();
        confirm.setOptionID("ConfirmOnAppManager");
        confirm.setOptionValue("1");
        options.add(confirm);
        PreferenceHelper.getInstance().putString("ListDBOption", GsonUtils.createGson().toJson(options));
        app = MainScreen.start();
        Fragment notifications = MainScreen.tab(app, R.id.navNotification);
        ((TabLayout) app.findViewById(R.id.tlNotifyType)).getTabAt(1).select();
        MainScreen.settle();
        for (Fragment page : notifications.getChildFragmentManager().getFragments()) {
            if (page instanceof RequestConfirmNotificationFragment) {
                list = (RequestConfirmNotificationFragment) page;
            }
        }
        RecyclerView rows = list.getView().findViewById(R.id.rcvNotification);
        // the page may load twice when shown (onViewCreated, then onResume if still empty): the
        // loads are let in until none came for 300 ms, so a late one can't undo what a test does
        long[] seen = {-1, 0};
        waitFor(() -> {
            long loads = StandInServer.requests().stream()
                    .filter(r -> r.path.endsWith("GetListNotification5Food") && r.body.contains("\"type\":2")).count();
            if (loads != seen[0]) {
                seen[0] = loads;
                seen[1] = System.currentTimeMillis();
            }
            return loads > 0 && System.currentTimeMillis() - seen[1] > 300;
        });
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() > 0
                || list.getView().findViewById(R.id.loadingHolder).getVisibility() == View.VISIBLE);
        layout(list.getView());
        return rows;
    }

    private static int status(String requestId) {
        for (JsonElement e : StandInServer.records("requestconfirms")) {
            JsonObject request = JsonParser.parseString(e.getAsJsonObject().get("Data").getAsString()).getAsJsonObject();
            if (requestId.equals(request.get("RequestConfirmID").getAsString())) {
                return request.get("ConfirmStatus").getAsInt();
            }
        }
        return -1;
    }

    /** The row whose texts mention the customer (scrolled into view), once the list shows it. */
    /** The detail screen that tapping this customer's row opens. */
    private DetailRequestConfirmActivity detail(RecyclerView rows, String customer) {
        Finger.tap(row(rows, customer).findViewById(R.id.root));
        return Robolectric.buildActivity(DetailRequestConfirmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private View row(RecyclerView rows, String customer) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount() && found[0] == null; i++) {
                rows.scrollToPosition(i);
                layout(list.getView());
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null && String.join(" ", visibleTexts(holder.itemView)).contains(customer)) {
                    found[0] = holder.itemView;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void acceptingARequestInTheListConfirmsItOnTheServer() throws Exception {
        RecyclerView rows = openList("admin", "Admin@123");
        View waiting = row(rows, "Trần Bình");
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.llBtnGroup).getVisibility());
        // the recalled request has no buttons and is shown as expired
        View recalled = row(rows, "Đỗ Dung");
        assertEquals(View.GONE, recalled.findViewById(R.id.llBtnGroup).getVisibility());
        assertTrue(visibleTexts(recalled).contains(app.getString(R.string.request_confirm_expired)));

        // found again: the page may have loaded again meanwhile and bound its rows anew
        Finger.tap(row(rows, "Trần Bình").findViewById(R.id.btnAccept));
        waitFor(() -> status("rc-0002") == 2);
        waitFor(() -> visibleTexts(row(rows, "Trần Bình")).contains(app.getString(R.string.request_confirm_confirmed)));
        assertEquals(1, status("rc-0001"));
    }

    @Test
    public void theDetailOfARequestShowsTheBookingAndRejectsIt() throws Exception {
        RecyclerView rows = openList("admin", "Admin@123");
        Finger.tap(row(rows, "Nguyễn An").findViewById(R.id.root));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailRequestConfirmActivity.class.getName(), detail.getComponent().getClassName());
        DetailRequestConfirmActivity screen = Robolectric.buildActivity(DetailRequestConfirmActivity.class, detail).setup().get();
        View content = screen.getWindow().getDecorView();
        waitFor(() -> {
            layout(content);
            return visibleTexts(content).contains("Nguyễn An");
        });
        assertTrue(visibleTexts(content).contains("0903000001"));

        Finger.tap(screen.findViewById(R.id.btnReject));
        waitFor(() -> status("rc-0001") == 3);
        waitFor(screen::isFinishing);

        // A request about an order names the order with its table.
        Finger.tap(row(rows, "DH000015").findViewById(R.id.root));
        View order = Robolectric.buildActivity(DetailRequestConfirmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        waitFor(() -> {
            layout(order);
            return visibleTexts(order).contains("DH000015 (table 5)");
        });
    }

    @Test
    public void answeringARequestAnsweredMeanwhileShowsThatItChanged() throws Exception {
        RecyclerView rows = openList("admin", "Admin@123");
        DetailRequestConfirmActivity screen = detail(rows, "Trần Bình");
        // another manager (here: the list) confirms it first
        Finger.tap(row(rows, "Trần Bình").findViewById(R.id.btnAccept));
        waitFor(() -> status("rc-0002") == 2);

        Finger.tap(screen.findViewById(R.id.btnReject));
        waitFor(() -> screen.findViewById(R.id.llBtnGroup).getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, status("rc-0002"));
        assertFalse(screen.isFinishing());
    }

    /** Accepting a request on its detail counts it off the stored number of requests to answer. */
    @Test
    public void acceptingARequestOnItsDetailCountsItOff() throws Exception {
        RecyclerView rows = openList("admin", "Admin@123");
        DetailRequestConfirmActivity screen = detail(rows, "Trần Bình");
        // two requests came by push meanwhile
        PreferenceHelper.getInstance().putInt("KEY_REQUEST_CONFIRM_NOTIFICATION", 2);
        Finger.tap(screen.findViewById(R.id.btnAccept));
        waitFor(screen::isFinishing);
        assertEquals(2, status("rc-0002"));
        assertEquals(1, PreferenceHelper.getInstance().getIntWithDefault("KEY_REQUEST_CONFIRM_NOTIFICATION", 0));
    }

    @Test
    public void aManagerWithoutRequestsSeesNoData() throws Exception {
        openList("branch2", "Branch2@123");
        waitFor(() -> visibleTexts(list.getView()).contains(app.getString(R.string.common_label_no_data_available)));
    }
}
