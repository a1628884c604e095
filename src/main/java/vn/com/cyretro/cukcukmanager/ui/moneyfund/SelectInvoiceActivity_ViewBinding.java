/*
 * Binds SelectInvoiceActivity's toolbar, container and accept button by id, and routes clicks on
 * the back arrow and the accept button to the activity's handlers through debouncing listeners.
 * The two clickable views are also kept here so that unbind can remove their listeners after
 * clearing the activity's fields. unbind may run only once.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
    private SelectInvoiceActivity target;

    /**
     * Held only to detach the listeners in unbind; each listener captures the activity.
     */
    private View viewBtnBack;
    private View viewButtonAccept;

    public SelectInvoiceActivity_ViewBinding(final SelectInvoiceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        // Found once as a View, then cast for the field and reused for the listener; a missing id
        // or wrong type makes ButterKnife's Utils throw an IllegalStateException.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onClickBtnBack'");
        target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnBack();
            }
        });
        target.frContainer = Utils.findRequiredViewAsType(source, R.id.frContainer, "field 'frContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonAccept, "field 'buttonAccept' and method 'onClickButtonAccept'");
        target.buttonAccept = Utils.castView(view, R.id.buttonAccept, "field 'buttonAccept'", MISALeftDrawableButton.class);
        viewButtonAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonAccept();
            }
        });
    }

    @Override
    public void unbind() {
        SelectInvoiceActivity target = this.target;
        // Fails on a second call, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.frContainer = null;
        target.buttonAccept = null;

        // Clearing the listeners ends the views' references to the activity through the anonymous
        // listeners, and the fields are nulled so this binding keeps no views.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewButtonAccept.setOnClickListener(null);
        viewButtonAccept = null;
    }
}
