/*
 * Hosts a branch-scoped view of orders that switches between an order list and a table map, and
 * asks for the passcode when the user comes back to it. The saved branch id from preferences picks
 * the starting branch. The order-by spinner swaps the fragment in frContainer, each new fragment
 * built with the current branch id. A branch change is broadcast on EventBus as a NameHolder. The
 * static requirePassCode flag is set on pause unless search was opened, and is checked on resume.
 * Each resume after the first, and once five minutes after every resume, re-posts the selected
 * branch.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.holder.NameHolder;
import app.ui.base2.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderByItem;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.map.MapListFragment;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.order.OrderListFragment;
import vn.com.cyretro.cukcukmanager.ui.overview.searchorder.SearchOrderActivity;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tvRightTitle_toolbar)
    TextView tvRightTitleToolbar;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.spinnerOrderBy)
    MISASpinner<OrderByItem> spinnerOrderBy;
    @BindView(R.id.spinnerBranch)
    MISASpinner<Branch> spinnerBranch;
    @BindView(R.id.frContainer)
    FrameLayout frContainer;
    @BindView(R.id.llToolbar)
    View llToolbar;
    /**
     * Static so it outlives this instance. It is set on pauses that do not open search, cleared in
     * initData, and read
     * on resume to decide whether to ask for the passcode.
     */
    public static boolean requirePassCode;
    /**
     * True only between openSearchOrder and the next onResume, so the pause caused by opening
     * search is not treated as leaving the screen.
     */
    boolean isSearchOpen = false;
    private List<OrderByItem> orderByItems;
    /**
     * 0 means order list and 1 means table map, matching the OrderByItem types built in
     * initOrderByItems.
     */
    private int orderByType = 0;
    private List<Branch> branches;
    /**
     * Starts from the preference value read in initViews and is passed to each new fragment and to
     * search; it changes only when the user picks a different branch or when the first-branch
     * fallback applies.
     */
    private String selectedBranchId = "";
    private Timer refreshTimer;
    /**
     * Counts onResume calls so the first resume skips the reload broadcast; only later resumes,
     * such as coming back from search, re-post the branch.
     */
    private int resumeCount = 0;

    private void loadBranches() {
        branches = CommonUtils.getBranchList();
    }

    /**
     * Positions line up with types: position 0 is the order list (type 0) and position 1 is the
     * table map (type 1).
     */
    private void initOrderByItems() {
        orderByItems = new ArrayList<>();
        orderByItems.add(new OrderByItem(getString(R.string.text_order_list), 0));
        orderByItems.add(new OrderByItem(getString(R.string.text_table_list), 1));
    }

    private void setToolbarTitle(int titleResId) {
        titleToolbar.setText(titleResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        btnLeft.setImageResource(R.drawable.ic_action_back);
        ivSetting.setImageResource(R.drawable.ic_search_svg);
        setToolbarTitle(R.string.text_order_list);
        // The same key string is reused as the extra name when passing the branch to
        // SearchOrderActivity.
        selectedBranchId = PreferenceHelper.getInstance().getString("ActivityToday_BranchId_Selected");
        llToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        showOrderList();
        // needPassCode on EnterPassCodeActivity is cleared together with requirePassCode, so
        // entering this screen starts with no pending prompt from either flag.
        EnterPassCodeActivity.needPassCode = false;
        requirePassCode = false;
    }

    @Override
    protected void initEvents() {
        initOrderByItems();
        spinnerOrderBy.setItemsWithListener(orderByItems, new MISASpinner.SpinnerListener<OrderByItem>() {
            @Override
            public String getItemText(OrderByItem item) {
                return item.getName();
            }

            @Override
            public void onItemClick(OrderByItem data, int position) {
                spinnerOrderBy.setText(data.getName());
                spinnerOrderBy.setPositionSelected(position);
                // Re-selecting the current mode does nothing; only a real change replaces the
                // fragment, rebuilding it with the current selectedBranchId.
                if (orderByType != data.getType()) {
                    orderByType = data.getType();
                    if (orderByType == 0) {
                        showOrderList();
                    } else {
                        showMapList();
                    }
                }
            }
        });
        // Starts on the order list, matching the fragment that initData shows through
        // showOrderList.
        spinnerOrderBy.setPositionSelected(0);
        spinnerOrderBy.setText(orderByItems.get(0).getName());
        orderByType = 0;

        loadBranches();
        spinnerBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch branch) {
                return branch.getBranchName();
            }

            @Override
            public void onItemClick(Branch branch, int position) {
                spinnerBranch.setText(branch.getBranchName());
                spinnerBranch.setPositionSelected(position);
                // Picking the already selected branch posts nothing; a new id is stored first and
                // then broadcast.
                if (!TextUtils.equals(selectedBranchId, branch.getBranchID())) {
                    selectedBranchId = branch.getBranchID();
                    postBranchChanged(selectedBranchId);
                }
            }
        });

        // No saved branch (or the empty GUID): fall back to the first branch
        if (CommonUtils.isNullOrEmpty(selectedBranchId)
                || TextUtils.equals(selectedBranchId, "00000000-0000-0000-0000-000000000000")) {
            // Assumes branches has at least one entry; an empty list throws here.
            selectedBranchId = branches.get(0).getBranchID();
        }

        // If the id matches no branch in the list, no spinner position is set here.
        for (int i = 0; i < branches.size(); i++) {
            if (TextUtils.equals(branches.get(i).getBranchID(), selectedBranchId)) {
                spinnerBranch.setPositionSelected(i);
                spinnerBranch.setText(branches.get(i).getBranchName());
                break;
            }
        }
    }

    public void postBranchChanged(String branchId) {
        EventBus.getDefault().post(new NameHolder(branchId));
    }

    public void setSearchOpen(boolean isOpen) {
        isSearchOpen = isOpen;
    }

    /**
     * Replaces whatever fragment is in frContainer, so the old fragment's state is dropped; the
     * new fragment receives the branch id at creation. showOrderList does the same with the order
     * list fragment and its title.
     */
    public void showMapList() {
        setToolbarTitle(R.string.text_table_list);
        MapListFragment mapListFragment = MapListFragment.newInstance(selectedBranchId);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frContainer, mapListFragment)
                .commit();
    }

    public void showOrderList() {
        setToolbarTitle(R.string.text_order_list);
        OrderListFragment orderListFragment = OrderListFragment.newInstance(selectedBranchId);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frContainer, orderListFragment)
                .commit();
    }

    /**
     * Mở tìm kiếm hóa đơn
     */
    public void openSearchOrder() {
        // Set before starting search so that onPause, which runs as SearchOrderActivity comes to
        // the front, leaves requirePassCode false.
        this.setSearchOpen(true);
        Intent intent = new Intent(this, SearchOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ActivityToday_BranchId_Selected", selectedBranchId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: opening search gives isSearchOpen true and so false here; pressing Home gives
        // isSearchOpen false and so true here, and the next resume can prompt.
        requirePassCode = !isSearchOpen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reset first so the next pause is judged afresh.
            setSearchOpen(false);
            // requirePassCode is not cleared here; it stays set until initData runs again or the
            // next pause recomputes it. The prompt also needs a passcode to exist.
            if (requirePassCode && CommonUtils.hasPassCode()) {
                Intent i = new Intent(this, EnterPassCodeActivity.class);
                i.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(i);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        resumeCount += 1;
        // Example: the first resume makes resumeCount 1 and posts nothing; returning from search
        // makes it 2 and re-posts the branch at the spinner's current position.
        if (resumeCount > 1) {
            postBranchChanged(branches.get(spinnerBranch.getPositionSelected()).getBranchID());
        }

        // Cancelling the previous timer keeps at most one reload pending, so each resume pushes
        // the reload back to five minutes from then.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Reload the selected branch once after 5 minutes
        refreshTimer = new Timer();
        // The TimerTask runs on the timer's own thread, so the post is moved to the UI thread
        // because it reads the spinner.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            postBranchChanged(branches.get(spinnerBranch.getPositionSelected()).getBranchID());
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
            }
        }, 300000L);
    }

    @OnClick({R.id.btnLeft, R.id.ivSetting})
    public void onViewClicked(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            switch (view.getId()) {
                case R.id.btnLeft:
                    onBackPressed();
                    break;
                case R.id.ivSetting:
                    openSearchOrder();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
