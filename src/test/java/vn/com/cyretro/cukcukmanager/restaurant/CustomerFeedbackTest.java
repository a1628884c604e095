/*
 * Drives the customer-feedback screens under Robolectric. Each test is already signed in by the
 * @Before method, starts AppActivity, opens the feedback list from the Other tab's menu row, then
 * taps rows, builds the started detail activity from the captured intent and checks both what the
 * screen shows and what StandInServer stored. The helpers tab and rowWith read the app and
 * feedback fields that openFeedback sets, so they only work after it has run. Replies are checked
 * in the server's stored records, not on screen. Two tests do not use openFeedback: one opens the
 * shared-contact list directly, and the other rewrites the stored options before starting.
 */
package vn.com.cyretro.cukcukmanager.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.MainScreen.start;
import static support.MainScreen.tapRow;
import static support.MainScreen.top;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.sharecontact.SharedContactListFragment;
import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.CommentaryPromotionActivity;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.FoodFeedbackFragment;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.NotificationListFragment;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.PromotionNotificationFragment;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.RestaurantRatingActivity;

/**
 * The customers' feedback from the food community (from the program's start,
 * through the "Other" menu's row) against ratings.json and preferentialcomments.json (both branches
 * published; the first, Chi nhánh Trung tâm, is chosen), and the contacts introduced (sharedcontacts.json).
 */
public class CustomerFeedbackTest extends AppTest {

    private AppActivity app;
    private NotificationListFragment feedback;

    /**
     * Runs before every test, so the options saved at sign-in already exist when a test rewrites
     * them before calling start.
     */
    @Before
    public void signIn() throws Exception {
        MainScreen.signIn();
    }

    /** The rows of one tab, once its list has come. */
    private RecyclerView tab(Class<? extends Fragment> kind) {
        // A one-element array lets the lambda passed to waitFor hand back the list it found,
        // because a lambda can only capture effectively final locals.
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            // The child fragments are searched again on each poll because a tab's page and its
            // view may not exist yet. layout gives the rows real positions, so visibleTexts and
            // taps see them afterwards.
            for (Fragment f : feedback.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) {
                    rows[0] = f.getView().findViewById(R.id.rcvNotification);
                    layout(f.getView());
                }
            }
            // An empty tab never satisfies this wait, so the caller always gets a list that holds
            // at least one row.
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0;
        });
        return rows[0];
    }

    /** Starts the program and taps the Other tab's row of the customers' feedback. */
    private void openFeedback() {
        app = start();
        tapRow(MainScreen.tab(app, R.id.navOther), MainMenuItem.FEEDBACK_FROM_5FOOD);
        // The fragment on top after the tap is cast to the list screen; the cast fails if the row
        // opened something else.
        feedback = (NotificationListFragment) top(app);
        // Waits until the ratings request has been made, so the tests that follow read a list
        // whose first load has started.
        waitFor(() -> StandInServer.lastRequest("/Feedback/RatePosts") != null);
    }

    /**
     * Only attached children are scanned, not adapter positions, so the row must already be laid
     * out. When nothing matches it throws an AssertionError naming the text.
     */
    private static View rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (String.join(" ", visibleTexts(rows.getChildAt(i))).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Returns the listField array of the first record of this kind whose idField equals id. When
     * no record matches it returns an empty array, so a size check inside waitFor just stays
     * false. For example, ratings post 501 holds one stored comment, and its size becomes 2 once
     * the reply is saved.
     */
    private static JsonArray replies(String kind, String idField, long id, String listField) {
        for (JsonElement e : StandInServer.records(kind)) {
            if (e.getAsJsonObject().get(idField).getAsLong() == id) {
                return e.getAsJsonObject().getAsJsonArray(listField);
            }
        }
        return new JsonArray();
    }

    @Test
    public void theRatingsTabListsTheChosenBranchsRatings() {
        openFeedback();
        RecyclerView ratings = tab(FoodFeedbackFragment.class);
        // Only the chosen branch's two ratings come back. A rating from the other branch is
        // missing from the texts, and the request's query carries the chosen branch's id.
        assertEquals(2, ratings.getAdapter().getItemCount());
        String texts = String.join(" ", visibleTexts(ratings));
        assertTrue(texts.contains("Bùi Lan") && texts.contains("Ngô Hoa"));
        assertFalse(texts.contains("Vũ Hải"));
        assertTrue(StandInServer.lastRequest("/Feedback/RatePosts").query.contains("branchId=b0000000-0000-0000-0000-000000000001"));
    }

    @Test
    public void aRatingOpensWithItsTextAndTakesAReply() {
        openFeedback();
        Finger.tap(rowWith(tab(FoodFeedbackFragment.class), "Ngô Hoa"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RestaurantRatingActivity.class.getName(), intent.getComponent().getClassName());
        RestaurantRatingActivity rating = Robolectric.buildActivity(RestaurantRatingActivity.class, intent).setup().get();
        waitFor(() -> visibleTexts(rating.getWindow().getDecorView()).contains("Tasty noodles, quick service."));
        // The customer's check-ins (checkins.json) and ratings (ratings.json)
        assertTrue(String.join(" ", visibleTexts(rating.getWindow().getDecorView())).contains("Ngô Hoa Check-ins: 3 Ratings: 1"));
        assertEquals(4.5f, ((android.widget.RatingBar) rating.findViewById(R.id.rtRestaurant)).getRating(), 0f); // 9 of 10

        EditText reply = rating.findViewById(R.id.etReply);
        // Send stays disabled while the reply box is empty, and setting the text enables it.
        assertFalse(rating.findViewById(R.id.ibSend).isEnabled());
        reply.setText("Thank you, Hoa!");
        Finger.tap(rating.findViewById(R.id.ibSend));
        waitFor(() -> replies("ratings", "PostId", 501, "Comments").size() == 2);
        // Index 1 is the reply just sent, because the stored comment sits at index 0.
        JsonObject sent = replies("ratings", "PostId", 501, "Comments").get(1).getAsJsonObject();
        assertEquals("Thank you, Hoa!", sent.get("Comment").getAsString());
        assertEquals("1", sent.get("UserType").getAsString());
    }

    @Test
    public void aPromotionCommentOpensAndTakesAReply() {
        openFeedback();
        // Tapping the third tab (index 2) switches the page, so that tab(...) then finds the
        // promotion fragment.
        Finger.tap(((TabLayout) feedback.getView().findViewById(R.id.tabLayout)).getTabAt(2).view);
        Finger.tap(rowWith(tab(PromotionNotificationFragment.class), "Ngô Hoa"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentaryPromotionActivity.class.getName(), intent.getComponent().getClassName());
        CommentaryPromotionActivity comment = Robolectric.buildActivity(CommentaryPromotionActivity.class, intent).setup().get();
        waitFor(() -> visibleTexts(comment.getWindow().getDecorView()).contains("Is the lunch set discount valid on Sunday?"));
        assertTrue(String.join(" ", visibleTexts(comment.getWindow().getDecorView())).contains("Ngô Hoa Check-ins: 3 Ratings: 1"));

        ((EditText) comment.findViewById(R.id.etReply)).setText("Yes, every day of the week.");
        Finger.tap(comment.findViewById(R.id.ibSend));
        // This comment starts with no sub-comments, so a single entry is the reply just sent.
        waitFor(() -> replies("preferentialcomments", "CommentId", 701, "SubComments").size() == 1);
        assertEquals("Yes, every day of the week.",
                replies("preferentialcomments", "CommentId", 701, "SubComments").get(0).getAsJsonObject().get("Comment").getAsString());
    }

    @Test
    public void theContactsIntroducedInTheEventAreListed() {
        // One event is stored before the fragment is created, so it is already in place when the
        // list loads.
        PreferenceHelper.getInstance().putString("LocalEventManagers", "[{\"EventID\":\"ev-2026-12\",\"EventName\":\"December friends\"}]");
        // No screen starts the list: it is opened directly.
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        SharedContactListFragment contacts = new SharedContactListFragment();
        app.openFragment(contacts);
        waitFor(() -> StandInServer.lastRequest("GetListSharedContact") != null);
        RecyclerView rows = contacts.getView().findViewById(R.id.rcvContent);
        // Exactly three rows are expected from the stored contacts before any row is read.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        layout(contacts.getView());
        // One row is found by the contact's name and another by phone number, and each must show
        // its own status string.
        assertTrue(visibleTexts(rowWith(rows, "Trịnh Hương")).contains(app.getString(R.string.share_for_friend_used_status)));
        assertTrue(visibleTexts(rowWith(rows, "0987222003")).contains(app.getString(R.string.share_for_friend_not_yet_status)));
    }

    @Test
    public void theFeedbackScreenOpensForACompanyThatPublishedNoBranch() {
        // what the sign-in keeps of a company whose branches are not on the food community
        JsonArray options = new JsonArray();
        // Rebuilds the options saved at sign-in without the IsPublish5Food entry and keeps every
        // other option in order. This must happen before start reads them.
        for (JsonElement e : JsonParser.parseString(PreferenceHelper.getInstance().getString("ListDBOption")).getAsJsonArray()) {
            if (!"IsPublish5Food".equals(e.getAsJsonObject().get("OptionID").getAsString())) {
                options.add(e);
            }
        }
        PreferenceHelper.getInstance().putString("ListDBOption", options.toString());
        app = start();
        tapRow(MainScreen.tab(app, R.id.navOther), MainMenuItem.FEEDBACK_FROM_5FOOD);
        feedback = (NotificationListFragment) top(app);
        // No list load is waited for; the screen only has to open and show its title.
        layout(feedback.getView());
        assertTrue(visibleTexts(feedback.getView()).contains(app.getString(R.string.sliding_menu_item_feedback_from_5food)));
    }
}
