/*
 * Looks up the activity's five views by id in the given root view and assigns them to its fields,
 * and unbind sets those fields back to null. Each lookup uses findRequiredViewAsType, which throws
 * if the id is missing or the view has a different type, and names the quoted field in the
 * message. unbind works once only, because it clears target first and a second call then throws
 * IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class ProcessReturnItemDetailActivity_ViewBinding implements Unbinder {
	private ProcessReturnItemDetailActivity target;

	public ProcessReturnItemDetailActivity_ViewBinding(ProcessReturnItemDetailActivity target, View source) {
		this.target = target;

		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
		target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
		target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
	}

	@Override
	public void unbind() {
		ProcessReturnItemDetailActivity target = this.target;
		// Guards against unbinding twice, because target was set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivLeft = null;
		target.title_toolbar = null;
		target.refreshLayout = null;
		target.rvData = null;
		target.loadingHolderLayout = null;
	}
}
