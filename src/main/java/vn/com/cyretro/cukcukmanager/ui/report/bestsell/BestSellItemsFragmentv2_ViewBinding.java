/*
 * Binds the two toolbar image views of BestSellItemsFragmentv2 from a source view when
 * constructed, and clears them on unbind. Each lookup uses a required-view helper, so a missing id
 * or wrong type fails at bind time.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bestsell;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class BestSellItemsFragmentv2_ViewBinding implements Unbinder {
    private BestSellItemsFragmentv2 target;

    public BestSellItemsFragmentv2_ViewBinding(BestSellItemsFragmentv2 target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.ivFilterData = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivFilterData'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled first, so a second unbind call
        // hits the null check and throws instead of clearing fields twice.
        BestSellItemsFragmentv2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivLeft = null;
        target.ivFilterData = null;
    }
}
