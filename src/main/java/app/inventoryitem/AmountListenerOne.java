/*
 * Callback for a numeric keyboard dialog that writes the accepted amount, formatted by
 * CommonUtils.formatUnitPrice, into the fragment's serve-at-restaurant price view.
 */
package app.inventoryitem;

import app.dialog.NumericKeyboardDialog;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

class AmountListenerOne implements NumericKeyboardDialog.Callback {
    final InventoryItemEditFragment fragment;

    AmountListenerOne(InventoryItemEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(NumericKeyboardDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onAccept(NumericKeyboardDialog dialog, Double amount) {
        // The view is updated before the dialog closes, and a cancel leaves it untouched.
        fragment.serveAtRestaurantPriceView.setText(CommonUtils.formatUnitPrice(amount));
        dialog.dismiss();
    }
}
