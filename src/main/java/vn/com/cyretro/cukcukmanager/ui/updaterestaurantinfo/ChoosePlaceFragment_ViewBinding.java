/*
 * Butter Knife view binding for ChoosePlaceFragment: it finds the five annotated views by id in
 * the inflated layout and assigns them to the fragment's fields, and unbind clears them again.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.NoDataLayout;

public class ChoosePlaceFragment_ViewBinding implements Unbinder {
    private ChoosePlaceFragment target;

    public ChoosePlaceFragment_ViewBinding(ChoosePlaceFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name is put into that error message.
        target.lvPlace = Utils.findRequiredViewAsType(source, R.id.lvPlace, "field 'lvPlace'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", MISAEditTextWithDrawable.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", NoDataLayout.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoosePlaceFragment target = this.target;
        // Clearing target first means a second unbind throws instead of silently doing nothing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvPlace = null;
        target.tvTitle = null;
        target.edtSearch = null;
        target.noDataLayout = null;
        target.btnClose = null;
    }
}
