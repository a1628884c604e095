package callback;

import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

/**
 * Buttons of the time picker that CommonUtils.showTimePickerDialog shows: cancel, or set with the
 * picker holding the chosen time.
 */
public interface DialogButtonListener {

    void onCancel(AlertDialog dialog, View view);

    void onTimeSet(AlertDialog dialog, TimePicker timePicker, View view);
}
