/*
 * Wraps a CheckBox inflated from a layout, so callers can read and set its checked state, label
 * and change listener through this LinearLayout.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class MISACheckView extends LinearLayout {
    private LayoutInflater mInflater;
    private Context mContext;

    private CheckBox cbChoice;

    public MISACheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the CheckBox becomes a child of this layout and can be found by
        // id.
        mInflater.inflate(R.layout.view_check_custom, this, true);
        cbChoice = findViewById(R.id.cbChoice);
    }

    public boolean isChecked() {
        return cbChoice.isChecked();
    }

    public CheckBox getCbChoice() {
        return cbChoice;
    }

    public void setChecked(boolean isCheck) {
        cbChoice.setChecked(isCheck);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        try {
            // A CheckBox holds one change listener, so this replaces any listener set earlier,
            // including one set through getCbChoice.
            cbChoice.setOnCheckedChangeListener(listener);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setTitle(String title) {
        try {
            // A failure while setting the label is logged, not rethrown.
            cbChoice.setText(title);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
