package callback;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

/**
 * Buttons of the date picker dialog that CommonUtils.showDatePickerDialog shows: onDateSet for the
 * accept button (the picker holds the chosen date), onCancel for the cancel button.
 */
public interface DatePickerCallback {
    void onCancel(AlertDialog dialog, View button);

    void onDateSet(AlertDialog dialog, DatePicker datePicker, View button);
}
