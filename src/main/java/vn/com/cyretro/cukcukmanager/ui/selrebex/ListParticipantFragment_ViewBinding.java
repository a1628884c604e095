/*
 * Binds a ListParticipantFragment's list, add-member label and header views from the given root
 * view, failing if any is missing or of the wrong type. unbind nulls those fields and may run only
 * once.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ListParticipantFragment_ViewBinding implements Unbinder {
  private ListParticipantFragment target;

  public ListParticipantFragment_ViewBinding(ListParticipantFragment target, View source) {
    this.target = target;

    target.rcvListDetailInAudit = Utils.findRequiredViewAsType(source, R.id.rcvListDetailInAudit, "field 'rcvListDetailInAudit'", RecyclerView.class);
    target.tvAddMember = Utils.findRequiredViewAsType(source, R.id.tvAddMember, "field 'tvAddMember'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListParticipantFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvListDetailInAudit = null;
    target.tvAddMember = null;
    target.llHeader = null;
  }
}
