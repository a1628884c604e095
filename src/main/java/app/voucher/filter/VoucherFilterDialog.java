/*
 * Bottom sheet that lets the user narrow vouchers by a point range and a set of products, then
 * reports the choice back through a callback. The companion factory stores the listener, the
 * incoming PromotionParam and the selected list on a new instance. initViews then fills the
 * summary from them, attaches the price watchers and wires the buttons, in that order. The two
 * TextWatchers regroup typed digits and keep minimumPrice and maximumPrice in step with the
 * fields. Apply checks those bounds and sends a new PromotionParam with the chosen product ids,
 * while reset clears everything and sends a default PromotionParam with an empty list. Views are
 * found through a per-id cache that is emptied when the view is destroyed.
 */
package app.voucher.filter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import kotlin.text.StringsKt;

import app.base.BaseBottomSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.model.PromotionParam;
import app.model.UserSession;

import app.resources.R;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.AppUtils;

public final class VoucherFilterDialog extends BaseBottomSheetFragment {

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sets the listener, param and list before the sheet is shown, because updateSummaryViews
         * reads filterParam and selectedProducts when the views are built. The list is stored by
         * reference, so a later reset clears the caller's list too.
         */
        public final VoucherFilterDialog newInstance(PromotionParam param, Function2<? super PromotionParam, ? super ArrayList<UserSession>, Unit> listener, ArrayList<UserSession> selectedList) {
            VoucherFilterDialog dialog = new VoucherFilterDialog();
            dialog.setOnApplyListener(listener);
            dialog.setFilterParam(param);
            dialog.setSelectedProducts(selectedList);
            return dialog;
        }
    }

    /**
     * Called by both apply and reset with the resulting param and product list; when null, both
     * still dismiss the sheet without reporting.
     */
    private Function2<? super PromotionParam, ? super ArrayList<UserSession>, Unit> onApplyListener;

    private ArrayList<UserSession> selectedProducts = new ArrayList<>();

    /**
     * Starts as a default param so updateSummaryViews can read it even if no param was supplied.
     */
    private PromotionParam filterParam = new PromotionParam(null, null, null, null, null, null, null, 127, null);

    /**
     * Null means no bound yet. The watchers store 0, not null, when their field holds text that
     * does not parse as an int.
     */
    private Integer maximumPrice;
    private Integer minimumPrice;

    /**
     * Filled only by the product-sheet callback, one entry per selected item.
     */
    private ArrayList<String> selectedProductNames = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return LayoutIds.bottom_sheet_filter_voucher;
    }

    /**
     * updateSummaryViews runs before attachPriceWatchers, so the prefilled prices do not pass
     * through the watchers; that is why it sets the price fields itself.
     */
    @Override
    public void initViews() {
        try {
            updateSummaryViews();
            attachPriceWatchers();
            setupClickListeners();
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Joins product names with ", ": for A, B and C the loop adds "A, " and "B, " and the last
     * name is appended alone, giving "A, B, C".
     */
    private void updateSummaryViews() {
        try {
            if (!selectedProducts.isEmpty()) {
                StringBuilder listTitle = new StringBuilder();
                int size = selectedProducts.size() - 1;
                for (int i = 0; i < size; i++) {
                    listTitle.append(selectedProducts.get(i).getProductName());
                    listTitle.append(", ");
                }
                listTitle.append(selectedProducts.get(selectedProducts.size() - 1).getProductName());
                ((TextView) findViewCached(ViewIds.tvSelectProducts)).setText(listTitle);
            } else {
                ((TextView) findViewCached(ViewIds.tvSelectProducts)).setText(null);
            }
            // Prices are prefilled only when the upper bound is above zero. A null lower bound
            // then shows as "0", so with toPoint 5000 and no fromPoint the fields read "0" and
            // "5,000".
            Integer maxPrice = filterParam.getToPoint();
            if ((maxPrice == null ? 0 : maxPrice) > 0) {
                Integer minPrice = filterParam.getFromPoint();
                if ((minPrice == null ? 0 : minPrice) >= 0) {
                    ((EditText) findViewCached(ViewIds.etMinimum)).setText(new DecimalFormat("#,###,###").format(minPrice == null ? 0 : minPrice));
                    minimumPrice = minPrice == null ? 0 : minPrice;
                }
                ((EditText) findViewCached(ViewIds.etMaximum)).setText(new DecimalFormat("#,###,###").format(maxPrice == null ? 0 : maxPrice));
                maximumPrice = maxPrice == null ? 0 : maxPrice;
            } else {
                ((EditText) findViewCached(ViewIds.etMinimum)).setHint(getString(R.string.minimum));
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    private void attachPriceWatchers() {
        try {
            ((EditText) findViewCached(ViewIds.etMinimum)).addTextChangedListener(minimumPriceWatcher);
            ((EditText) findViewCached(ViewIds.etMaximum)).addTextChangedListener(maximumPriceWatcher);
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    // Valid when both bounds are set with min <= max, or when neither is set.
    private boolean isValidPriceRange(Integer min, Integer max) {
        // For example, min 100 and max 50 gives false, and min null with max 500 also gives false,
        // which shows the toast in applyFilter.
        if (min != null && max != null) {
            try {
                return min <= max;
            } catch (Exception e) {
                AppUtils.INSTANCE.logException(e);
                return false;
            }
        }
        // Reached when at least one bound is null, so this is true only when both are null.
        return min == null && max == null;
    }

    private void setupClickListeners() {
        try {
            ((LinearLayout) findViewCached(ViewIds.llMain)).setOnClickListener(view -> VoucherFilterDialog.onLayoutClick(this, view));
            ((ImageView) findViewCached(ViewIds.ivClose)).setOnClickListener(view -> VoucherFilterDialog.onCloseClick(this, view));
            ((TextView) findViewCached(ViewIds.tvReset)).setOnClickListener(view -> VoucherFilterDialog.onResetClick(this, view));
            ((TextView) findViewCached(ViewIds.tvSelectProducts)).setOnClickListener(view -> VoucherFilterDialog.onSelectProductsClick(this, view));
            ((TextView) findViewCached(ViewIds.tvApply)).setOnClickListener(view -> VoucherFilterDialog.onApplyClick(this, view));
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Tapping the sheet background hides the soft keyboard.
     */
    private static final void onLayoutClick(VoucherFilterDialog dialog, View v) {
        AppUtils.INSTANCE.hideKeyboard(dialog.getView(), dialog.requireContext());
    }

    private static final void onCloseClick(VoucherFilterDialog dialog, View v) {
        dialog.dismiss();
    }

    private static final void onResetClick(VoucherFilterDialog dialog, View v) {
        dialog.resetFilter();
    }

    /**
     * Opens the product picker with the current list; its callback replaces selectedProducts with
     * whatever list the picker returns.
     */
    private static final void onSelectProductsClick(VoucherFilterDialog dialog, View v) {
        Log.e("selectedListFilter", String.valueOf(dialog.selectedProducts.size()));
        BaseBottomSheetFragment productSheet = SelectProductBottomSheet.Companion.newInstance(dialog.selectedProducts, new Function1<ArrayList<UserSession>, Unit>() {
            @Override
            public Unit invoke(ArrayList<UserSession> response) {
                dialog.selectedProducts = response;
                StringBuilder listTitle = new StringBuilder();
                if (response.isEmpty()) {
                    ((TextView) dialog.findViewCached(ViewIds.tvSelectProducts)).setText(null);
                } else {
                    for (UserSession item : response) {
                        // The label grows on each pass, then trim and dropLast remove the trailing
                        // comma: for A and B it reads "A" and then "A, B", and both strings are
                        // added to the names list.
                        listTitle.append(item.getProductName() + ", ");
                        CharSequence text = StringsKt.dropLast(StringsKt.trim(listTitle), 1);
                        ((TextView) dialog.findViewCached(ViewIds.tvSelectProducts)).setText(text);
                        dialog.getSelectedProductNames().add(text.toString());
                    }
                }
                return Unit.INSTANCE;
            }
        });
        FragmentManager fragmentManager = dialog.requireActivity().getSupportFragmentManager();
        productSheet.showBottomSheet(fragmentManager);
    }

    private static final void onApplyClick(VoucherFilterDialog dialog, View v) {
        dialog.applyFilter();
    }

    /**
     * setText(null) fires each field's watcher, which stores 0, so the field is set to null only
     * after its text is cleared. The defaults sent to the listener match the initial filterParam.
     */
    private void resetFilter() {
        try {
            AppUtils.INSTANCE.hideKeyboard(requireView(), requireContext());
            ((EditText) findViewCached(ViewIds.etMinimum)).setText(null);
            minimumPrice = null;
            ((EditText) findViewCached(ViewIds.etMinimum)).clearFocus();
            ((EditText) findViewCached(ViewIds.etMaximum)).setText(null);
            maximumPrice = null;
            ((EditText) findViewCached(ViewIds.etMaximum)).clearFocus();
            ((TextView) findViewCached(ViewIds.tvSelectProducts)).setText(null);
            // Clears the list object in place, which is the same list passed to
            // setSelectedProducts.
            selectedProducts.clear();
            dismiss();
            if (onApplyListener != null) {
                onApplyListener.invoke(new PromotionParam(null, null, null, null, null, null, null, 127, null), new ArrayList<>());
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    private void applyFilter() {
        try {
            if (isValidPriceRange(minimumPrice, maximumPrice)) {
                // The sheet closes before the listener runs, and only when the range passes
                // validation.
                dismiss();
                ArrayList productIds = new ArrayList<>();
                if (!selectedProducts.isEmpty()) {
                    for (UserSession item : selectedProducts) {
                        // Items without a product id are skipped, so the id list can be shorter
                        // than selectedProducts.
                        if (item.getProductId() != null) {
                            productIds.add(item.getProductId());
                        }
                    }
                }
                // The new param becomes filterParam, and the listener gets the selectedProducts
                // list itself, not a copy.
                filterParam = new PromotionParam(minimumPrice, 10, 0, "", productIds, maximumPrice, null, 64, null);
                if (onApplyListener != null) {
                    onApplyListener.invoke(filterParam, selectedProducts);
                }
            } else {
                AppUtils.INSTANCE.showToast(requireContext(), getString(R.string.max_greater_than_min), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    public static final Companion companion = new Companion(null);

    public void setOnApplyListener(Function2<? super PromotionParam, ? super ArrayList<UserSession>, Unit> listener) {
        this.onApplyListener = listener;
    }

    public ArrayList<String> getSelectedProductNames() {
        return selectedProductNames;
    }

    public void setFilterParam(PromotionParam param) {
        this.filterParam = param;
    }

    public void setSelectedProducts(ArrayList<UserSession> list) {
        this.selectedProducts = list;
    }

    public void setMaximumPrice(Integer price) {
        this.maximumPrice = price;
    }

    public void setMinimumPrice(Integer price) {
        this.minimumPrice = price;
    }

    // Removes the locale's grouping separator, and dots as before, so the text can be parsed.
    private static String stripGrouping(CharSequence s) {
        // The separator comes from the default locale's DecimalFormat symbols, the same ones the
        // watchers use when they format. For example, "1.234" in a locale that groups with dots
        // becomes "1234".
        char sep = new DecimalFormat("#,###,###").getDecimalFormatSymbols().getGroupingSeparator();
        return String.valueOf(s).replace(String.valueOf(sep), "").replace(".", "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // The sheet opens fully expanded instead of peeking.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Empties the cache so views from a destroyed hierarchy are never returned after the view
        // is recreated.
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Returns the cached view for the id, or finds it under the fragment's root and caches it. It
     * returns null without caching when there is no root view or the id is absent.
     */
    public View findViewCached(int id) {
        View cached = viewCache.get(id);
        if (cached != null) {
            return cached;
        }
        View rootView = getView();
        View view = (rootView == null) ? null : rootView.findViewById(id);
        if (view != null) {
            viewCache.put(id, view);
            return view;
        }
        return null;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Keeps etMaximum grouped and mirrors its number into maximumPrice.
     */
    private final TextWatcher maximumPriceWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String formattedStr = "";

                // Empty text leaves formattedStr empty. Any other text is reformatted, and text
                // that does not parse becomes "0"; this includes values beyond the int range, such
                // as 3,000,000,000.
                if (!String.valueOf(s).isEmpty() || !StringsKt.isBlank(String.valueOf(s))) {
                    Format formatter = new DecimalFormat("#,###,###");
                    Integer parsed = StringsKt.toIntOrNull(stripGrouping(s));
                    formattedStr = formatter.format(parsed == null ? 0 : parsed);
                }

                // Swap in the grouped text without re-triggering this watcher
                ((EditText) findViewCached(ViewIds.etMaximum)).removeTextChangedListener(this);
                ((EditText) findViewCached(ViewIds.etMaximum)).setText(formattedStr);
                ((EditText) findViewCached(ViewIds.etMaximum)).setSelection(((EditText) findViewCached(ViewIds.etMaximum)).length());
                ((EditText) findViewCached(ViewIds.etMaximum)).addTextChangedListener(this);

                // Empty or unparseable text is stored as 0 rather than null.
                Integer value = StringsKt.toIntOrNull(stripGrouping(s));
                setMaximumPrice(value == null ? 0 : value);
            } catch (Exception e) {
                AppUtils.INSTANCE.logException(e);
            }
        }

    };

    /**
     * Same steps as the maximum watcher, applied to etMinimum and minimumPrice.
     */
    private final TextWatcher minimumPriceWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String formattedStr = "";

                // For example, typing a fourth digit into "123" gives "1234", which is shown again
                // as "1,234" in a locale that groups with commas.
                if (!String.valueOf(s).isEmpty() || !StringsKt.isBlank(String.valueOf(s))) {
                    Format formatter = new DecimalFormat("#,###,###");
                    Integer parsed = StringsKt.toIntOrNull(stripGrouping(s));
                    formattedStr = formatter.format(parsed == null ? 0 : parsed);
                }

                // Swap in the grouped text without re-triggering this watcher
                ((EditText) findViewCached(ViewIds.etMinimum)).removeTextChangedListener(this);
                ((EditText) findViewCached(ViewIds.etMinimum)).setText(formattedStr);
                ((EditText) findViewCached(ViewIds.etMinimum)).setSelection(((EditText) findViewCached(ViewIds.etMinimum)).length());
                ((EditText) findViewCached(ViewIds.etMinimum)).addTextChangedListener(this);

                // As for the maximum, a cleared field stores 0 here, so isValidPriceRange then
                // sees a non-null lower bound.
                Integer value = StringsKt.toIntOrNull(stripGrouping(s));
                setMinimumPrice(value == null ? 0 : value);

            } catch (Exception e) {
                AppUtils.INSTANCE.logException(e);
            }
        }

    };

}
