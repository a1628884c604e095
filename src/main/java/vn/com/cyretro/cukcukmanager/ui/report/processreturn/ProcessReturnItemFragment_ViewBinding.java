package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

/**
 * Looks up the fragment's thirteen views by id under a given root view and assigns them to its
 * fields: toolbar icons and title, the search bar and its text field, the time and branch
 * spinners, the list, and the loading and refresh containers. Every lookup goes through
 * findRequiredViewAsType, so a missing id or a view of the wrong type throws at once and names the
 * quoted field. unbind nulls the same fields and can run only once.
 */
public class ProcessReturnItemFragment_ViewBinding implements Unbinder {
	private ProcessReturnItemFragment target;

	/**
	 * The source view must be the inflated fragment layout that contains all thirteen ids,
	 * otherwise the constructor stops at the first missing one.
	 */
	public ProcessReturnItemFragment_ViewBinding(ProcessReturnItemFragment target, View source) {
		this.target = target;

		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
		target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
		target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
		target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
		target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
		target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
		target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
		// The custom widget types must match the views in the layout, or the typed lookup throws.
		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", MISAEditTextWithDrawable.class);
		target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tvCancelSearch, "field 'tvCancelSearch'", TextView.class);
		target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
		target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
		target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'refreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		ProcessReturnItemFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields are, so any later unbind call throws
		// IllegalStateException instead of running twice.
		this.target = null;

		// Nulling the fields drops the fragment's references to the views.
		target.ivLeft = null;
		target.ivAction = null;
		target.title_toolbar = null;
		target.ivSearch = null;
		target.rvData = null;
		target.llSearch = null;
		target.layoutTitle = null;
		target.edtSearch = null;
		target.tvCancelSearch = null;
		target.spnTime = null;
		target.spnBranch = null;
		target.loadingHolderLayout = null;
		target.refreshLayout = null;
	}
}
