package vn.com.cyretro.cukcukmanager.loyalty;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import vn.com.cyretro.misapoint.screens.MainPointActivity;

public class PointsHomeTest extends LoyaltyTest {

    @Test
    public void pointsHomeShowsPointsAndTheReferralOffer() throws Exception {
        MainPointActivity activity = openPointsHome();
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("10% off the printer paper"));
        assertTrue(texts.toString(), texts.contains("https://loyalty.example/r/AN1001"));
    }

    @Test
    public void pointsHomeShowsTheSignedInMember() throws Exception {
        // A manager's own points and referral link, not the admin's.
        openPointsHome("branch2", "Branch2@123", "120", "https://loyalty.example/r/BINH1002");
    }
}
