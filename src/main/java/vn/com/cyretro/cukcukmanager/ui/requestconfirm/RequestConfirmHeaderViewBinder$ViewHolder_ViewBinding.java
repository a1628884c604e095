/*
 * Connects the header row's ViewHolder fields to the TextViews of an inflated row, and later lets
 * them go. The constructor looks up eighteen TextViews in the row by id and stores each one in the
 * matching holder field. unbind() sets those same fields to null so the holder no longer points at
 * the views. The constructor must run before any holder code reads a field, and unbind can succeed
 * only once per binding.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RequestConfirmHeaderViewBinder.ViewHolder target;

  /**
   * source is the root view of the inflated row, and every lookup below searches under it by id.
   */
  public RequestConfirmHeaderViewBinder$ViewHolder_ViewBinding(
      RequestConfirmHeaderViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The quoted text names the field in that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvTitleSource = Utils.findRequiredViewAsType(source, R.id.tvTitleSource, "field 'tvTitleSource'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTitleOldInfo = Utils.findRequiredViewAsType(source, R.id.tvTitleOldInfo, "field 'tvTitleOldInfo'", TextView.class);
    target.tvOldInfo = Utils.findRequiredViewAsType(source, R.id.tvOldInfo, "field 'tvOldInfo'", TextView.class);
    target.tvTitleNewInfo = Utils.findRequiredViewAsType(source, R.id.tvTitleNewInfo, "field 'tvTitleNewInfo'", TextView.class);
    target.tvNewInfo = Utils.findRequiredViewAsType(source, R.id.tvNewInfo, "field 'tvNewInfo'", TextView.class);
    target.tvTitleReason = Utils.findRequiredViewAsType(source, R.id.tvTitleReason, "field 'tvTitleReason'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvTitleSender = Utils.findRequiredViewAsType(source, R.id.tvTitleSender, "field 'tvTitleSender'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
    target.tvTitleReturnDeposit = Utils.findRequiredViewAsType(source, R.id.tvTitleReturnDeposit, "field 'tvTitleReturnDeposit'", TextView.class);
    target.tvReturnDeposit = Utils.findRequiredViewAsType(source, R.id.tvReturnDeposit, "field 'tvReturnDeposit'", TextView.class);
    target.tvTitleNote = Utils.findRequiredViewAsType(source, R.id.tvTitleNote, "field 'tvTitleNote'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvGotoDetail = Utils.findRequiredViewAsType(source, R.id.tvGotoDetail, "field 'tvGotoDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestConfirmHeaderViewBinder.ViewHolder target = this.target;
    // this.target is cleared before the fields are touched, so any later unbind call hits the
    // exception above instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each holder field is set to null so the holder no longer points at the row's views.
    target.tvTime = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTitleSource = null;
    target.tvSource = null;
    target.tvTitleOldInfo = null;
    target.tvOldInfo = null;
    target.tvTitleNewInfo = null;
    target.tvNewInfo = null;
    target.tvTitleReason = null;
    target.tvReason = null;
    target.tvTitleSender = null;
    target.tvSender = null;
    target.tvTitleReturnDeposit = null;
    target.tvReturnDeposit = null;
    target.tvTitleNote = null;
    target.tvNote = null;
    target.tvGotoDetail = null;
  }
}
