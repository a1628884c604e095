/*
 * Binds the single promotion TextView of a
 * RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder and later clears it. The constructor
 * fills tvPromotion from the item view, and unbind releases it once; any further unbind throws.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmKeepPromotionBirthdateViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder target;

  public RequestConfirmKeepPromotionBirthdateViewBinder$ViewHolder_ViewBinding(
      RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the item view has no tvPromotion or that view is not a
    // TextView.
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestConfirmKeepPromotionBirthdateViewBinder.ViewHolder target = this.target;
    // Rejects a repeated unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromotion = null;
  }
}
