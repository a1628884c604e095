/*
 * Fills the four views of a ReplyAdapter row holder (avatar, user name, time and reply text) from
 * the row view by id, each cast to its widget type. Unbind clears all four.
 */
package vn.com.cyretro.cukcukmanager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.RoundedImageView;

public class ReplyAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.ReplyViewHolder target;

  public ReplyAdapter$ReplyViewHolder_ViewBinding(ReplyAdapter.ReplyViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tvReplyContent, "field 'tvReplyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyAdapter.ReplyViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind finds null and throws
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvReplyContent = null;
  }
}
