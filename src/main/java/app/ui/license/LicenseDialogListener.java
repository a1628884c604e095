/*
 * Callbacks that license dialogs invoke from their accept and close buttons.
 */
package app.ui.license;

import android.view.View;

public interface LicenseDialogListener {
    public void onAccepted(boolean canContinue);

    public void onActionClicked(View view, boolean isTrialPack, boolean canContinue);
}
