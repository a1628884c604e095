/*
 * Binds five view fields of MenuInventoryItemListFragment (tvCancel, cbFlexiblePriceItem, llTitle,
 * llSearch and tvInventoryItemTotal) to the views with the same ids under the given root view.
 * unbind sets them back to null and drops the target.
 */
package vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class MenuInventoryItemListFragment_ViewBinding implements Unbinder {
    private MenuInventoryItemListFragment target;

    public MenuInventoryItemListFragment_ViewBinding(MenuInventoryItemListFragment target, View source) {
        // The target is kept so unbind can clear its fields later; each lookup below throws if its
        // id is missing or the view is not of the requested type.
        this.target = target;

        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.cbFlexiblePriceItem = Utils.findRequiredViewAsType(source, R.id.cbFlexiblePriceItem, "field 'cbFlexiblePriceItem'", CheckBox.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.tvInventoryItemTotal = Utils.findRequiredViewAsType(source, R.id.tvInventoryItemTotal, "field 'tvInventoryItemTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuInventoryItemListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind throw instead of clearing
        // them twice.
        this.target = null;

        target.tvCancel = null;
        target.cbFlexiblePriceItem = null;
        target.llTitle = null;
        target.llSearch = null;
        target.tvInventoryItemTotal = null;
    }
}
