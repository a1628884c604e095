package vn.com.cyretro.cukcukmanager.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantInfoActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * J72: the restaurant's food-community profile, opened as a notification opens it, and J74: the
 * publishing wizard opened as the overview's prompt opens it, on an already published branch (restaurants.json).
 */
public class RestaurantProfileTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // The wizard's type page re-sizes its chip box on every layout pass; frames come at the
        // display's pace, as on a device, instead of at once.
        ShadowChoreographer.setPaused(true);
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        Integer[] result = new Integer[1];
        Thread login = new Thread(() -> result[0] = new AuthSvcClient().login(false, "demo", "admin", "Admin@123"));
        login.start();
        login.join();
        assertEquals(MessageCode.MSG_SUCCESS.getValue(), result[0].intValue());
        UserSession.setCredentialsValidated(true);
        UserSession.setCompanyCodeCrypt("demo");
        CommonUtils.consumeBranchListFlag();
    }

    /** With frames paused, the screens' frames run as the clock moves on. */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private RestaurantInformationActivity openProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantInformationActivity.class)
                .putExtra("restaurant_id", 1002L).putExtra("ActivityToday_BranchId_Selected", "b0000000-0000-0000-0000-000000000002");
        RestaurantInformationActivity screen = Robolectric.buildActivity(RestaurantInformationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View content = screen.getWindow().getDecorView();
        waitFor(() -> {
            nextFrame();
            layout(content);
            return visibleTexts(content).contains("Chi nhánh Hồ Tây");
        });
        return screen;
    }

    @Test
    public void theProfileShowsTheRestaurantOfTheBranch() {
        openProfile();
        assertTrue(StandInServer.lastRequest("RestaurantMasterDetail").query.contains("restaurantId=1002"));
    }

    @Test
    public void editingTheNameAndSavingUpdatesTheProfile() {
        RestaurantInformationActivity screen = openProfile();
        View content = screen.getWindow().getDecorView();
        screen.findViewById(R.id.ic_edit).performClick();
        waitFor(() -> {
            nextFrame();
            layout(content);
            return screen.findViewById(R.id.enterName) != null;
        });
        // The edit pages fill their checks on their next frames, as a user sees them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((MISAEditTextRequire) screen.findViewById(R.id.enterName)).setText("Hồ Tây mới");
        screen.findViewById(R.id.ic_edit).performClick();
        waitFor(() -> {
            nextFrame();
            return StandInServer.lastRequest("/api/cukcukManager/Restaurant") != null;
        });
        assertEquals("PUT", StandInServer.lastRequest("/api/cukcukManager/Restaurant").method);
        assertTrue(StandInServer.records("restaurants").toString().contains("Hồ Tây mới"));
    }

    @Test
    public void thePublishingWizardOpensOnTheBranchsRestaurant() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateRestaurantInfoActivity.class)
                .putExtra("ActivityToday_BranchId_Selected", "b0000000-0000-0000-0000-000000000001")
                .putExtra("restaurant_id", 1001L).putExtra("KEY_PAGE_UPDATE_RES_INFO", 1);
        UpdateRestaurantInfoActivity wizard = Robolectric.buildActivity(UpdateRestaurantInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View content = wizard.getWindow().getDecorView();
        waitFor(() -> {
            nextFrame();
            layout(content);
            return visibleTexts(content).contains("Chi nhánh Trung tâm");
        });
        assertTrue(StandInServer.lastRequest("RestaurantMasterDetail").query.contains("restaurantId=1001"));
    }
}
