/*
 * Holds two independent checks. The first builds SettingActivity directly with Robolectric and
 * picks a store from the list dialog its store row opens. The second calls TokenAuthenticator by
 * hand with a hand-built OkHttp response and checks that the session is cleared and LoginActivity
 * is started from the application context.
 */
package vn.com.cyretro.cukcukmanager.othermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.SettingActivity;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.service.serviceretrofit.TokenAuthenticator;
import vn.com.cyretro.cukcukmanager.ui.login.LoginActivity;

/** The four-choice settings screen, which nothing starts; the loyalty client's 401 handler. */
public class SettingScreenTest extends AppTest {

    @Test
    public void aChosenStoreStandsOnItsRow() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Finger.tap(screen.findViewById(R.id.llItemStore));
        // Tapping the store row shows an AlertDialog. Its ListView is taken from the latest
        // dialog, and position 1, the second entry, is clicked through the shadow.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(1);
        // The chosen store's name is written back into tvStore on the settings screen.
        assertEquals("Láng hạ", ((TextView) screen.findViewById(R.id.tvStore)).getText().toString());
    }

    @Test
    public void aRequestRefusedAgainSignsOut() throws Exception {
        MainScreen.signIn();
        Request request = new Request.Builder().url("https://demo.apphost.example/").build();
        Response first = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("").build();
        // A 401 whose priorResponse is also a 401 stands for a request already refused once after
        // a retry.
        Response again = first.newBuilder().priorResponse(first).build();
        // Under OkHttp's Authenticator contract, null means no new request is made, so the call is
        // given up.
        assertNull(TokenAuthenticator.Companion.getInstance().authenticate(null, again));
        assertFalse(UserSession.isCredentialsValidated());
        // The login screen is started from the application, so the next started activity is read
        // from the application's shadow and not from an activity's.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
