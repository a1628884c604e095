/*
 * Shows a full-screen dialog with a category spinner and reports the chosen category ID to a
 * listener when its close button is pressed. newInstance stores the categories and the starting ID
 * in static fields. It also stores them in the arguments, the list as JSON and the ID as a string.
 * Once the view exists, initViews rebuilds the statics from the arguments if they are gone, and
 * setupSpinner hands the list to the spinner and marks the item whose ID matches. Picking a row
 * through spinnerCallback replaces selectedItem, and onClick passes its ID to the listener before
 * dismissing.
 */
package vn.com.cyretro.cukcukmanager.ui.report.importandexport.filterdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import categoryfilter.CategorySelectionListener;
import categoryfilter.FilterPresenter;
import categoryfilter.FilterPresenterImpl;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse;

public class CategoryFilterDialog extends DialogFragment implements View.OnClickListener, CategorySelectionListener {
    private TextView btnClose;
    private CategoryGroupSpinner spinner;
    private FilterPresenter presenter;
    /**
     * Static, so the value is shared by every instance and outlives the dialog. newInstance must
     * set it before the view is created; a dialog restored in a new process reads both back from
     * its arguments.
     */
    private static GetStocAndCategoryByBranchIDResponse.CategoryItem selectedItem;
    /**
     * Held statically beside selectedItem, so it is null in a fresh process until initViews
     * restores it from the arguments.
     */
    private static List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryItems;
    private OnCategoryFilterListener listener;

    public static void setCategoryItems(List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categories) {
        categoryItems = categories;
    }

    /**
     * Only the ID is changed and the placeholder's name stays empty; setupSpinner takes the label
     * from the matching list item instead.
     */
    public static void setSelectedCategoryId(String categoryID) {
        selectedItem.setInventoryItemCategoryID(categoryID);
    }

    /**
     * If several items share the ID, the last match wins. With no match, position stays 0 and the
     * text is left unchanged. Opened before the report's categories have come, it has none to
     * pick.
     */
    private void setupSpinner() {
        spinner.setData(categoryItems, spinnerCallback);
        for (int i = 0; categoryItems != null && i < categoryItems.size(); i++) {
            if (TextUtils.equals(categoryItems.get(i).getInventoryItemCategoryID(), selectedItem.getInventoryItemCategoryID())) {
                spinner.setPositionSelected(i);
                spinner.setText(categoryItems.get(i).getItemCategoryName());
            }
        }
    }

    /**
     * selectedItem is created before setSelectedCategoryId, which writes into it. This placeholder
     * carries only the ID until the user picks an item. The categories (as JSON) and the ID are
     * also kept in the arguments, which a recreated dialog still has.
     */
    public static CategoryFilterDialog newInstance(List<GetStocAndCategoryByBranchIDResponse.CategoryItem> data, String selectedCategoryID) {
        setCategoryItems(data);
        selectedItem = new GetStocAndCategoryByBranchIDResponse.CategoryItem();
        setSelectedCategoryId(selectedCategoryID);
        CategoryFilterDialog dialog = new CategoryFilterDialog();
        Bundle args = new Bundle();
        // Serialized with Gson so the list can sit in a Bundle as a single string; initViews
        // parses it back, using a TypeToken for the generic list type.
        args.putString("categories", GsonUtils.createGson().toJson(data));
        args.putString("selectedCategoryId", selectedCategoryID);
        dialog.setArguments(args);
        return dialog;
    }

    protected void initViews(View view) {
        // Only a null list triggers the restore, which happens when the static state is gone but
        // the arguments survived. A list that is already set, even one from another instance, is
        // kept as it is.
        if (categoryItems == null && getArguments() != null) {
            setCategoryItems(GsonUtils.createGson().fromJson(getArguments().getString("categories"),
                    new TypeToken<List<GetStocAndCategoryByBranchIDResponse.CategoryItem>>() {
                    }.getType()));
            selectedItem = new GetStocAndCategoryByBranchIDResponse.CategoryItem();
            setSelectedCategoryId(getArguments().getString("selectedCategoryId"));
        }
        btnClose = view.findViewById(R.id.btnClose);
        spinner = view.findViewById(R.id.spnUnit);
        // The presenter gets this dialog as its CategorySelectionListener.
        presenter = new FilterPresenterImpl(this);
        // Runs only after the views are looked up, because it writes to spinner.
        setupSpinner();
    }

    public void setListener(OnCategoryFilterListener listener) {
        this.listener = listener;
    }

    protected void setListeners() {
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closing is what applies the filter: the listener gets the ID held by selectedItem, which
        // is either the placeholder from newInstance or the last row picked. Any exception is
        // logged instead of thrown, and dismiss is then skipped.
        try {
            if (view.getId() == R.id.btnClose) {
                listener.onCategoryFiltered(selectedItem.getInventoryItemCategoryID());
                dismiss();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window gets its content, so it comes ahead of the
        // inflate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_instock_filter, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Size and background are applied here, when the dialog window exists, so the dialog
            // fills the screen over a see-through background.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.color_transparent_dialog));
            getDialog().getWindow().setAttributes(params);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before setListeners, which uses the btnClose that initViews finds.
        initViews(view);
        setListeners();
    }

    /**
     * Kept as a field so setupSpinner passes the same callback each time; the spinner calls it to
     * label rows and when a popup row is tapped.
     */
    private CategoryGroupSpinner.CategoryItemCallback spinnerCallback = new CategoryGroupSpinner.CategoryItemCallback() {
        @Override
        public String getLabel(GetStocAndCategoryByBranchIDResponse.CategoryItem item) {
            return item.getItemCategoryName();
        }

        @Override
        public void onItemSelected(GetStocAndCategoryByBranchIDResponse.CategoryItem item, int position) {
            spinner.setText(item.getItemCategoryName());
            spinner.setPositionSelected(position);
            // The tapped item itself becomes selectedItem, so its ID is the one that onClick
            // reports.
            selectedItem = item;
        }
    };

    /**
     * Implemented by the caller to receive the chosen category ID when the dialog closes.
     */
    public interface OnCategoryFilterListener {
        void onCategoryFiltered(String selectedID);
    }
}
