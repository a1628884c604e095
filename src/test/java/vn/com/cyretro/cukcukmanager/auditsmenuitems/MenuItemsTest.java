/*
 * UI tests that drive the menu-item screens under Robolectric against StandInServer, checking both
 * what the views show and what the server has stored. Every test starts signed in through the
 * @Before method, then reaches the item list through openMenu. From there, firstItemForm, itemForm
 * and newCategoryForm open the edit form or the category form. All three find screens through
 * shown, which polls fragment until the wanted fragment has a view. The edit form opens read-only,
 * so each test taps its add button once before it changes fields or sends a picture. Server-side
 * results are read back through records and item.
 */
package vn.com.cyretro.cukcukmanager.auditsmenuitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import app.inventoryitem.AddInventoryItemCategoryFragment;
import app.inventoryitem.InventoryItemEditFragment;
import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.ui.CropImageActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.CategoryInventoryItemListFragment;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * The menu item jobs against the stand-in server, signed in as the demo admin.
 */
public class MenuItemsTest extends AppTest {

    /**
     * Runs before each test, so every test begins from the signed-in main screen rather than
     * sharing state with another test.
     */
    @Before
    public void signIn() throws Exception {
        MainScreen.signIn();
    }

    /** The Other tab's menu item row, from the program's start: the list with its items loaded. */
    private static AppActivity openMenu() {
        // The assertion fails early if the Other row opened some other screen, since every later
        // lookup assumes the list fragment is on top.
        AppActivity activity = MainScreen.other(MainMenuItem.MENU_INVENTORY_ITEM_LIST);
        assertTrue(MainScreen.top(activity) instanceof MenuInventoryItemListFragment);
        // The clock is advanced only once the list view exists; idling earlier could run the
        // delayed data request before the list is there to receive it.
        waitFor(() -> activity.findViewById(R.id.recInventoryItemList) != null);
        // the list asks for its data 0.7 s after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.recInventoryItemList);
        // Passes only once at least one item is bound, so the tests assume the branch's menu is
        // not empty.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying out the whole window gives the rows their positions and sizes, which
        // visibleTexts, findViewHolderForAdapterPosition and the taps all depend on.
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void listsTheMenuItemsOfTheBranch() {
        AppActivity activity = openMenu();
        List<String> texts = visibleTexts(activity.findViewById(R.id.recInventoryItemList));
        // The message is the visible text list, so a failure shows what the list held instead.
        assertTrue(texts.toString(), texts.contains("Beef noodle soup") && texts.contains("Lager beer"));
        // the category panel: All, then Dish with its "all" entry and the stored dish category
        ExpandableListAdapter groups = ((ExpandableListView) activity.findViewById(R.id.epvGroupInventoryItemList)).getExpandableListAdapter();
        // The cast holds only because the panel's child entries are InventoryItemCategory objects.
        assertEquals("Main courses", ((InventoryItemCategory) groups.getChild(1, 1)).getItemCategoryName());
    }

    @Test
    public void flexiblePriceOnlyKeepsOutFixedPriceItemsOfACategory() {
        AppActivity activity = openMenu();
        // the category panel: Dish opens, then its "Main courses"
        Finger.tap(activity.findViewById(R.id.lnInventoryItemToggle));
        ExpandableListView groups = activity.findViewById(R.id.epvGroupInventoryItemList);
        // These are flat positions. Position 0 is All and 1 is Dish; once Dish expands, 2 is its
        // "all" entry and 3 is "Main courses". Position 3 exists only after the first tap, so the
        // order matters.
        tapListRow(activity, groups, 1);
        tapListRow(activity, groups, 3);
        RecyclerView list = activity.findViewById(R.id.recInventoryItemList);
        // a search for "Beef" finds the dish, whose price is fixed
        Finger.tap(activity.findViewById(R.id.ivAction));
        MISAEditTextWithDrawable search = activity.findViewById(R.id.edtSearchInventoryItem);
        search.getEtContent().setText("Beef");
        // Advancing the looper by a second lets any posted search work run before the list is laid
        // out and read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(activity.getWindow().getDecorView());
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Beef noodle soup"));
        // only flexible-price items: no item of the stand-in menu has a flexible price
        Finger.tap(activity.findViewById(R.id.cbFlexiblePriceItem));
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity.getWindow().getDecorView());
        // The same dish that matched the search is now gone, so the checkbox narrowed the results
        // rather than the search.
        assertFalse(visibleTexts(list).toString(), visibleTexts(list).contains("Beef noodle soup"));
    }

    /** Clicks the list's row at that position, as a tap on the shown row does. */
    private static void tapListRow(AppActivity activity, ExpandableListView list, int position) {
        // Layout first, so getChildAt and the row's size reflect the panel after any earlier
        // expand.
        layout(activity.getWindow().getDecorView());
        // getChildAt counts only the rows on screen. The flat position is therefore shifted by the
        // first visible one: position 3 with first visible 0 gives child 3, and with first visible
        // 2 it gives child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Refuses to click a row that is not laid out and visible, as a real tap could not reach
        // it.
        assertTrue(row != null && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Idling runs the expand or filter that the click posted, so the next tapListRow sees the
        // new rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsAMenuItemAndSavesIt() {
        AppActivity activity = openMenu();
        // firstItemForm waits for the name "Beef noodle soup", so this test relies on that item
        // being first in the list.
        View form = firstItemForm(activity);
        MISAEditTextRequire name = form.findViewById(R.id.edInventoryItemName);
        // the item opens read-only: the first tap makes it editable, the second saves
        Finger.tap(form.findViewById(R.id.tvAddInventoryItem));
        // The back button disappearing is the sign that the form has switched to edit mode.
        waitFor(() -> form.findViewById(R.id.btnBack).getVisibility() == View.GONE);
        // without back, the title still stands 16 dp (48 px) off the screen's edge
        layout(activity.getWindow().getDecorView());
        assertTrue(leftOf(form.findViewById(R.id.title_toolbar)) >= 48);
        name.getEtContent().setText("Beef noodle soup, large");
        Finger.tap(form.findViewById(R.id.tvAddInventoryItem));
        // Polls the server's PHO record, not the screen, so the test proves the save request
        // arrived with the new name.
        waitFor(() -> "Beef noodle soup, large".equals(item("PHO").get("InventoryItemName").getAsString()));
        // The category ID is unchanged, so saving a renamed item keeps its category.
        assertEquals("90000000-0000-0000-0000-000000000001", item("PHO").get("InventoryItemCategoryID").getAsString());
        // the list (showing All) reloads its items after the save, without an error
        RecyclerView list = activity.findViewById(R.id.recInventoryItemList);
        // Layout runs inside the poll because the list rebinds its rows when the reload arrives.
        waitFor(() -> {
            layout(list);
            return visibleTexts(list).contains("Beef noodle soup, large");
        });
        // An empty log for the CommonUtils tag is how the test checks that the reload raised no
        // error.
        assertTrue(ShadowLog.getLogsForTag("CommonUtils").isEmpty());
    }

    @Test
    public void cropsAndUploadsTheItemsPhoto() throws Exception {
        AppActivity activity = openMenu();
        View form = firstItemForm(activity);
        // The form must be editable before a picture result is handed to it.
        Finger.tap(form.findViewById(R.id.tvAddInventoryItem));
        waitFor(() -> form.findViewById(R.id.btnBack).getVisibility() == View.GONE);
        // a picture from the gallery, cropped as startCropImage asks
        File picture = new File(activity.getCacheDir(), "dish.png");
        // Writes a 40 by 30 PNG into the cache directory so the crop screen can load it through a
        // file URI.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent crop = new Intent(activity, CropImageActivity.class).putExtra("ImageUri", Uri.fromFile(picture).toString());
        // setup() takes the crop activity through create, start and resume, so its crop button is
        // laid out and tappable.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        Finger.tap(cropper.get().findViewById(R.id.btnCropImage));
        waitFor(() -> shadowOf(cropper.get()).getResultCode() == Activity.RESULT_OK);
        // The result is delivered by hand, under request code 1004, because the crop activity was
        // built on its own rather than started from the edit fragment.
        fragment(activity, InventoryItemEditFragment.class).onActivityResult(1004, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());
        // Exactly one image record means the upload reached the server once.
        waitFor(() -> StandInServer.records("menu_images").size() == 1);
        assertTrue(StandInServer.lastRequest("/UploadImageInventoryItem").body.contains("\"Data\":\""));
        // once the upload is answered, saving points the item to its picture
        waitFor(() -> form.findViewById(R.id.prgIndicatorUploadImage).getVisibility() == View.GONE);
        Finger.tap(form.findViewById(R.id.tvAddInventoryItem));
        // The record's FileResourceID is captured so the next wait can check that the item's own
        // FileResourceID now points at it.
        JsonElement image = StandInServer.records("menu_images").get(0).getAsJsonObject().get("FileResourceID");
        waitFor(() -> image.equals(item("PHO").get("FileResourceID")));
        // reopened, the item shows the uploaded picture, as the company's image handler answers it
        byte[] uploaded = Base64.getDecoder().decode(StandInServer.records("menu_images").get(0).getAsJsonObject().get("Data").getAsString());
        Bitmap sent = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // itemForm waits for the edit form to close and the list to show the row again, then opens
        // that row's form.
        ImageView avatar = itemForm(activity, "Beef noodle soup").findViewById(R.id.imgInventoryItemAvatar);
        // Only the size is compared, and the drawable must be a BitmapDrawable before its bitmap
        // is read.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == sent.getWidth()
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight() == sent.getHeight());
    }

    @Test
    public void addsAnItemCategoryFromTheItemForm() {
        View category = newCategoryForm();
        ((MISAEditTextRequire) category.findViewById(R.id.tvInventoryItemCategoryId)).getEtContent().setText("SP");
        ((MISAEditTextRequire) category.findViewById(R.id.tvInventoryItemCategoryName)).getEtContent().setText("Soups");
        // The root view is the window's decor view, which still holds the item form's field after
        // the category form closes.
        View form = category.getRootView();
        Finger.tap(category.findViewById(R.id.tvAddInventoryItemCategory));
        // Searches the stored categories' JSON text, so the new category must be on the server
        // before the screen is checked.
        waitFor(() -> StandInServer.records("menu_categories").toString().contains("\"ItemCategoryName\":\"Soups\""));
        // the form closes with a confirmation, and the item form offers the new category
        MISASelectionView<?> chosen = form.findViewById(R.id.etInventoryItemCategoryNameSelected);
        // The item form's category field shows the new name, so the new category was passed back
        // to it.
        waitFor(() -> "Soups".equals(chosen.getEtContent().getText().toString()));
        assertEquals(form.getContext().getString(R.string.inventory_msg_progress_add_category), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewCategoryIsSavedWithTheItemTypePickedInTheForm() {
        View category = newCategoryForm();
        ((MISAEditTextRequire) category.findViewById(R.id.tvInventoryItemCategoryId)).getEtContent().setText("JU");
        ((MISAEditTextRequire) category.findViewById(R.id.tvInventoryItemCategoryName)).getEtContent().setText("Juices");
        // the form starts on the item's type (dish); the type field offers the types, and drinks is picked
        Finger.tap(((MISASelectionView<?>) category.findViewById(R.id.etInventoryItemNameSelected)).getEtContent());
        // Tapping the type field is expected to show an AlertDialog; the cast below depends on
        // that.
        android.app.Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(types != null && types.isShowing());
        android.widget.ListView rows = ((androidx.appcompat.app.AlertDialog) types).getListView();
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Idling runs the pick's handler before the form is saved.
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(category.findViewById(R.id.tvAddInventoryItemCategory));
        waitFor(() -> StandInServer.records("menu_categories").toString().contains("\"ItemCategoryName\":\"Juices\""));
        // Scans all stored categories for code JU, as "Juices" alone was already checked and the
        // type is read from the matching record.
        JsonObject saved = null;
        for (JsonElement e : StandInServer.records("menu_categories")) {
            if ("JU".equals(e.getAsJsonObject().get("ItemCategoryCode").getAsString())) {
                saved = e.getAsJsonObject();
            }
        }
        assertEquals(2, saved.get("ItemType").getAsInt());    // drink
    }

    @Test
    public void aCategoryWithoutANameIsNotSent() {
        View category = newCategoryForm();
        ((MISAEditTextRequire) category.findViewById(R.id.tvInventoryItemCategoryId)).getEtContent().setText("SP");
        Finger.tap(category.findViewById(R.id.tvAddInventoryItemCategory));
        // Idling lets the validation message be drawn before visible texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(category).contains(category.getContext().getString(R.string.inventory_msg_item_category_name_not_allow_null)));
        // A null last request means no save call reached the server at all, not merely that it was
        // refused.
        assertEquals(null, StandInServer.lastRequest("/SaveInventoryItemCategory"));
    }

    /** The item form of the first item, made editable; its category field; "add" in the category list. */
    private static View newCategoryForm() {
        AppActivity activity = openMenu();
        View form = firstItemForm(activity);
        // Edit mode first: the category field only opens the category list once the form is
        // editable.
        Finger.tap(form.findViewById(R.id.tvAddInventoryItem));
        waitFor(() -> form.findViewById(R.id.btnBack).getVisibility() == View.GONE);
        Finger.tap(((MISASelectionView<?>) form.findViewById(R.id.etInventoryItemCategoryNameSelected)).getEtContent());
        // The category list fragment must show before its add icon can be tapped.
        View categories = shown(activity, CategoryInventoryItemListFragment.class);
        Finger.tap(categories.findViewById(R.id.imgAddGroupMenuItemDish));
        return shown(activity, AddInventoryItemCategoryFragment.class);
    }

    /** The form of the list's first item, once it shows the item. */
    private static View firstItemForm(AppActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recInventoryItemList);
        // Relies on openMenu's layout; without it the view holder for position 0 is null.
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemInventoryItemRoot));
        View form = shown(activity, InventoryItemEditFragment.class);
        MISAEditTextRequire name = form.findViewById(R.id.edInventoryItemName);
        // Waits for the item's data to fill the form, so callers get a loaded form rather than an
        // empty one.
        waitFor(() -> "Beef noodle soup".equals(name.getEtContent().getText().toString()));
        return form;
    }

    /** The form of the list's row of that name, once the list shows again with that row. */
    private static View itemForm(AppActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recInventoryItemList);
        // Both conditions are needed: the edit fragment must be gone, or the form found next would
        // be the old one still closing.
        waitFor(() -> {
            layout(list);
            return fragment(activity, InventoryItemEditFragment.class) == null && visibleTexts(list).contains(name);
        });
        // Every visible row whose texts contain the name is tapped, not just the first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                Finger.tap(list.getChildAt(i).findViewById(R.id.itemInventoryItemRoot));
            }
        }
        return shown(activity, InventoryItemEditFragment.class);
    }

    /** The view of the fragment of that type once it shows. */
    private static View shown(AppActivity activity, Class<? extends Fragment> type) {
        // A fragment can be attached before its view is created, so both are checked before
        // getView is returned.
        waitFor(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        return fragment(activity, type).getView();
    }

    private static Fragment fragment(AppActivity activity, Class<? extends Fragment> type) {
        // Only the activity's top-level fragments are searched; the first instance of the type is
        // returned, or null if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject item(String code) {
        // Matches the server's records by InventoryItemCode and returns null when no record has
        // that code.
        for (JsonElement e : StandInServer.records("menu_items")) {
            if (code.equals(e.getAsJsonObject().get("InventoryItemCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}

