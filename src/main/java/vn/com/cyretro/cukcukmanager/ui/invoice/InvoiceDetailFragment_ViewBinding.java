/*
 * Connects the six views that InvoiceDetailFragment uses to its fields by id from the fragment's
 * root view, and unbind sets them all back to null.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class InvoiceDetailFragment_ViewBinding implements Unbinder {
  private InvoiceDetailFragment target;

  public InvoiceDetailFragment_ViewBinding(InvoiceDetailFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id or the wrong view class raises an error that
    // names the quoted field.
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvOldInvoice = Utils.findRequiredViewAsType(source, R.id.tvOldInvoice, "field 'tvOldInvoice'", TextView.class);
    target.tvNewInvoice = Utils.findRequiredViewAsType(source, R.id.tvNewInvoice, "field 'tvNewInvoice'", TextView.class);
    // The back button field ivBack is bound to the toolbar's btnLeft id; error messages name the
    // field, not the id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivBack'", ImageView.class);
    target.invoiceView = Utils.findRequiredViewAsType(source, R.id.invoiceDetail, "field 'invoiceView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the
    // fragment's views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingHolderLayout = null;
    target.tvTitleToolbar = null;
    target.tvOldInvoice = null;
    target.tvNewInvoice = null;
    target.ivBack = null;
    target.invoiceView = null;
  }
}
