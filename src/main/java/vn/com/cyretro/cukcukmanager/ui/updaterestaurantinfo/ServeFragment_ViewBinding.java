/*
 * Butter Knife view binding for ServeFragment: it finds its seven annotated views by id in the
 * inflated layout and assigns them to the fragment's public fields, and unbind clears all seven
 * again.
 */
package vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.WorkTimeView;

public class ServeFragment_ViewBinding implements Unbinder
{
    private ServeFragment target;

    /**
     * Each lookup throws if its id is missing from the layout or the view is not of the stated
     * class, naming the quoted field in the error. The fields are therefore only assigned when
     * every view is present.
     */
    public ServeFragment_ViewBinding(ServeFragment target, View source)
    {
        this.target = target;

        target.mTvServeTime = Utils.findRequiredViewAsType(source, R.id.tv_serve_time, "field 'mTvServeTime'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        target.mRvServe = Utils.findRequiredViewAsType(source, R.id.rv_utility, "field 'mRvServe'", RecyclerView.class);
        target.mWorkTimeView = Utils.findRequiredViewAsType(source, R.id.custom_work_view, "field 'mWorkTimeView'", WorkTimeView.class);
        target.mLlUtility = Utils.findRequiredViewAsType(source, R.id.ll_utility, "field 'mLlUtility'", LinearLayout.class);
        target.mLlServe = Utils.findRequiredViewAsType(source, R.id.ll_serve, "field 'mLlServe'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        // Clearing target first makes any later unbind throw. Nulling the fields drops the
        // fragment's references to the old views.
        ServeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvServeTime = null;
        target.mPrice = null;
        target.mLlPrice = null;
        target.mRvServe = null;
        target.mWorkTimeView = null;
        target.mLlUtility = null;
        target.mLlServe = null;
    }
}
