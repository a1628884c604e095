/*
 * Looks up each of WareHouseInforFragment's eight bound views by id in the inflated root and
 * stores it in the matching field. unbind drops the fragment reference and nulls every field. A
 * missing id or a view of the wrong type fails in the constructor, not later when the view is
 * used.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.fragmentnotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class WareHouseInforFragment_ViewBinding implements Unbinder {
  private WareHouseInforFragment target;

  public WareHouseInforFragment_ViewBinding(WareHouseInforFragment target, View source) {
    this.target = target;

    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // Field names differ from ids here: ivActionDell is the R.id.ivAction view and ivActionEdit is
    // the R.id.ivSearch view.
    target.ivActionDell = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivActionDell'", ImageView.class);
    target.ivActionEdit = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivActionEdit'", ImageView.class);
    target.rcvListDetailInAudit = Utils.findRequiredViewAsType(source, R.id.rcvListDetailInAudit, "field 'rcvListDetailInAudit'", RecyclerView.class);
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tvRefNo, "field 'tvRefNo'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvShowDisplayProcess = Utils.findRequiredViewAsType(source, R.id.tvShowDisplayProcess, "field 'tvShowDisplayProcess'", TextView.class);
  }

  @Override
  public void unbind() {
    WareHouseInforFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title_toolbar = null;
    target.ivActionDell = null;
    target.ivActionEdit = null;
    target.rcvListDetailInAudit = null;
    target.tvRefNo = null;
    target.tvTotalAmount = null;
    target.tvShowDisplayProcess = null;
  }
}
