/*
 * Binds the back icon, toolbar title and filter icon of the revenue items screen from a source
 * view into the fragment's fields, and clears them again in unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ReportRevenueItemsFragment_ViewBinding implements Unbinder {
	private ReportRevenueItemsFragment target;

	public ReportRevenueItemsFragment_ViewBinding(ReportRevenueItemsFragment target, View source) {
		this.target = target;

		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
		target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
		target.ivFilterData = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivFilterData'", ImageView.class);
	}

	@Override
	public void unbind() {
		ReportRevenueItemsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields means a second unbind call fails the null check above
		// and throws.
		this.target = null;

		target.ivLeft = null;
		target.title_toolbar = null;
		target.ivFilterData = null;
	}
}
