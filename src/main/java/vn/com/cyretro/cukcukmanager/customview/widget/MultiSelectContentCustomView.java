/*
 * A titled container that inflates a layout holding a chip input and a required marker, and
 * exposes the chip view so callers can work with it directly.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.chipviews.MISAChipText;

public class MultiSelectContentCustomView extends LinearLayout {

    private TextView titleText;
    private MISAChipText chipText;
    private TextView requireText;
    private LayoutInflater inflater;
    private boolean isRequire;

    public MultiSelectContentCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_multi_select_content, this, true);
        titleText = findViewById(R.id.tvTitle);
        chipText = findViewById(R.id.chipText);
        requireText = findViewById(R.id.tvRequire);
    }

    public MISAChipText getChipText() {
        return chipText;
    }

    /**
     * @param require set trạng thái bắt buộc nhập
     */
    public void setRequire(boolean require) {
        try {
            isRequire = require;
            // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
            // when the flag changes.
            requireText.setVisibility(require ? VISIBLE : INVISIBLE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Any failure while setting the title is logged rather than thrown.
     */
    public void setTitle(String title) {
        try {
            titleText.setText(title);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
