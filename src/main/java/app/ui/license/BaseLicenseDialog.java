/*
 * Abstract AlertDialog base that fixes the close, listener and show operations every license
 * dialog here provides.
 */
package app.ui.license;

import android.app.AlertDialog;
import android.content.Context;

public abstract class BaseLicenseDialog extends AlertDialog {
    protected BaseLicenseDialog(Context context) {
        super(context);
    }

    public abstract void closeDialog();

    public abstract void setListener(LicenseDialogListener licenseDialogListener);

    public abstract void showDialog();
}
