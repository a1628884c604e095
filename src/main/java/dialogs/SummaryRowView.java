/*
 * Inflates the summary-row layout into itself and keeps its label and value text views, which bind
 * fills.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Dòng tổng hợp: nhãn bên trái, giá trị bên phải
 */
public class SummaryRowView extends LinearLayout {
    private TextView labelText;
    private TextView valueText;

    public SummaryRowView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below find them; bind needs both ids to be present in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_summary_row, this);
        labelText = findViewById(R.id.tvLabel);
        valueText = findViewById(R.id.tvValue);
    }

    public void bind(String label, String value) {
        labelText.setText(label);
        valueText.setText(value);
    }
}
