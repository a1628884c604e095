/*
 * Links a single-choice dialog of Tax entries to the edit fragment. Each entry is labelled through
 * the fragment's taxRateText, and a pick records its position and shows its raw rate.
 */
package app.inventoryitem;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Tax;

import app.dialogs.SingleChoiceDialog;

class TaxSelectionListener implements SingleChoiceDialog.SelectionListener<Tax> {
    final InventoryItemEditFragment fragment;

    TaxSelectionListener(InventoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getLabel(Tax tax) {
        return fragment.taxRateText(tax.getTaxRate());
    }

    @Override
    public void onItemSelected(Tax tax, int position) {
        try {
            // The index is set first, so it stays updated even if the text update throws and is
            // only logged.
            fragment.selectedTaxIndex = position;
            fragment.taxRateSelection.setText(String.valueOf(tax.getTaxRate()));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
