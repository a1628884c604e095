package vn.com.cyretro.cukcukmanager.restaurant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISACheckView;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASelectionView;
import vn.com.cyretro.cukcukmanager.customview.widget.MultiSelectContentCustomView;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.ChoosePlaceFragment;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantInfoActivity;

import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.start;
import static support.MainScreen.tab;
import static support.MainScreen.tapRow;

/**
 * The restaurant's food-community profile, from the program's start through the Other
 * tab's row, and the publishing wizard opened as the overview's prompt opens it, on an already
 * published branch (restaurants.json).
 */
public class RestaurantProfileTest extends AppTest {

    private ActivityController<RestaurantInformationActivity> profile;

    /**
     * The wizard's type page re-sizes its chip box on every layout pass; frames come at the
     * display's pace, as on a device, instead of at once. (Not before the tabs: a tab switch is
     * posted work, which a pending frame holds back.)
     */
    private static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** With frames paused, the screens' frames run as the clock moves on. */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Taps the profile's Serving tab and runs frames until the given view is shown. */
    private static void openServing(RestaurantInformationActivity screen, int shown) {
        Finger.tap(((TabLayout) screen.findViewById(R.id.tab_restaurant_information)).getTabAt(2).view);
        waitFor(() -> {
            nextFrame();
            layout(screen.getWindow().getDecorView());
            return screen.findViewById(shown).isShown();
        });
    }

    /**
     * The manager of branch 2 starts the program; once the overview has found the branch's
     * restaurant (which the row's screen reads), taps the Other tab's restaurant row.
     */
    private RestaurantInformationActivity openProfile() throws Exception {
        MainScreen.signIn("branch2", "Branch2@123");
        AppActivity app = start();
        waitFor(() -> PreferenceHelper.getInstance().getLong("restaurant_id", -1L) == 1002L);
        tapRow(tab(app, R.id.navOther), MainMenuItem.RESTAURANT_INFO);
        pauseFrames();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RestaurantInformationActivity.class.getName(), started.getComponent().getClassName());
        profile = Robolectric.buildActivity(RestaurantInformationActivity.class, started).setup();
        RestaurantInformationActivity screen = loaded(profile.get());
        View content = screen.getWindow().getDecorView();
        waitFor(() -> {
            nextFrame();
            layout(content);
            return visibleTexts(content).contains("Chi nhánh Hồ Tây");
        });
        return screen;
    }

    /** The profile's screen once its load, started a second after it opens, has answered. */
    private static RestaurantInformationActivity loaded(RestaurantInformationActivity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> {
            nextFrame();
            return screen.findViewById(R.id.progressBar).getVisibility() == View.GONE;
        });
        return screen;
    }

    @Test
    public void theProfileShowsTheRestaurantOfTheBranch() throws Exception {
        RestaurantInformationActivity screen = openProfile();
        assertTrue(StandInServer.lastRequest("RestaurantMasterDetail").query.contains("restaurantId=1002"));
        // the Serving tab shows the restaurant's utility ticked, and a tap leaves it so
        openServing(screen, R.id.rv_utility);
        CheckBox utility = (CheckBox) ((ViewGroup) screen.findViewById(R.id.rv_utility)).getChildAt(0);
        assertEquals("Air conditioning", utility.getText().toString());
        assertTrue(utility.isChecked());
        Finger.tap(utility);
        assertTrue(utility.isChecked());
    }

    @Test
    public void editingTheNameAndSavingTwiceKeepsTheTypesAndUtilities() throws Exception {
        RestaurantInformationActivity screen = openProfile();
        edit(screen, "Hồ Tây mới");
        // two phone numbers, and a province, then one of its districts, picked from the place lists
        ((MISAEditTextRequire) screen.findViewById(R.id.enterPhoneNumber)).setText("0241000002, 0912000003");
        pickPlace(screen, R.id.selectProvince, "Hồ Chí Minh");
        pickPlace(screen, R.id.selectDistrict, "Quận 1");
        // Saturday, without hours, stands on grey behind its name
        TextView closed = screen.findViewById(R.id.tvSaturday);
        int grey = colourOf(closed);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey)
                && ColorUtils.calculateContrast(closed.getCurrentTextColor(), grey) >= 4.5);
        // the opening hours' From and To rows, and the day's clear button under them, start where the "Opening hours" label's words do
        View hours = screen.findViewById(R.id.containerTimeDifferent);
        TextView opening = (TextView) ((ViewGroup) hours.getParent()).getChildAt(1);
        assertEquals("Opening hours", opening.getText().toString());
        for (View start : List.of(((ViewGroup) hours.findViewById(R.id.containerTimeStart)).getChildAt(0),
                ((ViewGroup) hours.findViewById(R.id.containerTimeEnd)).getChildAt(0), hours.findViewById(R.id.ivClose))) {
            assertEquals(leftOf(opening) + opening.getPaddingLeft(), leftOf(start));
        }
        // the types' drop-down rows let their names be read
        TabLayout tabs = screen.findViewById(R.id.tab_restaurant_information);
        Finger.tap(tabs.getTabAt(1).view);
        MultiSelectContentCustomView types = screen.findViewById(R.id.msRestaurantType);
        Finger.tap(types.getChipText().getDropdown());
        waitFor(() -> {
            nextFrame();
            return types.getChipText().getChipText().isPopupShowing();
        });
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvName);
            assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), colourOf(rows.getChildAt(i).findViewById(R.id.root))) >= 4.5);
        }
        // the same hours every day, 09:00 to 22:30
        openServing(screen, R.id.cvSimilar);
        Finger.tap(((MISACheckView) screen.findViewById(R.id.cvSimilar)).getCbChoice());
        nextFrame();
        layout(screen.getWindow().getDecorView());
        View similar = screen.findViewById(R.id.containerTimeSimilar);
        pickTime(similar.findViewById(R.id.containerTimeStart), 9, 0);
        pickTime(similar.findViewById(R.id.containerTimeEnd), 22, 30);
        save(screen, "Hồ Tây mới");
        assertEquals("PUT", StandInServer.lastRequest("/api/cukcukManager/Restaurant").method);
        JsonObject saved = storedRestaurant(1002);
        assertEquals("Hồ Chí Minh", saved.get("ProvinceOrCity").getAsString());
        assertEquals("Quận 1", saved.get("District").getAsString());
        assertEquals("[\"0241000002\",\"0912000003\"]", saved.get("RestaurantTel").getAsString());
        // the information page reads them back
        List<String> shown = visibleTexts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Hồ Chí Minh", "Quận 1", "0241000002, 0912000003")));
        // the save sends only what changed; a second edit finds the types and utilities kept
        edit(screen, "Hồ Tây");
        View reopened = screen.findViewById(R.id.containerTimeSimilar);
        assertEquals(List.of("09:00", "22:30"), List.of(((TextView) reopened.findViewById(R.id.tvTimeStart)).getText().toString(),
                ((TextView) reopened.findViewById(R.id.tvTimeEnd)).getText().toString()));
        save(screen, "Hồ Tây");
        String kept = StandInServer.records("restaurants").toString();
        assertTrue(kept.contains("\"RestaurantName\":\"Hồ Tây\"") && kept.contains("Grill") && kept.contains("Air conditioning"));
    }

    @Test
    public void leavingTheEditKeepsTheShownOpeningHours() throws Exception {
        RestaurantInformationActivity screen = openProfile();
        edit(screen, "Chi nhánh Hồ Tây");
        // Tuesday opens at 10:00 instead of 08:00, then the edit is left without saving
        openServing(screen, R.id.containerTimeDifferent);
        Finger.tap(screen.findViewById(R.id.tvTuesday));
        nextFrame();
        pickTime(screen.findViewById(R.id.containerTimeDifferent).findViewById(R.id.containerTimeStart), 10, 0);
        Finger.tap(screen.findViewById(R.id.ic_back));
        waitFor(() -> {
            nextFrame();
            layout(screen.getWindow().getDecorView());
            return screen.findViewById(R.id.custom_work_view) != null && screen.findViewById(R.id.custom_work_view).isShown();
        });
        List<String> shown = visibleTexts(screen.findViewById(R.id.custom_work_view));
        int tuesday = shown.indexOf("Tuesday");
        assertEquals(List.of("Tuesday", "From", "08:00"), shown.subList(tuesday, tuesday + 3));
    }

    /** The profile recreated as on a turn of the phone still opens its edit pages, and saves them. */
    @Test
    public void aRecreatedProfileStillEditsAndSaves() throws Exception {
        openProfile();
        // the recreated window is attached on its first frame, which recreate() waits for
        ShadowChoreographer.setPaused(false);
        nextFrame();
        profile.recreate();
        pauseFrames();
        RestaurantInformationActivity screen = loaded(profile.get());
        edit(screen, "Hồ Tây mới");
        assertNotNull(screen.findViewById(R.id.msRestaurantType));
        ((MISAEditTextRequire) screen.findViewById(R.id.enterStreet)).setText("5 Hồ Tây");
        save(screen, "Hồ Tây mới");
        assertEquals("5 Hồ Tây", storedRestaurant(1002).get("Street").getAsString());
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("5 Hồ Tây"));
    }

    @Test
    public void thePickedCoverPhotoIsUploadedWithTheSave() throws Exception {
        RestaurantInformationActivity screen = openProfile();
        edit(screen, "Hồ Tây mới");
        // the gallery answers the cover's tap with a picture
        Finger.tap(screen.findViewById(R.id.ivBackground));
        ShadowLooper.idleMainLooper();
        Intent picking = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picking.getAction());
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(screen).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(picked));
        save(screen, "Hồ Tây mới");
        JsonObject upload = JsonParser.parseString(StandInServer.lastRequest("UploadImageRestaurant").body).getAsJsonObject();
        assertArrayEquals(picture, Base64.getDecoder().decode(upload.get("FileContent").getAsString()));
        String photo = StandInServer.records("uploadedPhotos").get(0).getAsJsonObject().get("PhotoName").getAsString();
        assertTrue(storedRestaurant(1002).get("CoverPhotoURL").getAsString().startsWith(photo));
    }

    /** The solid colour of the view's plain shape background. */
    private static int colourOf(View view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    private static JsonObject storedRestaurant(long id) {
        for (com.google.gson.JsonElement e : StandInServer.records("restaurants")) {
            JsonObject restaurant = e.getAsJsonObject().getAsJsonObject("RestaurantObject");
            if (restaurant.get("RestaurantId").getAsLong() == id) {
                return restaurant;
            }
        }
        return null;
    }

    /** The edit pages from the profile's edit button, with the name typed. */
    private static void edit(RestaurantInformationActivity screen, String name) {
        View content = screen.getWindow().getDecorView();
        Finger.tap(screen.findViewById(R.id.ic_edit));
        waitFor(() -> {
            nextFrame();
            layout(content);
            return screen.findViewById(R.id.enterName) != null;
        });
        // The edit pages fill their checks on their next frames, as a user sees them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((MISAEditTextRequire) screen.findViewById(R.id.enterName)).setText(name);
    }

    /** Opens the address field's place list and taps the place of that name. */
    private static void pickPlace(RestaurantInformationActivity screen, int field, String name) {
        MISASelectionView<?> selection = screen.findViewById(field);
        Finger.tap(selection.getEtContent());
        waitFor(() -> {
            nextFrame();
            ChoosePlaceFragment chooser = (ChoosePlaceFragment) screen.getSupportFragmentManager().findFragmentByTag("ChoosePlaceFragment");
            return chooser != null && chooser.getDialog() != null && ((ListView) chooser.getDialog().findViewById(R.id.lvPlace)).getChildCount() > 0;
        });
        ListView places = ((ChoosePlaceFragment) screen.getSupportFragmentManager().findFragmentByTag("ChoosePlaceFragment")).getDialog().findViewById(R.id.lvPlace);
        for (int i = 0; i < places.getChildCount(); i++) {
            if (visibleTexts(places.getChildAt(i)).contains(name)) {
                Finger.tap(places.getChildAt(i).findViewById(R.id.containerPlace));
            }
        }
        waitFor(() -> {
            nextFrame();
            return name.equals(selection.getEtContent().getText().toString());
        });
    }

    /** Taps the time row, sets the picker of the dialog it opens to that time and taps OK. */
    private static void pickTime(View row, int hour, int minute) {
        Finger.tap(row);
        // the dialog's buttons get their listeners once it has shown
        nextFrame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        picker.setHour(hour);
        picker.setMinute(minute);
        layout(dialog.getWindow().getDecorView());
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        nextFrame();
    }

    /** Saves with the same button: the pages close once the record holds the name. */
    private static void save(RestaurantInformationActivity screen, String name) {
        Finger.tap(screen.findViewById(R.id.ic_edit));
        waitFor(() -> {
            nextFrame();
            return StandInServer.records("restaurants").toString().contains("\"RestaurantName\":\"" + name + "\"");
        });
        // the edit pages close; the screen's next frames run without them
        waitFor(() -> {
            nextFrame();
            return screen.findViewById(R.id.msRestaurantType) == null;
        });
        nextFrame();
        layout(screen.getWindow().getDecorView());
    }

    @Test
    public void thePublishingWizardOpensOnTheBranchsRestaurant() throws Exception {
        // The overview's prompt starts it only for an unpublished branch; both stand-in branches are published.
        MainScreen.signIn();
        pauseFrames();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateRestaurantInfoActivity.class)
                .putExtra("ActivityToday_BranchId_Selected", "b0000000-0000-0000-0000-000000000001")
                .putExtra("restaurant_id", 1001L).putExtra("KEY_PAGE_UPDATE_RES_INFO", 3);
        UpdateRestaurantInfoActivity wizard = Robolectric.buildActivity(UpdateRestaurantInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View content = wizard.getWindow().getDecorView();
        waitFor(() -> {
            nextFrame();
            layout(content);
            return visibleTexts(content).contains("Chi nhánh Trung tâm");
        });
        assertTrue(StandInServer.lastRequest("RestaurantMasterDetail").query.contains("restaurantId=1001"));
        // the opening-hours step: Sunday has the same hours as Monday, the day it starts on
        View hours = wizard.findViewById(R.id.containerTimeDifferent);
        List<String> monday = visibleTexts(hours);
        Finger.tap(wizard.findViewById(R.id.tvSunday));
        // the tap's layout holds back ButterKnife's re-enabling of clicks until the next frame
        nextFrame();
        // "From", the opening time, "To", the closing time
        assertEquals(4, monday.size());
        assertEquals(monday, visibleTexts(hours));
    }

    /** A new restaurant saved while its company's server can't be reached: the app says so and sends no profile. */
    @Test
    public void aNewRestaurantSavedWithoutTheGeneralSettingsSendsNothing() throws Exception {
        MainScreen.signIn();
        pauseFrames();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateRestaurantInfoActivity.class)
                .putExtra("ActivityToday_BranchId_Selected", "b0000000-0000-0000-0000-000000000001");
        UpdateRestaurantInfoActivity wizard = Robolectric.buildActivity(UpdateRestaurantInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> {
            nextFrame();
            return wizard.findViewById(R.id.enterName) != null && wizard.findViewById(R.id.tvSave).isShown();
        });
        ((MISAEditTextRequire) wizard.findViewById(R.id.enterName)).setText("Quán Mới");
        PreferenceHelper.getInstance().putString("CompanyCode", "offline");
        Finger.tap(wizard.findViewById(R.id.tvSave));
        waitFor(() -> {
            nextFrame();
            return "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(StandInServer.lastRequest("/api/cukcukManager/Restaurant"));
        assertFalse(wizard.isFinishing());
    }
}
