/*
 * Fills the K80-width printed invoice by overriding BasePrintInvoiceView methods for the receipt
 * date line, the payment-status badge, card payment rows, the coupon title, footer promotions and
 * the tax table. Each method reads the shared invoice, printInfo and coupon state and adds child
 * rows to containers such as lnCardAmountReceiptDetail and lnTotalAmountBeforeVatAndVat. Captions
 * come from InvoiceTextUtils.getLocalizedText, using the print template and display language held
 * in printInfo. PrintInvoiceViewK80_ViewBinding assigns the view fields below, and setupListeners
 * starts drawing by calling render.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.entities.invoice.PrintInfoWrapper;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoicePayment;
import vn.com.cyretro.cukcukmanager.entities.invoice.TaxWrapper;
import vn.com.cyretro.cukcukmanager.enums.invoice.DiscountType;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceTaxType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus;

import app.dialogs.TaxDetailView;

public class PrintInvoiceViewK80 extends BasePrintInvoiceView {
    /**
     * PrintInvoiceViewK80_ViewBinding assigns this and the fields below. They are null before
     * binding and again after unbind.
     */
    @BindView(R.id.tvReceiptDate)
    TextView tvReceiptDate;
    @BindView(R.id.lnReceiptDate)
    LinearLayout lnReceiptDate;
    @BindView(R.id.lnReceiptTime)
    LinearLayout lnReceiptTime;
    @BindView(R.id.lnReceiptDateIn)
    LinearLayout lnReceiptDateIn;
    @BindView(R.id.lnReceiptDateOut)
    LinearLayout lnReceiptDateOut;
    @BindView(R.id.tvPaymentStatus)
    TextView tvPaymentStatus;
    @BindView(R.id.tvReceiptDateOut)
    TextView tvReceiptDateOut;

    public PrintInvoiceViewK80(Context context, PrintInfoWrapper printInfoWrapper) { super(context, printInfoWrapper); }

    /**
     * Needs the badge background to be a GradientDrawable, otherwise the cast throws. The same
     * colour is used for the 1.5dp outline, truncated to whole pixels, and for the text.
     */
    private void setPaymentStatusColor(int colorId){
        GradientDrawable gradientDrawable = (GradientDrawable) tvPaymentStatus.getBackground();
        gradientDrawable.setStroke((int) CommonUtils.dpToPx(1.5f), getResources().getColor(colorId));
        tvPaymentStatus.setTextColor(getResources().getColor(colorId));
    }

    @Override
    protected void bindOrderRows() {
        // Hides all four date rows first, so a re-bind leaves none of them visible from a previous
        // invoice. Only lnReceiptDate is shown again below.
        setVisibilityAll(View.GONE, lnReceiptDate, lnReceiptTime, lnReceiptDateIn, lnReceiptDateOut);

        if (invoice.getRefDate() != null && invoice.getOrderDate() != null) {
            String dateFormatPattern = CommonUtils.getDateFormatPattern();
            String timeFormatPattern = CommonUtils.getTimeFormatPattern();

            // Delivery orders show only the ref date and time, for example "12/03 (18:40)", and
            // ignore the order time.
            if (invoice.getEOrderType() == OrderType.DELIVERY) {
                if (printInfo.hasOrderDate()) {
                    tvReceiptDate.setText(String.format("%s (%s)", DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern), DateUtils.formatTime(invoice.getRefDate(), timeFormatPattern)));
                } else {
                    tvReceiptDate.setText(DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern));
                }
            } else if (DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern).equals(DateUtils.formatDate(invoice.getOrderDate(), dateFormatPattern))) {
                if (printInfo.hasOrderDate()) {
                    tvReceiptDate.setText(String.format("%s (%s - %s)", DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern), DateUtils.formatTime(invoice.getOrderDate(), timeFormatPattern), DateUtils.formatTime(invoice.getRefDate(), timeFormatPattern)));
                } else {
                    tvReceiptDate.setText(DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern));
                }
            } else {
                // Orders that span days print the full date and time on both sides, "orderDate
                // orderTime - refDate refTime". The date parts go through formatDateInTimeZone.
                if (printInfo.hasOrderDate()) {
                    String orderDate = DateUtils.formatDateInTimeZone(invoice.getOrderDate(), dateFormatPattern, timeFormatPattern).concat(" ").concat(DateUtils.formatTime(invoice.getOrderDate(), timeFormatPattern));
                    String refDate = DateUtils.formatDateInTimeZone(invoice.getRefDate(), dateFormatPattern, timeFormatPattern).concat(" ").concat(DateUtils.formatTime(invoice.getRefDate(), timeFormatPattern));
                    tvReceiptDate.setText(String.format("%s - %s", orderDate, refDate));
                } else {
                    tvReceiptDate.setText(DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern));
                }
            }

            lnReceiptDate.setVisibility(View.VISIBLE);
        } else if (invoice.getRefDate() != null) {
            lnReceiptDate.setVisibility(View.VISIBLE);
            String dateFormatPattern = CommonUtils.getDateFormatPattern();
            String timeFormatPattern = CommonUtils.getTimeFormatPattern();
            tvReceiptDate.setText(String.format("%s - %s", DateUtils.formatDate(invoice.getRefDate(), dateFormatPattern), DateUtils.formatTime(invoice.getRefDate(), timeFormatPattern)));
        }
    }

    @Override
    protected void resetTotals() {
        // The money label is relabelled only when unit prices include VAT. Otherwise it keeps
        // whatever caption it already has.
        if (invoice != null && invoice.isInventoryItemUnitPriceIncludedVAT()) {
            setLabel(tvLabelMoney, printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_amount_after_tax_K80, "/");
        }
    }

    @Override
    protected int getInvoiceLayoutResId() {
        return R.layout.view_print_invoice_k80;
    }

    @Override
    public int getInvoiceWidth() { return ViewGroup.LayoutParams.MATCH_PARENT; }

    @Override
    protected void addCardPaymentRows(List<SAInvoicePayment> saInvoicePayments, boolean isPrintVatAmount) {
        for (SAInvoicePayment saInvoicePayment : saInvoicePayments) {
            if (TextUtils.isEmpty(saInvoicePayment.getCardName())) continue;

            String cardFormat = saInvoicePayment.getCardName();
            if (isPrintVatAmount) {
                cardFormat += "(" + CommonUtils.getMainCurrency() + ")";
            }

            CardAmountView cardAmountView = new CardAmountView(getContext());
            cardFormat = String.format((TextUtils.isEmpty(saInvoicePayment.getCardNo()) && TextUtils.isEmpty(saInvoicePayment.getApprovalCode())) ? "%s"
                                    : (!TextUtils.isEmpty(saInvoicePayment.getCardNo()) && TextUtils.isEmpty(saInvoicePayment.getApprovalCode())) ? "%s (%s)"
                                    : "%s (%s/%s)", cardFormat, saInvoicePayment.getCardNo(), saInvoicePayment.getApprovalCode());
            cardAmountView.setFormattedAmount(cardFormat, saInvoicePayment.getAmount(), useDefaultFormat());
            lnCardAmountReceiptDetail.addView(cardAmountView);
        }
    }

    /**
     * Builds rows exactly as addCardPaymentRows does, but adds them to
     * lnCardOtherAmountReceiptDetail.
     */
    protected void addOtherCardAmountReceipts(List<SAInvoicePayment> saInvoicePayments, boolean isPrintVatAmount) {
        for (SAInvoicePayment saInvoicePayment : saInvoicePayments) {
            if (TextUtils.isEmpty(saInvoicePayment.getCardName())) continue;

            String cardFormat = saInvoicePayment.getCardName();
            if (isPrintVatAmount) {
                cardFormat += "(" + CommonUtils.getMainCurrency() + ")";
            }

            CardAmountView cardAmountView = new CardAmountView(getContext());

            cardFormat = String.format((TextUtils.isEmpty(saInvoicePayment.getCardNo()) && TextUtils.isEmpty(saInvoicePayment.getApprovalCode())) ? "%s"
                    : (!TextUtils.isEmpty(saInvoicePayment.getCardNo()) && TextUtils.isEmpty(saInvoicePayment.getApprovalCode())) ? "%s (%s)"
                    : "%s (%s/%s)", cardFormat, saInvoicePayment.getCardNo(), saInvoicePayment.getApprovalCode());

            cardAmountView.setFormattedAmount(cardFormat, saInvoicePayment.getAmount(), useDefaultFormat());
            lnCardOtherAmountReceiptDetail.addView(cardAmountView);
        }
    }

    @Override
    protected void showCouponRow() {
        String couponTitle = InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                R.string.print_common_coupon_k80, "/");
        // Percent coupons add the rate after the title, for example "Coupon (10%)". The "%%" in
        // the pattern prints a literal percent sign. Other discount types show the title alone.
        if (DiscountType.getType(coupon.getDiscountType()) == DiscountType.PERCENT) {
            tvCouponTitle.setText(String.format("%s (%s%%)", couponTitle, CommonUtils.formatQuantity(coupon.getDiscountPercent())));
        } else {
            tvCouponTitle.setText(couponTitle);
        }
    }

    @Override
    protected void addFooterPromotionView(TextView tvPromotion) {
        tvPromotion.setTextAppearance(getContext(), R.style.Text_Body_1);
        // setPadding takes pixels, so the 30-pixel indent is not scaled for screen density.
        tvPromotion.setPadding(30, 0, 0, 0);
        lnOrderPromotion.addView(tvPromotion);
    }

    @Override
    protected void bindRefRows() {
        // Negative invoices in Germany are shown as cancelled
        if (AppSettingsManager.getCountry() == LanguageCode.GERMANY && invoice.isNegativeInvoiceAmount()) {
            invoice.setPaymentStatus(PaymentStatus.CANCELLED.getValue());
        }

        PaymentStatus paymentStatus = PaymentStatus.getPaymentStatus(invoice.getPaymentStatus());
        tvPaymentStatus.setVisibility(View.VISIBLE);
        switch (paymentStatus) {
            case PAID: {
                // A paid invoice marked as cancelled shows the cancelled label and colour only for
                // the starter product.
                if (CommonUtils.isStarterProduct() && invoice.isCancelInvoice()) {
                    tvPaymentStatus.setText(R.string.list_bill_status_cancelled);
                    setPaymentStatusColor(R.color.rank_1);
                } else {
                    tvPaymentStatus.setText(R.string.list_bill_status_paid);
                    setPaymentStatusColor(R.color.rank_3);
                }
                break;
            }
            case DEBIT: {
                tvPaymentStatus.setText(R.string.list_bill_status_debit);
                setPaymentStatusColor(R.color.chart_yellow);
                break;
            }
            case CANCELLED: {
                tvPaymentStatus.setText(R.string.list_bill_status_cancelled);
                setPaymentStatusColor(R.color.rank_1);
                break;
            }
            // INVISIBLE keeps the badge's space in the layout, while GONE would remove it.
            default: {
                tvPaymentStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void addTaxWrapperRow(TaxWrapper taxWrapper) {
        // Invoices with no detail lines for this tax produce no row.
        if (taxWrapper == null || taxWrapper.getSAInvoiceDetail() == null || taxWrapper.getSAInvoiceDetail().isEmpty())
            return;

        TaxDetailView taxDetailView = new TaxDetailView(getContext(), InvoiceTaxType.K80);
        Double taxRate = taxWrapper.getTax().getTaxRate();
        String taxRateName;
        // A null tax rate is labelled with the "not apply" caption. Otherwise the rate is
        // formatted into the percent caption.
        if (taxRate == null) {
            taxRateName = InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_not_apply_tax_rate, "/");
        } else {
            taxRateName = String.format(InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_tax_rate_percent, "/"), CommonUtils.formatQuantity(taxRate));
        }
        Pair<Double, Double> totalPreTaxAndTaxAmount = taxWrapper.getTotalPreTaxAndTaxAmount(invoice.isInventoryItemUnitPriceIncludedVAT());

        // The row is filled before the sign check but added only if it passes. On a negative
        // invoice at least one amount must be below zero, and otherwise at least one must be above
        // zero. For example, 0 and 0 never add a row.
        taxDetailView.setTaxDetail(taxRateName, totalPreTaxAndTaxAmount.first, totalPreTaxAndTaxAmount.second, useDefaultFormat());
        if (invoice.isNegativeInvoiceAmount()) {
            if (totalPreTaxAndTaxAmount.first < 0 || totalPreTaxAndTaxAmount.second < 0) {
            } else {
                return;
            }
        } else {
            if (totalPreTaxAndTaxAmount.first > 0 || totalPreTaxAndTaxAmount.second > 0) {
            } else {
                return;
            }
        }
        lnTotalAmountBeforeVatAndVat.addView(taxDetailView);
    }

    /**
     * Unlike addTaxWrapperRow, this adds the PLT row without checking its amounts.
     */
    public void addPltTaxRow() {
        TaxDetailView pltTaxDetail = new TaxDetailView(getContext(), InvoiceTaxType.K80);
        pltTaxDetail.setTaxDetail(InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                R.string.print_common_plt_tax, "/"), invoice.getPLTAmount(), invoice.getVATPLTAmount(), useDefaultFormat());
        lnTotalAmountBeforeVatAndVat.addView(pltTaxDetail);
    }

    @Override
    protected void addTaxRow(double amount, String taxName) {
        // Uses the TaxDetailView from this package, which takes one amount, not the app.dialogs
        // version imported above.
        vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview.TaxDetailView taxDetailView = new vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview.TaxDetailView(getContext());
        taxDetailView.setTaxDetail(taxName, amount, useDefaultFormat());
        lnBeforeVATDetail.addView(taxDetailView);
    }

    @Override
    public void clearTaxRows() {
        TaxDetailView taxDetailView = new TaxDetailView(getContext(), InvoiceTaxType.K80);
        taxDetailView.setBoldValues(InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                R.string.tax_title_total_amount_before_VAT, "/"), InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                R.string.print_common_vat_global, "/"));

        lnTotalAmountBeforeVatAndVat.addView(taxDetailView);
    }

    @Override
    protected void addTaxAmountRow(TaxWrapper taxWrapper, double vatAmount) {
        vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview.TaxDetailView taxDetailView = new vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview.TaxDetailView(getContext());
        // The tax rate is formatted into the after-VAT percent caption. The row goes into
        // lnAfterVATDetail.
        String taxRateName = String.format(InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                R.string.provisional_title_after_vat_percent, "/"), CommonUtils.formatQuantity(taxWrapper.getTax().getTaxRate()));
        taxDetailView.setTaxDetail(taxRateName, vatAmount, useDefaultFormat());
        lnAfterVATDetail.addView(taxDetailView);
    }

    @Override
    public void showTaxTotals(double totalAmount, double vatAmount ) {
        // Applies the same sign rule as addTaxWrapperRow. For example, 0 and 0 add no total, while
        // -50 on a negative invoice does.
        if (totalAmount > 0 || vatAmount > 0 || (invoice.isNegativeInvoiceAmount() && (totalAmount < 0 || vatAmount < 0))) {
            TaxDetailView taxDetailView = new TaxDetailView(getContext(), InvoiceTaxType.K80);
            taxDetailView.setBoldTaxDetail(InvoiceTextUtils.getLocalizedText(getContext(), printInfo.getEPrintTemplate(), printInfo.getEPrintDisplayLanguageType(),
                    R.string.printer_setting_label_total, "/"), totalAmount, vatAmount, useDefaultFormat());
            lnTotalAmountBeforeVatAndVat.addView(taxDetailView);
        }
    }

    @Override
    public void setupListeners() {
        // Any exception thrown while rendering is logged and not rethrown.
        try {
            render();
        } catch (Exception e) { CommonUtils.logException(e); }
    }
}
