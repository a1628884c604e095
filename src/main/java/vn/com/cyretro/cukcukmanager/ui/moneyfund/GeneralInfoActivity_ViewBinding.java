/*
 * Connects the activity to its layout. The constructor looks up each annotated view by id and
 * stores it in the activity's matching field; the lookup fails if a view is missing or has the
 * wrong type. It also wires the back and accept buttons to onClickBtnBack and onClickButtonAccept
 * through debouncing listeners, which drop rapid repeat taps. unbind clears those fields and
 * listeners, so the views are released. A second unbind throws.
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

public class GeneralInfoActivity_ViewBinding implements Unbinder {
    private GeneralInfoActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View btnLeftView;
    private View buttonAcceptView;

    public GeneralInfoActivity_ViewBinding(final GeneralInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        // One lookup serves both the btnBack field and its click handler.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onClickBtnBack'");
        target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnBack();
            }
        });
        target.etObject = Utils.findRequiredViewAsType(source, R.id.etObject, "field 'etObject'", MISAAutoCompleteEditTextSpinner.class);
        target.etSubmitter = Utils.findRequiredViewAsType(source, R.id.etSubmitter, "field 'etSubmitter'", MISAEditTextWithTitle.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", MISAEditTextWithTitle.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", MISAEditTextWithTitle.class);
        target.etEmployee = Utils.findRequiredViewAsType(source, R.id.etEmployee, "field 'etEmployee'", MISAAutoCompleteEditTextSpinner.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", MISAAutoCompleteEditTextSpinner.class);
        // The accept button has no field and is only wired to its click method.
        view = Utils.findRequiredView(source, R.id.buttonAccept, "method 'onClickButtonAccept'");
        buttonAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonAccept();
            }
        });
    }

    @Override
    public void unbind() {
        GeneralInfoActivity target = this.target;
        // Clearing target marks the binder as used, so a repeated unbind is rejected instead of
        // acting on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.etObject = null;
        target.etSubmitter = null;
        target.etAddress = null;
        target.etReason = null;
        target.etEmployee = null;
        target.etAccount = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        buttonAcceptView.setOnClickListener(null);
        buttonAcceptView = null;
    }
}
