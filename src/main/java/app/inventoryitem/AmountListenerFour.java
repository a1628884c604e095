/*
 * Callback for a numeric keyboard dialog that writes the accepted amount, formatted by
 * CommonUtils.formatUnitPrice, into the fragment's price view.
 */
package app.inventoryitem;

import app.dialog.NumericKeyboardDialog;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

class AmountListenerFour implements NumericKeyboardDialog.Callback {
    final InventoryItemEditFragment fragment;

    AmountListenerFour(InventoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(NumericKeyboardDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onAccept(NumericKeyboardDialog dialog, Double amount) {
        // The view is updated before the dialog closes, and a cancel leaves it untouched.
        fragment.priceView.setText(CommonUtils.formatUnitPrice(amount));
        dialog.dismiss();
    }
}
