package app.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceTaxType;

/**
 * View hiển thị chi tiết thuế
 */
public class TaxDetailView extends LinearLayout {
    /**
     * Textview hiển thị tên thuế
     */
    private TextView taxLabel;
    /**
     * Textview hiển thị tổng tiền trước thuế
     */
    private TextView beforeTaxAmount;
    /**
     * Textview hiển thị tổng tiền thuế
     */
    private TextView taxAmount;
    /**
     * Context view
     */
    private Context context;

    public TaxDetailView(Context context, InvoiceTaxType type) {
        super(context);
        this.context = context;
        initViews(type);

    }

    /**
     * Hàm khởi tạo giao diện
     */
    private void initViews(InvoiceTaxType type) {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_tax_detail_invoice, this);
        this.taxLabel = findViewById(R.id.tvTaxLabel);
        this.beforeTaxAmount = findViewById(R.id.tvBeforeTaxAmount);
        this.taxAmount = findViewById(R.id.tvTaxAmount);
    }

    /**
     * Hàm đổ dữ liệu thuế cho từng dòng
     * @param nameTax Tên thuế
     * @param beforeTax Tiền trước thuế
     * @param tax Tiền thuế
     * @param isFooter là footer hay ko
     */
    public void setTaxDetail(String nameTax, double beforeTax, double tax, boolean isFooter) {
        // Only text is set here. A view already styled by setBoldTaxDetail or setBoldValues stays
        // bold italic.
        this.taxLabel.setText(nameTax);
        this.beforeTaxAmount.setText(CommonUtils.formatUnitPrice(beforeTax));
        this.taxAmount.setText(CommonUtils.formatUnitPrice(tax));
    }
    /**
     *  Hàm đổ dữ liệu thuế cho từng dòng ở footer
     * @param strTotalBeforeTax Tiền trước thuế format
     * @param strTotalTaxAmount tiền thuế format
     */
    public void setBoldValues(String strTotalBeforeTax, String strTotalTaxAmount) {
        // Takes preformatted strings and appends one trailing space to each. The label is not
        // touched.
        this.beforeTaxAmount.setText(String.format("%s ", strTotalBeforeTax));
        this.taxAmount.setText(String.format("%s ", strTotalTaxAmount));
        // Passing the current typeface keeps its family and changes only the style, so calling
        // this twice gives the same result.
        this.beforeTaxAmount.setTypeface(this.beforeTaxAmount.getTypeface(), Typeface.BOLD_ITALIC);
        this.taxAmount.setTypeface(this.taxAmount.getTypeface(), Typeface.BOLD_ITALIC);
    }

    /**
     * Hàm đổ dữ liệu thuế cho từng dòng ở footer
     * @param nameTax Tên thuế
     * @param beforeTax Tiền trước thuế
     * @param tax Tiền thuế
     * @param isFooter là footer hay ko
     */
    public void setBoldTaxDetail(String nameTax, double beforeTax, double tax, boolean isFooter) {
        this.taxLabel.setText(nameTax);
        this.taxLabel.setTypeface(this.taxLabel.getTypeface(), Typeface.BOLD_ITALIC);
        this.beforeTaxAmount.setText(CommonUtils.formatUnitPrice(beforeTax));
        this.beforeTaxAmount.setTypeface(this.beforeTaxAmount.getTypeface(), Typeface.BOLD_ITALIC);
        this.taxAmount.setText(CommonUtils.formatUnitPrice(tax));
        this.taxAmount.setTypeface(this.taxAmount.getTypeface(), Typeface.BOLD_ITALIC);
    }
}
