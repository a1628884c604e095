/*
 * Assigns PrintInvoiceViewK80's seven bound view fields from the source view by id after the base
 * binding has run. Each lookup is required and type-checked, with the field name used in the error
 * message. unbind clears these fields, then the base ones, and may run only once.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class PrintInvoiceViewK80_ViewBinding extends BasePrintInvoiceView_ViewBinding {
    private PrintInvoiceViewK80 target;

    public PrintInvoiceViewK80_ViewBinding(PrintInvoiceViewK80 target, View source) {
        super(target, source);

        this.target = target;

        // Fails at bind time if the id is missing or the view is not the expected type.
        target.tvReceiptDate = Utils.findRequiredViewAsType(source, R.id.tvReceiptDate, "field 'tvReceiptDate'", TextView.class);
        target.lnReceiptDate = Utils.findRequiredViewAsType(source, R.id.lnReceiptDate, "field 'lnReceiptDate'", LinearLayout.class);
        target.lnReceiptTime = Utils.findRequiredViewAsType(source, R.id.lnReceiptTime, "field 'lnReceiptTime'", LinearLayout.class);
        target.lnReceiptDateIn = Utils.findRequiredViewAsType(source, R.id.lnReceiptDateIn, "field 'lnReceiptDateIn'", LinearLayout.class);
        target.lnReceiptDateOut = Utils.findRequiredViewAsType(source, R.id.lnReceiptDateOut, "field 'lnReceiptDateOut'", LinearLayout.class);
        target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
        target.tvReceiptDateOut = Utils.findRequiredViewAsType(source, R.id.tvReceiptDateOut, "field 'tvReceiptDateOut'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintInvoiceViewK80 target = this.target;
        // A second unbind throws, because the target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReceiptDate = null;
        target.lnReceiptDate = null;
        target.lnReceiptTime = null;
        target.lnReceiptDateIn = null;
        target.lnReceiptDateOut = null;
        target.tvPaymentStatus = null;
        target.tvReceiptDateOut = null;

        // Subclass fields are cleared before the base class clears its own.
        super.unbind();
    }
}
