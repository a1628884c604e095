/*
 * Shows profit per store or area group for one selected time slice, with a total, and lets the
 * user step between slices. Its arguments are the JSON strings written by
 * CompareStoreProfitFragment.openDetailProfit. loadSummaryArgs decodes them into a
 * DetailProfitInteractor, which then holds the slice list, the selected index and every
 * subscription. Each change of slice from the spinner, the arrows or a swipe goes through
 * reloadAll, which cancels pending work, rebuilds the time spinner and reloads the list. Tapping a
 * row opens DetailBranchProfitFragment for that slice.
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
import com.google.gson.reflect.TypeToken;

import app.report.adapter.AreaProfitAdapter;

import app.report.storeprofit.DetailProfitInteractor;

import java.lang.reflect.Type;
import java.util.List;

import app.ui.base2.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfit;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailAreaProfitFragment extends BaseFragment {
    @BindView(R.id.spnTime)
    MISASpinner<TimeAmount> spnTime;

    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;

    @BindView(R.id.iv_backward_time)
    ImageView ivBackwardTime;
    @BindView(R.id.iv_forward_time)
    ImageView ivForwardTime;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;

    @BindView(R.id.loadingHolderLayout)
    LoadingHolderLayout loadingHolderLayout;

    /**
     * Created only in loadSummaryArgs, and only when the fragment has arguments.
     */
    private DetailProfitInteractor interactor;
    private AreaProfitAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_compare_store_profit;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.detail_compare_store_profit);
        ivLeft.setImageResource(R.drawable.ic_back_svg);
        spnTime.setBoldTitle(true);

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.red));

        adapter = new AreaProfitAdapter(this::openBranchProfit);
        rcvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        rcvContent.setAdapter(adapter);

        // Decodes the arguments into the interactor and triggers the first load; initData only
        // wires listeners.
        loadSummaryArgs();
    }

    @Override
    protected void initData() {
        ivLeft.setOnClickListener(this::onBackClicked);
        ivBackwardTime.setOnClickListener(this::onBackwardTime);
        ivForwardTime.setOnClickListener(this::onForwardTime);

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Keys must match the names written by the caller. TypeToken keeps the generic element types,
     * so Gson builds TimeAmount and String elements rather than generic maps.
     */
    private void loadSummaryArgs() {
        Bundle b = getArguments();
        if (b != null) {
            String summaryList = getArguments().getString("SummaryProfitListKey");
            String summary = getArguments().getString("SelectedSummaryProfitKey");
            String ids = getArguments().getString("AreaGroupIDListKey");

            Gson gson = new Gson();
            Type summaryType = new TypeToken<List<TimeAmount>>() {
            }.getType();
            List<TimeAmount> summaryAmountList = gson.fromJson(summaryList, summaryType);
            TimeAmount selectedSummaryAmount = gson.fromJson(summary, TimeAmount.class);
            Type stringType = new TypeToken<List<String>>() {
            }.getType();
            List<String> areaGroupIds = gson.fromJson(ids, stringType);

            // Any earlier interactor has its subscriptions cancelled before it is replaced.
            if (interactor != null) {
                interactor.clearDisposables();
            }
            interactor = new DetailProfitInteractor(requireContext(), summaryAmountList, selectedSummaryAmount, areaGroupIds);
            reloadAll();
        }
    }

    /**
     * The subscription is registered on the interactor so reloadAll and onDestroy can cancel it.
     */
    private void loadDetailData() {
        loadingHolderLayout.showLoading();
        Disposable disposable = interactor.getAreaProfits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDetailList,
                        this::onDetailError);
        interactor.addDisposable(disposable);
    }

    /**
     * The spinner lists every slice, and its label and position come from the interactor's current
     * selection. Picking a slice stores its index in the interactor before reloadAll, so the
     * reload fetches that slice and rebuilds this spinner with the new position.
     */
    private void setupTimeSpinner() {
        List<TimeAmount> timeAmounts = interactor.getSummaryProfits();
        TimeAmount timeAmount = interactor.getSelectedSummaryProfit();

        spnTime.setText(timeAmount.getTimeName());
        spnTime.setItemsWithListener(timeAmounts,
                new MISASpinner.SpinnerListener<TimeAmount>() {
                    @Override
                    public String getItemText(TimeAmount item) {
                        return item.getTimeName();
                    }

                    @Override
                    public void onItemClick(TimeAmount timeAmount, int position) {
                        spnTime.setText(timeAmount.getTimeName());

                        spnTime.setPositionSelected(position);
                        interactor.setSelectedIndex(position);
                        reloadAll();
                    }
                });
        spnTime.setPositionSelected(interactor.getSelectedIndex());
    }

    private void onRetryClicked(View view) {
        loadDetailData();
    }

    /**
     * The total is computed by the interactor from the list just shown, so it is updated even for
     * an empty result.
     */
    private void showDetailList(List<StoreProfit> storeProfitGrouping) {
        adapter.setItems(storeProfitGrouping);
        adapter.notifyDataSetChanged();

        if (storeProfitGrouping.size() == 0) {
            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onRetryClicked);
        } else {
            loadingHolderLayout.hideLoading();
        }

        tvTotalProfit.setText(CommonUtils.formatAmount(interactor.getTotalProfit(storeProfitGrouping)));
    }

    /**
     * Non-Exception throwables are wrapped for the logger; the empty view offers retry through
     * loadDetailData.
     */
    private void onDetailError(Throwable throwable) {
        CommonUtils.logException(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onRetryClicked);
    }

    /**
     * Forwards the full slice list and current selection, so the branch screen opens on the same
     * slice. The tapped row's store ID goes under "SelectedAreaGroupID", the same key the compare
     * screen uses for DetailBranchProfitFragment.
     */
    private void openBranchProfit(StoreProfit storeProfit) {
        Gson gson = new Gson();
        String summaryProfitList = gson.toJson(interactor.getSummaryProfits());
        String selectedSummaryProfit = gson.toJson(interactor.getSelectedSummaryProfit());
        String areaGroupID = String.valueOf(storeProfit.getStore().getId());

        Bundle bundle = new Bundle();
        bundle.putString("SummaryProfitListKey", summaryProfitList);
        bundle.putString("SelectedSummaryProfitKey", selectedSummaryProfit);
        bundle.putString("SelectedAreaGroupID", areaGroupID);

        Fragment fragment = new DetailBranchProfitFragment();
        fragment.setArguments(bundle);
        ((AppActivity) getActivity()).openFragment(fragment);
    }

    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Reloads only when moveBackward returns true; otherwise the screen is left unchanged.
     */
    private void onBackwardTime(View view) {
        boolean canBackward = interactor.moveBackward();
        if (canBackward) {
            reloadAll();
        }
    }

    /**
     * Same rule as onBackwardTime, driven by moveForward.
     */
    private void onForwardTime(View view) {
        boolean canForward = interactor.moveForward();
        if (canForward) {
            reloadAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interactor.clearDisposables();
    }

    /**
     * The pull indicator is hidden at once; the loading holder shows progress during the reload.
     */
    private void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        reloadAll();
    }

    /**
     * Clearing first stops an earlier response from overwriting this one. The spinner is rebuilt
     * before loading, so its label matches the slice being fetched.
     */
    private void reloadAll() {
        interactor.clearDisposables();
        setupTimeSpinner();
        loadDetailData();
    }

    @Override
    public String getScreenName() {
        return "Màn hình so sánh doanh thu chi nhánh";
    }
}
