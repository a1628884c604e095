/*
 * Shows a titled list of three choices, all employees, cashiers only or servers only, and reports
 * the one tapped. newInstance keeps the current choice and the listener in fields. onCreateView
 * inflates the same view-by layout and calls addOption for ALL, CASHIER and SERVE in that order.
 * Each option's tap dismisses the dialog and then hands its enum value to the listener.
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
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ViewByEnum;

/**
 * Chọn xem doanh thu của tất cả nhân viên, chỉ thu ngân hoặc chỉ phục vụ
 */
public class ViewByDialog extends DialogFragment {

    /**
     * Called with the tapped value once the dialog has been dismissed.
     */
    public interface ViewByListener {
        void onViewBySelected(ViewByEnum viewByEnum);
    }

    /**
     * Matched by identity against each option's value, so only one option can be bold; null makes
     * all three normal.
     */
    private ViewByEnum selected;
    private ViewByListener listener;

    public static ViewByDialog newInstance(ViewByEnum selected, ViewByListener listener) {
        ViewByDialog dialog = new ViewByDialog();
        dialog.selected = selected;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_view_by, container, false);
        ((TextView) view.findViewById(R.id.tvTitleDialog)).setText(R.string.common_label_view_by);
        LinearLayout options = view.findViewById(R.id.llOptions);
        addOption(inflater, options, ViewByEnum.ALL, R.string.sales_view_by_all_employees);
        addOption(inflater, options, ViewByEnum.CASHIER, R.string.sales_view_by_cashier);
        addOption(inflater, options, ViewByEnum.SERVE, R.string.sales_view_by_serve);
        return view;
    }

    /**
     * The row is inflated unattached and added last, so rows keep the order of the addOption
     * calls.
     */
    private void addOption(LayoutInflater inflater, LinearLayout options, final ViewByEnum value, int labelRes) {
        TextView option = (TextView) inflater.inflate(R.layout.item_view_by_option, options, false);
        option.setText(labelRes);
        // The current choice is shown in bold.
        option.setTypeface(null, value == selected ? Typeface.BOLD : Typeface.NORMAL);
        // Without a listener the tap just closes the dialog.
        option.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onViewBySelected(value);
            }
        });
        options.addView(option);
    }
}
