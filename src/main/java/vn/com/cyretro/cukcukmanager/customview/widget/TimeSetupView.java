/*
 * A compound widget showing an opening time and a closing time, each inside a clickable row. The
 * constructor inflates the layout, binds the views, attaches row listeners and then fills the
 * labels from XML attributes. This order matters because the listeners and labels need the bound
 * views. Callers can later replace the label text with setTimeOpen or setTimeClose, and can turn
 * both rows on or off with setEnabled.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class TimeSetupView extends LinearLayout {
    private Context context;

    private TextView openTimeView;
    private TextView closeTimeView;
    private RelativeLayout openLayout;
    private RelativeLayout closeLayout;

    public TimeSetupView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;

        // With this as the root, inflate attaches the layout and returns this view.
        View view = View.inflate(context, R.layout.custom_time_setup_view, this);

        bindViews(view);

        setClickListeners();

        // Reads the timeSetupOpen and timeSetupClose values from the XML attributes, applied
        // through the theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TimeSetUp,
                0, 0);

        try {
            String open = typedArray.getString(R.styleable.TimeSetUp_timeSetupOpen);
            String close = typedArray.getString(R.styleable.TimeSetUp_timeSetupClose);

            // If either attribute is given, both labels take the XML values, and a missing one
            // shows as empty text. The default strings are used only when neither attribute is
            // set.
            if (open != null || close != null) {
                openTimeView.setText(open);
                closeTimeView.setText(close);
            } else {
                openTimeView.setText(context.getString(R.string.open_time_default));
                closeTimeView.setText(context.getString(R.string.close_time_default));
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            // The array is recycled in finally, so it is released even when setting the text
            // throws.
            typedArray.recycle();
        }
    }

    /**
     * Must run after bindViews, because the rows are null until then.
     */
    private void setClickListeners() {
        openLayout.setOnClickListener(new OpenTimeClickListener(context));

        closeLayout.setOnClickListener(new CloseTimeClickListener(context));
    }

    private void bindViews(View view) {
        openTimeView = view.findViewById(R.id.tv_time_open);
        closeTimeView = view.findViewById(R.id.tv_time_close);

        openLayout = view.findViewById(R.id.ll_open);
        closeLayout = view.findViewById(R.id.ll_close);
    }

    /**
     * Applies only to the two rows. A disabled row does not deliver clicks to its listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        openLayout.setEnabled(enabled);
        closeLayout.setEnabled(enabled);
    }

    /**
     * Sets the text as given, replacing the XML or default value. No parsing is done.
     */
    public void setTimeClose(String closeTime) {
        closeTimeView.setText(closeTime);
    }

    public void setTimeOpen(String openTime) {
        openTimeView.setText(openTime);
    }

    /**
     * Attached to the opening-time row and keeps the context that was passed to this view.
     */
    class OpenTimeClickListener implements OnClickListener {
        private Context context;

        public OpenTimeClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

        }
    }

    class CloseTimeClickListener implements OnClickListener {
        private Context context;

        public CloseTimeClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
