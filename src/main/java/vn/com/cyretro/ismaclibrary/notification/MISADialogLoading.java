package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Progress dialog shown while the notification list loads.
 */
public class MISADialogLoading extends Dialog {

    public MISADialogLoading(Activity activity) {
        super(activity);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }
}
