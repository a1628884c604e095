/*
 * Wires a CancelledItemsFragment to its layout: the constructor looks up the back-button and
 * action-icon image views by resource ID and stores them in the fragment's fields, and unbind
 * later clears them.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class CancelledItemsFragment_ViewBinding implements Unbinder {
    private CancelledItemsFragment target;

    public CancelledItemsFragment_ViewBinding(CancelledItemsFragment target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.ivFilterData = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivFilterData'", ImageView.class);
    }

    @Override
    public void unbind() {
        CancelledItemsFragment target = this.target;
        // Unbinding works once only; a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.ivFilterData = null;
    }
}
