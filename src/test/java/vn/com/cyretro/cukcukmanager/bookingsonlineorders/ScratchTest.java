package vn.com.cyretro.cukcukmanager.bookingsonlineorders;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;
import support.AppTest;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.reservation.ReversationCalendarFragnent;

public class ScratchTest extends AppTest {
    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppActivity app = Session.signIn();
        Fragment calendar = new ReversationCalendarFragnent();
        app.openFragment(calendar);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        System.out.println("SCRATCH added=" + calendar.isAdded() + " view=" + calendar.getView());
        ViewPager vp = calendar.getView().findViewById(R.id.viewpage_container);
        System.out.println("SCRATCH vp adapter=" + vp.getAdapter() + " children=" + vp.getChildCount() + " h=" + vp.getHeight());
        System.out.println("SCRATCH frags=" + calendar.getChildFragmentManager().getFragments());
        layout(app.getWindow().getDecorView());
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        System.out.println("SCRATCH vp children=" + vp.getChildCount() + " frags=" + calendar.getChildFragmentManager().getFragments());
        calendar.getView().findViewById(R.id.ivAction).performClick();
        Session.pickDate(2026, 11, 10);
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        layout(app.getWindow().getDecorView());
        System.out.println("SCRATCH texts=" + visibleTexts(app.getWindow().getDecorView()));
        System.out.println("SCRATCH requests=" + StandInServer.requests().size());
        for (StandInServer.Request r : StandInServer.requests()) System.out.println("SCRATCH req " + r.path + " " + r.body);
    }
}
