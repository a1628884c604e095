package vn.com.cyretro.cukcukmanager.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.LocalDataStore;
import app.overview.OverViewFragment;
import app.overview.OverviewAdapter;
import app.overview2.OrderInfoDetailFragment;
import app.overview2.RevenueEstimateDetailFragment;
import app.overview2.TotalReceiveCashFragment;
import standin.StandInServer;
import support.AppTest;
import support.Finger;
import support.MainScreen;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppConfig;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.EventDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.OrderListActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.OverViewRevenueFragment;

/** The Overview tab against the stand-in server (today's figures of orders.json). */
public class OverviewTest extends AppTest {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";

    /** The main screen with the fragment opened on it directly (for error paths). */
    static AppActivity open(Fragment fragment) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.openFragment(fragment);
        waitFor(() -> fragment.getView() != null);
        return activity;
    }

    /** What the screen shows, laid out tall enough for every card of the overview. */
    static List<String> texts(AppActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return visibleTexts(root);
    }

    /** What the topmost screen shows. */
    static List<String> topTexts(AppActivity activity) {
        texts(activity);
        return visibleTexts(top(activity).getView());
    }

    /** The topmost fragment on the main screen (not a headless one, such as Glide's for the banners' images). */
    static Fragment top(AppActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i > 0; i--) {
            if (fragments.get(i).getId() != 0) {
                return fragments.get(i);
            }
        }
        return fragments.get(0);
    }

    /** The first view with the id under the fragment's view, after laying the screen out. */
    static View find(AppActivity activity, Fragment fragment, int id) {
        texts(activity);
        return fragment.getView().findViewById(id);
    }

    /** The view with the id (or the row holding it) that answers a tap: rows share view ids. */
    public static View tappable(AppActivity activity, int id) {
        texts(activity);
        List<View> found = new java.util.ArrayList<>();
        collect(top(activity).getView(), id, found);
        for (View view : found) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        throw new AssertionError("nothing to tap");
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Splash → Overview tab (the admin's revenue by branch) → the central branch's row → its overview. */
    public static AppActivity openOverview() throws Exception {
        MainScreen.signIn();
        AppActivity activity = MainScreen.start();
        openBranch(activity);
        return activity;
    }

    /** Taps the central branch's row of the revenue by branch; waits for its figures. */
    static void openBranch(AppActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcvRevenue);
        View[] row = new View[1];
        waitFor(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains("Chi nhánh Trung tâm")) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        Finger.tap(row[0]);
        String paid = CommonUtils.formatAmount(980000);
        waitFor(() -> top(activity) instanceof OverViewFragment && topTexts(activity).contains(paid));
    }

    /** Today's activity of the branch: paid, serving and cancelled orders; its ratings card. */
    @Test
    public void showsTodaysActivityOfBranch() throws Exception {
        AppActivity activity = openOverview();
        List<String> texts = topTexts(activity);
        assertTrue(texts.contains("Chi nhánh Trung tâm"));
        assertTrue(texts.contains(CommonUtils.formatAmount(1530000)));
        assertTrue(texts.contains(CommonUtils.formatAmount(130000)));
        assertTrue(StandInServer.lastRequest("/GetReportStatusDayActivity").body.contains(BRANCH_1));
        String rates = activity.getString(R.string.statistic_res_info_label_rates);
        waitFor(() -> topTexts(activity).contains(rates));
        // Points 9 and 4 of 10 show 3 of 5 stars; 4 check-ins in checkins.json.
        View card = top(activity).getView();
        assertEquals(3, ((android.widget.RatingBar) card.findViewById(R.id.ratingBar)).getProgress());
        assertEquals("4", ((android.widget.TextView) card.findViewById(R.id.tvCheckin)).getText().toString());
    }

    /** A card moved up keeps its place the next time the cards are shown. */
    @Test
    public void rearrangedCardsKeepTheirOrder() throws Exception {
        AppActivity activity = openOverview();
        OverviewAdapter adapter = (OverviewAdapter) ((RecyclerView) find(activity, top(activity), R.id.rcvOverView)).getAdapter();
        String first = adapter.getDragAdapter().getItems().get(0).getClass().getSimpleName();
        String second = adapter.getDragAdapter().getItems().get(1).getClass().getSimpleName();
        adapter.getDragAdapter().onItemMove(1, 0);

        activity.getSupportFragmentManager().popBackStackImmediate();
        openBranch(activity);
        Fragment again = top(activity);
        OverviewAdapter shown = (OverviewAdapter) ((RecyclerView) find(activity, again, R.id.rcvOverView)).getAdapter();
        assertEquals(second, shown.getDragAdapter().getItems().get(0).getClass().getSimpleName());
        assertEquals(first, shown.getDragAdapter().getItems().get(1).getClass().getSimpleName());
    }

    /** Revenue by branch against yesterday and last week; a row opens that branch's overview. */
    @Test
    public void chainRevenueByBranchOpensBranch() throws Exception {
        MainScreen.signIn();
        AppActivity activity = MainScreen.start();
        String total = CommonUtils.formatAmount(980000 + 350000);
        waitFor(() -> top(activity) instanceof OverViewRevenueFragment
                && texts(activity).contains("Chi nhánh Hồ Tây") && texts(activity).contains(total));
        String updated = ((android.widget.TextView) activity.findViewById(R.id.tvUpdateAt)).getText().toString();
        assertTrue(updated, updated.matches(".*\\d\\d:\\d\\d.*"));
        openBranch(activity);
        assertEquals(BRANCH_1, PreferenceHelper.getInstance().getString("ActivityToday_BranchId_Selected"));
    }

    /** The received-money card opens today's cash by payment type; card lists show every card. */
    @Test
    public void revenueCardOpensCashReceived() throws Exception {
        AppActivity activity = openOverview();
        Finger.tap(tappable(activity, R.id.llAllMoneyReceived));
        waitFor(() -> top(activity) instanceof TotalReceiveCashFragment && top(activity).getView() != null);
        List<String> texts = topTexts(activity);
        assertTrue(texts.contains(CommonUtils.formatAmount(550000)));
        assertTrue(texts.contains(CommonUtils.formatAmount(650000)));

        Finger.tap(tappable(activity, R.id.rlTotalCardAmount));
        Finger.tap(tappable(activity, R.id.rlIncomeCardAmount));
        texts = topTexts(activity);
        assertEquals(2, Collections.frequency(texts, "Amex"));
        assertTrue(texts.contains("Visa"));

        // A card row: its name left and its amount right on one line, the name indented under the
        // card's title, the amount lined up with the cash row's.
        View title = find(activity, top(activity), R.id.tvTotalCardAmountTitle);
        View cash = find(activity, top(activity), R.id.tvTotalCashAmount);
        ArrayList<View> visa = new ArrayList<>();
        top(activity).getView().findViewsWithText(visa, "Visa", View.FIND_VIEWS_WITH_TEXT);
        View name = visa.get(0);
        TextView amount = ((View) name.getParent()).findViewById(R.id.tvCardAmount);
        assertEquals(CommonUtils.formatAmount(90000), amount.getText().toString());
        assertEquals(topOf(name), topOf(amount));
        assertTrue(leftOf(name) > leftOf(title) && leftOf(amount) >= rightOf(name));
        assertEquals(rightOf(cash), rightOf(amount));
        // so is a row of the income's card list
        ArrayList<View> amex = new ArrayList<>();
        top(activity).getView().findViewsWithText(amex, "Amex", View.FIND_VIEWS_WITH_TEXT);
        View incomeAmount = ((View) amex.get(1).getParent()).findViewById(R.id.tvCardSaleAmount);
        assertTrue(topOf(amex.get(1)) == topOf(incomeAmount) && leftOf(incomeAmount) >= rightOf(amex.get(1)) && leftOf(amex.get(1)) > leftOf(title));
        // the amounts of the rows that fold open a card list line up with the other rows' amounts
        assertEquals(rightOf(cash), rightOf(find(activity, top(activity), R.id.tvTotalCardAmount)));
        assertEquals(rightOf(cash), rightOf(find(activity, top(activity), R.id.tvIncomeCardAmount)));
    }

    /** The estimate card opens the estimate: paid + serving, of which sold on credit. */
    @Test
    public void revenueCardOpensEstimate() throws Exception {
        AppActivity activity = openOverview();
        Finger.tap(tappable(activity, R.id.llAllMoneyEstimate));
        waitFor(() -> top(activity) instanceof RevenueEstimateDetailFragment && top(activity).getView() != null);
        List<String> texts = topTexts(activity);
        assertTrue(texts.contains(CommonUtils.formatAmount(2510000)));
        assertTrue(texts.contains(CommonUtils.formatAmount(240000)));
    }

    /** The order card opens the serving orders by type, and its title the live order list. */
    @Test
    public void orderCardOpensOrdersOfOneState() throws Exception {
        AppActivity activity = openOverview();
        Finger.tap(tappable(activity, R.id.lnServing));
        waitFor(() -> top(activity) instanceof OrderInfoDetailFragment && top(activity).getView() != null);
        List<String> texts = topTexts(activity);
        assertTrue(texts.contains(CommonUtils.formatAmount(1320000)));
        assertTrue(texts.contains(CommonUtils.formatQuantity(3)));

        activity.getSupportFragmentManager().popBackStackImmediate();
        Finger.tap(tappable(activity, R.id.lnTitle));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The server's banner shows on the revenue overview and opens its event page; closed, it stays hidden. */
    @Test
    public void bannerOpensOrHides() throws Exception {
        MainScreen.signIn();
        AppActivity activity = MainScreen.start();
        waitFor(() -> find(activity, top(activity), R.id.ivCloseBanner) != null);
        assertEquals(1, ((RecyclerView) find(activity, top(activity), R.id.rvBanner)).getAdapter().getItemCount());

        Finger.tap(tappable(activity, R.id.imgBanner));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://events.vendor.example/spring", opened.getDataString());

        Finger.tap(tappable(activity, R.id.ivCloseBanner));
        assertEquals(0, ((RecyclerView) find(activity, top(activity), R.id.rvBanner)).getAdapter().getItemCount());
        assertEquals(" 7", PreferenceHelper.getInstance().getString("ID_ADVERTISE_HIDDEN"));

        MainScreen.start();
        waitFor(() -> PreferenceHelper.getInstance().getString("LocalAdvertises").contains("WINTER"));
        assertTrue(LocalDataStore.getInstance().getActiveAdvertise() == null);
    }

    /** The event screen shows the active banner that the start stored full size; a tap opens its event page. */
    @Test
    public void eventScreenOpensEventPage() throws Exception {
        MainScreen.signIn();
        MainScreen.start();
        waitFor(() -> LocalDataStore.getInstance().getActiveAdvertise() != null);
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class).setup().get();
        layout(event.getWindow().getDecorView());
        Finger.tap(event.findViewById(R.id.frMain));
        assertEquals("https://events.vendor.example/spring", shadowOf(event).getNextStartedActivity().getDataString());
        assertTrue(event.isFinishing());
    }

    /** After an upgrade, the start shows the what's-new banner again that the branch's manager closed. */
    @Test
    public void closedNewFeatureBannerShowsAgainAfterAnUpgrade() throws Exception {
        MainScreen.signIn("branch2", "Branch2@123");
        // as the previous version left them: the banner closed, that version's code stored
        UserSession.addEmployeeToList("LIST_USER_HIDE_NEW_FEATURE_BANNER");
        PreferenceHelper.getInstance().putString("PREF_FE_VERSION_CODE_APP", String.valueOf(AppConfig.VERSION_CODE - 1));
        AppActivity activity = MainScreen.start();
        waitFor(() -> top(activity) instanceof OverViewFragment && top(activity).getView() != null);
        assertEquals(View.VISIBLE, find(activity, top(activity), R.id.bannerNewFeature).getVisibility());
    }

    /** A branch the server does not know: the report fails and the screen says there is no data. */
    @Test
    public void unknownBranchShowsNoData() throws Exception {
        MainScreen.signIn();
        PreferenceHelper.getInstance().putString("ActivityToday_BranchId_Selected", BRANCH_1);
        CommonUtils.getBranchList().get(0).setBranchID("b0000000-0000-0000-0000-00000000dead");
        AppActivity activity = open(new OverViewFragment());
        String noData = activity.getString(R.string.common_label_no_data_available);
        waitFor(() -> texts(activity).contains(noData));
    }
}
