/*
 * Shows one title-and-amount row for the K80 invoice card sections by inflating
 * view_card_amount_detail_k80 into this LinearLayout. Callers either pass a number, formatted by
 * InvoiceTextUtils.formatMoneyWithUnit, or a ready-made amount string.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

public class CardAmountView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvAmount;
    private Context context;

    public CardAmountView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Runs from the constructor, so tvTitle and tvAmount are found before either setter can run.
     * Inflating with this as root attaches the layout's content to this view.
     */
    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_card_amount_detail_k80, this);
        tvTitle = findViewById(R.id.tvTitle);
        tvAmount = findViewById(R.id.tvAmount);
    }

    public void setFormattedAmount(String title, double amount, boolean shouldShowUnit) {
        tvTitle.setText(title);
        tvAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(amount, shouldShowUnit));
    }

    public void setTexts(String title, String amount) {
        tvTitle.setText(title);
        tvAmount.setText(amount);
    }
}
