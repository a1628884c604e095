/*
 * Shows a titled list of two choices, by invoice or by revenue, and reports the one tapped.
 * newInstance puts the current choice and the listener in fields. onCreateView inflates the shared
 * view-by layout and then calls addOption once per choice, so the options appear in call order.
 * Tapping an option closes the dialog and then passes that option's enum value to the listener.
 */
package app.ui.salesbyemployee;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.DetailViewByEnum;

/**
 * Chọn xem chi tiết của nhân viên theo hoá đơn hoặc theo doanh thu
 */
public class DetailViewDialog extends DialogFragment {

    /**
     * Receives the value of the tapped option after the dialog has already been dismissed.
     */
    public interface DetailViewListener {
        void onViewBySelected(DetailViewByEnum viewByEnum);
    }

    /**
     * Each option's value is compared with this by identity to choose the bold one; null leaves
     * both options in normal weight.
     */
    private DetailViewByEnum selected;
    private DetailViewListener listener;

    public static DetailViewDialog newInstance(DetailViewByEnum selected, DetailViewListener listener) {
        DetailViewDialog dialog = new DetailViewDialog();
        dialog.selected = selected;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_view_by, container, false);
        ((TextView) view.findViewById(R.id.tvTitleDialog)).setText(R.string.common_label_view_by);
        LinearLayout options = view.findViewById(R.id.llOptions);
        addOption(inflater, options, DetailViewByEnum.VIEW_BY_INVOICE, R.string.sales_detail_view_by_invoice);
        addOption(inflater, options, DetailViewByEnum.VIEW_BY_REVENUE, R.string.sales_detail_view_by_revenue);
        return view;
    }

    /**
     * Inflates the row without attaching it, so the addView call at the end places it after the
     * options added before it.
     */
    private void addOption(LayoutInflater inflater, LinearLayout options, final DetailViewByEnum value, int labelRes) {
        TextView option = (TextView) inflater.inflate(R.layout.item_view_by_option, options, false);
        option.setText(labelRes);
        // The current choice is shown in bold.
        option.setTypeface(null, value == selected ? Typeface.BOLD : Typeface.NORMAL);
        // If the listener is null, a tap only closes the dialog.
        option.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onViewBySelected(value);
            }
        });
        options.addView(option);
    }
}
