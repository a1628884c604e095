/*
 * Binds the toolbar title, back icon and total label into ReportRevenuelStoreFragment's annotated
 * fields from a source view; unbind releases them so the fragment no longer holds those views.
 */
package vn.com.cyretro.cukcukmanager.ui.report.revenue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ReportRevenuelStoreFragment_ViewBinding implements Unbinder {
	private ReportRevenuelStoreFragment target;

	public ReportRevenuelStoreFragment_ViewBinding(ReportRevenuelStoreFragment target, View source) {
		this.target = target;

		// Each lookup fails when the id is absent from source or the view is not of the given
		// class, naming the field in the message.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivBack'", ImageView.class);
		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
	}

	@Override
	public void unbind() {
		ReportRevenuelStoreFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.ivBack = null;
		target.tvTotal = null;
	}
}
