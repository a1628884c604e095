/*
 * Lists license branches fetched from CommonService, lets the user narrow them by status and by
 * name search, and opens a detail fragment for a tapped branch. loadLicenses fetches on a
 * background task and returns to the UI thread in onLicensesLoaded, which fills allBranches,
 * copies remaining and overdue days from LicenseHelper's stored records, and then calls
 * refreshBranchList. updateBranchList rebuilds filteredBranches, the list the adapter displays,
 * from allBranches, the current filter and the search text, and writes the filter's branch count
 * into the spinner. The spinner, pull-to-refresh, retry buttons and debounced search edits all
 * lead back into loadLicenses or refreshBranchList.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base2.BaseActivity;

import kotlin.text.StringsKt;

import app.binding.RecyclerScreenBinding;
import app.binding.SearchToolbarBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.licensing.LicenseHelper;

import packageservice.BranchAdapter;
import packageservice.BranchFilter;
import packageservice.BranchFragments;

import request.RequestHandle;

import app.task.TaskCallback;
import app.task.TaskRunner;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public final class PackageServiceActivity extends BaseActivity {
    /**
     * Resolved lazily because the content view does not exist when the constructor runs; the first
     * access must come after the layout has been set.
     */
    private final Lazy<RecyclerScreenBinding> binding;
    /**
     * Every fetched branch, with days possibly overridden by stored values; filtering always
     * starts from this list.
     */
    private final ArrayList<LicenseBranchInfo> allBranches;
    /**
     * The same list instance given to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<LicenseBranchInfo> filteredBranches;
    private BranchAdapter adapter;
    /**
     * Debounce timer for search edits; a new one replaces the old on each change.
     */
    private Timer searchTimer;
    private BranchFilter filter;

    public final ArrayList<LicenseBranchInfo> getAllBranches() {
        return this.allBranches;
    }

    public final RecyclerScreenBinding getBinding() {
        return this.binding.getValue();
    }

    public PackageServiceActivity() {
        this.binding = LazyKt.lazy(() -> createBinding(this));
        this.allBranches = new ArrayList<>();
        this.filteredBranches = new ArrayList<>();
        this.filter = BranchFilter.ALL;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_service;
    }

    @Override
    public String getScreenName() {
        return PackageServiceActivity.class.getSimpleName();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        try {
            RecyclerScreenBinding r = this.getBinding();
            // 0 and 8 are View.VISIBLE and View.GONE: the no-data layout shows while
            // filteredBranches is still empty, as on first launch.
            r.loadingLayout.setVisibility(this.filteredBranches.isEmpty() ? 0 : 8);
            r.loadingLayout.showMessage(this.getString(R.string.no_data), view -> onInitRetryClick(this, view));
            // Tapping a row replaces the rootLicense container with the detail fragment for that
            // branch.
            this.adapter = new BranchAdapter(this.filteredBranches, info -> {
                replaceFragment(R.id.rootLicense, BranchFragments.Companion.newInstance((LicenseBranchInfo) info));
                return Unit.INSTANCE;
            });
            // Vertical orientation (1), not reversed.
            r.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            r.recyclerView.setAdapter(this.adapter);
            r.refreshLayout.setOnRefreshListener(() -> onRefresh(r, this));
            r.refreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.blue),
                    this.getResources().getColor(R.color.green),
                    this.getResources().getColor(R.color.orange),
                    this.getResources().getColor(R.color.red));
            r.statusSpinner.setWidthPercent(100);
            // A null selection falls back to ALL both for the shown text and for filtering.
            r.statusSpinner.setItemsWithListener(CollectionsKt.listOf(new BranchFilter[]{BranchFilter.ALL, BranchFilter.VALID, BranchFilter.ABOUT_TO_EXPIRE, BranchFilter.EXPIRED}),
                    new MISASpinner.SpinnerListener<BranchFilter>() {
                @Override
                public String getItemText(BranchFilter item) {
                    return PackageServiceActivity.this.getString(item != null ? item.getStringResource() : R.string.all);
                }

                @Override
                public void onItemClick(BranchFilter item, int position) {
                    // Setting the filter alone changes nothing on screen; refreshBranchList
                    // reapplies it.
                    PackageServiceActivity.this.setFilter(item != null ? item : BranchFilter.ALL);
                    PackageServiceActivity.refreshBranchList(PackageServiceActivity.this);
                }
            });
            SearchToolbarBinding i = r.toolBar;
            i.leftButton.setImageResource(R.drawable.ic_back_svg);
            i.leftButton.setOnClickListener(view -> onBackClick(this, view));
            i.searchIcon.setVisibility(0);
            i.searchIcon.setOnClickListener(view -> onSearchClick(this, view));
            i.cancelSearchText.setOnClickListener(view -> onCancelSearchClick(this, view));
            i.searchEdit.setListener(text -> onSearchTextChanged(this, text));
            i.searchEdit.getEtContent().setHint(this.getString(R.string.search_hint_package_service));
            i.toolbarTitleText.setText(this.getString(R.string.package_service));
            this.loadLicenses();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    @Override
    protected void initEvents() {
    }

    /**
     * About to expire means 0 to 30 days remaining, or an overdue value from -30 to 0; e.g.
     * remainDay 10 gives true, remainDay -1 with overDay -5 gives true, remainDay -1 with overDay
     * 3 gives false.
     */
    public final boolean isAboutToExpire(LicenseBranchInfo licenseBranchInfo) {
        int remainDay = licenseBranchInfo.getRemainDay();
        return remainDay >= 0 && remainDay < 31 ? true : -30 <= licenseBranchInfo.getOverDay() && licenseBranchInfo.getOverDay() <= 0;
    }

    public final boolean isExpired(LicenseBranchInfo licenseBranchInfo) {
        // Because this needs remainDay below 0 and overDay above 0, both clauses of
        // isAboutToExpire fail for an expired branch, so no branch is both; VALID (neither) then
        // puts every branch into exactly one of the three groups.
        return licenseBranchInfo.getRemainDay() < 0 && licenseBranchInfo.getOverDay() > 0;
    }

    public final void setFilter(BranchFilter filter) {
        this.filter = filter;
    }

    private static RecyclerScreenBinding createBinding(PackageServiceActivity activity) {
        // Uses the first child of the content frame as the inflated root of the screen layout.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return RecyclerScreenBinding.bind(content.getChildAt(0));
    }

    private final void loadLicenses() {
        try {
            // The list empties at once; when offline no request is sent and it stays empty until a
            // later reload.
            this.filteredBranches.clear();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            if (CommonUtils.isNetworkConnected()) {
                this.getBinding().loadingLayout.hide();
                this.getBinding().loadingLayout.showLoading();
                // The fetch runs off the UI thread, and its result is posted back with
                // runOnUiThread because views and lists may only be touched there.
                TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                    @Override
                    public void doInBackground() {
                        List<LicenseBranchInfo> licenses = new CommonService().getLicense(true);
                        PackageServiceActivity activity = PackageServiceActivity.this;
                        activity.runOnUiThread(() -> onLicensesLoaded(activity, licenses));
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static void onLicensesLoaded(PackageServiceActivity activity, List<LicenseBranchInfo> licenses) {
        activity.getBinding().loadingLayout.hide();
        activity.getAllBranches().clear();
        // A null result is treated as an empty list.
        activity.getAllBranches().addAll(licenses == null ? new ArrayList<LicenseBranchInfo>() : licenses);
        // Keep the remaining and overdue days of the locally stored licenses
        List<LicenseBranchInfo> oldLicenses = LicenseHelper.getInstance().getAllLicenseBranchInfo();
        // For each stored license, the first fetched branch with an equal branch ID takes the
        // stored remaining and overdue days, replacing fetched values; fetched branches without a
        // stored match keep their own.
        for (LicenseBranchInfo oldInfo : oldLicenses) {
            LicenseBranchInfo match = null;
            for (LicenseBranchInfo info : activity.getAllBranches()) {
                if (Intrinsics.areEqual(info.getBranchID(), oldInfo.getBranchID())) {
                    match = info;
                    break;
                }
            }
            if (match != null) {
                match.setRemainDay(oldInfo.getRemainDay());
                match.setOverDay(oldInfo.getOverDay());
            }
        }
        PackageServiceActivity.refreshBranchList(activity);
    }

    private final void updateBranchList() {
        // Each case keeps branches that pass the filter's test and whose diacritic-stripped name
        // contains the trimmed, diacritic-stripped search text, ignoring case; empty search text
        // matches every name, e.g. " ha " is trimmed to "ha" and matches "Hanoi Branch".
        switch (this.filter) {
            case ALL: {
                this.filteredBranches.clear();
                List<LicenseBranchInfo> matches = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    String branchName = CommonUtils.removeDiacritics(info.getBranchName());
                    String searchText = this.getBinding().toolBar.searchEdit.getText();
                    if (StringsKt.contains(branchName, CommonUtils.removeDiacritics(StringsKt.trim((CharSequence) searchText).toString()), true)) {
                        matches.add(info);
                    }
                }
                this.filteredBranches.addAll(matches);
                break;
            }
            case EXPIRED: {
                this.filteredBranches.clear();
                List<LicenseBranchInfo> matches = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    boolean matched = false;
                    if (this.isExpired(info)) {
                        String branchName = CommonUtils.removeDiacritics(info.getBranchName());
                        String searchText = this.getBinding().toolBar.searchEdit.getText();
                        matched = StringsKt.contains(branchName, CommonUtils.removeDiacritics(StringsKt.trim((CharSequence) searchText).toString()), true);
                    }
                    if (matched) {
                        matches.add(info);
                    }
                }
                this.filteredBranches.addAll(matches);
                break;
            }
            case ABOUT_TO_EXPIRE: {
                this.filteredBranches.clear();
                List<LicenseBranchInfo> matches = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    boolean matched = false;
                    if (this.isAboutToExpire(info)) {
                        String branchName = CommonUtils.removeDiacritics(info.getBranchName());
                        String searchText = this.getBinding().toolBar.searchEdit.getText();
                        matched = StringsKt.contains(branchName, CommonUtils.removeDiacritics(StringsKt.trim((CharSequence) searchText).toString()), true);
                    }
                    if (matched) {
                        matches.add(info);
                    }
                }
                this.filteredBranches.addAll(matches);
                break;
            }
            case VALID: {
                this.filteredBranches.clear();
                List<LicenseBranchInfo> matches = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    boolean matched = false;
                    if (!this.isAboutToExpire(info) && !this.isExpired(info)) {
                        String branchName = CommonUtils.removeDiacritics(info.getBranchName());
                        String searchText = this.getBinding().toolBar.searchEdit.getText();
                        matched = StringsKt.contains(branchName, CommonUtils.removeDiacritics(StringsKt.trim((CharSequence) searchText).toString()), true);
                    }
                    if (matched) {
                        matches.add(info);
                    }
                }
                this.filteredBranches.addAll(matches);
                break;
            }
            default:
                break;
        }

        RecyclerScreenBinding r = this.getBinding();
        MISASpinner statusSpinner = r.statusSpinner;
        String filterName = this.getString(this.filter.getStringResource());
        int count;
        // The count covers all branches in the filter's group, ignoring search text: with 5
        // branches, 2 expired and a search matching 1 of those, EXPIRED shows 2 while the list
        // shows 1.
        switch (this.filter) {
            case ALL:
                count = this.allBranches.size();
                break;
            case EXPIRED: {
                List<LicenseBranchInfo> expired = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    if (this.isExpired(info)) {
                        expired.add(info);
                    }
                }
                count = expired.size();
                break;
            }
            case ABOUT_TO_EXPIRE: {
                List<LicenseBranchInfo> aboutToExpire = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    if (this.isAboutToExpire(info)) {
                        aboutToExpire.add(info);
                    }
                }
                count = aboutToExpire.size();
                break;
            }
            case VALID: {
                List<LicenseBranchInfo> valid = new ArrayList<>();
                for (LicenseBranchInfo info : this.allBranches) {
                    if (!this.isAboutToExpire(info) && !this.isExpired(info)) {
                        valid.add(info);
                    }
                }
                count = valid.size();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        String branchLabel = this.getString(R.string.branch).toLowerCase(Locale.ROOT);
        // Produces the filter name, then the count and lowercased branch label in parentheses.
        statusSpinner.setText(String.format("%s (%s %s)", filterName, count, branchLabel));
        if (!this.filteredBranches.isEmpty()) {
            r.loadingLayout.setVisibility(8);
        } else {
            r.loadingLayout.setVisibility(0);
            r.loadingLayout.showMessage(this.getString(R.string.no_data), view -> onEmptyRetryClick(this, view));
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    private static final void onInitRetryClick(PackageServiceActivity activity, View view) {
        activity.loadLicenses();
    }

    private static final void onEmptyRetryClick(PackageServiceActivity activity, View view) {
        activity.loadLicenses();
    }

    private static final void onRefresh(RecyclerScreenBinding screenBinding, PackageServiceActivity activity) {
        // The swipe indicator is hidden at once; the loading layout shows progress instead.
        screenBinding.refreshLayout.setRefreshing(false);
        activity.loadLicenses();
    }

    private static final void onBackClick(PackageServiceActivity activity, View view) {
        activity.onBackPressed();
    }

    private static final void onSearchClick(PackageServiceActivity activity, View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            activity.showSearchBar();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static final void onCancelSearchClick(PackageServiceActivity activity, View view) {
        CommonUtils.disableButtonBriefly(view);
        activity.hideSearchBar();
    }

    private static final void onSearchTextChanged(PackageServiceActivity activity, String text) {
        // Each change cancels the pending timer, so the list only refreshes 500 ms after the last
        // edit; Timer runs on its own thread, hence runOnUiThread.
        Timer timer = activity.searchTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Refresh the list only after typing has paused
        activity.searchTimer = new Timer();
        activity.searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> PackageServiceActivity.refreshBranchList(activity));
            }
        }, 500L);
    }

    private final void showSearchBar() {
        try {
            SearchToolbarBinding i = this.getBinding().toolBar;
            i.searchLayout.setVisibility(0);
            Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
            Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
            enterAnimation.setDuration(300L);
            exitAnimation.setDuration(300L);
            i.titleLayout.startAnimation(exitAnimation);
            i.searchLayout.startAnimation(enterAnimation);
            i.titleLayout.setVisibility(8);
            // Focus and keyboard wait 300 ms, the length of both animations, so they follow the
            // search field sliding in.
            new Handler().postDelayed(() -> focusSearchField(i, this), 300L);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    private static final void focusSearchField(SearchToolbarBinding toolbar, PackageServiceActivity activity) {
        toolbar.searchEdit.getEtContent().requestFocus();
        CommonUtils.showKeyboardDelayed(toolbar.searchEdit.getEtContent(), activity);
    }

    private final void hideSearchBar() {
        SearchToolbarBinding i = this.getBinding().toolBar;
        // Clearing the text means the next filter pass matches every name again.
        i.searchEdit.getEtContent().setText(null);
        i.searchEdit.getEtContent().clearFocus();
        i.titleLayout.setVisibility(0);
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_from_left);
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.exit_to_right);
        enterAnimation.setDuration(300L);
        exitAnimation.setDuration(300L);
        i.titleLayout.startAnimation(enterAnimation);
        i.searchLayout.startAnimation(exitAnimation);
        i.searchLayout.setVisibility(8);
        // The keyboard is hidden after the 300 ms slide-out finishes.
        new Handler().postDelayed(() -> hideSearchKeyboard(i), 300L);
    }

    private static final void hideSearchKeyboard(SearchToolbarBinding toolbar) {
        CommonUtils.hideKeyboardFor(toolbar.searchEdit.getEtContent());
    }

    /**
     * Static entry point used by the spinner, the search timer and onLicensesLoaded to rerun
     * filtering and refresh the count and list.
     */
    public static final void refreshBranchList(PackageServiceActivity activity) {
        activity.updateBranchList();
    }
}
