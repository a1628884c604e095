package vn.com.cyretro.cukcukmanager.auditsmenuitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.selrebex.SelreBexActivity;

/**
 * The stock audit jobs (J65-J68) against the stand-in server, signed in as the demo admin.
 */
public class AuditsTest extends AppTest {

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

    private static SelreBexActivity openAudits() {
        SelreBexActivity activity = Robolectric.buildActivity(SelreBexActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvAudits);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void j65ListsThisMonthsAuditsOfTheFirstStock() {
        SelreBexActivity activity = openAudits();
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Main store room") && texts.contains("KK00001") && texts.contains("KK00002"));
        assertFalse(texts.toString(), texts.contains("KK00003") || texts.contains("KK00004"));
    }
}
