/*
 * Shows one tab of money fund rows for a single MoneyType inside MoneyFundActivity. Dependencies
 * come from newInstance or, when the system re-creates the fragment, from the host activity in
 * onCreate. onCreateView then binds the views, and onViewCreated sets up the adapter, the refresh
 * gesture and the first load. loadData asks the ReceiptPresenter for rows on an IO thread and
 * hands them to onDataLoaded on the main thread. That method fills the list or shows an empty
 * state whose retry loads again. onDestroyView unbinds the views and cancels pending presenter
 * requests.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.fund.adapters.MoneyFundAdapter;
import presenter.ReceiptPresenter;
import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;

public class MoneyFundCashBankFragment extends BaseFragment {

    @BindView(R.id.rflNotification)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcvNotification)
    public RecyclerView rcvNotification;
    @BindView(R.id.loadingHolder)
    public LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created in onViewCreated, so it exists only while the fragment has a view.
     */
    private MoneyFundAdapter adapter;
    private MoneyType moneyType;
    /**
     * Set by newInstance or, after re-creation, taken from the host's presenter in onCreate.
     */
    private ReceiptPresenter dataService;
    /**
     * May be null if newInstance received null; the adapter callbacks check for this before
     * forwarding.
     */
    private CashBankListener listener;
    // Incremented by each list load; only the newest load may update the list.
    private int loadGeneration;

    /**
     * The dependencies are set on fields. The arguments Bundle keeps the money type, and a fragment
     * that the system re-creates from its class takes the presenter and listener from its
     * MoneyFundActivity in onCreate.
     */
    public static MoneyFundCashBankFragment newInstance(MoneyType moneyType,
                                                        ReceiptPresenter dataService,
                                                        CashBankListener listener) {
        MoneyFundCashBankFragment frag = new MoneyFundCashBankFragment();
        frag.moneyType = moneyType;
        frag.dataService = dataService;
        frag.listener = listener;
        Bundle args = new Bundle();
        // The money type is stored by its int value under the same key that onCreate reads,
        // because the plain fields are lost when the system re-creates the fragment.
        args.putInt("KEY_MONEY_FUND_MONEY_TYPE", moneyType.getValue());
        frag.setArguments(args);
        return frag;
    }

    /**
     * Must run only while the views are bound, since it touches swipeRefreshLayout at once; it is
     * called from onViewCreated, the refresh gesture and the empty-state retry.
     */
    public void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // Example: two refreshes in a row take generations 1 and 2; if the first answer arrives
        // after the second load started, 1 != 2 and that answer is dropped, so only the newest
        // list is shown.
        final int generation = ++loadGeneration;
        Disposable disposable = dataService.getMoneyFunds(moneyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (generation == loadGeneration) {
                        onDataLoaded(list);
                    }
                });

        // The fragment keeps no reference to the subscription; the presenter is given it instead.
        dataService.addDisposable(disposable);
    }

    /**
     * Emptiness is judged on this load's items, not on dataService.moneyFunds, which the other
     * tab's rows share.
     */
    private void onDataLoaded(List<MoneyFundModel> moneyFundModelList) {
        dataService.moneyFunds.addAll(moneyFundModelList);
        if (moneyFundModelList.isEmpty()) {
            rcvNotification.setVisibility(View.GONE);
            // The retry action passed here re-runs loadData through onRetry.
            loadingHolderLayout.showEmpty(getString(R.string.text_no_data_list_money_fund), this::onRetry);
        } else {
            rcvNotification.setVisibility(View.VISIBLE);
            loadingHolderLayout.hide();
            adapter.updateItems(moneyFundModelList, true);
        }
        // Stopped after either branch, so both empty and filled results end the refresh indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Adapts loadData to the View-argument callback shape that showEmpty is given.
     */
    private void onRetry(View view) {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_money_fund_cash_bank;
    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataService == null) {
            // Re-created by the system: the host's presenter serves this tab, and the host's tab
            // field points at it, since the pager shows this fragment and not a new one.
            MoneyFundActivity host = (MoneyFundActivity) requireActivity();
            // The key must match the one written by newInstance; any type other than CASH makes
            // this fragment the host's bank tab.
            moneyType = MoneyType.getType(requireArguments().getInt("KEY_MONEY_FUND_MONEY_TYPE"));
            dataService = host.presenter;
            listener = new MoneyFundItemListener(host);
            if (moneyType == MoneyType.CASH) {
                host.cashFragment = this;
            } else {
                host.bankFragment = this;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the inflation done by super and come before onViewCreated, which
        // uses the bound fields.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        // A list still loading would land on the unbound views; it is dropped with them (both tabs'
        // views go only with the activity).
        dataService.cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each adapter callback forwards to the CashBankListener only when one is set.
        adapter = new MoneyFundAdapter(new MoneyFundAdapter.MoneyFundActionListener() {
            @Override
            public void onDelete(MoneyFundModel moneyFundModel) {
                if (listener != null) {
                    listener.onEdit(moneyFundModel);
                }
            }

            @Override
            public void onDetail(MoneyFundModel moneyFundModel) {
                if (listener != null) {
                    listener.onDelete(moneyFundModel);
                }
            }

            @Override
            public void onEdit(MoneyFundModel moneyFundModel) {
                if (listener != null) {
                    listener.onView(moneyFundModel);
                }
            }
        });
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter's
        // contents, so item changes need not relayout it.
        rcvNotification.setHasFixedSize(true);
        rcvNotification.setAdapter(adapter);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcvNotification.setLayoutManager(mlayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        // The first load runs only here, once the adapter and layout manager exist, so
        // onDataLoaded can hand rows to the adapter.
        loadData();
    }

    /**
     * Package-private callbacks the host supplies for row actions; after re-creation, a
     * MoneyFundItemListener wrapping the activity fills this role.
     */
    interface CashBankListener {
        void onEdit(MoneyFundModel moneyFundModel);

        void onDelete(MoneyFundModel moneyFundModel);

        void onView(MoneyFundModel moneyFundModel);
    }
}
