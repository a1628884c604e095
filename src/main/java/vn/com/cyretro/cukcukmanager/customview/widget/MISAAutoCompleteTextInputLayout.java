/*
 * Auto-complete text view that lets any number of focus listeners receive each focus change, since
 * a view holds only one OnFocusChangeListener. The constructor installs one dispatcher that
 * forwards every event, in registration order, to the listeners added through addFocusListener.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class MISAAutoCompleteTextInputLayout extends AppCompatAutoCompleteTextView {
    private List<OnFocusChangeListener> focusListener = new ArrayList<>();

    public MISAAutoCompleteTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFocusDispatcher();
    }

    private void setupFocusDispatcher() {
        // Dispatch focus change events to every registered listener
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (OnFocusChangeListener listener : focusListener) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void addFocusListener(OnFocusChangeListener listener) {
        // Duplicates are not filtered, so a listener added twice runs twice per event.
        focusListener.add(listener);
    }
}
