/*
 * Exercises the money fund screens end to end: it lists cash and bank documents for a branch and
 * period, then opens, adds, settles and deletes documents, and checks the rules around editing,
 * numbering, search and late answers. Tests reach a screen through the main menu or by building
 * the activity from an Intent, then read its laid-out texts with tabTexts or visibleTexts. They
 * check what StandInServer stored by reading it back with document(). Activities that hand results
 * to each other are joined by hand with receiveResult. Tests that reorder network answers swap the
 * RxJava IO scheduler for a TestScheduler and reset RxJavaPlugins in finally, so later tests run
 * on the normal schedulers.
 */
package vn.com.cyretro.cukcukmanager.moneyfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.opened;
import static support.MainScreen.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import presenter.ReceiptPresenter;
import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextSpinner;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.AddDetailReceiptActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.AddReceiptActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.GeneralInfoActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.MoneyFundActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.SelectInvoiceActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.ViewDetailReceiptActivity;
import vn.com.cyretro.cukcukmanager.ui.moneyfund.VoucherOfReceiptActivity;

/**
 * The money fund jobs against the stand-in server, signed in as the demo admin and
 * reached from the program's start (the Other tab's money fund row; the rules' tests open their
 * screens directly). The licence service refuses, so the screens run behind the licence check
 * (no licence data: every branch passes LicenseHelper.isGermanBranchLicenseValid).
 */
public class MoneyFundTest extends AppTest {

    /**
     * document() requires this branch ID alongside the number, so a record with the same number in
     * another branch is never returned.
     */
    private static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";

    @Before
    public void signIn() throws Exception {
        MainScreen.signIn();
        // The filter is kept in memory for the process: start every test from this month, branch 1.
        Date[] month = CommonUtils.getDateRangeForType(new Date(), DatePeriod.ThisMonth);
        // The presenter is built with a null view only to reset the shared filter: this month's
        // range from getDateRangeForType and the first entry of getBranchList.
        new ReceiptPresenter(null).setFilter(DatePeriod.ThisMonth, month[0], month[1], CommonUtils.getBranchList().get(0));
    }

    /** The Other tab's money fund row, from the program's start. */
    private static MoneyFundActivity openMoneyFund() {
        MoneyFundActivity activity = opened(other(MainMenuItem.MONEY_FUND), MoneyFundActivity.class);
        // This is the first list found inside the pager. Waiting until its adapter has rows means
        // the opening request has been answered before any test reads the screen.
        RecyclerView cash = activity.findViewById(R.id.vpContent).findViewById(R.id.rcvNotification);
        waitFor(() -> cash.getAdapter() != null && cash.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The search box, opened once both tabs have loaded (the tabs share one list of rows). */
    private static MISAEditTextWithDrawable openSearch(MoneyFundActivity activity) {
        // BN00001 is a bank document, so seeing it on tab 1 shows the second tab's answer has also
        // landed before the search box is opened.
        waitFor(() -> tabTexts(activity, 1).contains("BN00001"));
        tap(activity.findViewById(R.id.ivSearch));
        return activity.findViewById(R.id.edtSearch);
    }

    /** The rows of the fund list of one tab (0 cash, 1 bank), laid out. */
    private static List<String> tabTexts(MoneyFundActivity activity, int tab) {
        // Fetches the tab's fragment from the pager adapter and lays its view out at a fixed 1080
        // by 4000 pixels. This makes the RecyclerView bind rows for visibleTexts even when the
        // page is off screen.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) activity.vpContent.getAdapter()).getItem(tab).getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        return visibleTexts(page);
    }

    /** A tap: the view binding's click guard lets one click through per main-looper turn. */
    private static void tap(View view) {
        // Idling first ends the looper turn of any earlier click, so the guard lets this one
        // through. Idling afterwards runs whatever the click posted before the caller reads the
        // screen.
        ShadowLooper.idleMainLooper();
        Finger.tap(view);
        ShadowLooper.idleMainLooper();
    }

    /** Picks an item of a MISASpinner with a tap in its drop-down list. */
    private static void pick(MISASpinner<?> spinner, int position) {
        tap(spinner);
        // The drop-down has to be open before its rcvContent list can be found. The position
        // counts from zero in that list's adapter.
        MainScreen.settle();
        RecyclerView list = spinner.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // findViewHolderForAdapterPosition only finds bound rows, so the position must be one the
        // popup has already laid out.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Scans every fund_documents record StandInServer holds and returns the first whose RefNo and
     * BranchID both match. It returns null when no record matches, which the delete test relies
     * on. Each record is expected to carry both fields as strings.
     */
    private static JsonObject document(String refNo) {
        for (JsonElement e : StandInServer.records("fund_documents")) {
            JsonObject d = e.getAsJsonObject();
            if (refNo.equals(d.get("RefNo").getAsString()) && BRANCH_1.equals(d.get("BranchID").getAsString())) {
                return d;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ one test per job

    @Test
    public void listsTheCashAndBankDocumentsOfTheBranchAndPeriod() {
        MoneyFundActivity activity = openMoneyFund();
        List<String> cash = tabTexts(activity, 0);
        // The cash tab must hold this month's branch-1 documents. The two negatives below check
        // the branch filter and the period filter separately.
        assertTrue(cash.toString(), cash.contains("Sales takings of the morning shift") && cash.contains("PC00001"));
        assertFalse(cash.contains("Sales takings at West Lake"));   // branch 2
        assertFalse(cash.contains("Old payment for vegetables"));   // 2020, outside this month
        waitFor(() -> tabTexts(activity, 1).contains("BN00001"));
        assertFalse(tabTexts(activity, 1).contains("PC00001"));
        // requestParam arrives as a JSON string inside the body, so it is parsed a second time to
        // read BranchID.
        JsonObject param = JsonParser.parseString(StandInServer.lastRequest("/cashbooks").json().get("requestParam").getAsString()).getAsJsonObject();
        assertEquals(BRANCH_1, param.get("BranchID").getAsString());
        pick(activity.findViewById(R.id.spnTime), 5);     // last month: today's documents leave the list
        waitFor(() -> tabTexts(activity, 0).contains("No receipts or payments in this period"));
    }

    @Test
    public void rowOpensTheDocument() {
        MoneyFundActivity list = openMoneyFund();
        RecyclerView cash = list.findViewById(R.id.vpContent).findViewById(R.id.rcvNotification);
        // Laying the tab out first binds its rows, so the view holder at the last position exists
        // to be tapped.
        tabTexts(list, 0);
        // The tap goes to smContentView inside the last row, which the wait below shows to be
        // PT00001.
        tap(cash.findViewHolderForAdapterPosition(cash.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.smContentView));
        ViewDetailReceiptActivity detail = opened(list, ViewDetailReceiptActivity.class);
        TextView refNo = detail.findViewById(R.id.tvRefNo);
        waitFor(() -> "PT00001".contentEquals(refNo.getText()));
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hoa Mai Company - KH001") && texts.contains("1,500,000")
                && texts.contains("Nguyễn Văn Quản Trị - NV001") && texts.contains("Receipt from sales"));
        // a receipt's labels are the money fund's words
        assertTrue(texts.toString(), texts.containsAll(List.of("Payer", "Reason for receipt", "Collecting employee")));
        // A receipt opened from this list offers editing, in contrast to the document checked in
        // documentFromASalesDeviceCannotBeEditedOrDeleted.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivEdit).getVisibility());
    }

    @Test
    public void newCashReceiptIsSavedWithItsLine() {
        MoneyFundActivity list = openMoneyFund();
        tap(list.findViewById(R.id.fabAddWareHouse));
        tap(list.findViewById(R.id.lnAddPayInReceipt));
        AddReceiptActivity add = opened(list, AddReceiptActivity.class);
        TextView voucher = add.findViewById(R.id.tvVoucher);
        // PT00004 is the number the new receipt shows, and document() looks the saved record up
        // under it at the end.
        waitFor(() -> voucher.getText().toString().startsWith("PT00004"));
        tap(add.findViewById(R.id.lnGeneralInfo));
        GeneralInfoActivity general = opened(add, GeneralInfoActivity.class);
        assertTrue(visibleTexts(general.getWindow().getDecorView()).containsAll(List.of("Submitted by", "Reason for receipt")));
        // Only the labels are checked, so this screen is closed unchanged and the test returns to
        // the receipt.
        general.finish();

        View addLine = add.findViewById(R.id.tvAddDetailReceipt);
        // 48 dp converted to pixels with the display density: the add-line button must be at least
        // a 48 dp touch target.
        assertTrue(addLine.getHeight() >= 48 * addLine.getResources().getDisplayMetrics().density);
        tap(addLine);
        AddDetailReceiptActivity line = opened(add, AddDetailReceiptActivity.class);
        line.<vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle>findViewById(R.id.etDescription).getEtContent().setText("Tips of the evening");
        // The amount is typed in its formatted form with grouping commas, and the saved
        // TotalAmount below is the plain 250000.
        line.<TextView>findViewById(R.id.tvAmount).setText("250,000");
        // the receipt items are offered once they arrive; the drop-down offers them and "Other receipts" is
        // picked (the host gives the window no focus, so the list's pick goes to its listener)
        MISAAutoCompleteEditTextSpinner item = line.findViewById(R.id.etBudgetItem);
        waitFor(() -> item.getEtContent().getAdapter() != null);
        tap(item.getIvDropDown());
        waitFor(() -> item.getEtContent().getAdapter().getCount() == 2);
        // The listener is called with position 1 of the two offered items, the second entry, which
        // the saved BudgetItemName shows to be Other receipts.
        item.getEtContent().getOnItemClickListener().onItemClick(null, null, 1, 1);
        tap(line.findViewById(R.id.buttonSubmitChange));
        // The line's result intent is handed to the receipt as RESULT_OK. This is how the line
        // reaches the receipt before it is saved.
        shadowOf(add).receiveResult(new Intent(add, AddDetailReceiptActivity.class), Activity.RESULT_OK, shadowOf(line).getResultIntent());

        tap(add.findViewById(R.id.buttonAddReceipt));
        // Waiting until the receipt screen finishes gives the save request time to reach
        // StandInServer before the record is read.
        waitFor(add::isFinishing);
        JsonObject saved = document("PT00004");
        assertNotNull(saved);
        assertEquals(1010, saved.get("RefType").getAsInt());
        assertEquals(250000, saved.get("TotalAmount").getAsDouble(), 0);
        assertEquals("Tips of the evening", saved.getAsJsonArray("Details").get(0).getAsJsonObject().get("Description").getAsString());
        assertEquals("Other receipts", saved.getAsJsonArray("Details").get(0).getAsJsonObject().get("BudgetItemName").getAsString());
        assertEquals("Receipt PT00004 added", ShadowToast.getTextOfLatestToast());
    }

    /** A receipt line's amount keypad, recreated as on a turn of the phone, shows its title again and closes. */
    @Test
    public void aRecreatedAmountKeypadShowsItsTitleAndCloses() {
        MoneyFundActivity list = openMoneyFund();
        tap(list.findViewById(R.id.fabAddWareHouse));
        tap(list.findViewById(R.id.lnAddPayInReceipt));
        AddReceiptActivity add = opened(list, AddReceiptActivity.class);
        waitFor(() -> add.<TextView>findViewById(R.id.tvVoucher).getText().toString().startsWith("PT00004"));
        tap(add.findViewById(R.id.tvAddDetailReceipt));
        // The line screen is built from the started intent with a controller, because recreate()
        // needs the ActivityController.
        ActivityController<AddDetailReceiptActivity> line =
                Robolectric.buildActivity(AddDetailReceiptActivity.class, shadowOf(add).getNextStartedActivity()).setup();
        tap(line.get().findViewById(R.id.tvAmount));
        waitFor(() -> keypad(line.get()) != null);
        // recreate() swaps in a new activity, so line.get() is read again afterwards and every
        // check runs on the new instance.
        line.recreate();
        AddDetailReceiptActivity recreated = line.get();
        // the receipt items' answer has landed once the drop-down has its list
        MISAAutoCompleteEditTextSpinner item = recreated.findViewById(R.id.etBudgetItem);
        waitFor(() -> keypad(recreated) != null && item.getEtContent().getAdapter() != null);
        View keypad = keypad(recreated).requireView();
        assertEquals("Amount", ((TextView) keypad.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(keypad.findViewById(R.id.btn_title_dialog_close));
        assertNull(keypad(recreated));
    }

    /** The line's amount keypad while it is shown. */
    private static DialogFragment keypad(AddDetailReceiptActivity line) {
        // Finds the keypad by the tag Open. A fragment still registered but without a view counts
        // as closed, so after dismissal the result is null.
        DialogFragment keypad = (DialogFragment) line.getSupportFragmentManager().findFragmentByTag("Open");
        return keypad != null && keypad.getView() != null ? keypad : null;
    }

    @Test
    public void collectingCustomerDebtsSettlesTheOpenInvoices() {
        MoneyFundActivity list = openMoneyFund();
        tap(list.findViewById(R.id.fabAddWareHouse));
        tap(list.findViewById(R.id.lnAddPayInReceipt));
        AddReceiptActivity add = opened(list, AddReceiptActivity.class);
        // Any number showing means the screen has loaded before the receipt type is picked. The
        // PT00004 wait after the pick checks the number once the type has changed.
        waitFor(() -> add.<TextView>findViewById(R.id.tvVoucher).getText().length() > 0);
        pick(add.findViewById(R.id.spnReceiptType), 1);                // collect customer debt
        waitFor(() -> add.<TextView>findViewById(R.id.tvVoucher).getText().toString().startsWith("PT00004"));
        tap(add.findViewById(R.id.tvSelectInvoice));
        // The select-invoice screen is not started for real. Its intent is taken, edited and then
        // used to build the activity directly.
        Intent selectIntent = shadowOf(add).getNextStartedActivity();
        // The customer, as picked from the suggestions of the first step.
        JsonObject receipt = JsonParser.parseString(selectIntent.getStringExtra("KEY_MONEY_FUND_RECEIPT")).getAsJsonObject();
        receipt.addProperty("ObjectID", "c0000000-0000-0000-0000-000000000001");
        receipt.addProperty("ObjectName", "Hoa Mai Company");
        selectIntent.putExtra("KEY_MONEY_FUND_RECEIPT", receipt.toString());
        // The edited receipt JSON is written back under the same key, so the built activity reads
        // the customer as if the first step had set it.
        SelectInvoiceActivity select = Robolectric.buildActivity(SelectInvoiceActivity.class, selectIntent).setup().get();

        tap(select.findViewById(R.id.buttonAccept));        // next: the open invoices
        TextView total = select.findViewById(R.id.tvTotalPayAmount);
        waitFor(() -> "1,500,000".contentEquals(total.getText()));   // HD00012: 700,000 left; HD00015: 800,000
        tap(select.findViewById(R.id.buttonAccept));
        // The same selectIntent is passed back together with the select screen's result, so the
        // receipt receives its own request's answer.
        shadowOf(add).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitFor(() -> add.findViewById(R.id.buttonAddReceipt).isEnabled());
        tap(add.findViewById(R.id.buttonAddReceipt));
        waitFor(add::isFinishing);

        JsonObject saved = document("PT00004");
        // A receipt that collects debt is stored with RefType 5502, where the plain receipt
        // earlier was 1010, and each settled invoice is listed under CustomerReceipts.
        assertEquals(5502, saved.get("RefType").getAsInt());
        JsonArray settled = saved.getAsJsonArray("CustomerReceipts");
        assertEquals(2, settled.size());
        assertEquals(700000, settled.get(0).getAsJsonObject().get("ReceiveAmount").getAsDouble(), 0);
        // HD00012: 1,200,000, of which PT00002 collected 500,000; the 700,000 left is collected now
        assertEquals("HD00012", settled.get(0).getAsJsonObject().get("VoucherRefNo").getAsString());
        assertEquals(0, settled.get(0).getAsJsonObject().get("RemainAmount").getAsDouble(), 0);
    }

    @Test
    public void deletingFromTheDocumentRemovesIt() {
        MoneyFundActivity list = openMoneyFund();
        RecyclerView cash = list.findViewById(R.id.vpContent).findViewById(R.id.rcvNotification);
        tabTexts(list, 0);
        View row = cash.findViewHolderForAdapterPosition(0).itemView;
        // Rows are checked from the top until one shows PC00001. This relies on that row already
        // being bound after tabTexts laid the page out.
        for (int i = 1; !visibleTexts(row).contains("PC00001"); i++) {
            row = cash.findViewHolderForAdapterPosition(i).itemView;
        }
        tap(row.findViewById(R.id.smContentView));
        ViewDetailReceiptActivity detail = opened(list, ViewDetailReceiptActivity.class);
        waitFor(() -> "PC00001".contentEquals(detail.<TextView>findViewById(R.id.tvRefNo).getText()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivDelete).getVisibility());
        tap(detail.findViewById(R.id.ivDelete));
        // The delete confirmation is a DialogFragment added under the tag
        // ViewDetailReceiptActivity. Its text lives in the dialog's own window, not the
        // activity's.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("ViewDetailReceiptActivity") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ViewDetailReceiptActivity");
        View content = dialog.getDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(content).contains("Delete payment PC00001?"));
        tap(content.findViewById(R.id.btnYes));
        waitFor(detail::isFinishing);
        // The screen finishes with RESULT_OK, and document() then finds no PC00001 in branch 1.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(null, document("PC00001"));
    }

    // ------------------------------------------------------------------ rules and mistakes

    @Test
    public void otherBranchPassesTheLicenceCheckAndShowsItsDocuments() {
        MoneyFundActivity activity = openMoneyFund();
        // The branch spinner must first show position 0, which signIn set as the filter's branch,
        // before position 1 is picked.
        waitFor(() -> activity.<MISASpinner<?>>findViewById(R.id.spnBranch).getPositionSelected() == 0);
        pick(activity.findViewById(R.id.spnBranch), 1);
        waitFor(() -> tabTexts(activity, 0).contains("Sales takings at West Lake"));
        assertFalse(tabTexts(activity, 0).contains("Sales takings of the morning shift"));
    }

    @Test
    public void documentFromASalesDeviceCannotBeEditedOrDeleted() {
        // The detail screen is opened straight from an Intent carrying only RefID and RefType,
        // without going through the list.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ViewDetailReceiptActivity.class);
        open.putExtra("RefID", "f0000000-0000-0000-0000-000000000004");
        open.putExtra("RefType", 1010);
        ViewDetailReceiptActivity detail = Robolectric.buildActivity(ViewDetailReceiptActivity.class, open).setup().get();
        waitFor(() -> "PT00003".contentEquals(detail.<TextView>findViewById(R.id.tvRefNo).getText()));
        assertEquals(View.GONE, detail.findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void aNumberTakenInTheBranchIsRefused() {
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddReceiptActivity.class);
        start.putExtra("KEY_MONEY_FUND_MONEY_TYPE", 0);
        start.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", 1);
        AddReceiptActivity add = Robolectric.buildActivity(AddReceiptActivity.class, start).setup().get();
        waitFor(() -> add.<TextView>findViewById(R.id.tvVoucher).getText().length() > 0);
        tap(add.findViewById(R.id.lnVoucher));
        VoucherOfReceiptActivity voucher = opened(add, VoucherOfReceiptActivity.class);
        // PT00001 already exists in branch 1, so typing it by hand must be refused when the
        // receipt is saved.
        voucher.<vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle>findViewById(R.id.etRefNo).getEtContent().setText("PT00001");
        tap(voucher.findViewById(R.id.buttonAddReceipt));
        shadowOf(add).receiveResult(new Intent(add, VoucherOfReceiptActivity.class), Activity.RESULT_OK, shadowOf(voucher).getResultIntent());
        tap(add.findViewById(R.id.buttonAddReceipt));
        // The refusal arrives as a toast and the screen stays open, so the number can still be
        // changed.
        waitFor(() -> "Receipt number PT00001 already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aSearchMatchingNothingSaysThereIsNoData() {
        MoneyFundActivity activity = openMoneyFund();
        MISAEditTextWithDrawable search = openSearch(activity);
        search.getEtContent().setText("no such receipt");
        waitFor(() -> tabTexts(activity, 0).contains("No receipts or payments in this period"));
        // The typed text must appear in the body of the last cashbooks request.
        assertTrue(StandInServer.lastRequest("/cashbooks").body.contains("no such receipt"));
        // the clear button (48 dp, described) empties the field and the documents come back
        assertTrue(search.getIvClear().getHeight() >= 48 * search.getResources().getDisplayMetrics().density);
        assertEquals("Clear", search.getIvClear().getContentDescription());
        tap(search.getIvClear());
        // Clearing empties the field, and the documents reappear once the search without text is
        // answered.
        assertEquals("", search.getText());
        waitFor(() -> tabTexts(activity, 0).contains("PC00001"));
    }

    /** The answer to an older search that comes in last leaves the rows of the newer one. */
    @Test
    public void anOlderSearchAnsweringLastKeepsTheNewerRows() throws Exception {
        MoneyFundActivity activity = openMoneyFund();
        MISAEditTextWithDrawable search = openSearch(activity);
        TestScheduler older = new TestScheduler();
        TestScheduler newer = new TestScheduler();
        try {
            // Each search's IO work goes to its own TestScheduler, so the two answers can be
            // released in any order. The handler is swapped between the two setText calls to keep
            // them apart.
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> older);
            search.getEtContent().setText("PC00001");
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> newer);
            search.getEtContent().setText("");
            MainScreen.answerInTurn(newer, older);   // the newer search answers first
        } finally {
            RxJavaPlugins.reset();
        }
        // PT00001 showing means the rows of the newer, empty search stayed after the older PC00001
        // answer came in last.
        assertTrue(tabTexts(activity, 0).contains("PT00001"));
    }

    /** A search that finds cash documents only says so on the bank tab, even when the cash rows come in first. */
    @Test
    public void aTabWithNoMatchSaysSoWhateverTheOtherTabFound() throws Exception {
        MoneyFundActivity activity = openMoneyFund();
        MISAEditTextWithDrawable search = openSearch(activity);
        TestScheduler held = new TestScheduler();
        try {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
            search.getEtContent().setText("PC00001");
            MainScreen.answerInTurn(held);   // the cash tab's answer lands first, then the bank tab's
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(tabTexts(activity, 0).contains("PC00001"));
        // The bank tab must show its empty message even though the cash answer came in first and
        // carried rows.
        assertTrue(tabTexts(activity, 1).toString(), tabTexts(activity, 1).contains("No receipts or payments in this period"));
    }

    /** A rotated money fund list shows its documents again, and its search still reaches both tabs. */
    @Test
    public void aRecreatedListShowsItsDocumentsAndSearches() throws Exception {
        // The list is built with a controller from the intent the Other tab started, so that it
        // can be recreated.
        ActivityController<MoneyFundActivity> screen = Robolectric.buildActivity(MoneyFundActivity.class,
                shadowOf(other(MainMenuItem.MONEY_FUND)).getNextStartedActivity()).setup();
        waitFor(() -> tabTexts(screen.get(), 1).contains("BN00001"));
        MoneyFundActivity activity = MainScreen.recreatedAnswered(screen);
        assertTrue(tabTexts(activity, 0).contains("PC00001"));
        openSearch(activity).getEtContent().setText("PC00001");
        waitFor(() -> tabTexts(activity, 1).contains("No receipts or payments in this period"));
    }

    /** Back to the first step before the open invoices arrive: their late answer is dropped, not put on the gone list. */
    @Test
    public void backBeforeTheInvoicesArriveKeepsTheFirstStep() throws Exception {
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectInvoiceActivity.class);
        start.putExtra("KEY_MONEY_FUND_MONEY_TYPE", 0);
        start.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", 1);
        start.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE", 2);   // collect customer debt
        start.putExtra("KEY_MONEY_FUND_RECEIPT", "{\"ObjectID\": \"c0000000-0000-0000-0000-000000000001\", \"ObjectName\": \"Hoa Mai Company\"}");
        SelectInvoiceActivity select = Robolectric.buildActivity(SelectInvoiceActivity.class, start).setup().get();
        List<Throwable> undelivered = new java.util.ArrayList<>();   // what the device's main thread would die of
        TestScheduler held = new TestScheduler();
        try {
            // RxJava errors that cannot be delivered are collected in this list instead of being
            // thrown, so the test can assert there were none.
            RxJavaPlugins.setErrorHandler(undelivered::add);
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
            // Accept asks for the open invoices on the held scheduler, and back is tapped before
            // answerInTurn releases that answer.
            tap(select.findViewById(R.id.buttonAccept));    // next: the open invoices
            tap(select.findViewById(R.id.btnLeft));         // back before they arrive
            MainScreen.answerInTurn(held);
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(undelivered.toString(), undelivered.isEmpty());
        // The customer name and the Next button show the first step is still on screen after the
        // late answer.
        assertTrue(visibleTexts(select.getWindow().getDecorView()).containsAll(List.of("Hoa Mai Company", "Next")));
    }

    /** The list left before its documents arrive: their late answer is dropped, not put on the gone pages. */
    @Test
    public void leavingBeforeTheDocumentsArriveDropsTheirAnswer() throws Exception {
        List<Throwable> undelivered = new java.util.ArrayList<>();   // what the device's main thread would die of
        TestScheduler held = new TestScheduler();
        try {
            RxJavaPlugins.setErrorHandler(undelivered::add);
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
            // The activity is set up and then paused, stopped and destroyed while its first
            // request is still held, so the answer arrives for a screen that is gone.
            Robolectric.buildActivity(MoneyFundActivity.class).setup().pause().stop().destroy();
            MainScreen.answerInTurn(held);
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(undelivered.toString(), undelivered.isEmpty());
    }
}
