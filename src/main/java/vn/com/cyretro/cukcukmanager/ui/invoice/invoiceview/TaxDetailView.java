/*
 * A row view for one tax line that inflates its layout into itself on construction and keeps the
 * title and amount text views; setTaxDetail fills both, formatting the amount with
 * InvoiceTextUtils.formatMoneyWithUnit.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

public class TaxDetailView extends LinearLayout {
    private Context context;
    private TextView tvTitle;
    private TextView tvAmount;

    public TaxDetailView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_tax_detail_invoice_k80, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvAmount = findViewById(R.id.tvAmount);
    }

    /**
     * When hasUnit is false the amount is shown as a plain number without the currency symbol.
     */
    public void setTaxDetail(String title,
                             double amount,
                             boolean hasUnit) {
        tvTitle.setText(title);
        tvAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(amount, hasUnit));
    }

}
