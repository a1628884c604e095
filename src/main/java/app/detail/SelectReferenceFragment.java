/*
 * Shows the voucher references of a branch for a report period picked from a spinner, and returns
 * the one the user selects. setupSpinner fills the period list and starts loadVouchers, which,
 * when online, turns the chosen period into a date range, fetches vouchers off the screen flow
 * into loadedVouchers and then copies them into voucherList. voucherList is the one list shared by
 * the adapter, the selection handler, the confirm button and the confirm action. Tapping a row
 * marks it as the only selected voucher and recolours the button; confirming passes that voucher
 * to the consumer and closes the screen.
 */
package app.detail;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TimeFilterListBinding;
import request.RequestHandle;
import app.transfer.adapter.VoucherReferenceAdapter;
import app.ui.base2.BaseFragment;
import app.task.TaskCallback;
import app.task.TaskRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference;
import vn.com.cyretro.cukcukmanager.service.CommonService;

import multitype.MultiTypeAdapter;

public final class SelectReferenceFragment extends BaseFragment {
    public static final Factory Companion = new Factory(null);

    /**
     * Index into settingItems of the current period; starts at 0, so the first period is loaded
     * first, and changes only on a spinner tap.
     */
    private int selectedIndex;
    /**
     * Written by the background task and read in onPostExecute. If the request throws, it is
     * set to null and the empty view is shown.
     */
    private ArrayList<VoucherReference> loadedVouchers;

    /**
     * Receives the chosen voucher on confirm; the factory rejects a null one.
     */
    private Function1<? super VoucherReference, Unit> selectVoucherConsumer;
    /**
     * Built in initViews over voucherList; before that it is null, which is why every refresh
     * checks it.
     */
    private MultiTypeAdapter adapter;

    /**
     * Its id is sent with the request; a null branch sends a null id.
     */
    private Branch branch;
    /**
     * The adapter wraps this same instance, so loads clear and refill it instead of replacing it.
     */
    private final ArrayList<VoucherReference> voucherList = new ArrayList<>();

    /**
     * Also kept as one instance and refilled, so the spinner and the index lookup see the same
     * items.
     */
    private final ArrayList<SettingsItem> settingItems = new ArrayList<>();
    /**
     * Bound on first use from the root view found by id; only valid once the layout view exists.
     */
    private final Lazy binding = LazyKt.lazy(new Function0<TimeFilterListBinding>() {
        @Override
        public final TimeFilterListBinding invoke() {
            return TimeFilterListBinding.bind(SelectReferenceFragment.findViewOf(SelectReferenceFragment.this, R.id.lnSelectReferenceRoot));
        }
    });

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_reference;
    }

    @Override
    public String getScreenName() {
        String simpleName = SelectReferenceFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "SelectReferenceFragment::class.java.simpleName");
        return simpleName;
    }

    @Override
    protected void initViews() {
        try {
            final SelectReferenceFragment fragment = this;
            getBinding().ivBack.setOnClickListener(v -> onBackClicked(fragment, v));
            // One vertical, top-to-bottom column of vouchers.
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            // Keeps a single voucher selected at a time
            final class SelectionHandler extends Lambda implements Function1 {
                SelectionHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object item) {
                    onSelect((VoucherReference) item);
                    return Unit.INSTANCE;
                }

                public final void onSelect(VoucherReference voucher) {
                    Intrinsics.checkNotNullParameter(voucher, "it");
                    // Unselected rows get null rather than false; every check compares against
                    // true, so both count as unselected.
                    Iterator<VoucherReference> it = SelectReferenceFragment.this.getVoucherList().iterator();
                    while (it.hasNext()) {
                        it.next().setSelected(null);
                    }
                    voucher.setSelected(true);
                    // Runs after the new mark is set, so the button turns blue for the row just
                    // tapped.
                    SelectReferenceFragment.updateConfirmButton(SelectReferenceFragment.this);
                    RecyclerView.Adapter adapter = SelectReferenceFragment.this.getAdapter();
                    if (adapter != null) {
                        // Redraws the whole list because the previous selection may be on any row.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            adapter = new MultiTypeAdapter(voucherList);
            // Each VoucherReference row is drawn by VoucherReferenceAdapter, which calls the
            // handler on a tap.
            adapter.register(VoucherReference.class, new VoucherReferenceAdapter(new SelectionHandler()));
            getBinding().recyclerView.setAdapter(adapter);

            // Pull to refresh reloads the current period.
            getBinding().swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(fragment));
            getBinding().tvAgree.setOnClickListener(v -> onConfirmClicked(fragment, v));

            // Also starts the first load, so an exception before this point leaves the list empty.
            setupSpinner();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private final void setupSpinner() {
        try {
            // Cleared first so calling setup again does not add the periods twice.
            this.settingItems.clear();
            settingItems.addAll(AppSettings.getReportPeriodItems(getContext()));
            getBinding().spnTime.setItemsWithListener(this.settingItems, new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    String title = item != null ? item.getTitle() : null;
                    // A missing item or title shows as an empty string.
                    return title == null ? "" : title;
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    // The position argument is not used; the index is found by looking the item up
                    // in settingItems.
                    SelectReferenceFragment.this.setSelectedIndex(CollectionsKt.indexOf(SelectReferenceFragment.getSettingItems(SelectReferenceFragment.this), item));
                    SelectReferenceFragment.this.getBinding().spnTime.setPositionSelected(SelectReferenceFragment.this.getSelectedIndex());
                    SelectReferenceFragment.this.getBinding().spnTime.setText(((SettingsItem) SelectReferenceFragment.getSettingItems(SelectReferenceFragment.this).get(SelectReferenceFragment.this.getSelectedIndex())).getTitle());
                    // Each period change starts a new fetch for the new range.
                    SelectReferenceFragment.reloadVouchers(SelectReferenceFragment.this);
                }
            });
            getBinding().spnTime.setWidthPercent(100);
            getBinding().spnTime.setPositionSelected(this.selectedIndex);
            // With no period items this get throws, the exception is logged, and no load is
            // started.
            getBinding().spnTime.setText(this.settingItems.get(this.selectedIndex).getTitle());
            loadVouchers();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private final void loadVouchers() {
        try {
            // When offline nothing happens: no loading view, and the current list stays on screen.
            if (CommonUtils.isNetworkConnected()) {
                getBinding().loadingHolderLayout.showLoading();
                // The range is worked out from the current moment and the chosen period; its first
                // and second dates are sent as the two bounds.
                final Date[] range = CommonUtils.getDateRangeForType(new Date(), DatePeriod.getSettingReport_Period(settingItems.get(selectedIndex).getSettingEnum()));
                TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                    @Override
                    public void doInBackground() {
                        try {
                            setLoadedVouchers(new CommonService().getListVoucher(getBranch() != null ? getBranch().getBranchID() : null, DateUtils.formatDate(range[0], "yyyy-MM-dd'T'HH:mm:ssXXX"), DateUtils.formatDate(range[1], "yyyy-MM-dd'T'HH:mm:ssXXX"), null));
                        } catch (Exception e) {
                            setLoadedVouchers(null);
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        try {
                            // The content view is shown first; the else branch below then swaps in
                            // the empty view when there is nothing to show.
                            SelectReferenceFragment.this.getBinding().loadingHolderLayout.showContent();
                            // Cleared before adding, so a reload replaces the old rows and drops
                            // any earlier selection.
                            SelectReferenceFragment.this.getVoucherList().clear();
                            Collection collection =SelectReferenceFragment.this.getLoadedVouchers();
                            // A failed request (null) and an empty result both end in the empty
                            // view with a retry action.
                            if (collection != null && !collection.isEmpty()) {
                                voucherList.addAll(loadedVouchers != null ? loadedVouchers : new ArrayList<>());
                            } else {
                                final SelectReferenceFragment fragment = SelectReferenceFragment.this;
                                getBinding().loadingHolderLayout.showEmpty(getString(R.string.no_voucher), view -> onRetryClicked(fragment, view));
                            }
                            RecyclerView.Adapter adapter = getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    // Retry fetches again with the same period and branch.
                    private final void onRetryClicked(SelectReferenceFragment fragment, View view) {
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        SelectReferenceFragment.reloadVouchers(fragment);
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private static final void onBackClicked(SelectReferenceFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onRefresh(SelectReferenceFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The swipe indicator is hidden at once; loadVouchers shows its own loading view instead.
        fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
        fragment.loadVouchers();
    }

    /**
     * Does nothing while no voucher is marked, so the screen stays open.
     */
    private static final void onConfirmClicked(SelectReferenceFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList<VoucherReference> voucherReferenceList = fragment.voucherList;
        boolean isCollection = voucherReferenceList instanceof Collection;
        boolean anySelected = false;
        if (!isCollection || !voucherReferenceList.isEmpty()) {
            Iterator<VoucherReference> iterator = voucherReferenceList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object voucher = iterator.next();
                if (Intrinsics.areEqual(((VoucherReference) voucher).getSelected(), true)) {
                    anySelected = true;
                    break;
                }
            }
        }
        // Hands the first selected voucher back to the caller and closes the screen
        if (anySelected) {
            Function1<? super VoucherReference, Unit> selectVoucherConsumer = fragment.selectVoucherConsumer;
            if (selectVoucherConsumer != null) {
                // The earlier scan found a selected voucher, so this loop stops at it and passes
                // it on.
                Iterator<VoucherReference> iterator = fragment.voucherList.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        VoucherReference voucher = iterator.next();
                        if (Intrinsics.areEqual(voucher.getSelected(), true)) {
                            selectVoucherConsumer.invoke(voucher);
                            break;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            }
            // The screen closes even when no consumer is set.
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Recolours the confirm button: the blue selector when any voucher is marked, dark gray
     * otherwise, including when the list is empty.
     */
    private final void updateConfirmButton() {
        try {
            ArrayList<VoucherReference> vouchers = this.voucherList;
            boolean isCollection = vouchers instanceof Collection;
            boolean anySelected = false;
            if (!isCollection || !vouchers.isEmpty()) {
                Iterator<VoucherReference> it = vouchers.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object element = it.next();
                        if (Intrinsics.areEqual(((VoucherReference) element).getSelected(), true)) {
                            anySelected = true;
                            break;
                        }
                    } else {
                        anySelected = false;
                        break;
                    }
                }
            }
            if (anySelected) {
                getBinding().tvAgree.setBackgroundResource(vn.com.cyretro.ismaclibrary.R.drawable.selector_button_blue_flat);
            } else {
                getBinding().tvAgree.setBackgroundColor(getResources().getColor(R.color.gray_dark));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The branch may be null; the consumer is required. Both are kept in fields, and the
         * arguments bundle stays empty.
         */
        public final SelectReferenceFragment newInstance(Branch branch, Function1<? super VoucherReference, Unit> selectVoucherConsumer) {
            Intrinsics.checkNotNullParameter(selectVoucherConsumer, "selectVoucherConsumer");
            Bundle bundle = new Bundle();
            SelectReferenceFragment fragment = new SelectReferenceFragment();
            fragment.setArguments(bundle);
            fragment.setBranch(branch);
            fragment.setSelectVoucherConsumer(selectVoucherConsumer);
            return fragment;
        }
    }

    public final MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    public final Branch getBranch() {
        return this.branch;
    }

    public final ArrayList<VoucherReference> getVoucherList() {
        return this.voucherList;
    }

    public final ArrayList<VoucherReference> getLoadedVouchers() {
        return this.loadedVouchers;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setBranch(Branch branch) {
        this.branch = branch;
    }

    public final void setLoadedVouchers(ArrayList<VoucherReference> vouchers) {
        this.loadedVouchers = vouchers;
    }

    public final void setSelectVoucherConsumer(Function1<? super VoucherReference, Unit> consumer) {
        this.selectVoucherConsumer = consumer;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Static access to the base class view lookup, used by the lazy binding.
     */
    public static final View findViewOf(SelectReferenceFragment fragment, int id) {
        return fragment.getViewById(id);
    }

    /**
     * Gives the spinner listener the period list it searches for the tapped item.
     */
    public static final ArrayList getSettingItems(SelectReferenceFragment fragment) {
        return fragment.settingItems;
    }

    /**
     * Static entry used by the spinner and the retry action to fetch again.
     */
    public static final void reloadVouchers(SelectReferenceFragment fragment) {
        fragment.loadVouchers();
    }

    /**
     * Static entry used by the selection handler after a row is marked.
     */
    public static final void updateConfirmButton(SelectReferenceFragment fragment) {
        fragment.updateConfirmButton();
    }

    public final TimeFilterListBinding getBinding() {
        return (TimeFilterListBinding) this.binding.getValue();
    }
}
