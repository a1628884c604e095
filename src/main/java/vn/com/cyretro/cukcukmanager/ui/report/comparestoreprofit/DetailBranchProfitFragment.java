/*
 * Shows a per-branch profit breakdown for one region and one time period, with a time spinner,
 * forward and backward arrows, pull-to-refresh and a total line. The time list, the chosen period
 * and the region ID arrive as fragment arguments, two of them as JSON. They seed a
 * BranchProfitPresenter that holds the period selection and the live subscriptions. Every control
 * that changes the period ends in reloadData, which cancels pending work, rebuilds the spinner
 * from the presenter and starts a background load; its result fills the adapter, switches between
 * the empty and loaded states and sets the total.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.report.adapter.BranchProfitAdapter;
import app.report.storeprofit.BranchProfitPresenter;
import app.ui.base2.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.AreaGroup;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

public class DetailBranchProfitFragment extends BaseFragment {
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

    private BranchProfitAdapter profitAdapter;
    /**
     * Replaced each time arguments are loaded, after the old one is disposed; stays null when the
     * fragment has no arguments.
     */
    private BranchProfitPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_compare_store_profit;
    }

    @Override
    public String getScreenName() {
        return "Màn hình so sánh doanh thu chi nhánh";
    }

    @Override
    protected void initViews() {
        // Placeholder title; loadArguments overwrites it with the region name when arguments are
        // present.
        tvTitle.setText(R.string.detail_compare_store_profit);
        ivLeft.setImageResource(R.drawable.ic_back_svg);
        spnTime.setBoldTitle(true);
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.red)
        );
        profitAdapter = new BranchProfitAdapter();
        rcvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        rcvContent.setAdapter(profitAdapter);
        // Must run after the adapter is attached, because it ends in reloadData, whose load
        // callback writes into profitAdapter.
        loadArguments();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            // Two JSON strings and a numeric region ID; the list is decoded through a TypeToken so
            // Gson keeps TimeAmount as the element type.
            String summaryProfitListTxt = getArguments().getString("SummaryProfitListKey");
            String selectedSummaryProfitTxt = getArguments().getString("SelectedSummaryProfitKey");
            String selectedAreaGroupID = getArguments().getString("SelectedAreaGroupID");
            Gson gson = new Gson();
            List<TimeAmount> timeAmountList = gson.fromJson(summaryProfitListTxt, new TypeToken<List<TimeAmount>>() {
            }.getType());
            TimeAmount selectedTime = gson.fromJson(selectedSummaryProfitTxt, TimeAmount.class);
            if (presenter != null) {
                presenter.dispose();
            }
            // The presenter has to exist before reloadData, which reads its time list and
            // selection to build the spinner.
            presenter = new BranchProfitPresenter(timeAmountList, selectedTime, selectedAreaGroupID);
            reloadData();
            // The region ID must be a decimal integer string, since Integer.parseInt throws on
            // null or other text; a constant outside the three cases leaves the title as an empty
            // name.
            AreaGroup areaGroup = AreaGroup.getEnum(Integer.parseInt(selectedAreaGroupID));
            String areaGroupName = "";
            switch (areaGroup) {
                case NORTH:
                    areaGroupName = getString(R.string.north);
                    break;
                case CENTRAL:
                    areaGroupName = getString(R.string.central);
                    break;
                case SOUTH:
                    areaGroupName = getString(R.string.south);
                    break;
            }
            tvTitle.setText(areaGroupName);
        }
    }

    @Override
    protected void initData() {
        ivLeft.setOnClickListener(this::onBackClick);
        ivBackwardTime.setOnClickListener(this::onBackwardClick);
        ivForwardTime.setOnClickListener(this::onForwardClick);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        // The swipe indicator stops at once, and loadingHolderLayout shows progress during the
        // reload instead.
        swipeRefreshLayout.setRefreshing(false);
        reloadData();
    }

    private void setupSpinner() {
        // Rebuilt on every reload, so the label and highlighted row follow period changes made by
        // the arrows as well as by the spinner.
        List<TimeAmount> items = presenter.getTimeList();
        TimeAmount selected = presenter.getSelectedTime();
        spnTime.setText(selected.getTimeName());
        spnTime.setItemsWithListener(items, new MISASpinner.SpinnerListener<TimeAmount>() {
            @Override
            public String getItemText(TimeAmount item) {
                return item.getTimeName();
            }

            @Override
            public void onItemClick(TimeAmount item, int position) {
                spnTime.setText(item.getTimeName());
                spnTime.setPositionSelected(position);
                presenter.selectTime(position);
                reloadData();
            }
        });
        spnTime.setPositionSelected(presenter.getSelectedPosition());
    }

    private void reloadData() {
        // Disposing first cancels any in-flight load, so a response for the old period cannot
        // arrive after the new one and overwrite the list.
        presenter.dispose();
        setupSpinner();
        loadData();
    }

    private void loadData() {
        loadingHolderLayout.showLoading();
        // The query runs on the IO scheduler and its result is handled on the main thread; the
        // subscription is registered with the presenter so dispose can cancel it.
        presenter.addDisposable(presenter.createProfitObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onLoadError));
    }

    private void onForwardClick(View view) {
        // Reloads only when moveToNext returns true; otherwise the screen is left as it is.
        if (presenter.moveToNext()) {
            reloadData();
        }
    }

    private void onBackwardClick(View view) {
        if (presenter.moveToPrevious()) {
            reloadData();
        }
    }

    /**
     * A failed load shows the empty state with a retry action.
     */
    private void onLoadError(Throwable throwable) {
        // The logger takes an Exception, so an Error or other Throwable is wrapped first.
        CommonUtils.logException(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onRetryClick);
    }

    private void onDataLoaded(List branchProfitReportDetailDtoList) {
        profitAdapter.setItems(branchProfitReportDetailDtoList);
        profitAdapter.notifyDataSetChanged();
        if (branchProfitReportDetailDtoList.size() == 0) {
            loadingHolderLayout.showEmpty(getString(R.string.common_label_no_data_available), this::onRetryClick);
        } else {
            loadingHolderLayout.hideLoading();
        }
        // The presenter sums the same list handed to the adapter, so the total matches the rows
        // shown, even when that list is empty.
        tvTotalProfit.setText(CommonUtils.formatAmount(presenter.calculateTotal(branchProfitReportDetailDtoList)));
    }

    private void onRetryClick(View view) {
        // Retries with the current period only; unlike reloadData, it neither disposes earlier
        // subscriptions nor rebuilds the spinner.
        loadData();
    }

    private void onBackClick(View view) {
        // getActivity is null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a load still in flight so its callbacks do not touch the views of a destroyed
        // fragment.
        presenter.dispose();
    }
}
