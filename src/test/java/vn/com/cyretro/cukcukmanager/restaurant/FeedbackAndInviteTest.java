/*
 * Tests the Other menu's send-feedback and invite screens. Each test reaches its screen either
 * through MainScreen.otherRow or by building the activity right after signIn. It then types into
 * the custom input widgets, taps the send view with Finger, and checks StandInServer's stored
 * records or recorded requests, along with dialogs, toasts and started intents. The validation
 * tests clear the recorded requests before tapping, so a null lastRequest afterwards shows that
 * nothing was sent.
 */
package vn.com.cyretro.cukcukmanager.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.ui.feedback.SendFeedbackActivity;
import vn.com.cyretro.cukcukmanager.ui.introduce5food.Introduce5FoodActivity;

/**
 * The "Other" menu's feedback and invitation screens, signed in as the demo admin,
 * against feedbacks.json and introductions.json (the sent ones reached through the menu's rows).
 */
public class FeedbackAndInviteTest extends AppTest {

    /**
     * Sets the text of the inner EditText of the MISAEditTextRequire with this id; the cast fails
     * if the id names another kind of view.
     */
    private static void type(SendFeedbackActivity screen, int id, String text) {
        ((MISAEditTextRequire) screen.findViewById(id)).getEtContent().setText(text);
    }

    /**
     * Returns the newest stored record of the kind. An empty list makes get(-1) throw.
     */
    private static JsonObject last(String kind) {
        JsonArray records = StandInServer.records(kind);
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** Asserts that each shown view before the target, in tree order, has a height; true at the target. */
    private static boolean tallUpTo(View view, View target) {
        // A depth-first walk in tree order that stops at the target. A hidden view returns false,
        // so its subtree is skipped without checking heights. Every visible view visited before
        // the target must have a positive height, or the assertion fails and names that view.
        if (view == target) {
            return true;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        assertTrue(view + " has no height", view.getHeight() > 0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tallUpTo(((ViewGroup) view).getChildAt(i), target)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void sentFeedbackReachesTheVendorAndOpensAsTheRecentOne() throws Exception {
        SendFeedbackActivity screen = MainScreen.otherRow(MainMenuItem.FEEDBACK, SendFeedbackActivity.class);
        type(screen, R.id.etFullName, "Nguyễn Văn Quản Trị");
        type(screen, R.id.etEmail, "admin@demo.example");
        type(screen, R.id.etPhone, "0912000001");
        type(screen, R.id.edContentFeedback, "Printing the daily report fails.");
        View send = screen.findViewById(R.id.tvSend);
        View window = screen.getWindow().getDecorView();
        layout(window);
        int[] at = new int[2];
        send.getLocationInWindow(at);
        // The send view's bottom edge, in window coordinates, must not pass the window's height,
        // so it is fully on screen without scrolling.
        assertTrue(send.isShown() && send.getHeight() > 0 && at[1] + send.getHeight() <= window.getHeight());
        assertTrue(tallUpTo(window, send));
        Finger.tap(send);
        // Waiting for three stored feedbacks means one more was added to the records held
        // beforehand, and last then returns it.
        waitFor(() -> StandInServer.records("feedbacks").size() == 3);
        JsonObject sent = last("feedbacks");
        assertEquals("Printing the daily report fails.", sent.get("FeedbackDetail").getAsString());
        assertEquals("admin", sent.get("UserName").getAsString());
        // The confirmation dialog has to be showing before the history link is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Finger.tap(screen.findViewById(R.id.tvHistoryFB));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The history link opens a view intent whose address ends with the id the server gave the
        // new feedback.
        assertEquals("https://support.vendor.example/feedback/" + sent.get("FeedbackID").getAsString(), browser.getDataString());
    }

    @Test
    public void feedbackWithoutAValidEmailIsNotSent() throws Exception {
        MainScreen.signIn();
        SendFeedbackActivity screen = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        type(screen, R.id.etFullName, "Nguyễn Văn Quản Trị");
        type(screen, R.id.etEmail, "");
        type(screen, R.id.etPhone, "0912000001");
        type(screen, R.id.edContentFeedback, "Hello");
        // Clearing the requests here means a null lastRequest at the end proves that neither tap
        // sent anything.
        StandInServer.clearRequests();
        Finger.tap(screen.findViewById(R.id.tvSend));
        // The empty email is reported first; the malformed one then gets a different message on
        // the same field.
        assertTrue(visibleTexts(screen.findViewById(R.id.etEmail)).contains(screen.getString(R.string.feedback_msg_email_must_not_be_empty)));
        type(screen, R.id.etEmail, "thu.pham@");
        Finger.tap(screen.findViewById(R.id.tvSend));
        assertTrue(visibleTexts(screen.findViewById(R.id.etEmail)).contains(screen.getString(R.string.feedback_msg_validate_email_not_matched)));
        assertEquals(null, StandInServer.lastRequest("SendFeedBack"));
    }

    /**
     * Sets the number on the clear-able widget's inner EditText, then taps send.
     */
    private static void invite(Introduce5FoodActivity screen, String phone) {
        ((MISAEditTextClearAble) screen.findViewById(R.id.etNumberPhone)).getEditText().setText(phone);
        Finger.tap(screen.findViewById(R.id.tvSendMessage));
    }

    @Test
    public void anInvitedNumberIsKeptAndAMemberIsTold() throws Exception {
        Introduce5FoodActivity screen = MainScreen.otherRow(MainMenuItem.SHARE_5FOOD_APP, Introduce5FoodActivity.class);
        invite(screen, "0987654321");
        waitFor(() -> screen.getString(R.string.introduce_5food_msg_send_message_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = last("introductions");
        assertEquals("0987654321", kept.get("PhoneNumber").getAsString());
        assertEquals("demo", kept.get("CompanyCode").getAsString());

        // This number gets the already-installed toast instead of the success one, yet it is still
        // stored as an invite, so two invite records are counted.
        invite(screen, "0987000001");
        waitFor(() -> screen.getString(R.string.introduce_5food_msg_customer_installed_5food_app).equals(ShadowToast.getTextOfLatestToast()));
        int invites = 0;
        for (JsonElement e : StandInServer.records("introductions")) {
            if ("invite".equals(e.getAsJsonObject().get("Kind").getAsString())) {
                invites++;
            }
        }
        assertEquals(2, invites);
    }

    @Test
    public void anEmptyNumberIsNotSent() throws Exception {
        MainScreen.signIn();
        Introduce5FoodActivity screen = Robolectric.buildActivity(Introduce5FoodActivity.class).setup().get();
        // Requests made while the screen was being built are cleared, so only the tap is judged.
        // The toast is checked without waiting because it appears at once.
        StandInServer.clearRequests();
        invite(screen, "");
        assertEquals(screen.getString(R.string.introduce_5food_msg_number_phone_must_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, StandInServer.lastRequest("SendIntroduce5Food"));
    }
}
