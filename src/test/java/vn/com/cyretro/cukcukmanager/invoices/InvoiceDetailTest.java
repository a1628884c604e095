/*
 * Checks the invoice detail screen in three ways: opened by tapping a list row, opened directly in
 * DetailInvoiceActivity with an invoice ID, and opened with an edit request that carries both
 * versions of the invoice. Each test signs in through InvoiceScreens before opening anything. The
 * screen builds its receipt after a delay, so the tests advance the main looper before reading the
 * texts that texts lays out and collects. Besides the shown texts, the tests check what
 * StandInServer was asked, the latest toast and whether the activity finishes.
 */
package vn.com.cyretro.cukcukmanager.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditInvoice;
import vn.com.cyretro.cukcukmanager.ui.DetailInvoiceActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;

/** One invoice as a receipt, from the list or as the before and after of an edit request. */
public class InvoiceDetailTest extends AppTest {

    /**
     * Default time zone at the start of each test, restored afterwards so a zone changed during a
     * test does not reach the next one.
     */
    private TimeZone zone;

    @Before
    public void keepZone() {
        zone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static List<String> texts(View view) {
        layout(view);
        return visibleTexts(view);
    }

    /**
     * First branch in the list CommonUtils holds; the tests call it only after signing in.
     */
    private static Branch branch1() {
        return CommonUtils.getBranchList().get(0);
    }

    @Test
    public void aRowOfTheListOpensItsInvoiceAsAReceipt() throws Exception {
        AppActivity app = InvoiceScreens.signIn();
        // The period from 04/03/2024 to 05/03/2024 is stored before the tab opens, so the list
        // asks for those days.
        InvoiceScreens.rememberPeriod("04/03/2024", "05/03/2024");
        Fragment list = MainScreen.tab(app, R.id.navInvoice);
        // The list is laid out on each check so the RecyclerView creates its rows. More than three
        // rows means the answer has arrived.
        waitFor(() -> {
            layout(list.getView());
            return ((RecyclerView) list.getView().findViewById(R.id.rcvInvoice)).getChildCount() > 3;
        });
        RecyclerView rows = list.getView().findViewById(R.id.rcvInvoice);
        // Taps each row whose texts include HD000101.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleTexts(rows.getChildAt(i)).contains("HD000101")) {
                Finger.tap(rows.getChildAt(i));
            }
        }
        // The receipt is built half a second after the screen opens.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> StandInServer.lastRequest("GetInvoiceDetail") != null);
        Fragment detail = app.getSupportFragmentManager().findFragmentById(R.id.appContainer);
        assertTrue(detail instanceof InvoiceDetailFragment);
        // The receipt container gets children once the invoice has been drawn into it.
        waitFor(() -> ((ViewGroup) detail.getView().findViewById(R.id.invoiceDetail)).getChildCount() > 0);

        // The detail request names the tapped invoice by its RefID.
        assertTrue(StandInServer.lastRequest("GetInvoiceDetail").body.contains("a0000000-0000-0000-0000-000000000101"));
        List<String> receipt = texts(detail.getView());
        assertTrue(receipt.toString(), receipt.contains("1. Phở bò") && receipt.contains("2. Trà đá"));
        assertTrue(receipt.toString(), receipt.contains("No.: HD000101") && receipt.contains("Cash:") && receipt.contains("110,000"));
    }

    private static String invoice(int quantity) {
        // Each portion costs 40000, so quantity 3 gives an Amount of 120000, shown as 120,000, and
        // quantity 2 gives 80000.
        int amount = quantity * 40000;
        return "{\"RefID\":\"a0000000-0000-0000-0000-000000000103\",\"RefNo\":\"HD000103\",\"BranchID\":\"" + InvoiceScreens.BRANCH_1
                + "\",\"RefDate\":\"2024-03-05T09:15:00+07:00\",\"TableName\":\"2\",\"Amount\":" + amount
                + ",\"TotalAmount\":" + amount + ",\"PaymentStatus\":3}";
    }

    /**
     * One line of Bún chả with the same unit price and Amount rule as invoice, so the line and the
     * invoice agree for a given quantity.
     */
    private static String lines(int quantity) {
        return "[{\"RefDetailID\":\"d1\",\"RefID\":\"a0000000-0000-0000-0000-000000000103\",\"RefDetailType\":1,\"ItemName\":\"Bún chả\","
                + "\"Quantity\":" + quantity + ",\"UnitPrice\":40000,\"Amount\":" + quantity * 40000 + "}]";
    }

    @Test
    public void anEditRequestShowsTheInvoiceBeforeAndAfterTheEdit() throws Exception {
        InvoiceScreens.signIn();
        // The new invoice has 2 portions and the old one has 3. The JSON is parsed with the app's
        // own Gson setup.
        RequestConfirmEditInvoice edit = GsonUtils.createGson().fromJson("{\"SAInvoice\":" + invoice(2) + ",\"SAInvoiceDetailList\":" + lines(2)
                + ",\"OldSAInvoice\":" + invoice(3) + ",\"OldSAInvoiceDetailList\":" + lines(3) + ",\"ReasonName\":\"Returned one\"}",
                RequestConfirmEditInvoice.class);
        Intent intent = new Intent().putExtras(DetailInvoiceActivity.newBundleWithChange(edit, branch1()));
        DetailInvoiceActivity activity = Robolectric.buildActivity(DetailInvoiceActivity.class, intent).setup().get();
        View screen = activity.findViewById(R.id.flContent);

        // The old invoice is shown first, with 3 portions at 120,000 and no 80,000.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        List<String> before = texts(screen);
        assertTrue(before.toString(), before.contains("1. Bún chả") && before.contains("3") && before.contains("120,000"));
        assertFalse(before.contains("80,000"));

        // Switching to the new invoice shows 2 portions at 80,000. No detail request is sent,
        // because the edit request already holds both invoices.
        Finger.tap(activity.findViewById(R.id.tvNewInvoice));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        List<String> after = texts(screen);
        assertTrue(after.toString(), after.contains("2") && after.contains("80,000"));
        assertFalse(after.contains("120,000"));
        assertTrue(StandInServer.lastRequest("GetInvoiceDetail") == null);
    }

    @Test
    public void anInvoiceTheServerDoesNotKnowClosesTheScreenWithAMessage() throws Exception {
        InvoiceScreens.signIn();
        // Opens with an ID the server has no invoice for.
        Intent intent = new Intent().putExtras(DetailInvoiceActivity.newBundle("a0000000-0000-0000-0000-000000000999", branch1()));
        DetailInvoiceActivity activity = Robolectric.buildActivity(DetailInvoiceActivity.class, intent).setup().get();

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The failure ends with the generic error toast and the activity finishing.
        assertEquals(activity.getString(R.string.common_msg_something_were_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvoiceOpenedOfflineSaysSoAndLoadsOnRetry() throws Exception {
        InvoiceScreens.signIn();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, the screen shows the no-internet text in place of the receipt.
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent intent = new Intent().putExtras(DetailInvoiceActivity.newBundle("a0000000-0000-0000-0000-000000000101", branch1()));
        DetailInvoiceActivity activity = Robolectric.buildActivity(DetailInvoiceActivity.class, intent).setup().get();
        View screen = activity.findViewById(R.id.flContent);

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(texts(screen).contains(activity.getString(R.string.common_msg_no_internet)));

        shadowOf(manager).setActiveNetworkInfo(online);
        // Tapping the loading area retries the load now that the network is back.
        Finger.tap(activity.findViewById(R.id.loadingHolder));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.invoiceDetail)).getChildCount() > 0);
        assertTrue(texts(screen).contains("No.: HD000101"));
    }
}
