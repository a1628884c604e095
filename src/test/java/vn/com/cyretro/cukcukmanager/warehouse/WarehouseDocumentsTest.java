package vn.com.cyretro.cukcukmanager.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.opened;
import static support.MainScreen.other;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.outward.dialog.OutWardFilterDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import outward.GeneralInfoOutwardFragment;
import standin.StandInServer;
import storage.StorageType;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.CacheStorage;
import vn.com.cyretro.cukcukmanager.service.OutWardService;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;
import vn.com.cyretro.cukcukmanager.ui.outward.OutWardActivity;
import vn.com.cyretro.cukcukmanager.ui.transferAndInward.TransferAndInwardActivity;

/**
 * The warehouse document jobs against the stand-in server, signed in as the demo admin
 * (branch 1 first) and reached from the program's start through the Other tab's rows. The licence
 * service refuses, so the screens run behind the licence check.
 */
public class WarehouseDocumentsTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // a device in the branches' zone (UTC+7), as the screens' +7 h on the server's UTC dates presumes
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(7));
        MainScreen.signIn();
    }

    /** The Other tab's outward row, from the program's start. */
    private static OutWardActivity outward() {
        return opened(other(MainMenuItem.EXPORT_WAREHOUSE), OutWardActivity.class);
    }

    /** A new outward (XK00004), its type set to one for sold items. */
    private static OutWardActivity newOutwardForSale() {
        OutWardActivity activity = outward();
        tap(activity, R.id.fabAdd);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("XK00004")));
        tap(activity, R.id.lnRefType);
        tapOnTop(activity, R.id.rbForSale);
        return activity;
    }

    /** A custom period, as the date dialog of the time filter gives it. */
    private static void pickDates(OutWardActivity activity, String from, String to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        activity.getViewModel().updateCache(DatePeriod.Custom, null, null, null, null, null,
                format.parse(from), CommonUtils.getEndOfDay(format.parse(to)));
        activity.loadData();
    }

    /** XK00001's detail, open while another device deletes that document. */
    private static OutWardActivity xk00001DeletedByAnotherDevice() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00001"));
        tapText(activity, "XK00001");
        waitFor(() -> texts(activity).contains("Hành lá"));
        Thread other = new Thread(() -> new OutWardService().deleteInOutWard("o1000000-0000-0000-0000-000000000001", 2097));
        other.start();
        other.join();
        return activity;
    }

    /**
     * The Other tab's inward or transfer row, from the program's start; the list restores a
     * December 2026 period of branch 1 as a previous visit's custom period leaves it.
     */
    private static TransferAndInwardActivity openReceipts(StorageType type) throws Exception {
        return receipts(type).get();
    }

    /** As openReceipts, with the controller that moves the screen through its lifecycle. */
    private static ActivityController<TransferAndInwardActivity> receipts(StorageType type) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        CacheStorage cache = new CacheStorage();
        cache.setEStorageType(type);
        cache.setPeriod(DatePeriod.Custom);
        cache.setFromDate(format.parse("2026-12-01"));
        cache.setToDate(CommonUtils.getEndOfDay(format.parse("2026-12-31")));
        cache.setBranch(CommonUtils.getBranchList().get(0));
        PreferenceHelper.getInstance().putString("STORAGE_CACHE_" + type.getValue(), new Gson().toJson(cache));
        MainMenuItem row = type == StorageType.INWARD ? MainMenuItem.INWARD : MainMenuItem.INTRANSFER;
        return Robolectric.buildActivity(TransferAndInwardActivity.class, shadowOf(other(row)).getNextStartedActivity()).setup();
    }

    /** As receipts, with the document of that number opened once its line shows. */
    private static ActivityController<TransferAndInwardActivity> receiptDetail(StorageType type, String refNo, String line) throws Exception {
        ActivityController<TransferAndInwardActivity> screen = receipts(type);
        waitFor(() -> texts(screen.get()).contains(refNo));
        tapText(screen.get(), refNo);
        waitFor(() -> texts(screen.get()).contains(line));
        return screen;
    }

    /** Taps the list row (or the view) that shows the text. */
    private static void tapText(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Finger.tap(view);
        ShadowLooper.idleMainLooper();
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        Finger.tap(activity.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    /** The view of the screen on top (the last fragment opened). */
    private static View onTop(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    private static void tapOnTop(FragmentActivity activity, int id) {
        ShadowLooper.idleMainLooper();
        Finger.tap(onTop(activity).findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    /** The new document's number on the add screen, then one unit of the ingredient picked from the list. */
    private static void addIngredient(FragmentActivity activity, String refNo, String ingredient) {
        tap(activity, R.id.fabAdd);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith(refNo)));
        tap(activity, R.id.lnIngre);
        waitFor(() -> texts(activity).contains(ingredient));
        Finger.tap(row(activity, ingredient).findViewById(R.id.icAdd));
        tap(activity, R.id.tvDone);
    }

    /** The rows of a popup's list, bound as the list shows them. */
    private static List<View> popupRows(PopupWindow popup) {
        return rows(popup.getContentView().findViewById(R.id.rcvContent));
    }

    /** The rows of a list, bound as the list shows them. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> popupTexts(PopupWindow popup) {
        List<String> texts = new ArrayList<>();
        popupRows(popup).forEach(row -> texts.addAll(visibleTexts(row)));
        return texts;
    }

    /** Taps the row of the last popup's list that shows the text. */
    private static void pickInPopup(String text) {
        MainScreen.settle();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcvContent);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (visibleTexts(row).contains(text)) {
                Finger.tap(row);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the popup");
    }

    /**
     * Fails unless the add/edit screen's number, general information and "Find ingredients" rows and the
     * given views keep 16 dp (48 px) from both sides of the screen, while its toolbar and button span it.
     */
    private static void sidePadded(View screen, View... views) {
        List<View> rows = new ArrayList<>(List.of(views));
        rows.addAll(List.of(screen.findViewById(R.id.tvNewRefNo), screen.findViewById(R.id.tvGeneral), viewWithText(screen, "Find ingredients")));
        for (View view : rows) {
            assertTrue(leftOf(view) >= 48 && rightOf(view) <= 1080 - 48);
        }
        assertEquals(1080, screen.findViewById(R.id.llToolBar).getWidth());
        assertEquals(1080, screen.findViewById(R.id.lnAdd).getWidth());
    }

    /** Fails unless the add/edit screen's bottom bar is the blue flat button with white words. */
    private static void whiteOnBlueBar(View screen) {
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.tvAdd)).getCurrentTextColor());
        Drawable bar = screen.findViewById(R.id.lnAdd).getBackground();
        Drawable blue = screen.getContext().getDrawable(R.drawable.selector_button_blue_flat);
        assertNotNull(bar);
        assertEquals(((ColorDrawable) blue.getCurrent()).getColor(), ((ColorDrawable) bar.getCurrent()).getColor());
    }

    /** Fails unless the line row's swipe buttons are described by the plain "Edit" and "Delete". */
    private static void editAndDeleteNamed(View row) {
        assertEquals("Edit", row.findViewById(R.id.imgUpdate).getContentDescription().toString());
        assertEquals("Delete", row.findViewById(R.id.imgDelete).getContentDescription().toString());
    }

    private static JsonObject record(String kind, String refNo) {
        for (JsonElement e : StandInServer.records(kind)) {
            JsonObject d = e.getAsJsonObject();
            if (refNo.equals(d.get("RefNo").getAsString())) {
                return d;
            }
        }
        return null;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog fragment's window content. */
    private static View dialogView(FragmentActivity activity) {
        for (Fragment f : allFragments(activity.getSupportFragmentManager())) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }

    private static boolean hasRecord(String kind, String refId) {
        return recordById(kind, refId) != null;
    }

    private static JsonObject recordById(String kind, String refId) {
        for (JsonElement e : StandInServer.records(kind)) {
            if (refId.equals(e.getAsJsonObject().get("RefID").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many times the document's detail was asked for. */
    private static long detailLoads(String refId) {
        return StandInServer.requests().stream().filter(r -> r.query != null && r.query.contains("refID=" + refId)).count();
    }

    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    /**
     * The "Other" menu's outward row opens the list of the branch's outward documents of this
     * month; the filter offers the document types and the company's receivers.
     */
    @Test
    public void browseOutwardDocuments() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00002"));
        List<String> shown = texts(activity);
        assertTrue(shown.contains("XK00001"));
        assertFalse(shown.contains("XK00003"));
        assertTrue(leftOf(activity.findViewById(R.id.tvRefID)) >= 48);   // the rows stand 16 dp off the screen's edge
        assertEquals("Add outward document", activity.findViewById(R.id.fabAdd).getContentDescription().toString());
        tap(activity, R.id.ivAction);
        OutWardFilterDialog filter = (OutWardFilterDialog) allFragments(activity.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof OutWardFilterDialog).findFirst().get();
        Finger.tap(filter.getDialog().findViewById(R.id.llDocument));
        assertEquals(9, popupRows(filter.getPopup()).size());
        Finger.tap(filter.getDialog().findViewById(R.id.llObject));
        waitFor(() -> popupTexts(filter.getPopup()).containsAll(List.of("Hoa Mai Company", "Fresh Greens Supplier")));
    }

    /** The search field opens empty (its words are only a hint), so what is typed is what is searched for. */
    @Test
    public void searchOutwardDocumentsByNumber() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00002"));
        tap(activity, R.id.ivSearch);
        activity.<MISAEditTextWithDrawable>findViewById(R.id.edtSearch).getEtContent().append("XK00002");   // typed
        View list = activity.findViewById(R.id.rcvList);
        // the list shows the typed number's document alone
        waitFor(() -> !texts(activity).contains("XK00001") && list.isShown() && visibleTexts(list).contains("XK00002"));
    }

    /** A list load that gets no answer (the server can't be reached) takes its loading overlay away. */
    @Test
    public void aListLoadWithoutAnswerStopsLoading() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00002"));
        PreferenceHelper.getInstance().putString("CompanyCode", "unreachable");   // a host that no name look-up finds
        activity.loadData();
        assertTrue(activity.findViewById(R.id.loadingHolder).isShown());
        waitFor(() -> !activity.findViewById(R.id.loadingHolder).isShown() && activity.findViewById(R.id.rcvList).isShown());
    }

    /** A row opens the document with its lines; deleting it after the confirmation removes it on the server. */
    @Test
    public void viewAndDeleteOutwardDocument() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00002"));
        tapText(activity, "XK00002");
        waitFor(() -> texts(activity).contains("Thịt bò"));
        assertTrue(texts(activity).containsAll(List.of("Reason for destroying", "Spoiled goods")));   // its reason's name
        assertTrue(leftOf(onTop(activity).findViewById(R.id.tvHeader)) > 0);   // the rows stand off the screen's edge
        tap(activity, R.id.icDelete);
        Finger.tap(dialogView(activity).findViewById(R.id.btnYes));
        waitFor(() -> !hasRecord("outwards", "o1000000-0000-0000-0000-000000000002"));
        waitFor(() -> !texts(activity).contains("XK00002"));
        assertTrue(texts(activity).contains("XK00001"));
        // branch 2's return refunded by bank: the goods side, then the refund's side in the money fund's words
        activity.getViewModel().updateCache(null, null, CommonUtils.getBranchList().get(1), null, null, null, null, null);
        activity.loadData();
        waitFor(() -> texts(activity).contains("XK00005"));
        tapText(activity, "XK00006");   // a return refunded in cash: its refund's tab names the cash receipt
        waitFor(() -> texts(activity).containsAll(List.of("Gạo tẻ", "Cash receipt")));
        tapOnTop(activity, R.id.ivback);
        tapText(activity, "XK00005");
        waitFor(() -> texts(activity).containsAll(List.of("Thịt bò", "Received by", "References")));
        tapText(activity, "Bank transfer");
        waitFor(() -> texts(activity).containsAll(List.of("Payer", "Reason for receipt", "Collecting employee")));
    }

    /** A transfer to another restaurant names it and, under it, the checked note that the inward is made there. */
    @Test
    public void outwardToAnotherRestaurantShowsItsNote() throws Exception {
        OutWardActivity activity = outward();
        activity.getViewModel().updateCache(null, null, CommonUtils.getBranchList().get(1), null, null, null, null, null);
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).containsAll(List.of("XK00001", "XK00002", "XK00003")));
        tapText(activity, "XK00002");
        waitFor(() -> texts(activity).containsAll(List.of("Restaurant to send to", "Chi nhánh Trung tâm")));
        View detail = onTop(activity), value = detail.findViewById(R.id.tvValue), check = detail.findViewById(R.id.ivCheck);
        TextView note = detail.findViewById(R.id.tvNote);
        assertEquals("Create the inward document at the receiving restaurant", note.getText().toString());
        assertTrue(note.isShown() && note.getWidth() > 0 && note.getHeight() > 0);
        assertTrue(check.isShown() && topOf(check) >= topOf(value) + value.getHeight());   // under the branch, not in the toolbar
        tapOnTop(activity, R.id.ivback);
        tapText(activity, "XK00001");   // an other outward, opened after the transfer: no note, no check
        waitFor(() -> texts(activity).containsAll(List.of("Gạo tẻ", "Outward reason")));
        assertFalse(texts(activity).contains(note.getText().toString()) || onTop(activity).findViewById(R.id.ivCheck).isShown());
    }

    /** Deleting a document that another device deleted meanwhile: the app says it no longer exists and stays on it. */
    @Test
    public void deletingAnOutwardAlreadyGoneIsReported() throws Exception {
        OutWardActivity activity = xk00001DeletedByAnotherDevice();
        tap(activity, R.id.icDelete);
        Finger.tap(dialogView(activity).findViewById(R.id.btnYes));
        waitFor(() -> {
            try {
                return ((TextView) dialogView(activity).findViewById(R.id.tvContent)).getText().toString()
                        .equals("The outward document XK00001 no longer exists and cannot be deleted");
            } catch (AssertionError e) {
                return false;
            }
        });
        assertTrue(texts(activity).contains("Hành lá"));
    }

    /** A delete that can't reach the server (connection refused) leaves the document on screen, not closed as deleted. */
    @Test
    public void anOutwardDeleteThatCannotReachTheServerKeepsTheDocument() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00002"));
        tapText(activity, "XK00002");
        waitFor(() -> texts(activity).contains("Thịt bò"));
        tap(activity, R.id.icDelete);
        PreferenceHelper.getInstance().putString(UrlHelper.CACHED_LOGIN_SUB_DOMAIN, ".apphost.example:1");
        Finger.tap(dialogView(activity).findViewById(R.id.btnYes));
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Connection refused")));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(activity).contains("Thịt bò"));
        assertTrue(hasRecord("outwards", "o1000000-0000-0000-0000-000000000002"));
    }

    /** Editing a document that another device deleted meanwhile: the app says so and leaves the edit screen. */
    @Test
    public void editingAnOutwardAlreadyGoneIsReported() throws Exception {
        OutWardActivity activity = xk00001DeletedByAnotherDevice();
        tap(activity, R.id.icEdit);
        waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(visibleTexts(onTop(activity)).stream().anyMatch(t -> t.startsWith("Update document")));
    }

    /**
     * A new outward document gets the next number; the picked ingredient is saved with it, as
     * an outward to the company's other restaurant.
     */
    @Test
    public void createOutwardDocument() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00002"));
        addIngredient(activity, "XK00004", "Hành lá");
        View screen = onTop(activity);   // the rows and the line's words keep 16 dp from the sides
        whiteOnBlueBar(screen);
        sidePadded(screen, screen.findViewById(R.id.tvRefType), viewWithText(screen, "Hành lá"));
        editAndDeleteNamed(row(activity, "Hành lá"));
        tap(activity, R.id.lnRefType);
        tapOnTop(activity, R.id.rbTransfer);
        waitFor(() -> {
            tapOnTop(activity, R.id.lnOutwardTo);
            PopupWindow branches = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return branches != null && popupTexts(branches).equals(List.of("Chi nhánh Hồ Tây"));
        });
        pickInPopup("Chi nhánh Hồ Tây");
        tapOnTop(activity, R.id.tvAgree);
        tap(activity, R.id.lnAdd);
        waitFor(() -> record("outwards", "XK00004") != null);
        JsonObject line = record("outwards", "XK00004").getAsJsonArray("Detail").get(0).getAsJsonObject();
        assertEquals("Hành lá", line.get("InventoryItemName").getAsString());
        assertEquals(1.0, line.get("Quantity").getAsDouble(), 0);
        assertEquals(2096, record("outwards", "XK00004").get("RefType").getAsInt());
        assertEquals("b0000000-0000-0000-0000-000000000002", record("outwards", "XK00004").get("ToBranchID").getAsString());
        waitFor(() -> texts(activity).contains("XK00004"));
        tapText(activity, "XK00004");   // its detail names the restaurant it goes to
        waitFor(() -> texts(activity).contains("Restaurant to send to"));
        assertTrue(texts(activity).contains("Chi nhánh Hồ Tây"));
    }

    /**
     * The receiver of a new outward comes from the company's customers and suppliers, the
     * unit of its line from the ingredient's units.
     */
    @Test
    public void pickReceiverAndUnitOfNewOutward() throws Exception {
        OutWardActivity activity = outward();
        addIngredient(activity, "XK00004", "Gạo tẻ");
        tap(activity, R.id.lnGeneral);
        assertTrue(visibleTexts(onTop(activity)).contains("Receiver"));   // the outward's word, as its detail has it
        waitFor(() -> {
            tapOnTop(activity, R.id.imgDropDown);
            PopupWindow receivers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return receivers != null && popupTexts(receivers).contains("Mr Minh");
        });
        pickInPopup("Mr Minh");
        tapOnTop(activity, R.id.tvAgree);
        Finger.tap(onTop(activity).<RecyclerView>findViewById(R.id.rvInOutWard).getChildAt(0));
        waitFor(() -> {
            tapOnTop(activity, R.id.tvUnit);
            PopupWindow units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return units != null && popupTexts(units).equals(List.of("kg", "bao"));
        });
        pickInPopup("bao");
        tapOnTop(activity, R.id.tvAgree);
        tap(activity, R.id.lnAdd);
        waitFor(() -> record("outwards", "XK00004") != null);
        assertEquals("c0000000-0000-0000-0000-000000000002", record("outwards", "XK00004").get("AccountObjectID").getAsString());
        assertEquals("bao", record("outwards", "XK00004").getAsJsonArray("Detail").get(0).getAsJsonObject().get("UnitName").getAsString());
    }

    /** A new outward's receiver screen, opened after one ingredient, with the active receivers loaded. */
    private static GeneralInfoOutwardFragment receivers(OutWardActivity activity) {
        addIngredient(activity, "XK00004", "Gạo tẻ");
        tap(activity, R.id.lnGeneral);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        GeneralInfoOutwardFragment general = (GeneralInfoOutwardFragment) fragments.get(fragments.size() - 1);
        waitFor(() -> general.getAccountObjects().size() == 4);   // the active receivers
        return general;
    }

    /** A typed receiver search leaves the shown suggestions alone on its fetching thread; the UI thread puts in its answer. */
    @Test
    public void receiverSearchChangesTheSuggestionsOnTheUiThread() throws Exception {
        OutWardActivity activity = outward();
        GeneralInfoOutwardFragment general = receivers(activity);
        TestScheduler io = new TestScheduler();
        try {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
            general.getBinding().edit.getEtContent().setText("Minh");   // typed
            waitFor(() -> {
                io.triggerActions();
                StandInServer.Request search = StandInServer.lastRequest("GetListAccountObject");
                return search != null && search.body.contains("Minh");
            });
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(4, general.getAccountObjects().size());
        ShadowLooper.idleMainLooper();
        assertEquals("Mr Minh", general.getAccountObjects().get(0).getObjectName());
        assertEquals(1, general.getAccountObjects().size());
    }

    /** Leaving the receiver screen just after a typed search has answered closes it, with no suggestions opened on it. */
    @Test
    public void leavingTheReceiverScreenRightAfterASearch() throws Exception {
        OutWardActivity activity = outward();
        GeneralInfoOutwardFragment general = receivers(activity);
        general.getBinding().edit.getEtContent().setText("Minh");   // typed
        waitFor(() -> general.getAccountObjects().size() == 1);   // answered
        tapOnTop(activity, R.id.ivback);   // left within 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(general.isAdded());
    }

    /**
     * An outward opens from its detail with its lines and is saved back as an edit,
     * with the branch's first reason of its type, at the time that the list, the detail and the
     * edit screen show alike; a destroy outward switched to "other" is saved with the reason that
     * the type screen shows.
     */
    @Test
    public void editOutwardDocument() throws Exception {
        OutWardActivity activity = outward();
        pickDates(activity, "2026-12-01", "2026-12-31");
        waitFor(() -> texts(activity).contains("XK00001"));
        assertTrue(visibleTexts(row(activity, "XK00001")).contains("10/12/2026 09:00"));
        tapText(activity, "XK00001");
        waitFor(() -> texts(activity).contains("Hành lá"));
        assertTrue(texts(activity).contains("10/12/2026 09:00"));
        tap(activity, R.id.icEdit);
        waitFor(() -> visibleTexts(onTop(activity)).contains("Update document (Quantity: 15)"));
        assertTrue(visibleTexts(onTop(activity)).contains("XK00001 - 10/12/2026 09:00"));
        tapOnTop(activity, R.id.lnRefType);
        waitFor(() -> visibleTexts(onTop(activity)).contains("Staff meals"));
        View types = onTop(activity);   // the type buttons and the reason's words stand 16 dp off the screen's edge
        assertTrue(leftOf(types.findViewById(R.id.rbDelete)) >= 48 && leftOf(((ViewGroup) types.findViewById(R.id.lnReason)).getChildAt(0)) >= 48);
        tapOnTop(activity, R.id.tvAgree);
        long detailLoadsBeforeSave = detailLoads("o1000000-0000-0000-0000-000000000001");
        tapOnTop(activity, R.id.lnAdd);
        waitFor(() -> StandInServer.lastRequest("AddEditOutward") != null);
        JsonObject param = JsonParser.parseString(StandInServer.lastRequest("AddEditOutward").body).getAsJsonObject().getAsJsonObject("Param");
        assertEquals(2, param.getAsJsonObject("master").get("EditMode").getAsInt());
        assertEquals("cr000000-0000-0000-0000-000000000004", param.getAsJsonObject("master").get("INCancelReasonID").getAsString());
        assertEquals(2, param.getAsJsonArray("detail").size());
        waitFor(() -> "Outward document XK00001 updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2026-12-10T02:00:00Z", recordById("outwards", "o1000000-0000-0000-0000-000000000001").get("RefDate").getAsString());
        // the save reloads the detail behind; its answer lands before another document is opened on the same view model
        waitFor(() -> detailLoads("o1000000-0000-0000-0000-000000000001") > detailLoadsBeforeSave);
        waitFor(() -> activity.getViewModel().getDetail().getValue() != null);
        // a destroy outward switched to "other" takes the reason the screen shows, not its old one
        tapOnTop(activity, R.id.ivback);
        tapText(activity, "XK00002");
        waitFor(() -> texts(activity).contains("Thịt bò"));
        assertTrue(texts(activity).contains("Document type: Outward for destroyed ingredients"));   // the detail names the type as the type screen does
        tap(activity, R.id.icEdit);
        waitFor(() -> visibleTexts(onTop(activity)).stream().anyMatch(t -> t.startsWith("XK00002")));
        tapOnTop(activity, R.id.lnRefType);
        waitFor(() -> visibleTexts(onTop(activity)).contains("Spoiled goods"));
        tapOnTop(activity, R.id.rbOther);
        assertTrue(visibleTexts(onTop(activity)).contains("Staff meals"));
        tapOnTop(activity, R.id.tvAgree);
        assertTrue(visibleTexts(onTop(activity)).contains("Document type: Other outward"));   // so does the edit screen
        tapOnTop(activity, R.id.lnAdd);
        waitFor(() -> recordById("outwards", "o1000000-0000-0000-0000-000000000002").get("RefType").getAsInt() == 2097);
        assertEquals("cr000000-0000-0000-0000-000000000004", recordById("outwards", "o1000000-0000-0000-0000-000000000002").get("INCancelReasonID").getAsString());
        waitFor(() -> texts(activity).containsAll(List.of("Outward reason", "Staff meals")));   // its detail names the new reason
    }

    /** An outward's general information that a rotation recreates still asks for the receivers of its document's branch. */
    @Test
    public void aRecreatedOutwardGeneralInfoKeepsItsDocument() throws Exception {
        ActivityController<OutWardActivity> screen = Robolectric.buildActivity(OutWardActivity.class,
                shadowOf(other(MainMenuItem.EXPORT_WAREHOUSE)).getNextStartedActivity()).setup();
        pickDates(screen.get(), "2026-12-01", "2026-12-31");
        waitFor(() -> texts(screen.get()).contains("XK00001"));
        tapText(screen.get(), "XK00001");
        waitFor(() -> texts(screen.get()).contains("Hành lá"));
        tap(screen.get(), R.id.icEdit);
        waitFor(() -> visibleTexts(onTop(screen.get())).contains("Update document (Quantity: 15)"));
        tap(screen.get(), R.id.lnGeneral);
        waitFor(() -> StandInServer.lastRequest("GetListAccountObject") != null);
        StandInServer.clearRequests();
        MainScreen.recreatedAnswered(screen);
        waitFor(() -> StandInServer.lastRequest("GetListAccountObject") != null);
        assertTrue(StandInServer.lastRequest("GetListAccountObject").body.contains("b0000000-0000-0000-0000-000000000001"));
    }

    /** Picks the sold item, takes its ingredients and saves the outward, which is stored as XK00004. */
    private static void saveSoldItemsOutward(OutWardActivity activity, String soldItem) {
        tapOnTop(activity, R.id.lnSoldItem);
        waitFor(() -> texts(activity).contains("Phở bò"));
        tapText(activity, soldItem);
        tapOnTop(activity, R.id.tvCalculator);
        waitFor(() -> texts(activity).contains("Thịt bò"));
        tapOnTop(activity, R.id.tvAgree);
        tap(activity, R.id.lnAdd);
        waitFor(() -> record("outwards", "XK00004") != null);
    }

    /** An outward for sale takes the ingredients of today's sold items that were picked. */
    @Test
    public void issueStockForSoldItems() throws Exception {
        OutWardActivity activity = newOutwardForSale();
        assertEquals("Outward for sold items", ((TextView) onTop(activity).findViewById(R.id.rbForSale)).getText().toString());   // the radio names the type as the sold-items screen does
        assertTrue(visibleTexts(onTop(activity)).contains("Outward for sold items"));   // the sold-items row speaks of an outward, as the type screen does
        saveSoldItemsOutward(activity, "Cơm bò");
        JsonObject saved = record("outwards", "XK00004");
        assertEquals(2092, saved.get("RefType").getAsInt());
        List<String> lines = new ArrayList<>();
        for (JsonElement e : saved.getAsJsonArray("Detail")) {
            lines.add(e.getAsJsonObject().get("InventoryItemName").getAsString() + " " + e.getAsJsonObject().get("Quantity").getAsDouble());
        }
        assertEquals(List.of("Gạo tẻ 2.0", "Thịt bò 1.0"), lines);
        waitFor(() -> texts(activity).contains("XK00004"));
        tapText(activity, "XK00004");
        waitFor(() -> texts(activity).contains("Gạo tẻ"));
        assertTrue(texts(activity).contains("Document type: Outward for sold items"));   // so does its detail
    }

    /** Six bowls sold take 0.6 kg of beef: the outward of less than a unit is saved, not refused as empty. */
    @Test
    public void soldItemsTakingLessThanAUnitAreIssued() throws Exception {
        OutWardActivity activity = newOutwardForSale();
        saveSoldItemsOutward(activity, "Phở bò");
        JsonObject beef = record("outwards", "XK00004").getAsJsonArray("Detail").get(0).getAsJsonObject();
        assertEquals("Thịt bò", beef.get("InventoryItemName").getAsString());
        assertEquals(0.6, beef.get("Quantity").getAsDouble(), 1e-9);
        waitFor(() -> texts(activity).contains("XK00004"));
    }

    /** The answer for an older period that comes in last leaves the sold items of the newer one. */
    @Test
    public void anOlderPeriodAnsweringLastKeepsTheNewerSoldItems() throws Exception {
        OutWardActivity activity = newOutwardForSale();
        tapOnTop(activity, R.id.lnSoldItem);
        waitFor(() -> texts(activity).contains("Phở bò"));
        vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner<?> period = onTop(activity).findViewById(R.id.spnTime);
        TestScheduler older = new TestScheduler();
        TestScheduler newer = new TestScheduler();
        try {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> older);
            MainScreen.pick(period, 1);   // yesterday: nothing sold
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> newer);
            MainScreen.pick(period, 0);   // today
            MainScreen.answerInTurn(newer, older);   // the newer period answers first
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(texts(activity).contains("Phở bò"));
    }

    /** The inward and the transfer rows list the branch's documents of the period. */
    @Test
    public void browseInwardAndTransferDocuments() throws Exception {
        TransferAndInwardActivity inward = openReceipts(StorageType.INWARD);
        waitFor(() -> texts(inward).contains("NK00002"));
        assertTrue(texts(inward).contains("NK00001"));
        assertTrue(leftOf(inward.findViewById(R.id.tvRefID)) >= 48);   // the rows stand 16 dp off the screen's edge
        assertEquals("Add inward or transfer document", inward.findViewById(R.id.fabAdd).getContentDescription().toString());
        TransferAndInwardActivity transfer = openReceipts(StorageType.TRANSFER);
        waitFor(() -> texts(transfer).contains("DC00002"));
        assertTrue(texts(transfer).contains("DC00001"));
        assertFalse(texts(transfer).contains("NK00001"));
        // branch 2 (no transfers) picked: the load asks for branch 2's, even when it runs at once
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        tap(transfer, R.id.spnBranch);
        pickInPopup("Chi nhánh Hồ Tây");
        RxJavaPlugins.reset();
        assertEquals("b0000000-0000-0000-0000-000000000002", JsonParser.parseString(StandInServer.lastRequest("GetListBaseReceipt").body)
                .getAsJsonObject().get("BranchID").getAsString());
        waitFor(() -> !texts(transfer).contains("DC00002"));
    }

    /** A new inward document gets the next number; the picked ingredient is saved with it. */
    @Test
    public void createInwardDocument() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.INWARD);
        waitFor(() -> texts(activity).contains("NK00002"));
        addIngredient(activity, "NK00003", "Thịt bò");
        waitFor(() -> texts(activity).contains("250,000"));
        View screen = onTop(activity);   // the rows, the line's words and the total keep 16 dp from the sides
        whiteOnBlueBar(screen);
        ViewGroup total = (ViewGroup) viewWithText(screen, "Total amount").getParent();
        sidePadded(screen, screen.findViewById(R.id.tvRefType), row(activity, "Thịt bò").findViewById(R.id.lnTop), total.getChildAt(0), total.getChildAt(1));
        editAndDeleteNamed(row(activity, "Thịt bò"));
        tap(activity, R.id.lnAdd);
        waitFor(() -> record("inwards", "NK00003") != null);
        JsonObject line = record("inwards", "NK00003").getAsJsonArray("Detail").get(0).getAsJsonObject();
        assertEquals("Thịt bò", line.get("InventoryItemName").getAsString());
        assertEquals(1.0, line.get("Quantity").getAsDouble(), 0);
        waitFor(() -> texts(activity).contains("NK00003"));
    }

    /**
     * From another restaurant: the type row offers today's outwards of the other branch to
     * this one; the picked one's lines come into the inward, which is saved referencing it, and a
     * new inward no longer offers it.
     */
    @Test
    public void createInwardFromAnotherRestaurantsOutward() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.INWARD);
        waitFor(() -> texts(activity).contains("NK00002"));
        java.util.function.Consumer<String> openSources = refNo -> {
            support.Finger.tap(activity.findViewById(R.id.fabAdd));
            waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith(refNo + " - ")));
            support.Finger.tap(onTop(activity).findViewById(R.id.lnRefType));
            MainScreen.settle();
            support.Finger.tap(onTop(activity).findViewById(R.id.rbTransferFromOther));
            support.Finger.tap(onTop(activity).findViewById(R.id.tvAgree));
            waitFor(() -> texts(activity).contains("XK00003"));
        };
        openSources.accept("NK00003");
        assertTrue(texts(activity).contains("XK00002"));
        support.Finger.tap(row(activity, "XK00002"));
        support.Finger.tap(onTop(activity).findViewById(R.id.tvAgree));
        waitFor(() -> texts(activity).containsAll(List.of("Gạo tẻ", "Thịt bò", "680,000")));
        // the general info names the supplier, the deliverer and the linked outward
        tapOnTop(activity, R.id.lnGeneral);
        assertTrue(visibleTexts(onTop(activity)).containsAll(List.of("Supplier", "Deliverer", "References", "XK00002")));
        tapOnTop(activity, R.id.ivback);
        support.Finger.tap(onTop(activity).findViewById(R.id.lnAdd));
        waitFor(() -> record("inwards", "NK00003") != null);
        JsonObject saved = record("inwards", "NK00003");
        assertEquals(2016, saved.get("RefType").getAsInt());
        assertEquals(2, saved.getAsJsonArray("Detail").size());
        assertEquals("o2000000-0000-0000-0000-000000000002",
                saved.getAsJsonArray("VoucherReferences").get(0).getAsJsonObject().get("RefIDReference").getAsString());
        waitFor(() -> !texts(activity).contains("Add document (Quantity: 12)"));
        openSources.accept("NK00004");
        assertFalse(texts(activity).contains("XK00002"));
    }

    /** The document opens from its detail with its lines; an added ingredient is saved beside them, at the same time. */
    @Test
    public void editInwardDocument() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.INWARD);
        waitFor(() -> texts(activity).contains("NK00002"));
        tapText(activity, "NK00002");
        waitFor(() -> texts(activity).contains("Hành lá"));
        // the detail names the supplier, the deliverer and the references as the general info does
        assertTrue(texts(activity).containsAll(List.of("Supplier", "Fresh Greens Supplier", "Deliverer", "Anh Nam", "References")));
        tap(activity, R.id.icEdit);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("NK00002 - ")));
        tapOnTop(activity, R.id.lnIngre);
        waitFor(() -> texts(activity).contains("Gạo tẻ"));
        Finger.tap(row(activity, "Gạo tẻ").findViewById(R.id.icAdd));
        tapOnTop(activity, R.id.tvDone);
        tapOnTop(activity, R.id.lnAdd);
        waitFor(() -> record("inwards", "NK00002").getAsJsonArray("Detail").size() == 2);
        assertEquals("i1000000-0000-0000-0000-000000000002", record("inwards", "NK00002").get("RefID").getAsString());
        assertEquals("2026-12-13T00:45:00Z", record("inwards", "NK00002").get("RefDate").getAsString());
    }

    /** Half a unit of beef (1.5 typed, then one less) is a quantity: the new inward is saved, not refused as empty. */
    @Test
    public void anInwardOfHalfAUnitIsSaved() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.INWARD);
        waitFor(() -> texts(activity).contains("NK00002"));
        tap(activity, R.id.fabAdd);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("NK00003")));
        tap(activity, R.id.lnIngre);
        waitFor(() -> texts(activity).contains("Thịt bò"));
        Finger.tap(row(activity, "Thịt bò").findViewById(R.id.icAdd));
        tapText(activity, "Thịt bò");
        tapOnTop(activity, R.id.tvQuantity);
        View keys = dialogView(activity);
        for (int key : new int[]{R.id.dialog_key_btnKey1, R.id.dialog_key_btnKeyComma, R.id.dialog_key_btnKey5, R.id.dialog_key_btnAccept}) {
            Finger.tap(keys.findViewById(key));
        }
        tapOnTop(activity, R.id.icMinus);
        tapOnTop(activity, R.id.tvAgree);
        tap(activity, R.id.tvDone);
        tap(activity, R.id.lnAdd);
        waitFor(() -> record("inwards", "NK00003") != null);
        assertEquals(0.5, record("inwards", "NK00003").getAsJsonArray("Detail").get(0).getAsJsonObject().get("Quantity").getAsDouble(), 0);
        waitFor(() -> texts(activity).contains("NK00003"));
    }

    /** An inward's detail that a rotation recreates still shows that inward with its lines. */
    @Test
    public void aRecreatedInwardDetailKeepsItsDocument() throws Exception {
        ActivityController<TransferAndInwardActivity> screen = receiptDetail(StorageType.INWARD, "NK00002", "Hành lá");
        TransferAndInwardActivity activity = screen.recreate().get();
        // the recreated list and detail both answer before the test ends
        waitFor(() -> texts(activity).contains("NK00001") && !onTop(activity).findViewById(R.id.loadingHolderLayout).isShown());
        assertTrue(visibleTexts(onTop(activity)).containsAll(List.of("NK00002", "Hành lá", "Fresh Greens Supplier")));
    }

    /** An inward's edit screen that a rotation recreates still edits that inward, with its lines. */
    @Test
    public void aRecreatedInwardEditKeepsItsDocument() throws Exception {
        ActivityController<TransferAndInwardActivity> screen = receiptDetail(StorageType.INWARD, "NK00002", "Hành lá");
        tap(screen.get(), R.id.icEdit);
        waitFor(() -> visibleTexts(onTop(screen.get())).contains("Update document (Quantity: 20)"));
        TransferAndInwardActivity activity = MainScreen.recreatedAnswered(screen);
        List<String> shown = visibleTexts(onTop(activity));
        assertTrue(shown.toString(), shown.contains("Update document (Quantity: 20)") && shown.stream().anyMatch(t -> t.startsWith("NK00002 - ")));
    }

    /** Ingredients of a transfer need the stock they go to; without it the list keeps the screen open. */
    @Test
    public void transferNeedsTargetStock() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.TRANSFER);
        waitFor(() -> texts(activity).contains("DC00002"));
        addIngredient(activity, "DC00003", "Gạo tẻ");
        assertEquals("Select the stock to transfer to", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(activity).contains("Gạo tẻ"));
        assertEquals(null, record("transfers", "DC00003"));
    }

    /** A new transfer (today's, from the main stock to the kitchen's) is saved dated and shows in the list. */
    @Test
    public void createTransferDocument() throws Exception {
        TransferAndInwardActivity activity = opened(other(MainMenuItem.INTRANSFER), TransferAndInwardActivity.class);
        tap(activity, R.id.fabAdd);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("DC00003")));
        tap(activity, R.id.lnIngre);
        waitFor(() -> texts(activity).contains("Gạo tẻ"));
        Finger.tap(row(activity, "Gạo tẻ").findViewById(R.id.icAdd));
        tapText(activity, "Gạo tẻ");
        tapOnTop(activity, R.id.tvToStock);
        pickInPopup("Kho bếp");
        tapOnTop(activity, R.id.tvAgree);
        tap(activity, R.id.tvDone);
        View screen = onTop(activity);   // the rows, the line's words and the total keep 16 dp from the sides
        whiteOnBlueBar(screen);
        ViewGroup total = (ViewGroup) viewWithText(screen, "Total amount").getParent();
        sidePadded(screen, row(activity, "Gạo tẻ").findViewById(R.id.lnTop), total.getChildAt(0), total.getChildAt(1));
        editAndDeleteNamed(row(activity, "Gạo tẻ"));
        ImageView dotted = row(activity, "Gạo tẻ").findViewById(R.id.dotted);   // a dotted placeholder stands between the line's two stocks
        assertTrue(dotted.isShown() && dotted.getWidth() > 0 && dotted.getHeight() > 0 && dotted.getDrawable() != null);
        tap(activity, R.id.lnAdd);
        waitFor(() -> !texts(activity).contains("Add document") && texts(activity).contains("DC00003"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonObject saved = record("transfers", "DC00003");
        assertEquals(2030, saved.get("RefType").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()),
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date.from(java.time.Instant.parse(saved.get("RefDate").getAsString()))));
        assertEquals("s1000000-0000-0000-0000-000000000002", saved.getAsJsonArray("Detail").get(0).getAsJsonObject().get("ToStockID").getAsString());
    }

    /** A line's detail that a rotation recreates keeps the ingredient, its stock and the stocks to transfer to. */
    @Test
    public void transferLineDetailSurvivesRotation() throws Exception {
        ActivityController<TransferAndInwardActivity> screen = Robolectric.buildActivity(TransferAndInwardActivity.class,
                shadowOf(other(MainMenuItem.INTRANSFER)).getNextStartedActivity()).setup();
        tap(screen.get(), R.id.fabAdd);
        waitFor(() -> texts(screen.get()).stream().anyMatch(t -> t.startsWith("DC00003")));
        tap(screen.get(), R.id.lnIngre);
        waitFor(() -> texts(screen.get()).contains("Gạo tẻ"));
        Finger.tap(row(screen.get(), "Gạo tẻ").findViewById(R.id.icAdd));
        tapText(screen.get(), "Gạo tẻ");
        String stock = ((TextView) onTop(screen.get()).findViewById(R.id.tvStock)).getText().toString();
        TransferAndInwardActivity activity = screen.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Gạo tẻ", ((TextView) onTop(activity).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(stock, ((TextView) onTop(activity).findViewById(R.id.tvStock)).getText().toString());
        tapOnTop(activity, R.id.tvToStock);
        pickInPopup("Kho bếp");
        assertEquals("Kho bếp", ((TextView) onTop(activity).findViewById(R.id.tvToStock)).getText().toString());
    }

    /** A transfer's general information that a rotation recreates still offers the branch's employees as transporter. */
    @Test
    public void aRecreatedTransferGeneralInfoOffersTheBranchsEmployees() throws Exception {
        ActivityController<TransferAndInwardActivity> screen = receiptDetail(StorageType.TRANSFER, "DC00002", "Thịt bò");
        tap(screen.get(), R.id.icEdit);
        waitFor(() -> visibleTexts(onTop(screen.get())).contains("750,000"));
        tapOnTop(screen.get(), R.id.lnGeneral);
        List<Fragment> pages = screen.get().getSupportFragmentManager().getFragments();
        waitFor(() -> !((app.detail.GeneralInfoTransferFragment) pages.get(pages.size() - 1)).getEmployees().isEmpty());
        TransferAndInwardActivity activity = MainScreen.recreatedAnswered(screen);
        tapOnTop(activity, R.id.imgDropDown);
        assertTrue(popupTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).contains("Trần Thị Quản Lý"));
    }

    /** A number typed on the number screen stays when a date is picked after it, and is the one taken. */
    @Test
    public void typedNumberStaysWhenADateIsPicked() throws Exception {
        TransferAndInwardActivity activity = opened(other(MainMenuItem.INTRANSFER), TransferAndInwardActivity.class);
        tap(activity, R.id.fabAdd);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("DC00003")));
        tapOnTop(activity, R.id.lnRefNo);
        ((TextView) onTop(activity).findViewById(R.id.edtRefNo)).setText("DC00099");
        tapOnTop(activity, R.id.tvDate);
        androidx.appcompat.app.AlertDialog dates = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        Finger.tap(dates.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals("DC00099", ((TextView) onTop(activity).findViewById(R.id.edtRefNo)).getText().toString());
        tapOnTop(activity, R.id.tvAgree);
        assertTrue(texts(activity).contains("DC00099"));
    }

    /** A transfer opens from its detail with its lines and is saved back as an edit. */
    @Test
    public void editTransferDocument() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.TRANSFER);
        waitFor(() -> texts(activity).contains("DC00002"));
        tapText(activity, "DC00002");
        waitFor(() -> texts(activity).contains("Thịt bò"));
        tap(activity, R.id.icEdit);
        waitFor(() -> visibleTexts(onTop(activity)).contains("750,000"));
        tapOnTop(activity, R.id.lnAdd);
        waitFor(() -> StandInServer.lastRequest("AddEditInTransfer") != null);
        JsonObject master = JsonParser.parseString(StandInServer.lastRequest("AddEditInTransfer").body)
                .getAsJsonObject().getAsJsonObject("Param").getAsJsonObject("master");
        assertEquals(2, master.get("EditMode").getAsInt());
        // the stored transfer carries EditMode once the save has replaced it
        waitFor(() -> record("transfers", "DC00002").has("EditMode"));
        assertEquals(750000, record("transfers", "DC00002").get("TotalAmount").getAsDouble(), 0);
    }

    /** A transfer row opens the document with its lines; deleting it removes it on the server. */
    @Test
    public void viewAndDeleteTransferDocument() throws Exception {
        TransferAndInwardActivity activity = openReceipts(StorageType.TRANSFER);
        waitFor(() -> texts(activity).contains("DC00001"));
        tapText(activity, "DC00001");
        waitFor(() -> texts(activity).contains("Gạo tẻ"));
        assertTrue(leftOf(onTop(activity).findViewById(R.id.tvRefNo)) > 0);   // the rows stand off the screen's edge
        tap(activity, R.id.icDelete);
        Finger.tap(dialogView(activity).findViewById(R.id.btnYes));
        waitFor(() -> !hasRecord("transfers", "t1000000-0000-0000-0000-000000000001"));
        waitFor(() -> !texts(activity).contains("DC00001"));
        assertTrue(texts(activity).contains("DC00002"));
    }
}
