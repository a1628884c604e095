/*
 * Butter Knife binding for DetailAreaProfitFragment. The constructor resolves each required view
 * by ID from the inflated layout and stores it in the fragment's package-private fields, including
 * both time arrows and the total label. unbind clears the same set of fields. Any ID, type or
 * field name changed in the fragment's @BindView annotations has to change here too. Otherwise
 * findRequiredViewAsType throws when the layout lacks the view or it has another type.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class DetailAreaProfitFragment_ViewBinding implements Unbinder {

    private DetailAreaProfitFragment target;

    public DetailAreaProfitFragment_ViewBinding(DetailAreaProfitFragment target, View source) {
        this.target = target;

        // MISASpinner.class is raw because of erasure; the TimeAmount element type is not checked
        // at bind time.
        target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);

        target.ivBackwardTime = Utils.findRequiredViewAsType(source, R.id.iv_backward_time, "field 'ivBackwardTime'", ImageView.class);
        target.ivForwardTime = Utils.findRequiredViewAsType(source, R.id.iv_forward_time, "field 'ivForwardTime'", ImageView.class);
        target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);

        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    }

    @Override
    public void unbind() {
        DetailAreaProfitFragment target = this.target;
        // Binding state is single-use: once target is cleared, any later unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment holds no views from a
        // destroyed layout.
        target.spnTime = null;

        target.ivLeft = null;
        target.tvTitle = null;

        target.ivBackwardTime = null;
        target.ivForwardTime = null;
        target.tvTotalProfit = null;

        target.swipeRefreshLayout = null;
        target.rcvContent = null;

        target.loadingHolderLayout = null;
    }
}
