/*
 * Connects AddDetailReceiptActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each view by ID, stores it in the activity's field and attaches
 * click listeners that call onClickBack, onClickAmount and onClickButtonSubmitChange; those three
 * views are kept here so unbind can detach the listeners. unbind nulls the activity's view fields
 * and may be called only once.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextSpinner;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle;

public class AddDetailReceiptActivity_ViewBinding implements Unbinder {
    private AddDetailReceiptActivity target;

    private View viewBtnLeft;

    private View viewTvAmount;

    private View viewButtonSubmitChange;

    public AddDetailReceiptActivity_ViewBinding(final AddDetailReceiptActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks the view, so every ID here must exist in the
        // activity's layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
        viewBtnLeft = view;
        // The debouncing listener drops repeated clicks that arrive before input is re-enabled, so
        // a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", MISAEditTextWithTitle.class);
        target.tvTitleAmount = Utils.findRequiredViewAsType(source, R.id.tvTitleAmount, "field 'tvTitleAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAmount, "field 'tvAmount' and method 'onClickAmount'");
        target.tvAmount = Utils.castView(view, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        viewTvAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAmount();
            }
        });
        target.etBudgetItem = Utils.findRequiredViewAsType(source, R.id.etBudgetItem, "field 'etBudgetItem'", MISAAutoCompleteEditTextSpinner.class);
        // The submit button has a handler but no activity field, so it is only kept here.
        view = Utils.findRequiredView(source, R.id.buttonSubmitChange, "method 'onClickButtonSubmitChange'");
        viewButtonSubmitChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonSubmitChange();
            }
        });
    }

    @Override
    public void unbind() {
        AddDetailReceiptActivity target = this.target;
        // A second call throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.etDescription = null;
        target.tvTitleAmount = null;
        target.tvAmount = null;
        target.etBudgetItem = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewTvAmount.setOnClickListener(null);
        viewTvAmount = null;
        viewButtonSubmitChange.setOnClickListener(null);
        viewButtonSubmitChange = null;
    }
}
