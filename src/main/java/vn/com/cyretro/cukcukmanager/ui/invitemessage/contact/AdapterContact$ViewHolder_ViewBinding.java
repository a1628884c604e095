/*
 * Connects the four views of one contact row to the row holder's fields by id, and unbind clears
 * them again. The constructor fills all four fields at once, so the holder can be used as soon as
 * it is built.
 */
package vn.com.cyretro.cukcukmanager.ui.invitemessage.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class AdapterContact$ViewHolder_ViewBinding implements Unbinder {
  private AdapterContact.ViewHolder target;

  public AdapterContact$ViewHolder_ViewBinding(AdapterContact.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife raises an error naming the quoted field if the id is
    // missing from the row view or is another view type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tvPhoneNo, "field 'tvPhoneNo'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterContact.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the holder's
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivCheck = null;
    target.tvName = null;
    target.tvPhoneNo = null;
  }
}
