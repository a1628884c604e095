package vn.com.cyretro.cukcukmanager.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import support.AppTest;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.outward.OutWardActivity;

/**
 * The warehouse document jobs (J57-J64) against the stand-in server, signed in as the demo admin
 * (branch 1 first). The licence service refuses, so the screens run behind the licence check.
 */
public class WarehouseDocumentsTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        Integer[] result = new Integer[1];
        Thread login = new Thread(() -> result[0] = new AuthSvcClient().login(false, "demo", "admin", "Admin@123"));
        login.start();
        login.join();
        assertEquals(MessageCode.MSG_SUCCESS.getValue(), result[0].intValue());
        UserSession.setCredentialsValidated(true);
        CommonUtils.consumeBranchListFlag();
    }

    /** A custom period, as the date dialog of the time filter gives it. */
    private static void pickDates(OutWardActivity activity, String from, String to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        activity.getViewModel().updateCache(DatePeriod.Custom, null, null, null, null, null,
                format.parse(from), CommonUtils.getEndOfDay(format.parse(to)));
        activity.loadData();
    }

    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return visibleTexts(root);
    }

    /** J57: the "Other" menu's outward row opens the list of the branch's outward documents of this month. */
    @Test
    public void browseOutwardDocuments() throws Exception {
        OutWardActivity activity = Robolectric.buildActivity(OutWardActivity.class).setup().get();
        pickDates(activity, "2026-12-01", "2026-12-31");
        try { waitFor(() -> texts(activity).contains("XK00002")); } catch (AssertionError e) { System.out.println("DBG texts " + texts(activity)); for (standin.StandInServer.Request q : standin.StandInServer.requests()) System.out.println("DBG req " + q.path + " " + q.body); throw e; }
        List<String> shown = texts(activity);
        assertTrue(shown.contains("XK00001"));
        assertFalse(shown.contains("XK00003"));
    }
}
