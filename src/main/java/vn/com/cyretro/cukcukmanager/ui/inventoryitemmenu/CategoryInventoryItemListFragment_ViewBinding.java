/*
 * Binds the fragment's llTitle and llSearch fields to the views with those ids under the given
 * root view, and sets them back to null in unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class CategoryInventoryItemListFragment_ViewBinding implements Unbinder {
    private CategoryInventoryItemListFragment target;

    public CategoryInventoryItemListFragment_ViewBinding(CategoryInventoryItemListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a LinearLayout, so the
        // failure happens here rather than at first use.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryInventoryItemListFragment target = this.target;
        // Clearing the target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.llSearch = null;
    }
}
