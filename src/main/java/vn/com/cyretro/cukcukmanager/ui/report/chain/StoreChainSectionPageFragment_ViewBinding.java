/*
 * Finds the three views that StoreChainSectionPageFragment uses in its inflated layout and assigns
 * them to the fragment's fields. unbind later sets those fields back to null.
 */
package vn.com.cyretro.cukcukmanager.ui.report.chain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class StoreChainSectionPageFragment_ViewBinding implements Unbinder {
    private StoreChainSectionPageFragment target;

    public StoreChainSectionPageFragment_ViewBinding(StoreChainSectionPageFragment target,
                                                     View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type; the quoted field
        // name appears in that error.
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
        target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SwipeRefreshLayout.class);
        target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recyclerReport, "field 'recyclerReport'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreChainSectionPageFragment target = this.target;
        // Unbinding works only once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingHolderLayout = null;
        target.srlMain = null;
        target.recyclerReport = null;
    }
}
