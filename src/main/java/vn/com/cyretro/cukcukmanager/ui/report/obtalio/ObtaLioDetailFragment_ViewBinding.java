/*
 * Binds the fragment's annotated view fields to views found in a source view, and later clears
 * them. The constructor looks up each id, checks its type and assigns it to the matching field of
 * target. unbind releases target and sets every bound field to null. Unbinding twice is rejected.
 */
package vn.com.cyretro.cukcukmanager.ui.report.obtalio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ObtaLioDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private ObtaLioDetailFragment target;

  public ObtaLioDetailFragment_ViewBinding(ObtaLioDetailFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // uses the quoted field description in its message.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvServiceAmount = Utils.findRequiredViewAsType(source, R.id.tvServiceAmount, "field 'tvServiceAmount'", TextView.class);
    target.tvVATAmount = Utils.findRequiredViewAsType(source, R.id.tvVATAmount, "field 'tvVATAmount'", TextView.class);
    target.tvPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvPromotionAmount, "field 'tvPromotionAmount'", TextView.class);
    target.tvDeliveryPartnerAmount = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPartnerAmount, "field 'tvDeliveryPartnerAmount'", TextView.class);
    target.tvAmountPercent = Utils.findRequiredViewAsType(source, R.id.tvAmountPercent, "field 'tvAmountPercent'", TextView.class);
    target.tvServiceAmountPercent = Utils.findRequiredViewAsType(source, R.id.tvServiceAmountPercent, "field 'tvServiceAmountPercent'", TextView.class);
    target.tvDeliveryPartnerAmountPercent = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPartnerAmountPercent, "field 'tvDeliveryPartnerAmountPercent'", TextView.class);
    target.tvPromotionAmountPercent = Utils.findRequiredViewAsType(source, R.id.tvPromotionAmountPercent, "field 'tvPromotionAmountPercent'", TextView.class);
    target.tvVATAmountPercent = Utils.findRequiredViewAsType(source, R.id.tvVATAmountPercent, "field 'tvVATAmountPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    ObtaLioDetailFragment target = this.target;
    // A second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer refers to the fragment.
    this.target = null;

    // Dropping these references keeps the fragment from holding views after they are destroyed.
    target.btnLeft = null;
    target.title_toolbar = null;
    target.ivAction = null;
    target.tvAmount = null;
    target.tvServiceAmount = null;
    target.tvVATAmount = null;
    target.tvPromotionAmount = null;
    target.tvDeliveryPartnerAmount = null;
    target.tvAmountPercent = null;
    target.tvServiceAmountPercent = null;
    target.tvDeliveryPartnerAmountPercent = null;
    target.tvPromotionAmountPercent = null;
    target.tvVATAmountPercent = null;
  }
}
