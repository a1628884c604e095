/*
 * Builds the row in code as a horizontal layout holding a label and a value text view, and bind
 * fills the two.
 */
package dialogs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a chart legend: a label and its value side by side.
 */
public class LegendItemView extends LinearLayout {
    private final TextView labelView;
    private final TextView valueView;

    public LegendItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        labelView = new TextView(context);
        valueView = new TextView(context);
        // Zero width with weight 1 gives the label all the space the value doesn't take, which
        // keeps the value at the right end.
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(String label, String value) {
        labelView.setText(label);
        valueView.setText(value);
    }
}
