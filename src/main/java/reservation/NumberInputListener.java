/*
 * Receives the numeric keypad result for the guest count. A cancel only dismisses the dialog,
 * while an accepted value above 999 is clamped to 999 and written with no decimals into the
 * fragment's count label.
 */
package reservation;

import app.dialog.NumericKeyboardDialog;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

class NumberInputListener implements NumericKeyboardDialog.Callback {
    final AddReservationFragment fragment;

    NumberInputListener(AddReservationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(NumericKeyboardDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onAccept(NumericKeyboardDialog dialog, Double value) {
        if(value > 999) value = 999d;
        fragment.visitorCountText.setText(CommonUtils.formatNumber(value, 0));
        dialog.dismiss();
    }
}
