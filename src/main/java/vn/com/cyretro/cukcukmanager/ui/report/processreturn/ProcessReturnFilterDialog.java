/*
 * Lets the user pick report filters from five spinners (unit, category, item type, shift, cashier)
 * and sends the chosen unit, category and item type back through FilterListener. The caller passes
 * the option lists, the currently applied ids and the listener to the constructor. onViewCreated
 * binds the views, wires the close button, and then fills and preselects the spinners. Selection
 * listeners reset dependent spinners in a cascade: a new item type resets category and unit, a new
 * category resets unit, a new unit resets shift and cashier, and a new shift resets cashier.
 * Pressing the close button confirms the choice and dismisses the dialog.
 */
package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import app.adapter3.CashierFilterSpinnerAdapter;
import app.adapter3.ItemCategorySpinnerAdapter;
import app.adapter3.InventoryItemTypeSpinnerAdapter;
import app.adapter3.ShiftFilterSpinnerAdapter;
import app.adapter3.UnitSpinnerAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemTypeSimple;
import vn.com.cyretro.cukcukmanager.entities.ItemCategory;
import vn.com.cyretro.cukcukmanager.entities.ListUnit;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.CashierFilter;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ShiftFilter;

public class ProcessReturnFilterDialog extends DialogFragment {

    private TextView closeButton;
    private Spinner unitSpinner;
    private Spinner categorySpinner;
    private Spinner itemTypeSpinner;
    private Spinner shiftSpinner;
    private Spinner cashierSpinner;

    /**
     * Last position seen by each cascading listener. setupSpinners seeds these with the
     * preselected positions (0 when no id matches), so the callback for the initial selection does
     * not reset dependent spinners.
     */
    private int selectedUnitIndex;
    private int selectedCategoryIndex;
    private int selectedItemTypeIndex;
    private int selectedShiftIndex;
    private List<ListUnit> units;
    private List<ItemCategory> categories;
    private List<InventoryItemTypeSimple> itemTypes;
    private List<ShiftFilter> shifts;
    private List<CashierFilter> cashiers;

    /**
     * Filter values the caller currently applies. They choose the starting spinner positions, and
     * onConfirmClicked compares the final choice against them to decide whether the listener is
     * told.
     */
    private String unitId;
    private String categoryId;
    private int itemTypeId;
    private String shiftId;
    private String cashierId;

    private FilterListener listener;

    /**
     * Callback for the confirmed unit id, category id and item type. It is called only when at
     * least one of these differs from the values passed in.
     */
    public static interface FilterListener {

        void onFilterSelected(String unitID, String categoryId, int inventoryItemType);

    }

    /**
     * Leaves every list, id and the listener at its default value (null or 0).
     */
    public ProcessReturnFilterDialog() {
    }

    /**
     * Stores the option lists and applied filter values as given; setupSpinners reads them once
     * the view exists.
     */
    public ProcessReturnFilterDialog(
            List<ListUnit> units,
            List<InventoryItemTypeSimple> itemTypes,
            List<ItemCategory> categories,
            List<ShiftFilter> shifts,
            List<CashierFilter> cashiers,
            String unitId,
            String categoryId,
            int itemTypeId,
            String shiftId,
            String cashierId,
            FilterListener listener
    ) {
        this.units = units;
        this.categories = categories;
        this.itemTypes = itemTypes;
        this.shifts = shifts;
        this.cashiers = cashiers;
        this.unitId = unitId;
        this.categoryId = categoryId;
        this.itemTypeId = itemTypeId;
        this.shiftId = shiftId;
        this.cashierId = cashierId;
        this.listener = listener;
    }

    /**
     * Attaches one adapter per list, then selects in each spinner the first entry whose id equals
     * the applied value, falling back to position 0 when none matches. For example, with unit ids
     * ["U1", "U2", "U3"] and unitId "U3", the unit spinner starts at position 2 and
     * selectedUnitIndex becomes 2. Listeners are attached only after these selections. An
     * exception is logged and skips every step after it.
     */
    private void setupSpinners() {
        try {
            UnitSpinnerAdapter unitSpinnerAdapter = new UnitSpinnerAdapter(getContext(), units);
            unitSpinner.setAdapter(unitSpinnerAdapter);

            ItemCategorySpinnerAdapter itemCategorySpinnerAdapter = new ItemCategorySpinnerAdapter(getContext(), categories);
            categorySpinner.setAdapter(itemCategorySpinnerAdapter);

            InventoryItemTypeSpinnerAdapter inventoryItemTypeSpinnerAdapter = new InventoryItemTypeSpinnerAdapter(getContext(), itemTypes);
            itemTypeSpinner.setAdapter(inventoryItemTypeSpinnerAdapter);

            ShiftFilterSpinnerAdapter shiftFilterSpinnerAdapter = new ShiftFilterSpinnerAdapter(getContext(), shifts);
            shiftSpinner.setAdapter(shiftFilterSpinnerAdapter);

            CashierFilterSpinnerAdapter cashierFilterSpinnerAdapter = new CashierFilterSpinnerAdapter(getContext(), cashiers);
            cashierSpinner.setAdapter(cashierFilterSpinnerAdapter);

            // Setting 0 first gives the spinner a defined position even when no unit id matches.
            unitSpinner.setSelection(0);
            for (int i = 0; i < units.size(); i++) {
                if (StringUtils.equals(units.get(i).getUnitID(), this.unitId)) {
                    selectedUnitIndex = i;
                    unitSpinner.setSelection(selectedUnitIndex);
                    break;
                }
            }

            categorySpinner.setSelection(0);
            for (int i = 0; i < categories.size(); i++) {
                if (StringUtils.equals(categories.get(i).getInventoryItemCategoryID(), this.categoryId)) {
                    selectedCategoryIndex = i;
                    categorySpinner.setSelection(selectedCategoryIndex);
                    break;
                }
            }

            itemTypeSpinner.setSelection(0);
            for (int i = 0; i < itemTypes.size(); i++) {
                // Item types are matched by int value, not by a string id.
                if (itemTypes.get(i).getInventoryItemTypeSimple() == this.itemTypeId) {
                    selectedItemTypeIndex = i;
                    itemTypeSpinner.setSelection(selectedItemTypeIndex);
                    break;
                }
            }

            shiftSpinner.setSelection(0);
            for (int i = 0; i < shifts.size(); i++) {
                if (StringUtils.equals(shifts.get(i).getShiftID(), this.shiftId)) {
                    selectedShiftIndex = i;
                    shiftSpinner.setSelection(selectedShiftIndex);
                    break;
                }
            }

            // The cashier position is not kept in a field because no listener resets anything from
            // it.
            cashierSpinner.setSelection(0);
            for (int i = 0; i < cashiers.size(); i++) {
                if (StringUtils.equals(cashiers.get(i).getCashierID(), this.cashierId)) {
                    cashierSpinner.setSelection(i);
                    break;
                }
            }

            // A new category resets the unit to position 0. The guard skips callbacks for the
            // position already recorded, including the one for the preset selection.
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (position != selectedCategoryIndex) {
                            selectedCategoryIndex = position;
                            unitSpinner.setSelection(0);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // A new item type resets both unit and category. Moving the category back to 0 in turn
            // fires the category listener, which resets the unit again.
            itemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (position != selectedItemTypeIndex) {
                            selectedItemTypeIndex = position;
                            unitSpinner.setSelection(0);
                            categorySpinner.setSelection(0);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // A new unit resets shift and cashier to their first entries, and each of those resets
            // fires its own listener in turn.
            unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (position != selectedUnitIndex) {
                            selectedUnitIndex = position;
                            shiftSpinner.setSelection(0);
                            cashierSpinner.setSelection(0);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // A new shift resets only the cashier.
            shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (position != selectedShiftIndex) {
                            selectedShiftIndex = position;
                            cashierSpinner.setSelection(0);
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Reads only the three spinners whose values reach the listener; shift and cashier choices are
     * not passed on. The listener fires only if unit id, category id or item type differs from the
     * applied value. For example, changing the unit from "U1" to "U2" with the rest unchanged
     * triggers it, while an unchanged choice just closes. The dialog is dismissed on every path,
     * including after a logged exception.
     */
    private void onConfirmClicked(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            // The casts rely on each adapter holding the matching entity type.
            ListUnit itemUnit = (ListUnit) unitSpinner.getSelectedItem();
            ItemCategory itemCategory = (ItemCategory) categorySpinner.getSelectedItem();
            InventoryItemTypeSimple inventoryItemType = (InventoryItemTypeSimple) itemTypeSpinner.getSelectedItem();
            if (!(StringUtils.equals(itemUnit.getUnitID(), this.unitId)
                    && StringUtils.equals(itemCategory.getInventoryItemCategoryID(), this.categoryId)
                    && inventoryItemType.getInventoryItemTypeSimple() == this.itemTypeId)
            ) {
                if (listener != null) {
                    listener.onFilterSelected(
                            itemUnit.getUnitID(),
                            itemCategory.getInventoryItemCategoryID(),
                            inventoryItemType.getInventoryItemTypeSimple()
                    );
                }
            }
            dismiss();
        } catch (Exception e) {
            CommonUtils.logException(e);
            dismiss();
        }
    }

    /**
     * The close button is the only confirm action. It goes through onConfirmClicked, so closing
     * always applies a changed filter.
     */
    private void setupListeners() {
        try {
            closeButton.setOnClickListener(this::onConfirmClicked);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Must run before setupListeners and setupSpinners, which both use these fields.
     */
    protected void bindViews(View view) {
        closeButton = view.findViewById(R.id.btnClose);
        unitSpinner = view.findViewById(R.id.spnUnit);
        categorySpinner = view.findViewById(R.id.spnGroupCategory);
        itemTypeSpinner = view.findViewById(R.id.spnItemType);
        shiftSpinner = view.findViewById(R.id.spnShift);
        cashierSpinner = view.findViewById(R.id.spnCashier);
    }

    /**
     * The title feature is requested before the layout is inflated, because Window.requestFeature
     * has to come before content is added.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_process_return_filter, container, false);
    }

    /**
     * Each time the fragment resumes, stretches the dialog window to fill the screen and gives it
     * a transparent background. If this fails, the error is logged and the window keeps its
     * default size.
     */
    public void onResume() {
        super.onResume();
        try {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.color_transparent_dialog));
            getDialog().getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Order matters: views are bound first, and spinners are filled last so their listeners are
     * attached after the preselection.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupListeners();
        setupSpinners();
    }
}
