/*
 * Connects SelectInvoiceFragment's four view fields to their views in the inflated layout and
 * clears them again. The constructor looks up each id and fails if a view is missing or has the
 * wrong type. unbind nulls the four fields and its own target, so it can run only once per
 * binding.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class SelectInvoiceFragment_ViewBinding implements Unbinder {
  private SelectInvoiceFragment target;

  public SelectInvoiceFragment_ViewBinding(SelectInvoiceFragment target, View source) {
    this.target = target;

    target.rcvInvoice = Utils.findRequiredViewAsType(source, R.id.rcvInvoice, "field 'rcvInvoice'", RecyclerView.class);
    target.tvTotalPayAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalPayAmount, "field 'tvTotalPayAmount'", TextView.class);
    target.cbInvoice = Utils.findRequiredViewAsType(source, R.id.cbInvoice, "field 'cbInvoice'", CheckBox.class);
    target.tvTitlePay = Utils.findRequiredViewAsType(source, R.id.tvTitlePay, "field 'tvTitlePay'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectInvoiceFragment target = this.target;
    // A second call throws here instead of passing silently, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.rcvInvoice = null;
    target.tvTotalPayAmount = null;
    target.cbInvoice = null;
    target.tvTitlePay = null;
  }
}
