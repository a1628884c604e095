/*
 * Drives the stock audit screens as a user would and checks them against what StandInServer
 * records. Each test starts signed in. The helpers build on each other: openAudits, then newSheet,
 * materials and counting, so a counting test walks the list, the new-audit dialog, the sheet, the
 * material list and the keypad in that order. Screens move on through opened, which builds each
 * activity from the Intent the previous one started. Helpers wait for asynchronous loads and lay
 * the window out before rows are read or tapped. Results are read from CommonUtils' static audit
 * state and from the server's records and requests.
 */
package vn.com.cyretro.cukcukmanager.auditsmenuitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.opened;
import static support.MainScreen.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.service.MyFirebaseMessagingService;
import vn.com.cyretro.cukcukmanager.ui.login.SplashActivity;
import vn.com.cyretro.cukcukmanager.ui.notificationholder.NotificationHolderActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.AddParticipantActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.AddWareHouseActivity;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Member;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.selrebex.ExecutingBalanceINAuditActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.ListParticipantFragment;
import vn.com.cyretro.cukcukmanager.ui.selrebex.MaterialDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.MaterialDetailByValueActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.MaterialWareHouseActivity;
import vn.com.cyretro.cukcukmanager.ui.selrebex.SelreBexActivity;

/**
 * The stock audit jobs against the stand-in server, signed in as the demo admin: the
 * list from the program's start through the Other tab's row, the notification from a tapped push.
 */
public class AuditsTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        MainScreen.signIn();
    }

    /** The Other tab's stock audit row, from the program's start. */
    private static SelreBexActivity openAudits() {
        SelreBexActivity activity = opened(other(MainMenuItem.MENU_WAREHOUSE_CHECKING), SelreBexActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcvAudits);
        // The rows come from an asynchronous request. The test waits for a first item and only
        // then lays the window out, so the view holders exist; row and visibleTexts rely on them,
        // as findViewHolderForAdapterPosition returns null for rows not yet laid out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void listsThisMonthsAuditsOfTheFirstStock() {
        SelreBexActivity activity = openAudits();
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        // The whole text list is the failure message, so a failing run shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.contains("Main store room") && texts.contains("KK00001") && texts.contains("KK00002"));
        // KK00004 is the second stock's audit (see filtersTheListByStock), so its absence shows
        // that the list starts on the first stock.
        assertFalse(texts.toString(), texts.contains("KK00003") || texts.contains("KK00004"));
    }

    @Test
    public void filtersTheListByStock() {
        SelreBexActivity activity = openAudits();
        // The filter icon opens a dialog fragment; dialog waits for its tag because the fragment
        // is committed after the tap returns.
        Finger.tap(activity.findViewById(R.id.ivAction));
        Dialog filter = dialog(activity, "FilterWarehouseDialog").getDialog();
        MISASpinner<?> stocks = filter.findViewById(R.id.spnStock);
        Finger.tap(stocks);
        RecyclerView choices = stocks.getPopupWindow().getContentView().findViewById(R.id.rcvContent);
        // The stock choices fill in after the spinner opens; position 1 is the second choice,
        // which the check below expects to be Bar cellar.
        waitFor(() -> choices.findViewHolderForAdapterPosition(1) != null);
        Finger.tap(choices.findViewHolderForAdapterPosition(1).itemView);
        Finger.tap(filter.findViewById(R.id.btnClose));
        TextView stock = activity.findViewById(R.id.tvStock);
        RecyclerView list = activity.findViewById(R.id.rcvAudits);
        // Waits for the header and the list together, because the list reloads asynchronously
        // after the dialog closes; one row left means only that stock's audit.
        waitFor(() -> "Bar cellar".equals(stock.getText().toString()) && list.getAdapter().getItemCount() == 1);
        layout(activity.getWindow().getDecorView());
        assertTrue(visibleTexts(list).contains("KK00004"));
    }

    @Test
    public void newAuditAsksStockAndDateThenOpensANewNumberedSheet() {
        // false means counting by quantity; the sheet's master keeps the first stock, the one
        // newSheet confirms.
        newSheet(false);
        assertEquals("Main store room", CommonUtils.getMasterInAudit().getStockName());
    }

    @Test
    public void anUnprocessedAuditIsDeletedAndAProcessedOneIsKept() {
        SelreBexActivity activity = openAudits();
        // Row 1 is deleted first so that row 0 keeps its position for the second delete; deleting
        // row 0 first would move KK00002 up to position 0.
        Finger.tap(row(activity, 1).findViewById(R.id.imgDelete));
        Finger.tap(dialog(activity, "ConfirmDialog").getDialog().findViewById(R.id.btnYes));
        // KK00002 is already processed, so the app refuses to delete it and names it in a toast
        // instead.
        assertEquals(activity.getString(R.string.text_error_delete_Audit_content, "KK00002"), ShadowToast.getTextOfLatestToast());
        Finger.tap(row(activity, 0).findViewById(R.id.imgDelete));
        Finger.tap(dialog(activity, "ConfirmDialog").getDialog().findViewById(R.id.btnYes));
        RecyclerView list = activity.findViewById(R.id.rcvAudits);
        // The delete of KK00001 is answered asynchronously; the count drops from 2 to 1 when it
        // returns, and the server's records then lack KK00001 but keep KK00002.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, audit("KK00001"));
        assertTrue(audit("KK00002") != null);
    }

    @Test
    public void editsAnAuditAndSavesIt() {
        SelreBexActivity activity = openAudits();
        // Tapping the row's content view, not its delete icon, opens the audit's sheet.
        Finger.tap(row(activity, 0).findViewById(R.id.smContentView));
        AddWareHouseActivity sheet = opened(activity, AddWareHouseActivity.class);
        // The sheet's details arrive asynchronously in CommonUtils; saving waits for them so that
        // the request carries the participant checked below.
        waitFor(() -> CommonUtils.getDetailsInAudit() != null);
        Finger.tap(sheet.findViewById(R.id.btnCreateAudit));
        // Saving is answered off the main thread. peekNextStartedActivity waits for the next
        // screen without consuming its Intent, which opened then takes.
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        opened(sheet, ExecutingBalanceINAuditActivity.class);
        JsonObject saved = audit("KK00001");
        // A successful save gives the record a new EditVersion, different from the seeded one, and
        // sets Status to 1.
        assertFalse("v1".equals(saved.get("EditVersion").getAsString()));
        assertEquals(1, saved.get("Status").getAsInt());
        // The participant loaded with the sheet is sent back in the save request's body.
        assertTrue(StandInServer.lastRequest("/SaveINAudit").body.contains("Nguyen Van An"));
    }

    /** In a new audit, a participant added and then edited stays one new participant, with the edited name. */
    @Test
    public void editsAParticipantOfANewAudit() {
        AddWareHouseActivity sheet = newSheet(false);
        layout(sheet.getWindow().getDecorView());
        // The sheet's tabs appear only after the first layout, so the test waits for them and lays
        // out again once tab 1, the participants page, is selected.
        waitFor(() -> sheet.findViewById(R.id.tabLayout) != null);
        ((TabLayout) sheet.findViewById(R.id.tabLayout)).getTabAt(1).select();
        layout(sheet.getWindow().getDecorView());
        Finger.tap(sheet.findViewById(R.id.tvAddMember));
        AddParticipantActivity add = opened(sheet, AddParticipantActivity.class);
        ((EditText) add.findViewById(R.id.edtName)).setText("Le Van Binh");
        Finger.tap(add.findViewById(R.id.btnCreateAudit));
        // participants is used instead of findViewById because the material page's list has the
        // same id.
        RecyclerView people = participants(sheet);
        waitFor(() -> people.getAdapter().getItemCount() == 1);
        layout(sheet.getWindow().getDecorView());
        // imgUpdate on the new row opens the participant screen again, this time to edit that row.
        Finger.tap(people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgUpdate));
        AddParticipantActivity edit = opened(sheet, AddParticipantActivity.class);
        ((EditText) edit.findViewById(R.id.edtName)).setText("Le Van Cuong");
        Finger.tap(edit.findViewById(R.id.btnCreateAudit));
        // Waiting until the edit screen finishes makes sure its change has reached CommonUtils'
        // member list before that list is read.
        waitFor(edit::isFinishing);
        List<Member> members = CommonUtils.getMemberDetailsInAudit();
        assertEquals(1, members.size());
        assertEquals("Le Van Cuong", members.get(0).getFullName());
        // still a participant to insert, not one to update
        assertEquals(CrudAction.Add.getValue(), members.get(0).getEditMode());
    }

    @Test
    public void countsAMaterialOfTheStockIntoTheSheet() {
        MaterialWareHouseActivity materials = materials(false);
        RecyclerView list = materials.findViewById(R.id.rcvMaterials);
        EditText filter = materials.findViewById(R.id.etFilter);
        assertEquals("Search", String.valueOf(filter.getHint()));
        List<String> texts = visibleTexts(list);
        // Lager beer belongs to another stock, which shows that the list holds only the sheet's
        // stock.
        assertTrue(texts.toString(), texts.contains("Rice") && texts.contains("Fish sauce") && !texts.contains("Lager beer"));
        // one row of at least 48 dp (144 px) per material, its quantity beside its name
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View name = first.findViewById(R.id.tvItemName);
        // 144 px is 48 dp at this test's xxhdpi density of 3. A quantity whose top lies above the
        // name's bottom means both share one line.
        assertTrue(first.getHeight() >= 144 && topOf(first.findViewById(R.id.tvItemQuantity)) < topOf(name) + name.getHeight());
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);
        MaterialDetailActivity count = opened(materials, MaterialDetailActivity.class);
        layout(count.getWindow().getDecorView());
        // the figures are worded; the keys are 48 dp, backspace a picture with words, OK the last row
        List<String> words = visibleTexts(count.getWindow().getDecorView());
        assertTrue(words.toString(), words.containsAll(List.of("On book", "Counted", "Difference", "Quantity")));
        ImageView backspace = count.findViewById(R.id.dialog_key_btnKeyBack);
        assertTrue(backspace.getHeight() >= 144 && backspace.getDrawable() != null && backspace.getContentDescription() != null);
        assertTrue(topOf(count.findViewById(R.id.dialog_key_btnAccept)) > topOf(count.findViewById(R.id.dialog_key_btnKey1)));
        // 48 px, which is 16 dp at density 3, must stay clear at the right of the 1080 px wide
        // screen.
        assertTrue(rightOf(count.findViewById(R.id.tvOnBook)) <= 1080 - 48);
        // the decimal key is worded with the "." that it types
        assertEquals(".", ((TextView) count.findViewById(R.id.dialog_key_btnKeyComma)).getText().toString());
        // Clear, then 4, 8 and 5 give 485; backspace leaves 48, the quantity accepted. The
        // expected difference of -2 means the book quantity is 50, since 48 - 50 = -2.
        Finger.tap(count.findViewById(R.id.dialog_key_btnKeyClear));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey4));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey8));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey5));
        Finger.tap(backspace);
        Finger.tap(count.findViewById(R.id.dialog_key_btnAccept));
        // OK writes the count into CommonUtils' sheet details, whose first line is the material
        // just counted.
        ResponseGetDetailInAudit line = CommonUtils.getDetailsInAudit().get(0);
        assertEquals("Rice", line.getInventoryItemName());
        assertEquals(48, line.getQuantityAudit(), 0.001);
        assertEquals(-2, line.getDiffQuantity(), 0.001);
    }

    @Test
    public void countsAMaterialByValue() {
        MaterialDetailByValueActivity count = counting(true, MaterialDetailByValueActivity.class);
        // back and title in one 48 dp top row; each figure worded, off the screen's edges; 48 dp keys, backspace a
        // picture with words, OK the last row
        View back = count.findViewById(R.id.btnLeft);
        assertTrue(back.getHeight() >= 144 && topOf(count.findViewById(R.id.title_toolbar)) < topOf(back) + back.getHeight());
        List<String> words = visibleTexts(count.getWindow().getDecorView());
        // Each label shows twice, once for the amount and once for the quantity.
        assertTrue(words.toString(), Collections.frequency(words, "On book") == 2 && Collections.frequency(words, "Counted") == 2
                && Collections.frequency(words, "Difference") == 2);
        assertTrue(rightOf(count.findViewById(R.id.tvAmountOnBook)) <= 1080 - 48);
        assertEquals("900,000", ((TextView) count.findViewById(R.id.tvAmountOnBook)).getText().toString());
        ImageView backspace = count.findViewById(R.id.dialog_key_btnKeyBack);
        assertTrue(backspace.getHeight() >= 144 && backspace.getDrawable() != null && backspace.getContentDescription() != null);
        assertTrue(topOf(count.findViewById(R.id.dialog_key_btnAccept)) > topOf(count.findViewById(R.id.dialog_key_btnKey1)));
        // it opens with Amount chosen, as llValue's tap shows it, and its decimal key worded with the "." that it types
        assertEquals(count.getDrawable(R.drawable.bg_choose_value_type_selected).getConstantState(),
                count.findViewById(R.id.llValue).getBackground().getConstantState());
        assertEquals(".", ((TextView) count.findViewById(R.id.dialog_key_btnKeyComma)).getText().toString());
        // Amount is active first: typing 1 gives an amount of 1, far below the 900,000 book, and
        // the difference colour is sampled at that point.
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey1));
        int below = ((TextView) count.findViewById(R.id.tvAmountDiff)).getCurrentTextColor();
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey000));
        // Two taps of 000 turn 1 into 1,000,000, above the book; the quantity is then chosen and
        // cleared.
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey000));
        Finger.tap(count.findViewById(R.id.llQuantity));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKeyClear));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey5));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey2));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey7));
        // 5, 2 and 7 give 527 and backspace leaves 52; the separator, 2 and 5 then make 52.25.
        Finger.tap(backspace);
        // 52.25 keeps both decimals; a difference below the book is pink (the amount 1 against 900,000), above it blue
        Finger.tap(count.findViewById(R.id.dialog_key_btnKeyComma));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey2));
        Finger.tap(count.findViewById(R.id.dialog_key_btnKey5));
        assertEquals("52.25", ((TextView) count.findViewById(R.id.tvCheckingQuantity)).getText().toString());
        // Sampled again now that the amount, 1,000,000, is above the book.
        int above = ((TextView) count.findViewById(R.id.tvAmountDiff)).getCurrentTextColor();
        // Pink is checked as strong red with more blue than green; blue is checked as blue above
        // both other channels.
        assertTrue(Color.red(below) > 0xC0 && Color.blue(below) > Color.green(below)
                && Color.blue(above) > Color.red(above) && Color.blue(above) > Color.green(above));
        Finger.tap(count.findViewById(R.id.dialog_key_btnAccept));
        ResponseGetDetailInAudit line = CommonUtils.getDetailsInAudit().get(0);
        // Both figures are kept: the amount typed first and the quantity typed after switching.
        assertEquals(1000000, line.getAmountAudit(), 0.001);
        assertEquals(52.25, line.getQuantityAudit(), 0.001);
    }

    /** A zero typed right after the separator stays, so the count can go on to 12.05. */
    @Test
    public void countsTwelvePointZeroFiveByValue() {
        MaterialDetailByValueActivity count = counting(true, MaterialDetailByValueActivity.class);
        Finger.tap(count.findViewById(R.id.llQuantity));
        // Clear, 1, 2, separator, 0, 5: the 0 right after the separator is the case under test.
        typeTwelvePointZeroFive(count);
        assertEquals("12.05", ((TextView) count.findViewById(R.id.tvCheckingQuantity)).getText().toString());
    }

    @Test
    public void countsTwelvePointZeroFiveByQuantity() {
        MaterialDetailActivity count = counting(false, MaterialDetailActivity.class);
        typeTwelvePointZeroFive(count);
        assertEquals("12.05", ((TextView) count.findViewById(R.id.tvQuantity)).getText().toString());
    }

    /** An audit's sheet, recreated as on a turn of the phone, still lists its participant. */
    @Test
    public void aRecreatedSheetStillListsItsParticipant() {
        SelreBexActivity activity = openAudits();
        Finger.tap(row(activity, 0).findViewById(R.id.smContentView));
        // Built here instead of through opened, because recreate needs the ActivityController.
        ActivityController<AddWareHouseActivity> sheet =
                Robolectric.buildActivity(AddWareHouseActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> CommonUtils.getDetailsInAudit() != null);
        // Recreating after the details have arrived checks that the participant comes back without
        // any further tap.
        sheet.recreate();
        View screen = sheet.get().getWindow().getDecorView();
        // Lays out inside the condition because the recreated pages arrive asynchronously and
        // their rows exist only after a layout.
        waitFor(() -> {
            layout(screen);
            return visibleTexts(screen).contains("Nguyen Van An - Store keeper");
        });
    }

    /** Saving an audit that another device deleted meanwhile: the app says so and no progress stays. */
    @Test
    public void savingAnAuditAlreadyGoneIsReported() throws Exception {
        SelreBexActivity activity = openAudits();
        Finger.tap(row(activity, 0).findViewById(R.id.smContentView));
        AddWareHouseActivity sheet = opened(activity, AddWareHouseActivity.class);
        waitFor(() -> CommonUtils.getDetailsInAudit() != null);
        // The delete falls between loading the sheet and saving it, so the save meets a record
        // that is gone.
        kk00001DeletedByAnotherDevice();
        Finger.tap(sheet.findViewById(R.id.btnCreateAudit));
        waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed by the time the error toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opening an audit that another device deleted after the list came: its empty sheet is left usable. */
    @Test
    public void openingAnAuditAlreadyGoneLeavesNoProgress() throws Exception {
        SelreBexActivity activity = openAudits();
        // Here the record goes before the row is tapped, so the detail request itself meets a
        // missing audit.
        kk00001DeletedByAnotherDevice();
        Finger.tap(row(activity, 0).findViewById(R.id.smContentView));
        opened(activity, AddWareHouseActivity.class);
        // Passes once the detail request has been made and the progress dialog has closed instead
        // of staying up.
        waitFor(() -> StandInServer.lastRequest("/GetDetailInAudit") != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsAStockTakingNotification() {
        // Status 2 is expected to show as processed. The heading joins RefNo and the audit date in
        // day/month/year form, and each line shows its material with its unit in brackets.
        String push = "{\"RefNo\":\"KK00002\",\"AuditDate\":\"2026-03-05T09:00:00+07:00\",\"Status\":2,\"StockName\":\"Main store room\","
                + "\"BranchID\":\"b0000000-0000-0000-0000-000000000001\",\"IsAmountAudit\":false,\"ListINAuditDetail\":[{\"InventoryItemName\":\"Beef\","
                + "\"UnitName\":\"kg\",\"QuantityOnBook\":12.5,\"QuantityAudit\":12,\"DiffQuantity\":-0.5}]}";
        NotificationHolderActivity activity = tappedPush(push);
        // tvShowDisplayProcess exists only once the audit's page is built, so its presence marks
        // the screen as ready.
        waitFor(() -> activity.findViewById(R.id.tvShowDisplayProcess) != null);
        layout(activity.getWindow().getDecorView());
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("KK00002 - 05/03/2026") && texts.contains("Beef (kg)")
                && texts.contains(activity.getString(R.string.text_state_processed)));
    }

    /** A second stock-taking push, tapped while the first one's screen is still open, shows its own audit. */
    @Test
    public void aSecondStockTakingNotificationShowsItsOwnAudit() {
        // The first holder stays open; the second must show KK00001, not the KK00002 already on
        // screen.
        stockTaking("KK00002");
        NotificationHolderActivity second = stockTaking("KK00001");
        waitFor(() -> second.findViewById(R.id.tvShowDisplayProcess) != null);
        layout(second.getWindow().getDecorView());
        assertTrue(visibleTexts(second.getWindow().getDecorView()).contains("KK00001 - 05/03/2026"));
    }

    // ------------------------------------------------------------------ helpers

    /** The notification screen that a tapped stock-taking push of this audit opens. */
    private static NotificationHolderActivity stockTaking(String refNo) {
        // A minimal push: an empty detail list and no stock name are enough to open the holder.
        return tappedPush("{\"RefNo\":\"" + refNo + "\",\"AuditDate\":\"2026-03-05T09:00:00+07:00\",\"Status\":2,"
                + "\"BranchID\":\"b0000000-0000-0000-0000-000000000001\",\"ListINAuditDetail\":[]}");
    }

    /** The notification screen that this tapped stock-taking push opens. */
    private static NotificationHolderActivity tappedPush(String push) {
        // the tapped push, as the messaging service builds it, starts the program
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("IS_LAUNCH_BY_NOTI", true)
                .putExtra(MyFirebaseMessagingService.KEY_NOTIFICATION_TYPE, MessageType.SelreBex.getValue())
                .putExtra("KEY_NOTIFICATION_WARE_HOUSE_CHECKING", push);
        // IS_LAUNCH_BY_NOTI and the message type send Splash to the notification holder instead of
        // the main screen; the audit travels as JSON text.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        // a device has been up for more than the holder's one-second tap guard
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // opened asserts that Splash started the holder and builds the holder from that Intent.
        return opened(splash, NotificationHolderActivity.class);
    }

    /** "New audit" on the list, confirmed with the first stock and today: the sheet with its new number. */
    private static AddWareHouseActivity newSheet(boolean byValue) {
        SelreBexActivity activity = openAudits();
        // btnAdd opens the confirm dialog, which is committed after the tap, hence the wait inside
        // dialog.
        Finger.tap(activity.findViewById(R.id.btnAdd));
        Dialog confirm = dialog(activity, "CheckingWarehouseDialog").getDialog();
        if (byValue) {
            // Only the by-value sheet taps tvCheckingByValue; otherwise the dialog stays on
            // counting by quantity.
            Finger.tap(confirm.findViewById(R.id.tvCheckingByValue));
        }
        Finger.tap(confirm.findViewById(R.id.btnChecking));
        AddWareHouseActivity sheet = opened(activity, AddWareHouseActivity.class);
        TextView refNo = sheet.findViewById(R.id.tvRefNo);
        // KK00005 follows the four records KK00001 to KK00004. The number is filled in after the
        // sheet opens, so the test waits for it.
        waitFor(() -> refNo.getText().toString().startsWith("KK00005 - "));
        return sheet;
    }

    /** A new sheet's material list (counted by value or by quantity), its materials loaded. */
    private static MaterialWareHouseActivity materials(boolean byValue) {
        AddWareHouseActivity sheet = newSheet(byValue);
        layout(sheet.getWindow().getDecorView());
        // The material entry appears with the sheet's pages after layout, so the test waits for
        // it.
        waitFor(() -> sheet.findViewById(R.id.rlMaterialWareHouse) != null);
        Finger.tap(sheet.findViewById(R.id.rlMaterialWareHouse));
        MaterialWareHouseActivity materials = opened(sheet, MaterialWareHouseActivity.class);
        RecyclerView list = materials.findViewById(R.id.rcvMaterials);
        // Three is the number of materials in the first stock; the adapter is also checked for
        // null because it is set asynchronously.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layout(materials.getWindow().getDecorView());
        return materials;
    }

    /** The counting screen of the stock's first material, laid out. */
    private static <T extends Activity> T counting(boolean byValue, Class<T> screen) {
        MaterialWareHouseActivity materials = materials(byValue);
        Finger.tap(((RecyclerView) materials.findViewById(R.id.rcvMaterials)).findViewHolderForAdapterPosition(0).itemView);
        T count = opened(materials, screen);
        layout(count.getWindow().getDecorView());
        return count;
    }

    private static void typeTwelvePointZeroFive(Activity count) {
        // Clear comes first so that the typed digits replace any count already shown.
        for (int key : new int[]{R.id.dialog_key_btnKeyClear, R.id.dialog_key_btnKey1, R.id.dialog_key_btnKey2,
                R.id.dialog_key_btnKeyComma, R.id.dialog_key_btnKey0, R.id.dialog_key_btnKey5}) {
            Finger.tap(count.findViewById(key));
        }
    }

    private static void kk00001DeletedByAnotherDevice() throws InterruptedException {
        // Deletes, by its id, the record the list shows as KK00001. The call runs on its own
        // thread and is joined, so the record is gone before the test goes on.
        Thread other = new Thread(() -> new CommonService().deleteINAudit("80000000-0000-0000-0000-000000000001"));
        other.start();
        other.join();
    }

    /** The sheet's participant list (the material page's list has the same id). */
    private static RecyclerView participants(AddWareHouseActivity sheet) {
        // Searches the pages under the sheet's contentView fragment, because searching the
        // activity by id could return the material page's list.
        for (Fragment page : sheet.getSupportFragmentManager().findFragmentById(R.id.contentView).getChildFragmentManager().getFragments()) {
            if (page instanceof ListParticipantFragment) {
                return page.getView().findViewById(R.id.rcvListDetailInAudit);
            }
        }
        throw new AssertionError("no participant page");
    }

    private static View row(SelreBexActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcvAudits);
        // The list must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Dialog fragments are committed after the tap that shows them; the wait covers that gap.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static JsonObject audit(String refNo) {
        // Scans the server's audit records for the RefNo; null means none matches, which the
        // delete test relies on.
        for (JsonElement e : StandInServer.records("audits")) {
            if (refNo.equals(e.getAsJsonObject().get("RefNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
