/*
 * Fills the activity's six view fields from the inflated layout by their ids, and sets them back
 * to null on unbind, so those fields are usable only between construction and unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class DetailRequestConfirmActivity_ViewBinding implements Unbinder {
  private DetailRequestConfirmActivity target;

  public DetailRequestConfirmActivity_ViewBinding(DetailRequestConfirmActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is of
    // another type, naming the field in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcvDetailRequestConfirm = Utils.findRequiredViewAsType(source, R.id.rcvDetailRequestConfirm, "field 'rcvDetailRequestConfirm'", RecyclerView.class);
    target.llBtnGroup = Utils.findRequiredViewAsType(source, R.id.llBtnGroup, "field 'llBtnGroup'", LinearLayout.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailRequestConfirmActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rcvDetailRequestConfirm = null;
    target.llBtnGroup = null;
    target.btnReject = null;
    target.btnAccept = null;
  }
}
