/*
 * Looks up the revenue report screen's total label, back icon, toolbar title and filter icon in a
 * source view and stores them on the fragment's fields; unbind clears them and works only once.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ReportRevenueFragment_ViewBinding implements Unbinder {
	private ReportRevenueFragment target;

	public ReportRevenueFragment_ViewBinding(ReportRevenueFragment target, View source) {
		this.target = target;

		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
		// The field ivLeft is filled from the btnLeft view and ivFilterData from ivAction; the
		// quoted text names the field in the error raised when a required view is missing.
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
		target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
		target.ivFilterData = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivFilterData'", ImageView.class);
	}

	@Override
	public void unbind() {
		ReportRevenueFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTotal = null;
		target.ivLeft = null;
		target.title_toolbar = null;
		target.ivFilterData = null;
	}
}
