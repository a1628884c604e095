package vn.com.cyretro.cukcukmanager.othermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.knowledge.KnowledgeFragment;
import settings.drawer.SettingsDrawerFragment;
import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.about.AboutActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.languagesetting.LanguageListSettingsActivity;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;
import vn.com.cyretro.cukcukmanager.ui.passcode.PassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.survey.SurveyDetailActivity;

/** J11, J94–J98 and the language row of the settings menu. */
public class SettingsTest extends AppTest {

    /** The settings menu as the "Other" menu's SETTING row opens it; taps the row of the given position. */
    private static AppActivity tapSettingsRow(int position) {
        AppActivity app = OtherMenuTest.signIn();
        app.openFragment(new SettingsDrawerFragment());
        waitFor(() -> app.findViewById(R.id.lvMenu) != null);
        ListView menu = app.findViewById(R.id.lvMenu);
        menu.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return app;
    }

    private static void type(Activity screen, String digits) {
        int[] keys = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
                R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};
        for (char c : digits.toCharArray()) {
            screen.findViewById(keys[c - '0']).performClick();
        }
    }

    @Test
    public void logoutUnregistersThePushTokenAndShowsTheLogin() {
        AppActivity app = tapSettingsRow(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDiaYes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserSession.isCredentialsValidated());
        waitFor(() -> StandInServer.lastRequest("UnregisterNotification") != null);
        assertTrue(StandInServer.lastRequest("UnregisterNotification").body.contains(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void passcodeIsTurnedOnFromTheSettingsMenu() {
        AppActivity app = tapSettingsRow(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PassCodeActivity.class.getName(), started.getComponent().getClassName());
        PassCodeActivity settings = Robolectric.buildActivity(PassCodeActivity.class, started).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.swhStatusUsePasscode)).setChecked(true);
        Intent enter = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(UserAction.THEM_MOI, enter.getSerializableExtra("INPUT_PASS_CODE_TYPE"));
        EnterPassCodeActivity screen = Robolectric.buildActivity(EnterPassCodeActivity.class, enter).setup().get();
        type(screen, "1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(screen, "1234");
        assertTrue(screen.isFinishing());
        assertEquals("1234", CommonUtils.getPassCode());
        shadowOf(settings).receiveResult(enter, Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.lnChangePassCode).getVisibility());
    }

    @Test
    public void backgroundedScreenAsksForThePasscodeAndUnlocksWithIt() {
        AppActivity app = OtherMenuTest.signIn();
        CommonUtils.savePassCode("2580");
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup();
        about.pause().stop().restart().start().resume();
        Intent enter = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(UserAction.YEU_CAU_PASSCODE, enter.getSerializableExtra("INPUT_PASS_CODE_TYPE"));
        EnterPassCodeActivity screen = Robolectric.buildActivity(EnterPassCodeActivity.class, enter).setup().get();
        type(screen, "1111");
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(screen, "2580");
        assertTrue(screen.isFinishing());
        assertFalse(AboutActivity.pausedInBackground);
    }

    @Test
    public void aboutShowsTheWebsiteAndOpensIt() {
        AppActivity app = OtherMenuTest.signIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        String site = ((android.widget.TextView) about.findViewById(R.id.txtWebsite)).getText().toString();
        assertTrue(site.startsWith("www.") && site.length() > 4);
        about.findViewById(R.id.rlWebsite).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://" + site, browser.getDataString());
    }

    @Test
    public void lessonRowOpensTheCourseInTheBrowser() {
        AppActivity app = OtherMenuTest.signIn();
        app.openFragment(new KnowledgeFragment());
        waitFor(() -> app.findViewById(R.id.lvKnowledge) != null);
        ListView lessons = app.findViewById(R.id.lvKnowledge);
        assertEquals(2, lessons.getAdapter().getCount());
        lessons.performItemClick(null, 1, 1);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("marketing"));
    }

    private static int cancelCount(String surveyId) {
        for (JsonElement e : StandInServer.records("surveys")) {
            if (surveyId.equals(e.getAsJsonObject().get("SurveyID").getAsString())) {
                return e.getAsJsonObject().get("CancelCount").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void closingTheSurveyCountsOneMoreRefusal() {
        AppActivity app = OtherMenuTest.signIn();
        String id = "sv000000-0000-0000-0000-000000000001";
        Intent intent = new Intent(app, SurveyDetailActivity.class)
                .putExtra("SURVEY_ID", id)
                .putExtra("SURVEY_NAME", "How likely are you to recommend the app?")
                .putExtra("SURVEY_LINK", "https://apisys.apphost.example/survey/" + id);
        SurveyDetailActivity survey = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();
        survey.findViewById(R.id.imgClose).performClick();
        assertTrue(survey.isFinishing());
        waitFor(() -> cancelCount(id) == 1);
    }

    @Test
    public void languageTappedInTheLanguageScreenIsStored() {
        AppActivity app = tapSettingsRow(1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageListSettingsActivity.class.getName(), started.getComponent().getClassName());
        LanguageListSettingsActivity screen = Robolectric.buildActivity(LanguageListSettingsActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcvLanguage);
        layout(screen.getWindow().getDecorView());
        tapLanguage(list, app.getString(R.string.change_language_label_indonesia));
        assertEquals("in", LanguageManager.getInstance().getSelectedLanguageCode());
        tapLanguage(list, app.getString(R.string.change_language_label_other_language));
        assertEquals("in", LanguageManager.getInstance().getSelectedLanguageCode());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tvSupportLanguage);
        assertTrue(((android.widget.TextView) dialog).getText().toString().contains(app.getString(R.string.change_language_label_indonesia)));
    }

    private static void tapLanguage(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
