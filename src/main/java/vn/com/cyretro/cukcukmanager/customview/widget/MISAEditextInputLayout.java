/*
 * Provides an edit text where several focus listeners can coexist. The constructor installs its
 * own OnFocusChangeListener, which forwards each focus event to every listener added through
 * addFocusChangeListener, in the order they were added. A later setOnFocusChangeListener call
 * replaces this forwarder, and the added listeners then stop being called.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class MISAEditextInputLayout extends AppCompatEditText {
    private List<OnFocusChangeListener> listeners  = new ArrayList<>();

    public MISAEditextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusListener();
    }

    private void initFocusListener() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (OnFocusChangeListener listener: listeners){
                    listener.onFocusChange(v,hasFocus);
                }
            }
        });
    }

    /**
     * Adding the same listener twice makes it run twice per event.
     */
    public void addFocusChangeListener(OnFocusChangeListener listener){
        this.listeners.add(listener);
    }
}
