package listener;

import android.content.DialogInterface;

/**
 * Choice of a row in a single-choice dialog, with the dialog and the row's position.
 */
public interface OnChoiceListener {
    void onChoice(DialogInterface dialog, int which);
}
