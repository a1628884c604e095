/*
 * Checks the Invoice tab's list against the invoices StandInServer holds: the request it sends,
 * the order and day grouping of rows, search, sort, the custom period, an empty period, an expired
 * sign-in and offline branch switching. openList goes through sign-in and the tab, while showList
 * opens a list fragment directly over an app that is already signed in. Both store the period,
 * clear the request log and then wait in awaitList, so lastRequest afterwards finds only the
 * list's own requests. The app and list fields are shared by these helpers and by texts and
 * refNos, which read the list's visible texts in screen order.
 */
package vn.com.cyretro.cukcukmanager.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceListFragment;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceListInternationalFragment;

/** The invoices of a branch and period, searched and sorted, from the Invoice tab's list. */
public class InvoiceListTest extends AppTest {

    /**
     * Default time zone before each test, put back after it.
     */
    private TimeZone zone;
    private AppActivity app;
    /**
     * The list fragment under test. openList or showList sets it, and texts, refNos and awaitList
     * read it.
     */
    private Fragment list;

    @Before
    public void keepZone() {
        zone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Splash → Invoice tab: the list, once its first answer has come. */
    private void openList(String from, String to) throws Exception {
        app = InvoiceScreens.signIn();
        InvoiceScreens.rememberPeriod(from, to);
        StandInServer.clearRequests();
        list = MainScreen.tab(app, R.id.navInvoice);
        awaitList();
    }

    /** The list opened directly over the main screen. */
    private void showList(String from, String to, Fragment fragment) {
        InvoiceScreens.rememberPeriod(from, to);
        StandInServer.clearRequests();
        list = fragment;
        app.openFragment(list);
        awaitList();
    }

    /**
     * The list is ready once its request has gone out and then either the loading holder is hidden
     * or the empty-period label is shown.
     */
    private void awaitList() {
        waitFor(() -> StandInServer.lastRequest("GetListInvoice") != null);
        waitFor(() -> list.getView().findViewById(R.id.loadingHolder).getVisibility() != View.VISIBLE
                || texts().contains(app.getString(R.string.list_bill_label_date_empty)));
    }

    private List<String> texts() {
        layout(list.getView());
        return visibleTexts(list.getView());
    }

    /** The invoice numbers in list order. */
    private List<String> refNos() {
        // Keeps every visible text starting with HD, in the order visibleTexts returns them.
        List<String> refNos = new ArrayList<>();
        for (String text : texts()) {
            if (text.startsWith("HD")) {
                refNos.add(text);
            }
        }
        return refNos;
    }

    @Test
    public void listsTheBranchsInvoicesOfThePeriodByDayNewestDayFirst() throws Exception {
        openList("04/03/2024", "05/03/2024");

        StandInServer.Request request = StandInServer.lastRequest("GetListInvoice");
        // The branch goes in the query string and the period in the body, from 00:00:00.000 of the
        // first day to 23:59:59.999 of the last.
        assertTrue(request.query.contains("BranchID=" + InvoiceScreens.BRANCH_1));
        assertTrue(request.body.contains("2024-03-04T00:00:00.000") && request.body.contains("2024-03-05T23:59:59.999"));
        // Branch 2's invoice of the same day is not listed; the cancelled one is, but not in its day's total.
        assertEquals(List.of("HD000103", "HD000104", "HD000101", "HD000102"), refNos());
        List<String> texts = texts();
        // Each day header carries the day's total: 120,000 for 05/03 and 200,000 for 04/03.
        assertTrue(texts.contains("05/03/2024") && texts.contains("120,000"));
        assertTrue(texts.contains("04/03/2024") && texts.contains("200,000"));
        // A row shows its time and then the table label with the table's name, joined by " - ".
        assertTrue(texts.contains("19:05 - " + app.getString(R.string.provisional_table_receipt) + " 3"));
        // No row shows the customer label followed by an empty name.
        assertFalse(texts.contains(app.getString(R.string.provisional_title_customer_abb) + " "));
    }

    @Test
    public void searchAsksTheWholePeriodForTheKeywordAfterTypingStops() throws Exception {
        openList("04/03/2024", "05/03/2024");
        // Cleared after the first load so that only the search's request is found.
        StandInServer.clearRequests();

        // Called only to lay out the list before the tap; the returned texts are ignored.
        texts();
        Finger.tap(list.getView().findViewById(R.id.ivAction));
        ((MISAEditTextWithDrawable) list.getView().findViewById(R.id.edtSearch)).getEtContent().setText("nguyễn");
        // Advancing the clock by 1.1 s lets the search that waits for typing to stop run.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        waitFor(() -> StandInServer.lastRequest("GetListInvoice") != null);
        waitFor(() -> refNos().size() == 1);

        // The keyword is sent as typed, and one invoice of the whole period matches it.
        assertTrue(StandInServer.lastRequest("GetListInvoice").body.contains("\"Keyword\":\"nguyễn\""));
        assertEquals(List.of("HD000102"), refNos());
    }

    @Test
    public void sortByInvoiceNumberOrdersEachDayByNumberDescending() throws Exception {
        openList("04/03/2024", "05/03/2024");
        StandInServer.clearRequests();

        texts();
        Finger.tap(list.getView().findViewById(R.id.btnLeft));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(dialog);
        RecyclerView options = dialog.findViewById(R.id.rcvSimpleList);
        // The second option of the sort dialog sorts by invoice number.
        Finger.tap(options.getChildAt(1));
        waitFor(() -> StandInServer.lastRequest("GetListInvoice") != null);
        // Waits for the new order, because the old list also has four rows.
        waitFor(() -> refNos().size() == 4 && refNos().get(0).equals("HD000104"));

        assertEquals(List.of("HD000104", "HD000103", "HD000102", "HD000101"), refNos());
    }

    @Test
    public void theCustomPeriodThatTheDateDialogProposesIsAsked() throws Exception {
        openList("04/03/2024", "05/03/2024");
        StandInServer.clearRequests();

        texts();
        MISASpinner<?> periods = list.getView().findViewById(R.id.spnTime);
        Finger.tap(periods);
        MainScreen.settle();
        RecyclerView choices = periods.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // The last choice of the period spinner is the custom period, which opens the date dialog.
        Finger.tap(choices.findViewHolderForAdapterPosition(choices.getAdapter().getItemCount() - 1).itemView);
        ShadowLooper.idleMainLooper();
        // a start on 01/02/2024 brings the end to 02/03/2024, the last day of the 30 that the list allows
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) dates.findViewById(R.id.dpkDate)).updateDate(2024, 1, 1);
        assertEquals("02/03/2024", ((TextView) dates.findViewById(R.id.tvToTimeDate)).getText().toString());
        Finger.tap(dates.findViewById(R.id.btnOk));
        waitFor(() -> StandInServer.lastRequest("GetListInvoice") != null);

        // The end date the dialog proposed, 02/03/2024, is sent as its last millisecond.
        assertTrue(StandInServer.lastRequest("GetListInvoice").body.contains("2024-03-02T23:59:59.999"));
        // the list goes on with the period's other weeks, all empty; the next test must not meet them
        waitFor(() -> texts().contains(app.getString(R.string.list_bill_label_date_empty)));
    }

    @Test
    public void aPeriodWithoutInvoicesSaysSo() throws Exception {
        // The period from 01/02/2024 to 02/02/2024 holds no invoices.
        openList("01/02/2024", "02/02/2024");

        assertTrue(texts().contains(app.getString(R.string.list_bill_label_date_empty)));
        assertTrue(refNos().isEmpty());
    }

    @Test
    public void theInternationalListSearchesWithinTheInvoicesItHas() throws Exception {
        app = InvoiceScreens.signIn();
        showList("04/03/2024", "05/03/2024", new InvoiceListInternationalFragment());
        // The international list shows the same four invoices for the period.
        assertEquals(4, refNos().size());
        StandInServer.clearRequests();

        texts();
        Finger.tap(list.getView().findViewById(R.id.ivAction));
        ((MISAEditTextWithDrawable) list.getView().findViewById(R.id.edtSearch)).getEtContent().setText("0103");
        waitFor(() -> refNos().size() == 1);

        assertEquals(List.of("HD000103"), refNos());
        // Search here filters what is already loaded: "0103" matches only HD000103, and no list
        // request is sent.
        assertTrue(StandInServer.lastRequest("GetListInvoice") == null);
    }

    @Test
    public void anExpiredSignInSignsInAgainAndRepeatsTheRequest() throws Exception {
        app = InvoiceScreens.signIn();
        // The overview behind has asked with the valid sign-in; only the list meets the expired one.
        waitFor(() -> StandInServer.lastRequest("GetReportOverViewData") != null);
        // Only the saved token is replaced, so the next request meets the expired sign-in.
        CommonUtils.saveAccessToken("expired-token");
        showList("04/03/2024", "05/03/2024", new InvoiceListFragment());

        // The refusal made the app sign in again before the list request was repeated.
        assertTrue(StandInServer.lastRequest("LoginMobileManagerMISAID") != null);
        // The list's own request was refused and asked again.
        assertEquals(2, StandInServer.requests().stream().filter(r -> r.path.endsWith("GetListInvoice")).count());
        assertEquals(4, refNos().size());
    }

    @Test
    public void offlineEachBranchShowsTheInvoicesLoadedForIt() throws Exception {
        openList("04/03/2024", "05/03/2024");
        assertEquals(4, refNos().size());
        MISASpinner<?> branches = list.getView().findViewById(R.id.spnBranch);
        StandInServer.clearRequests();
        // Index 1 is the second branch, whose period holds only HD000201.
        MainScreen.pick(branches, 1);
        awaitList();
        waitFor(() -> refNos().equals(List.of("HD000201")));

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, going back to branch 0 shows the rows loaded for it earlier, without a new
        // answer.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainScreen.pick(branches, 0);
        assertEquals(List.of("HD000103", "HD000104", "HD000101", "HD000102"), refNos());
    }
}
