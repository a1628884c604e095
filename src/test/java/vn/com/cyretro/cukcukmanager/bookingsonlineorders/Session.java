/*
 * Holds the first branch's ID for the reservation tests and sets a date in whichever date dialog
 * is showing. pickDate finds the DatePicker anywhere in the latest dialog, sets it and presses the
 * positive button. It then runs delayed main-thread work so the screen reacts before the caller
 * continues.
 */
package vn.com.cyretro.cukcukmanager.bookingsonlineorders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import support.Finger;

/** Company demo's first branch, and picking a day in the app's date dialogs. */
final class Session {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";

    private Session() {
    }

    /** In the date dialog on screen: sets the day (month 0-based) and presses OK. */
    static void pickDate(int year, int month, int day) {
        // Runs pending main-thread tasks so the dialog opened by the previous tap is showing and
        // is the latest.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findPicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        // The dialog may be an androidx or a framework AlertDialog. Each has its own getButton, so
        // the cast follows the class.
        if (dialog instanceof AlertDialog) {
            Finger.tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            Finger.tap(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Returns the first DatePicker found depth-first, or null if the tree has none.
     */
    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
