/*
 * Shows a list of profit totals, one per time slice, for the chosen report period and area groups,
 * and opens a detail screen when a row is tapped. Startup builds a fresh StoreProfitPresenter and
 * loads the period list. Configuring the period spinner then starts loading both the area groups
 * and the profit list. Every RxJava subscription is handed to the presenter, so clearDisposables
 * (called on reload, refresh and destroy) cancels work still in flight. The presenter also holds
 * the selected period, dates and regions; PeriodSpinnerListener and this fragment write them, and
 * saveSettings persists them.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;

import app.report.adapter.TimeProfitAdapter;

import app.report.storeprofit.StoreProfitPresenter;

import java.util.ArrayList;
import java.util.List;

import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.custom.MultiSelectSpinner;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.dialog.CompareStoreProfitFilterDialog;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.NamedValue;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.Location2;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompareStoreProfitFragment extends BaseFragment {
    @BindView(R.id.spnTime)
    MISASpinner<DatePeriod> spnPeriod;
    @BindView(R.id.spnArea)
    MultiSelectSpinner<AreaGroup> spnArea;

    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    /**
     * Package-private because PeriodSpinnerListener reads and updates report settings through the
     * fragment. reloadProfit replaces the instance, so always go through this field rather than
     * keeping an older reference.
     */
    StoreProfitPresenter interactor;
    private TimeProfitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compare_store_profit;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.compare_store_profit);
        ivLeft.setImageResource(R.drawable.ic_back_svg);
        ivAction.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.red));

        // Row taps are routed to openDetailProfit, which builds the detail screen's arguments from
        // the adapter's current items.
        adapter = new TimeProfitAdapter(this::openDetailProfit);
        rcvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        rcvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Passing false keeps the saved period instead of resetting to the first period in the
        // list.
        reloadProfit(false);
    }

    /**
     * Cancels the old presenter's pending subscriptions before replacing it, so a response from
     * the previous filter cannot arrive after the new load starts. The filter dialog passes
     * isReset, which decides whether the saved period is kept or replaced by the first one.
     */
    private void reloadProfit(boolean isReset) {
        if (interactor != null) {
            interactor.clearDisposables();
        }
        interactor = new StoreProfitPresenter(requireContext());

        loadPeriods(isReset);
    }

    @Override
    protected void initData() {
        ivLeft.setOnClickListener(this::onBackClicked);
        ivAction.setOnClickListener(this::onFilterClicked);

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Start of the load chain: on success setupPeriodSpinner goes on to load areas and profits. On
     * error the throwable is only logged, so neither areas nor profits are requested.
     */
    private void loadPeriods(boolean isReset) {
        Disposable disposable = interactor.getPeriods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        periods -> setupPeriodSpinner(isReset, periods),
                        CompareStoreProfitFragment::onPeriodError);
        interactor.addDisposable(disposable);
    }

    /**
     * The area list fills the multi-select spinner, whose selection callback onAreasLoaded then
     * triggers the profit reload.
     */
    private void loadAreas() {
        Disposable disposable = interactor.getRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setupAreaSpinner,
                        CompareStoreProfitFragment::onAreaError);
        interactor.addDisposable(disposable);
    }

    /**
     * The presenter receives the localized week, month and quarter labels. On failure the error is
     * logged and the empty view, with a retry action, replaces the loading indicator.
     */
    private void loadProfitList() {
        loadingHolderLayout.showLoading();
        Disposable disposable = interactor.getCompareRevenueReport(
                getString(R.string.label_week),
                getString(R.string.label_month),
                getString(R.string.label_quarter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProfitList,
                        throwable -> {
                            onProfitError(throwable);
                            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onRetryClicked);
                        });
        interactor.addDisposable(disposable);
    }

    /**
     * Throwables that are not Exceptions, such as Errors, are wrapped because logException takes
     * an Exception.
     */
    private static void onProfitError(Throwable throwable) {
        CommonUtils.logException(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }

    /**
     * An empty result shows the no-data view with retry instead of a blank list; otherwise the
     * loading holder is hidden.
     */
    private void showProfitList(List<TimeAmount> timeAmounts) {
        adapter.setItems(timeAmounts);
        adapter.notifyDataSetChanged();
        if (timeAmounts.size() == 0) {
            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onRetryClicked);
        } else {
            loadingHolderLayout.hideLoading();
        }
    }

    private static void onPeriodError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }

    /**
     * The listener is attached before a position is chosen. On reset, the first period becomes the
     * saved one. Otherwise the saved period is found by identity in the list. For example, if it
     * is the third entry, the loop stops at 2 and that position is selected.
     */
    private void setupPeriodSpinner(boolean isReset, List<DatePeriod> periods) {
        spnPeriod.setItemsWithListener(periods, new PeriodSpinnerListener(this));

        int periodIndex = 0;

        if (!isReset) {
            DatePeriod savedPeriod = interactor.getReportPeriod();

            String savedPeriodStr;
            // For a custom period the label shows getToDate first and getFromDate second, matching
            // the order in which applyCustomPeriod stores the picked start and end.
            if (savedPeriod == DatePeriod.Custom) {
                savedPeriodStr = CommonUtils.formatDateWithPattern(interactor.getToDate(), "dd/MM/yyyy") + " - " + CommonUtils.formatDateWithPattern(interactor.getFromDate(), "dd/MM/yyyy");
            } else {
                savedPeriodStr = savedPeriod.getValue(requireContext());
            }

            spnPeriod.setText(savedPeriodStr);
            for (periodIndex = 0; periodIndex < periods.size(); periodIndex++) {
                if (periods.get(periodIndex) == savedPeriod) {
                    break;
                }
            }
            if (periodIndex >= periods.size()) {
                // Saved period is not in the list: leave the spinner position as it is
                loadAreas();
                loadProfitList();
                return;
            }
        } else {
            // Precondition: periods must not be empty here, or get(0) throws
            // IndexOutOfBoundsException. The first period is stored and persisted before its label
            // is shown.
            interactor.setReportPeriod(periods.get(0));
            interactor.saveSettings();

            spnPeriod.setText(periods.get(0).getValue(requireContext()));
        }
        // In the reset branch periodIndex is still 0, which matches the period just saved.
        spnPeriod.setPositionSelected(periodIndex);

        loadAreas();
        loadProfitList();
    }

    /**
     * The spinner reports the chosen AreaGroup values back through onAreasLoaded.
     */
    private void setupAreaSpinner(List<NamedValue<AreaGroup>> areaGroups) {
        spnArea.setItems(areaGroups, this::onAreasLoaded, true);
    }

    /**
     * An empty selection is treated as AreaGroup.ALL by adding it to the received list. Branch and
     * district are reset to an "all" Location2 with id "0" and zero coordinates. Settings are then
     * saved before refreshData reloads the profit list with the new regions.
     */
    private void onAreasLoaded(List<AreaGroup> selectedAreas) {
        if (selectedAreas.size() == 0) {
            selectedAreas.add(AreaGroup.ALL);
        }
        interactor.setSelectedRegions(selectedAreas);

        Location2 allBranch = new Location2("0", getString(R.string.all), 0, 0);
        interactor.setSelectedBranch(allBranch);
        Location2 allDistrict = new Location2("0", getString(R.string.all), 0, 0);
        interactor.setSelectedDistrict(allDistrict);

        interactor.saveSettings();

        refreshData();
    }

    private static void onAreaError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }

    /**
     * Retry reloads only the profit list; period and area choices are already held by the
     * presenter.
     */
    private void onRetryClicked(View view) {
        loadProfitList();
    }

    /**
     * Serializes the whole current list and the tapped row as JSON for the detail screen. If ALL
     * is chosen, it is expanded to the spinner's areas and the ALL entry is removed; for example,
     * [ALL] with spinner items X and Y becomes [X, Y]. Two or more areas with all branches
     * selected open the area detail with the ID list. Otherwise the branch detail gets the single
     * chosen area, or, for any other count, the presenter's primary area location ID. Bundle keys
     * must match those read by the detail fragments.
     */
    private void openDetailProfit(TimeAmount summaryProfit) {
        Gson gson = new Gson();
        String summaryProfitList = gson.toJson(adapter.getItems());
        String selectedSummaryProfit = gson.toJson(summaryProfit);

        List<AreaGroup> chosenAreas = interactor.getSelectedRegions();
        List<String> areaGroupIDs = new ArrayList<>();
        if (chosenAreas.contains(AreaGroup.ALL)) {
            List<AreaGroup> allAreas = spnArea.getItemList();
            chosenAreas.addAll(allAreas);
            chosenAreas.remove(AreaGroup.ALL);
        }
        for (AreaGroup area : chosenAreas) {
            areaGroupIDs.add(String.valueOf(area.getId()));
        }
        String areaGroupIDList = gson.toJson(areaGroupIDs);

        Bundle bundle = new Bundle();
        bundle.putString("SummaryProfitListKey", summaryProfitList);
        bundle.putString("SelectedSummaryProfitKey", selectedSummaryProfit);

        Fragment fragment;
        if (interactor.isAllBranchesSelected() && chosenAreas.size() >= 2) {
            bundle.putString("AreaGroupIDListKey", areaGroupIDList);
            fragment = new DetailAreaProfitFragment();
        } else {
            String areaGroupID = String.valueOf(chosenAreas.size() == 1 ?
                    chosenAreas.get(0).getId() :
                    interactor.getPrimaryArea().getLocationId());
            bundle.putString("SelectedAreaGroupID", areaGroupID);
            fragment = new DetailBranchProfitFragment();
        }

        fragment.setArguments(bundle);
        ((AppActivity) getActivity()).openFragment(fragment);
    }

    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The dialog's listener is reloadProfit, so the flag it passes decides whether the saved
     * period survives.
     */
    private void onFilterClicked(View view) {
        CompareStoreProfitFilterDialog dialog = new CompareStoreProfitFilterDialog();
        dialog.setFilterListener(this::reloadProfit);
        dialog.show(getChildFragmentManager(), "CompareStoreProfitFilterDialog");
    }

    /**
     * The null check covers destruction before initViews has created a presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interactor != null) {
            interactor.clearDisposables();
        }
    }

    /**
     * The pull indicator is hidden at once; the loading holder shows progress instead.
     */
    private void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        refreshData();
    }

    /**
     * Package-visible so PeriodSpinnerListener can call it after changing the period. Pending
     * requests are cleared first, so an older response cannot overwrite the new list.
     */
    final void refreshData() {
        interactor.clearDisposables();
        loadProfitList();
    }

    /**
     * Fixed analytics screen label; DetailAreaProfitFragment returns the same text.
     */
    @Override
    public String getScreenName() {
        return "Màn hình so sánh doanh thu chi nhánh";
    }
}
