package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import standin.StandInServer;
import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class PointsHomeTest extends LoyaltyTest {

    @Test
    public void pointsHomeShowsPointsAndTheReferralOffer() throws Exception {
        MainPointActivity activity = openPointsHome();
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("10% off the printer paper"));
        assertTrue(texts.toString(), texts.contains("https://loyalty.example/r/AN1001"));
        assertEquals("Bearer", StandInServer.lastRequest("/api/UserInfo").header("Authorization").trim());
    }
}
