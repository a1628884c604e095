/*
 * Shows the raw materials needed for a set of outward sale invoices and lets the user confirm
 * them. Factory.newInstance stores the invoices and an agree callback. initViews then wires the
 * buttons, binds the materials list to a RecyclerView adapter and calls loadMaterials, which asks
 * CommonService on a background task for the materials and a unit name and posts them back to the
 * UI thread. The materials list is shared by the adapter and the confirm logic, so it is refilled
 * in place. Confirming hands invoices, materials and unit name to the callback, after a dialog
 * when some materials are inactive, and then leaves the screen.
 */
package outward;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AgreeListBinding;
import app.task.TaskCallback;
import app.task.TaskRunner;
import app.ui.base2.BaseFragment;
import dialog.TransferInwardConfirmDialog;

import request.RequestHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material;
import vn.com.cyretro.cukcukmanager.service.CommonService;

import multitype.MultiTypeAdapter;

public final class CalculatorIngredientFragment extends BaseFragment {

    /**
     * Bound lazily from the view with id lnCalRoot on the first getBinding call, so it must not be
     * read before the fragment's view exists.
     */
    private final Lazy<AgreeListBinding> binding = LazyKt.lazy(new BindingInitializer());

    /**
     * Created in initViews over the materials list; it is null before that, which showResult
     * checks for.
     */
    private MultiTypeAdapter adapter;

    /**
     * Unit name returned alongside the materials by the last load; it is passed unchanged to
     * onAgree.
     */
    private String unitName;

    /**
     * Receives invoices, materials and unit name when the user confirms; it is set by
     * Factory.newInstance and may be null, in which case confirming only closes the screen.
     */
    private Function3<? super ArrayList<InOutwardSaInvoice>, ? super ArrayList<Material>, ? super String, Unit> onAgree;

    private final void loadMaterials() {
        try {
            // With no network the method returns before showing the loading view, so nothing
            // changes on screen.
            if (!CommonUtils.isNetworkConnected()) {
                return;
            }
            // Hidden again only in showResult, once a result reaches the UI thread.
            getBinding().loadingHolder.show();
            TaskRunner.execute(new RequestHandle(), new TaskCallback() {
                // Runs on the UI thread and applies one load result to the list, the confirm
                // button and the loading view.
                private void showResult(Pair<?, ?> result) {
                    // A failed request gives a null pair, shown as an empty result.
                    setUnitName(result != null ? (String) result.getSecond() : null);
                    Collection<?> loadedMaterials = result != null ? (Collection<?>) result.getFirst() : null;
                    if (loadedMaterials != null && !loadedMaterials.isEmpty()) {
                        // The list is cleared and refilled rather than replaced because the
                        // adapter holds this same list instance.
                        getMaterials().clear();
                        getMaterials().addAll((Collection<Material>) result.getFirst());
                    } else {
                        getMaterials().clear();
                    }
                    RecyclerView.Adapter<?> materialAdapter = getAdapter();
                    if (materialAdapter != null) {
                        materialAdapter.notifyDataSetChanged();
                    }
                    // Called after the list changes so the confirm button's look matches whether
                    // any material is present.
                    refreshButtonAfterLoad(CalculatorIngredientFragment.this);
                    getBinding().loadingHolder.hide();
                }

                @Override
                public void onPreExecute() {
                }

                @Override
                public void doInBackground() {
                    try {
                        CommonService service = new CommonService();
                        FragmentActivity activity = getActivity();
                        ArrayList<InOutwardSaInvoice> invoiceList = getInvoices();
                        // Holds one ledger ID per invoice, in invoice order.
                        Collection<String> ledgerIds = new ArrayList<>(invoiceList.size());
                        for (InOutwardSaInvoice invoice : invoiceList) {
                            String listSaleItemLedgerID = invoice.getListSaleItemLedgerID();
                            String saleItemLedgerID;
                            // Falls back to the single SaleItemLedgerID when the list field is
                            // null or empty; otherwise ListSaleItemLedgerID "a|b" yields "a".
                            if (listSaleItemLedgerID == null || listSaleItemLedgerID.length() == 0) {
                                saleItemLedgerID = invoice.getSaleItemLedgerID();
                            } else {
                                // Only the first ID of a "|"-separated list is sent
                                List<String> parts = StringsKt.split(listSaleItemLedgerID, new String[]{"|"}, false, 0);
                                saleItemLedgerID = parts.get(0);
                            }
                            ledgerIds.add(saleItemLedgerID);
                        }
                        // IDs are joined with "," and the limit of -1 drops none, so invoices
                        // giving "a" and "c" send "a,c". The pair's first item is read as the
                        // material collection and its second as the unit name.
                        Pair<?, ?> result = service.calculateMaterial(activity,
                                CollectionsKt.joinToString(ledgerIds, ",", "", "", -1, "...", null));
                        // The activity is fetched again after the call; if the fragment has
                        // detached meanwhile, the result is dropped.
                        Activity hostActivity = getActivity();
                        if (hostActivity != null) {
                            hostActivity.runOnUiThread(() -> showResult(result));
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    
    public CalculatorIngredientFragment() {
        super();
    }

    
    private static final void onRefreshLayout(AgreeListBinding viewBinding, CalculatorIngredientFragment fragment) {
        // The swipe spinner is stopped at once because loadMaterials shows its own loading view
        // instead.
        viewBinding.refreshLayout.setRefreshing(false);
        fragment.loadMaterials();
    }

    
    private static final void onConfirmClick(CalculatorIngredientFragment fragment, View view) {
        // With no materials nothing is passed on and only a toast is shown.
        if (fragment.hasMaterials()) {
            // getInactive returns a Boolean, so a null value counts as active here and in every
            // later check.
            boolean hasInactive = false;
            for (Material material : fragment.materials) {
                if (Boolean.TRUE.equals(material.getInactive())) {
                    hasInactive = true;
                    break;
                }
            }
            if (hasInactive) {
                // Collected only to name these materials in the dialog text.
                Collection<Material> inactiveMaterials = new ArrayList<>();
                for (Material material : fragment.materials) {
                    if (Boolean.TRUE.equals(material.getInactive())) {
                        inactiveMaterials.add(material);
                    }
                }

                // Runs when the user confirms: only the active materials are passed on
                final class InactiveConfirmCallback extends Lambda<Unit> implements Function0<Unit> {
                    InactiveConfirmCallback() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        agree();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Re-reads the fragment's list when the dialog is confirmed, so it uses the
                     * materials present at that moment. If none are active, a toast is shown
                     * instead of calling onAgree; the screen closes in both cases.
                     */
                    public final void agree() {
                        boolean hasActive = false;
                        for (Material material : fragment.getMaterials()) {
                            if (!Boolean.TRUE.equals(material.getInactive())) {
                                hasActive = true;
                                break;
                            }
                        }
                        if (hasActive) {
                            Function3<ArrayList<InOutwardSaInvoice>, ArrayList<Material>, String, Unit> agreeCallback = fragment.getOnAgree();
                            if (agreeCallback != null) {
                                ArrayList<InOutwardSaInvoice> invoiceList = fragment.getInvoices();
                                // A new list is built here, so the callback does not get the
                                // fragment's own list on this path, unlike the path with no
                                // inactive material.
                                Collection<Material> activeMaterials = new ArrayList<>();
                                for (Material material : fragment.getMaterials()) {
                                    if (!Boolean.TRUE.equals(material.getInactive())) {
                                        activeMaterials.add(material);
                                    }
                                }
                                agreeCallback.invoke(invoiceList, new ArrayList<>(activeMaterials), fragment.getUnitName());
                            }
                        } else {
                            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.no_ingredient));
                        }
                        ComponentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                }

                // Each name is wrapped by IngredientNameFormatter and joined with ", ". For
                // materials A and B, the text starts "NVL &lt;A&gt;, &lt;B&gt;", which fromHtml
                // shows as "NVL <A>, <B>".
                TransferInwardConfirmDialog.factory.create("Cukcuk",
                        Html.fromHtml("NVL " + CollectionsKt.joinToString(inactiveMaterials, ", ", "", "", -1, "...", IngredientNameFormatter.INSTANCE)
                        + fragment.getString(R.string.confirm_outward_inactive_material)), new InactiveConfirmCallback())
                        .show(fragment.getChildFragmentManager(), "");
            } else {
                // With no inactive material, the fragment's own invoices and materials lists are
                // passed directly, not copies.
                Function3<? super ArrayList<InOutwardSaInvoice>, ? super ArrayList<Material>, ? super String, Unit> agreeCallback = fragment.onAgree;
                if (agreeCallback != null) {
                    agreeCallback.invoke(fragment.invoices, fragment.materials, fragment.unitName);
                }
                // Closing the screen follows the callback whether or not one was set.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else {
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.no_ingredient));
        }
    }

    
    private static final void onBackClick(CalculatorIngredientFragment fragment, View view) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private final boolean hasMaterials() {
        return !this.materials.isEmpty();
    }

    /**
     * Static entry point so the anonymous task callback can refresh the confirm button on this
     * fragment.
     */
    public static final void refreshButtonAfterLoad(CalculatorIngredientFragment fragment) {
        fragment.updateConfirmButton();
    }

    private final void updateConfirmButton() {
        try {
            if (hasMaterials()) {
                // The blue selector is used when there is something to confirm and plain dark gray
                // otherwise. A click on the gray button still runs onConfirmClick, which shows the
                // no_ingredient toast.
                getBinding().agreeText.setBackgroundResource(vn.com.cyretro.ismaclibrary.R.drawable.selector_button_blue_flat);
            } else {
                getBinding().agreeText.setBackgroundColor(getResources().getColor(R.color.gray_dark));
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    @Override
    protected void initData() {
    }

    /**
     * Used by BindingInitializer to find the root view that the binding attaches to.
     */
    public static final View findChildView(CalculatorIngredientFragment fragment, int id) {
        return fragment.getViewById(id);
    }

    /**
     * Filled by Factory.newInstance through addAll from the caller's list, so later additions to
     * or removals from the caller's list do not reach this one.
     */
    private ArrayList<InOutwardSaInvoice> invoices = new ArrayList<>();

    /**
     * Shared with the adapter, so it is only ever mutated in place.
     */
    private final ArrayList<Material> materials = new ArrayList<>();

    public final MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    public final ArrayList<InOutwardSaInvoice> getInvoices() {
        return this.invoices;
    }

    public final ArrayList<Material> getMaterials() {
        return this.materials;
    }

    public final Function3<ArrayList<InOutwardSaInvoice>, ArrayList<Material>, String, Unit> getOnAgree() {
        // The stored callback accepts supertypes of these arguments; the unchecked cast narrows
        // its type for callers.
        return (Function3<ArrayList<InOutwardSaInvoice>, ArrayList<Material>, String, Unit>) (Function3) this.onAgree;
    }

    public final AgreeListBinding getBinding() {
        return this.binding.getValue();
    }

    public final String getUnitName() {
        return this.unitName;
    }

    public final void setOnAgree(Function3<? super ArrayList<InOutwardSaInvoice>, ? super ArrayList<Material>, ? super String, Unit> onAgree) {
        this.onAgree = onAgree;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator_ingredient;
    }

    @Override
    public String getScreenName() {
        return CalculatorIngredientFragment.class.getSimpleName();
    }

    @Override
    protected void initViews() {


        try {
            final AgreeListBinding viewBinding = getBinding();
            final CalculatorIngredientFragment fragment = this;
            viewBinding.agreeText.setOnClickListener(view -> onConfirmClick(fragment, view));
            viewBinding.refreshLayout.setOnRefreshListener(() -> onRefreshLayout(viewBinding, fragment));
            viewBinding.backIcon.setOnClickListener(view -> onBackClick(fragment, view));
            // The list is vertical and not reversed.
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // The adapter reads directly from materials, so notifyDataSetChanged after a refill is
            // enough to redraw.
            adapter = new MultiTypeAdapter(this.materials);
            // Each Material row is drawn by MaterialAdapter.
            adapter.register(Material.class, new MaterialAdapter());
            getBinding().recyclerView.setAdapter(adapter);
            // The first load starts as soon as the views are wired; later loads come from
            // pull-to-refresh.
            loadMaterials();
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Invoices and the callback are kept only in fields of the new instance, not in the
         * argument Bundle, which stays empty.
         */
        public final CalculatorIngredientFragment newInstance(ArrayList<InOutwardSaInvoice> listData, Function3<? super ArrayList<InOutwardSaInvoice>, ? super ArrayList<Material>, ? super String, Unit> onAgree) {


            Bundle bundle = new Bundle();
            CalculatorIngredientFragment fragment = new CalculatorIngredientFragment();
            fragment.setArguments(bundle);
            fragment.getInvoices().clear();
            fragment.getInvoices().addAll(listData);
            fragment.setOnAgree(onAgree);
            return fragment;
        }
    }

    /**
     * Supplies the lazy binding field by binding the lnCalRoot view on first use.
     */
    private final class BindingInitializer extends Lambda<AgreeListBinding> implements Function0<AgreeListBinding> {

        BindingInitializer() {
            super(0);
        }

        @Override
        public final AgreeListBinding invoke() {
            return AgreeListBinding.bind(findChildView(CalculatorIngredientFragment.this, R.id.lnCalRoot));
        }
    }
}
