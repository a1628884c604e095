/*
 * Drives the settings, about, lesson, survey and language rows through the main screen, using
 * OtherMenuTest.settingsRow or MainScreen helpers. Robolectric only records the activities a
 * screen starts, so each test takes the recorded Intent and builds the next activity from it
 * itself. It also hands results back with receiveResult. The passcode tests share state outside
 * any one activity: the code saved through CommonUtils and the fingerprint flag in
 * PreferenceHelper. Their timed behaviour is driven by idling the main looper for fixed durations.
 * Server-side effects are checked through StandInServer's last requests and stored records.
 */
package vn.com.cyretro.cukcukmanager.othermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.opened;
import static support.MainScreen.start;
import static support.MainScreen.tab;
import static support.MainScreen.tapRow;
import static support.MainScreen.top;
import static vn.com.cyretro.cukcukmanager.othermenu.OtherMenuTest.settingsRow;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.List;

import app.knowledge.KnowledgeFragment;
import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.about.AboutActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.languagesetting.LanguageListSettingsActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;
import vn.com.cyretro.cukcukmanager.ui.passcode.PassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.survey.SurveyDetailActivity;

/** The settings menu's logout, passcode, about, lesson, survey and language rows. */
public class SettingsTest extends AppTest {

    /**
     * Makes the shadow FingerprintManager report sensor hardware. It is called before the screen
     * that shows fingerprint options is opened or brought back.
     */
    private static void fingerprintSensor() {
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
    }

    /**
     * Each character picks its key by c - '0'. For example, '5' gives index 5, which is btnKey5. A
     * non-digit gives an index outside 0–9 and throws ArrayIndexOutOfBoundsException.
     */
    private static void type(Activity screen, String digits) {
        int[] keys = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
                R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};
        for (char c : digits.toCharArray()) {
            Finger.tap(screen.findViewById(keys[c - '0']));
        }
    }

    @Test
    public void logoutUnregistersThePushTokenAndShowsTheLogin() throws Exception {
        AppActivity app = settingsRow(MainMenuItem.LOG_OUT);
        // Logging out first asks for confirmation; the yes button of the latest dialog confirms
        // it.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDiaYes));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isCredentialsValidated());
        waitFor(() -> StandInServer.lastRequest("UnregisterNotification") != null);
        // The unregister request must carry this device's Firebase token in its body.
        assertTrue(StandInServer.lastRequest("UnregisterNotification").body.contains(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void passcodeIsTurnedOnFromTheSettingsMenu() throws Exception {
        fingerprintSensor();
        PassCodeActivity settings = opened(settingsRow(MainMenuItem.PASS_CODE), PassCodeActivity.class);
        MainScreen.assertTitle(settings, R.string.sliding_menu_item_menu_pass_code);
        TextView fingerprint = settings.findViewById(R.id.swhStatusUseTouchID);
        assertTrue(fingerprint.isShown());
        assertEquals(settings.getString(R.string.pass_code_label_use_fingerprint), fingerprint.getText().toString());
        assertEquals(settings.getString(R.string.pass_code_label_use_pass_code), ((TextView) settings.findViewById(R.id.swhStatusUsePasscode)).getText().toString());
        Finger.tap(settings.findViewById(R.id.swhStatusUsePasscode));
        // The passcode switch starts EnterPassCodeActivity for a result, with INPUT_PASS_CODE_TYPE
        // set to THEM_MOI. The same Intent is then used to build that screen.
        Intent enter = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(UserAction.THEM_MOI, enter.getSerializableExtra("INPUT_PASS_CODE_TYPE"));
        EnterPassCodeActivity screen = Robolectric.buildActivity(EnterPassCodeActivity.class, enter).setup().get();
        // The new code is typed twice: once to enter it and once to confirm it. The one-second
        // idle lets delayed main-looper work run between the two entries.
        type(screen, "1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(screen, "1234");
        assertTrue(screen.isFinishing());
        assertEquals("1234", CommonUtils.getPassCode());
        // Robolectric does not deliver the result on its own, so RESULT_OK is handed back here.
        // Only after that does the change-passcode row become visible.
        shadowOf(settings).receiveResult(enter, Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.lnChangePassCode).getVisibility());
        assertEquals(List.of(settings.getString(R.string.pass_code_label_change_pass_code)), visibleTexts(settings.findViewById(R.id.lnChangePassCode)));
        TextView change = (TextView) ((android.view.ViewGroup) settings.findViewById(R.id.lnChangePassCode)).getChildAt(0);
        // The change-passcode label must use the same text colour as the fingerprint switch label.
        assertEquals(fingerprint.getCurrentTextColor(), change.getCurrentTextColor());
    }

    @Test
    public void backgroundedScreenAsksForThePasscodeAndUnlocksWithIt() throws Exception {
        MainScreen.signIn();
        AppActivity app = start();
        tapRow(tab(app, R.id.navOther), MainMenuItem.ABOUT);
        // About is built from the Intent the main screen recorded when its row was tapped.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The passcode and fingerprint flag are stored only after About is running, so only the
        // later return from the background can ask for the code.
        CommonUtils.savePassCode("2580");
        fingerprintSensor();
        PreferenceHelper.getInstance().putBoolean(AppSettings.USE_FINGER_PRINT_KEY_NAME, true);
        // This lifecycle chain simulates leaving the app and coming back to the same activity.
        about.pause().stop().restart().start().resume();
        Intent enter = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(UserAction.YEU_CAU_PASSCODE, enter.getSerializableExtra("INPUT_PASS_CODE_TYPE"));
        EnterPassCodeActivity screen = Robolectric.buildActivity(EnterPassCodeActivity.class, enter).setup().get();
        // the fingerprint dialog comes first; its words keep off its edges
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog fingerprint = ShadowDialog.getLatestDialog();
        // 16 dp converted to pixels. At density 2.0, for example, the description's left edge must
        // be at 32 px or more.
        assertTrue(fingerprint.findViewById(R.id.fingerprint_description).getLeft() >= 16 * screen.getResources().getDisplayMetrics().density);
        assertEquals(screen.getColor(R.color.blue_4), ((TextView) fingerprint.findViewById(R.id.tvUsePassword)).getCurrentTextColor());
        // Choosing to use the password closes the fingerprint dialog and leaves the keypad.
        Finger.tap(fingerprint.findViewById(R.id.tvUsePassword));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fingerprint.isShowing());
        type(screen, "1111");
        // A wrong code keeps the screen open. The one-second idle then lets the screen take input
        // again before the right code is typed.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(screen, "2580");
        assertTrue(screen.isFinishing());
        assertFalse(AboutActivity.pausedInBackground);
    }

    @Test
    public void fiveWrongPasscodesLockTheScreenForThirtySecondsEvenWhenItIsOpenedAgain() throws Exception {
        CommonUtils.savePassCode("2580");
        Intent enter = new Intent(RuntimeEnvironment.getApplication(), EnterPassCodeActivity.class)
                .putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
        EnterPassCodeActivity first = Robolectric.buildActivity(EnterPassCodeActivity.class, enter).setup().get();
        // Five wrong entries, each followed by one second of looper time.
        for (int i = 0; i < 5; i++) {
            type(first, "1111");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // the screen is opened again a moment later: the lock still holds for the rest of the 30 seconds
        EnterPassCodeActivity again = Robolectric.buildActivity(EnterPassCodeActivity.class, enter).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into the new instance, the right code is still refused.
        type(again, "2580");
        assertFalse(again.isFinishing());
        // After 30 more seconds the same code opens the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        type(again, "2580");
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutShowsTheWebsiteAndOpensIt() throws Exception {
        AboutActivity about = MainScreen.otherRow(MainMenuItem.ABOUT, AboutActivity.class);
        MainScreen.assertTitle(about, R.string.sliding_menu_item_about_app);
        String site = ((android.widget.TextView) about.findViewById(R.id.txtWebsite)).getText().toString();
        assertTrue(site.startsWith("www.") && site.length() > 4);
        Finger.tap(about.findViewById(R.id.rlWebsite));
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://" + site, browser.getDataString());
    }

    @Test
    public void aboutShowsTheCopyrightYearsAndOpensOneHelpPage() throws Exception {
        AboutActivity about = MainScreen.otherRow(MainMenuItem.ABOUT, AboutActivity.class);
        // The expected end year comes from the device clock, so the "2015 - year" check follows
        // the current year.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(about.copyrightYearText.getText().toString().contains("2015 - " + year));
        // Each text view must have the same left padding as the help row.
        for (int id : new int[] {R.id.tvNameVersion, R.id.tvNumberVersion, R.id.txtAboutYear, R.id.txt_misajsc}) assertEquals(about.findViewById(R.id.rlHelp).getPaddingLeft(), about.findViewById(id).getPaddingLeft());
        Finger.tap(about.findViewById(R.id.rlHelp));
        String help = shadowOf(about).getNextStartedActivity().getDataString();
        assertEquals("mhelp.apphost.example", android.net.Uri.parse(help).getHost());
        Finger.tap(about.findViewById(R.id.llNewFeature));
        // The new-feature row opens the same page as the help row.
        assertEquals(help, shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void lessonRowOpensTheCourseInTheBrowser() throws Exception {
        MainScreen.signIn();
        AppActivity app = start();
        tapRow(tab(app, R.id.navOther), MainMenuItem.KNOWLEDGE);
        assertTrue(top(app) instanceof KnowledgeFragment);
        ListView lessons = top(app).getView().findViewById(R.id.lvKnowledge);
        // Two lessons are listed, and the click picks position 1, the second one, with id 1.
        assertEquals(2, lessons.getAdapter().getCount());
        lessons.performItemClick(null, 1, 1);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("marketing"));
    }

    /**
     * Matches records on the "ServeyID" key and returns their CancelCount. It returns -1 when no
     * record matches, so a wait for a positive count never passes on a missing record.
     */
    private static int cancelCount(String surveyId) {
        for (JsonElement e : StandInServer.records("surveys")) {
            if (surveyId.equals(e.getAsJsonObject().get("ServeyID").getAsString())) {
                return e.getAsJsonObject().get("CancelCount").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void surveyRowOpensTheUsersSurveyAndClosingItCountsOneMoreRefusal() throws Exception {
        MainScreen.signIn();
        AppActivity app = start();
        ListView menu = tab(app, R.id.navOther).getView().findViewById(R.id.lvMenu);
        // The first menu row only becomes NPS_MORE once the survey has loaded, so the test waits
        // before tapping that row's start button.
        waitFor(() -> ((vn.com.cyretro.cukcukmanager.entities.MenuItem) menu.getAdapter().getItem(0)).getType() == MainMenuItem.NPS_MORE);
        Finger.tap(menu.getChildAt(0).findViewById(R.id.tvStartSurvey));
        SurveyDetailActivity survey = opened(app, SurveyDetailActivity.class);
        String id = "sv000000-0000-0000-0000-000000000001";
        // The survey web view must load the survey URL ending in this user's survey id.
        assertEquals("https://apisys.apphost.example/survey/" + id, shadowOf((WebView) survey.findViewById(R.id.wvMain)).getLastLoadedUrl());
        Finger.tap(survey.findViewById(R.id.imgClose));
        assertTrue(survey.isFinishing());
        // Closing the survey must bring the server's CancelCount for this survey to 1.
        waitFor(() -> cancelCount(id) == 1);
    }

    @Test
    public void languageTappedInTheLanguageScreenIsStored() throws Exception {
        AppActivity app = settingsRow(MainMenuItem.LANGUAGE_SETTINGS);
        LanguageListSettingsActivity screen = opened(app, LanguageListSettingsActivity.class);
        MainScreen.assertTitle(screen, R.string.sliding_menu_item_settings);
        RecyclerView list = screen.findViewById(R.id.rcvLanguage);
        // The RecyclerView only has children after layout; tapLanguage also lays it out again
        // before each search.
        layout(screen.getWindow().getDecorView());
        tapLanguage(list, app.getString(R.string.change_language_label_indonesia));
        assertEquals("in", LanguageManager.getInstance().getSelectedLanguageCode());
        // The other-language entry must leave the stored code at "in". After the looper is idled,
        // it shows a dialog whose text names Indonesian among the supported languages.
        tapLanguage(list, app.getString(R.string.change_language_label_other_language));
        assertEquals("in", LanguageManager.getInstance().getSelectedLanguageCode());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tvSupportLanguage);
        assertTrue(((android.widget.TextView) dialog).getText().toString().contains(app.getString(R.string.change_language_label_indonesia)));
    }

    /**
     * Only rows that are currently laid out are searched, so an entry scrolled out of view is not
     * found. It fails with an AssertionError that names the language.
     */
    private static void tapLanguage(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                Finger.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
