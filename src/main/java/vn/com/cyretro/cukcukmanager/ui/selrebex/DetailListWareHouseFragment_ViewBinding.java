/*
 * Binds the fragment's viewPager and tabLayout to the views with those ids in the given root,
 * failing if either is missing or has another type; unbind clears both fields.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;

public class DetailListWareHouseFragment_ViewBinding implements Unbinder {
    private DetailListWareHouseFragment target;

    public DetailListWareHouseFragment_ViewBinding(DetailListWareHouseFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        DetailListWareHouseFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
