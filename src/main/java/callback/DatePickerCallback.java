package callback;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

/**
 * Buttons of the date picker that CommonUtils.showDatePickerDialog shows: cancel, or set with the
 * picker holding the chosen day.
 */
public interface DatePickerCallback {

    void onCancel(AlertDialog dialog, View view);

    void onDateSet(AlertDialog dialog, DatePicker datePicker, View view);
}
