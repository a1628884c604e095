/*
 * Renders one invoice as a printable receipt inside this LinearLayout. The constructor inflates
 * the subclass layout, binds the views with ButterKnife and copies the data out of a
 * PrintInfoWrapper: child items and the last express-cash line are removed from the detail list,
 * and the rest is grouped for the item list. It does not fill any view; a later call to render()
 * does that. render() creates the list adapter, then fills the header, the promotion list, the
 * recomputed totals, the amount, tax and payment rows, the promotion footer and the footer text.
 * Last, it applies the print style and the template labels, which may replace text written
 * earlier. For a negative invoice, every positive amount is flipped before it is printed, so each
 * figure carries the sign; subclasses supply the layout, the width and the hooks that add the
 * extra rows.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.core.util.Pair;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.AppUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.customview.widget.NonScrollListView;
import vn.com.cyretro.cukcukmanager.enums.DisplayPattern;
import vn.com.cyretro.cukcukmanager.enums.PromotionReceiptType;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceSettingKey;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentType2;
import vn.com.cyretro.cukcukmanager.enums.invoice.DisplayLanguageType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PrintTemplate;
import vn.com.cyretro.cukcukmanager.enums.invoice.PrintType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PromotionType;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceRefDetailType;
import vn.com.cyretro.cukcukmanager.entities.invoice.FooterPromotionReceipt;
import vn.com.cyretro.cukcukmanager.entities.invoice.MySAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.PrintInfo;
import vn.com.cyretro.cukcukmanager.entities.invoice.PrintInfoWrapper;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceCoupon;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoicePayment;
import vn.com.cyretro.cukcukmanager.entities.invoice.TaxWrapper;

/**
 * Base class for rendering a printable invoice view.
 */
public abstract class BasePrintInvoiceView extends LinearLayout {

    /**
     * Outer footer container; bindAmounts may detach lnOrderBy from it and re-insert it just above
     * the service-charge row.
     */
    @Bind(R.id.frag_receipt_footer)
    LinearLayout lnFooterReceipt;

    /**
     * Container whose children bindAmounts rebuilds on every pass, holding only the delivery row
     * and the before-VAT/VAT block in an order that depends on the branch setting.
     */
    @Bind(R.id.lnOrderBy)
    LinearLayout lnOrderBy;

    /**
     * Despite its name, this view holds the quantity column header label; applyHeaderLabels writes
     * the localized quantity title into it.
     */
    @Bind(R.id.frag_detail_bill_total_quantity)
    TextView fragDetailBillTotalQuantity;

    /**
     * Wraps the before-VAT and VAT rows. bindAmounts toggles it as one unit, and on the
     * VAT-included path it also clears its children before tax-wrapper rows are added.
     */
    @Bind(R.id.lnTotalAmountBeforeVatAndVat)
    LinearLayout lnTotalAmountBeforeVatAndVat;

    /**
     * Item list; render attaches the ProvisionalReceiptAdapter and bindPromotionList fills it with
     * groupedDetails.
     */
    @Bind(R.id.lvReceipt)
    NonScrollListView lvReceipt;

    /**
     * "No VAT" notice; shown only when the invoice has no VAT to print,
     * AppUtils.isShowNoVatMessage() is on and printInfo.hasNoTax() holds.
     */
    @Bind(R.id.tvBillNotVat)
    TextView tvBillNotVat;

    // Rows that BasePrintInvoiceView_ViewBinding binds as well (PLT tax, other cards, ZVT)
    @Bind(R.id.tvPLTTax)
    TextView tvPLTTax;
    @Bind(R.id.rlPLTTax)
    RelativeLayout rlPLTTax;
    @Bind(R.id.tvCardOtherAmountReceipt)
    TextView tvCardOtherAmountReceipt;
    @Bind(R.id.rlCardOtherAmountReceipt)
    RelativeLayout rlCardOtherAmountReceipt;
    @Bind(R.id.lnCardOtherAmountReceiptDetail)
    LinearLayout lnCardOtherAmountReceiptDetail;
    @Bind(R.id.tvZVTAmountReceipt)
    TextView tvZVTAmountReceipt;
    @Bind(R.id.rlZVTAmountReceipt)
    RelativeLayout rlZVTAmountReceipt;
    @Bind(R.id.lnZVTAmountReceiptDetail)
    LinearLayout lnZVTAmountReceiptDetail;

    // Print information and data
    protected PrintInfo printInfo;
    /**
     * Null when loading failed or the wrapper had no invoice; render() and the bind methods then
     * do nothing. updateTotalAmount also overwrites its AmountAfterTax and TotalAmount before they
     * are printed.
     */
    protected SAInvoice invoice;
    /**
     * List taken from the wrapper. loadInvoice removes child items and the express-cash line from
     * this same reference, so every later use sees only top-level sale lines.
     */
    protected List<SAInvoiceDetail> details;
    /**
     * Grouped rows built from details after the removals; bindPromotionList hands them to
     * receiptAdapter.
     */
    protected List<MySAInvoiceDetail> groupedDetails;
    /**
     * Built in bindPromotionList and read in bindPromotions, so it is null until render reaches
     * that step.
     */
    protected List<FooterPromotionReceipt> footerPromotions;
    protected List<SAInvoicePayment> payments;
    /**
     * May be null; every use treats a missing coupon as a zero discount.
     */
    protected SAInvoiceCoupon coupon;
    /**
     * Created in render() before bindPromotionList adds rows to it; calling that method first
     * would hit a null adapter.
     */
    protected ProvisionalReceiptAdapter receiptAdapter;
    /**
     * Copy of the last EXPRESS_CASH line removed from details (ID and amount only). Stays null
     * when the invoice has none. It is subtracted from the totals and printed in its own row.
     */
    protected SAInvoiceDetail expressCashDetail;

    // Views
    @Bind(R.id.lnRoot)
    LinearLayout lnRoot;

    /**
     * Rounding row; bindPaymentAmounts shows it only when RoundingAmount is non-zero.
     */
    @Bind(R.id.llRoundAmount)
    LinearLayout llRoundAmount;

    @Bind(R.id.frag_receipt_header)
    LinearLayout fragReceiptHeader;

    @Bind(R.id.rlDepositAmountReceipt)
    RelativeLayout rlDepositAmountReceipt;

    @Bind(R.id.frag_layout_title_listview)
    LinearLayout fragLayoutTitleListview;

    @Bind(R.id.lnDeliveryName)
    LinearLayout lnDeliveryName;

    @Bind(R.id.lnOrderEmployee)
    LinearLayout lnOrderEmployee;

    @Bind(R.id.lnCustomerCardReceipt)
    LinearLayout lnCustomerCardReceipt;

    @Bind(R.id.lnCustomerReceipt)
    LinearLayout lnCustomerReceipt;

    @Bind(R.id.lnTelephoneReceipt)
    LinearLayout lnTelephoneReceipt;

    @Bind(R.id.lnDeliveryDateReceipt)
    LinearLayout lnDeliveryDateReceipt;

    @Bind(R.id.lnDeliveryAddressReceipt)
    LinearLayout lnDeliveryAddressReceipt;

    @Bind(R.id.lnNoteReceipt)
    LinearLayout lnNoteReceipt;

    @Bind(R.id.tvDeliveryShipReceiptTitle)
    TextView tvDeliveryShipReceiptTitle;

    @Bind(R.id.tvDeliveryShipReceipt)
    TextView tvDeliveryShipReceipt;

    @Bind(R.id.rlDeliveryShipReceipt)
    RelativeLayout rlDeliveryShipReceipt;

    /**
     * Service-charge row; besides its own value, bindAmounts uses its index in lnFooterReceipt as
     * the slot where lnOrderBy is re-inserted.
     */
    @Bind(R.id.rlServiceChargeceipt)
    RelativeLayout rlServiceChangeReceipt;

    @Bind(R.id.tvServiceChargReceiptTitle)
    TextView tvServiceChangeReceiptTitle;

    @Bind(R.id.tvServiceChargeceipt)
    TextView tvServiceChangeReceipt;

    @Bind(R.id.tvRestaurantNameReceipt)
    TextView tvRestaurantNameReceipt;

    @Bind(R.id.tvAddressReceipt)
    TextView tvAddressReceipt;

    @Bind(R.id.tvTelephoneRestaurantReceipt)
    TextView tvTelephoneRestaurantReceipt;

    @Bind(R.id.tvPrintFooter)
    TextView tvPrintFooter;

    @Bind(R.id.tvReceipt)
    TextView tvReceipt;

    @Bind(R.id.tvReceiptCode)
    TextView tvReceiptCode;

    @Bind(R.id.tvDeliveryReceipt)
    TextView tvDeliveryReceipt;

    @Bind(R.id.tvTelephoneReceipt)
    TextView tvTelephoneReceipt;

    @Bind(R.id.tvTelephoneReceiptTitle)
    TextView tvTelephoneReceiptTitle;

    @Bind(R.id.tvDeliveryDateReceiptTitle)
    TextView tvDeliveryDateReceiptTitle;

    @Bind(R.id.tvDeliveryDateReceipt)
    TextView tvDeliveryDateReceipt;

    @Bind(R.id.tvDeliveryAddressReceiptTitle)
    TextView tvDeliveryAddressReceiptTitle;

    @Bind(R.id.tvDeliveryAddressReceipt)
    TextView tvDeliveryAddressReceipt;

    @Bind(R.id.tvNoteReceiptTitle)
    TextView tvNoteReceiptTitle;

    @Bind(R.id.tvNoteReceipt)
    TextView tvNoteReceipt;

    @Bind(R.id.lnReceiptTable)
    LinearLayout lnReceiptTable;

    @Bind(R.id.tvReceiptTableTitle)
    TextView tvReceiptTableTitle;

    @Bind(R.id.tvReceiptTable)
    TextView tvReceiptTable;

    @Bind(R.id.lnReceiptCashier)
    LinearLayout lnReceiptCashier;

    @Bind(R.id.tvReceiptCashierTitle)
    TextView tvReceiptCashierTitle;

    @Bind(R.id.tvReceiptCashier)
    TextView tvReceiptCashier;

    @Bind(R.id.tvDeliveryNameTitle)
    TextView tvDeliveryNameTitle;

    @Bind(R.id.tvDeliveryName)
    TextView tvDeliveryName;

    @Bind(R.id.tvOrderEmployeeTitle)
    TextView tvOrderEmployeeTitle;

    @Bind(R.id.tvOrderEmployee)
    TextView tvOrderEmployee;

    @Bind(R.id.rlMoney)
    RelativeLayout rlMoney;

    @Bind(R.id.tvMoney)
    TextView tvMoney;

    @Bind(R.id.tvLabelMoney)
    TextView tvLabelMoney;

    @Bind(R.id.tvCardAmountReceipt)
    TextView tvCardAmountReceipt;

    @Bind(R.id.tvCardAmountReceiptTitle)
    TextView tvCardAmountReceiptTitle;

    @Bind(R.id.rlCardAmountReceipt)
    RelativeLayout rlCardAmountReceipt;

    @Bind(R.id.rlSubtotalAfterPromotion)
    RelativeLayout rlSubtotalAfterPromotion;

    @Bind(R.id.tvSubtotalAfterPromotion)
    TextView tvSubtotalAfterPromotion;

    @Bind(R.id.tvSubtotalAfterPromotionTitle)
    TextView tvSubtotalAfterPromotionTitle;

    @Bind(R.id.tvDepositAmountReceipt)
    TextView tvDepositAmountReceipt;

    @Bind(R.id.tvDepositAmountReceiptTitle)
    TextView tvDepositAmountReceiptTitle;

    @Bind(R.id.tvCoupon)
    TextView tvCoupon;

    @Bind(R.id.tvCouponTitle)
    TextView tvCouponTitle;

    @Bind(R.id.rlCoupon)
    RelativeLayout rlCoupon;

    @Bind(R.id.tvReceiptDateInTitle)
    TextView tvReceiptDateInTitle;

    @Bind(R.id.tvReceiptDateOutTitle)
    TextView tvReceiptDateOutTitle;

    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    @Bind(R.id.tvLabelTotalMoney)
    TextView tvLabelTotalMoney;

    @Bind(R.id.tvLabelTotalMoneyExchange)
    TextView tvLabelTotalMoneyExchange;

    @Bind(R.id.tvCashAmountReceipt)
    TextView tvCashAmountReceipt;

    @Bind(R.id.tvCashAmountReceiptTitle)
    TextView tvCashAmountReceiptTitle;

    @Bind(R.id.rlCashAmountReceipt)
    RelativeLayout rlCashAmountReceipt;

    @Bind(R.id.rlTotalMoney)
    RelativeLayout rlTotalMoney;

    @Bind(R.id.rlTotalMoneyExchange)
    RelativeLayout rlTotalMoneyExchange;

    @Bind(R.id.viewLineTotalMoney)
    View viewLineTotalMoney;

    /**
     * Separator above the promotion footer; bindPromotions toggles it together with
     * lnOrderPromotion, and applyPrintStyle may give it a dotted background.
     */
    @Bind(R.id.viewSparatorPromotion)
    View viewSeparatorPromotion;

    @Bind(R.id.tvWaitingNumberTitle)
    TextView tvWaitingNumberTitle;

    @Bind(R.id.tvWaitingNumber)
    TextView tvWaitingNumber;

    @Bind(R.id.lnWaitingNumber)
    LinearLayout lnWaitingNumber;

    @Bind(R.id.tvReceiptDateTitle)
    TextView tvReceiptDateTitle;

    @Bind(R.id.tvTotalAmountBFVAT)
    TextView tvTotalAmountBFVAT;

    @Bind(R.id.rlTotalAmountBFVAT)
    RelativeLayout rlTotalAmountBFVAT;

    @Bind(R.id.tvCustomerReceiptTitle)
    TextView tvCustomerReceiptTitle;

    @Bind(R.id.tvCustomerReceipt)
    TextView tvCustomerReceipt;

    @Bind(R.id.tvCustomerCardReceiptTitle)
    TextView tvCustomerCardReceiptTitle;

    @Bind(R.id.tvCustomerCardReceipt)
    TextView tvCustomerCardReceipt;

    @Bind(R.id.tvTitlePreTax)
    TextView tvTitlePreTax;

    @Bind(R.id.tvEditOrCancelFromInvoiceTitle)
    TextView tvEditOrCancelFromInvoiceTitle;

    @Bind(R.id.tvEditOrCancelFromInvoiceReasonTitle)
    TextView tvEditOrCancelFromInvoiceReasonTitle;

    @Bind(R.id.tvEditOrCancelEmployeeTitle)
    TextView tvEditOrCancelEmployeeTitle;

    @Bind(R.id.tvEditOrCancelEmployee)
    TextView tvEditOrCancelEmployee;

    @Bind(R.id.lnEditOrCancelInfo)
    LinearLayout lnEditOrCancelInfo;

    @Bind(R.id.lnReasonTitle)
    LinearLayout lnReasonTitle;

    @Bind(R.id.lnEditOrCancelBy)
    LinearLayout lnEditOrCancelBy;

    @Bind(R.id.lnEditOrCancelFromSource)
    LinearLayout lnEditOrCancelFromSource;

    @Bind(R.id.tvEditOrCancelFromInvoiceReason)
    TextView tvEditOrCancelFromInvoiceReason;

    @Bind(R.id.tvEditOrCancelFromInvoice)
    TextView tvEditOrCancelFromInvoice;

    @Bind(R.id.tvTotalAmountVATTitle)
    TextView tvTotalAmountVATTitle;

    @Bind(R.id.rlTotalAmountAFVAT)
    RelativeLayout rlTotalAmountAFVAT;

    @Bind(R.id.tvTotalAmountAFVAT)
    TextView tvTotalAmountAFVAT;

    @Bind(R.id.rlVatTax)
    RelativeLayout rlVatTax;

    @Bind(R.id.tvVatTax)
    TextView tvVatTax;

    @Bind(R.id.tvVatTaxTitle)
    TextView tvVatTaxTitle;

    @Bind(R.id.rlPointAmountReceipt)
    RelativeLayout rlPointAmountReceipt;

    @Bind(R.id.tvReceiptTimeTitle)
    TextView tvReceiptTimeTitle;

    @Bind(R.id.tvTotalMoneyExchange)
    TextView tvTotalMoneyExchange;

    @Bind(R.id.tvVoucherAmountReceipt)
    TextView tvVoucherAmountReceipt;

    @Bind(R.id.tvVoucherAmountReceiptTitle)
    TextView tvVoucherAmountReceiptTitle;

    @Bind(R.id.rlVoucherAmountReceipt)
    RelativeLayout rlVoucherAmountReceipt;

    @Bind(R.id.rlDebitAmount)
    RelativeLayout rlDebitAmount;

    @Bind(R.id.tvDebitAmount)
    TextView tvDebitAmount;

    @Bind(R.id.tvDebitAmountTitle)
    TextView tvDebitAmountTitle;

    @Bind(R.id.rlOtherAmount)
    RelativeLayout rlOtherAmount;

    @Bind(R.id.tvOtherAmount)
    TextView tvOtherAmount;

    @Bind(R.id.tvOtherAmountTitle)
    TextView tvOtherAmountTitle;

    @Bind(R.id.rlReturnAmount)
    RelativeLayout rlReturnAmount;

    @Bind(R.id.tvReturnAmount)
    TextView tvReturnAmount;

    @Bind(R.id.tvReturnAmountTitle)
    TextView tvReturnAmountTitle;

    @Bind(R.id.rlIgnoreCash)
    RelativeLayout rlIgnoreCash;

    @Bind(R.id.tvIgnoreCash)
    TextView tvIgnoreCash;

    @Bind(R.id.tvIgnoreCashTitle)
    TextView tvIgnoreCashTitle;

    @Bind(R.id.rlRoundAmount)
    RelativeLayout rlRoundAmount;

    @Bind(R.id.tvRoundAmount)
    TextView tvRoundAmount;

    @Bind(R.id.tvRoundAmountTitle)
    TextView tvRoundAmountTitle;

    @Bind(R.id.rlPromotionMoneyReceipt)
    RelativeLayout rlPromotionMoneyReceipt;

    @Bind(R.id.tvPromotionMoneyReceiptTitle)
    TextView tvPromotionMoneyReceiptTitle;

    @Bind(R.id.tvPromotionMoneyReceipt)
    TextView tvPromotionMoneyReceipt;

    @Bind(R.id.rlPromotionByItem)
    RelativeLayout rlPromotionByItem;

    @Bind(R.id.tvPromotionByItem)
    TextView tvPromotionByItem;

    @Bind(R.id.tvPromotionByItemTitle)
    TextView tvPromotionByItemTitle;

    @Bind(R.id.rlPromotionByInvoice)
    RelativeLayout rlPromotionByInvoice;

    @Bind(R.id.tvPromotionByInvoice)
    TextView tvPromotionByInvoice;

    @Bind(R.id.tvPromotionByInvoiceTitle)
    TextView tvPromotionByInvoiceTitle;

    @Bind(R.id.lnAfterVATDetail)
    LinearLayout lnAfterVATDetail;

    @Bind(R.id.lnBeforeVATDetail)
    LinearLayout lnBeforeVATDetail;

    @Bind(R.id.lnCashAmountReceiptDetail)
    LinearLayout lnCashAmountReceiptDetail;

    @Bind(R.id.lnCardAmountReceiptDetail)
    LinearLayout lnCardAmountReceiptDetail;

    @Bind(R.id.tvPointAmountReceipt)
    TextView tvPointAmountReceipt;

    @Bind(R.id.tvPointAmountReceiptTitle)
    TextView tvPointAmountReceiptTitle;

    @Bind(R.id.rlDeliveryPromotionAmount)
    RelativeLayout rlDeliveryPromotionAmount;

    @Bind(R.id.tvDeliveryPromotionAmount)
    TextView tvDeliveryPromotionAmount;

    @Bind(R.id.tvDeliveryPromotionTitle)
    TextView tvDeliveryPromotionTitle;

    @Bind(R.id.lnOrderPromotion)
    LinearLayout lnOrderPromotion;

    @Bind(R.id.tvOrderPromotion)
    TextView tvOrderPromotion;

    @Bind(R.id.tvHeaderItemName)
    TextView tvHeaderItemName;

    @Bind(R.id.tvHeaderPrice)
    TextView tvHeaderPrice;

    @Bind(R.id.tvHeaderAmount)
    TextView tvHeaderAmount;

    /**
     * Source of the print flags (check bill, draft, edit/cancel info, phone-style footer) read
     * throughout binding.
     */
    private final PrintInfoWrapper wrapper;
    /**
     * Cached copy of the invoice's negative flag, refreshed on every isNegativeInvoice() call.
     */
    protected boolean negativeInvoice = false;

    /**
     * Construction only prepares views and data; the caller must call render() afterwards to fill
     * them.
     */
    public BasePrintInvoiceView(Context context, PrintInfoWrapper wrapper) {
        super(context);
        this.wrapper = wrapper;
        // Inflating with this as root attaches the layout's views, which ButterKnife.bind needs in
        // place before it can resolve any @Bind id.
        LinearLayout.inflate(getContext(), getInvoiceLayoutResId(), this);
        ButterKnife.bind(this);
        // loadInvoice swallows its own exceptions, so a failure here leaves some fields null
        // instead of aborting construction.
        loadInvoice(wrapper);
        initLayout();
        setupListeners();
    }

    /**
     * Runs at the end of construction, after the views are bound and the data is loaded.
     */
    public abstract void setupListeners();

    /**
     * Called from this constructor while a subclass is still being built, so an override must not
     * rely on the subclass's own instance fields, which are not yet initialized.
     */
    protected abstract int getInvoiceLayoutResId();

    public abstract int getInvoiceWidth();

    /**
     * Called by bindAmounts just before the coupon amount is written and the coupon row is made
     * visible.
     */
    protected abstract void showCouponRow();

    /**
     * Receives each promotion or coupon TextView that bindPromotions creates, in footer order.
     */
    protected abstract void addFooterPromotionView(TextView tv);

    /**
     * Called at the start of bindAmounts, before any total is written.
     */
    protected abstract void resetTotals();

    /**
     * Receives the sums of pre-tax and tax amounts that bindTaxSummary accumulated over all tax
     * wrappers.
     */
    public abstract void showTaxTotals(double preTax, double tax);

    /**
     * Called from bindInvoiceInfo after the order-type label is set and before table, staff and
     * customer rows are filled.
     */
    protected abstract void bindOrderRows();

    protected abstract void bindRefRows();

    /**
     * Adds one CardAmountView per cash payment to lnCashAmountReceiptDetail. A payment in the main
     * currency shows only its amount. A foreign-currency payment shows the exchange amount with
     * its code, then the main-currency amount. For example, a USD payment with exchange amount 20
     * and amount 500000 gives the formatted 20, then "(USD) - ", then the formatted 500000.
     * bindPaymentAmounts calls it only when some cash payment has a non-main currency.
     */
    protected void addCashPaymentRows(List<SAInvoicePayment> listCashPayment) {
        for (SAInvoicePayment payment : listCashPayment) {
            String currencyID = payment.getCurrencyID();
            String mainCurrencyID = AppUtils.getMainCurrencyCode();
            // A payment with no currency ID is treated as paid in the main currency, so it takes
            // the single-amount branch.
            if (AppUtils.isNullOrEmpty(currencyID)) {
                currencyID = mainCurrencyID;
            }

            CardAmountView rowView;
            if (StringUtils.equals(currencyID, mainCurrencyID)) {
                rowView = new CardAmountView(getContext());
                rowView.setFormattedAmount(currencyID, payment.getAmount(), useDefaultFormat());
            } else {
                // Ngoại tệ: hiển thị số tiền quy đổi kèm số tiền theo tiền tệ chính
                rowView = new CardAmountView(getContext());
                rowView.setTexts(currencyID, String.format(
                        "%s(%s) - %s",
                        InvoiceTextUtils.formatMoneyWithUnit(payment.getExchangeAmount(), useDefaultFormat()),
                        payment.getCurrencyID(),
                        InvoiceTextUtils.formatMoneyWithUnit(payment.getAmount(), useDefaultFormat())
                ));
            }
            // Rows are appended and never cleared here, so each call adds to whatever the
            // container already holds.
            lnCashAmountReceiptDetail.addView(rowView);
        }
    }

    /**
     * Called by bindPaymentAmounts only when the card total is shown; isMultiCurrency reflects the
     * cash payments, not the card payments.
     */
    protected abstract void addCardPaymentRows(List<SAInvoicePayment> listCardPayment, boolean isMultiCurrency);

    public abstract void clearTaxRows();

    public abstract void addTaxWrapperRow(TaxWrapper wrapper);

    /**
     * Used by bindVatRows for each rate when there are several tax wrappers; totalAmount is the
     * sum of TaxAmount over that wrapper's details.
     */
    protected abstract void addTaxAmountRow(TaxWrapper wrapper, double totalAmount);

    /**
     * Adds a before-VAT line with a preformatted rate title; bindVatRows uses it both for each
     * rate and for the not-taxed total.
     */
    protected abstract void addTaxRow(double totalPreTaxAmount, String taxRateStr);

    // -------------------------------------------------------------------------------------------------------------
    // Other methods
    // -------------------------------------------------------------------------------------------------------------

    private void initLayout() {
    }

    /**
     * Copies the print info, invoice, details, payments and coupon out of the wrapper, and derives
     * groupedDetails from the cleaned detail list.
     */
    private void loadInvoice(PrintInfoWrapper wrapper) {
        try {
            this.printInfo = wrapper.getPrintInfo();
            this.invoice = wrapper.getInvoice();
            this.details = wrapper.getListDetail();

            // Loại bỏ những món con
            List<SAInvoiceDetail> deleteItems = new ArrayList<>();
            // A detail whose ItemIDParent is not an empty GUID is a child of another line.
            // Children are collected first and removed after the loop, because removing them while
            // iterating the list would throw ConcurrentModificationException.
            for (SAInvoiceDetail item : this.details) {
                if (!AppUtils.isEmptyGuid(item.getItemIDParent())) {
                    deleteItems.add(item);
                }
            }

            this.details.removeAll(deleteItems);
            // Must run before grouping so that the express-cash line does not appear as an item
            // row; its amount is kept in expressCashDetail instead.
            extractExpressCash(this.details);
            this.groupedDetails = InvoiceTextUtils.buildInvoiceDetails(this.details, null, wrapper.getListInventoryItemByTime());

            this.payments = wrapper.getListPayment();
            this.coupon = wrapper.getInvoiceCoupon();
        } catch (Exception ex) {
            AppUtils.handleException(ex);
        }
    }

    /**
     * Xử lý chức năng "Hiển thị thuế trên phiếu" khi đơn giá đã bao gồm thuế
     *
     * @param invoice    Phiếu
     * @param listDetail Chi tiết
     */
    private void bindTaxSummary(SAInvoice invoice, List<SAInvoiceDetail> listDetail) {
        // Used only on the VAT-included path. If the helper returns null or an empty list, nothing
        // is cleared and showTaxTotals is not called.
        List<TaxWrapper> listTaxWrappers = InvoiceTaxHelper.buildTaxWrappers(invoice, listDetail);
        if (listTaxWrappers == null || listTaxWrappers.isEmpty()) {
            return;
        }

        clearTaxRows();
        double totalPreTaxAmount = 0;
        double totalVATAmount = 0;

        for (TaxWrapper taxWrapper : listTaxWrappers) {
            // The flag tells each wrapper whether unit prices already include VAT; it returns the
            // pre-tax amount in first and the tax amount in second.
            Pair<Double, Double> taxInfo = taxWrapper.getTotalPreTaxAndTaxAmount(invoice.isInventoryItemUnitPriceIncludedVAT());

            // The totals are summed through PreciseDouble so that a run of decimal amounts does
            // not pick up binary rounding drift, e.g. 0.1 + 0.2 yields 0.3 rather than
            // 0.30000000000000004.
            totalPreTaxAmount = PreciseDouble.add(totalPreTaxAmount, taxInfo.first.doubleValue()).getValue();
            totalVATAmount = PreciseDouble.add(totalVATAmount, taxInfo.second.doubleValue()).getValue();
            addTaxWrapperRow(taxWrapper);
        }

        showTaxTotals(totalPreTaxAmount, totalVATAmount);
    }

    /**
     * Numbers the promotions in the order their details appear and writes that number back onto
     * each detail. A detail qualifies if it has a real PromotionID, or if it has none and its type
     * is DISCOUNT_ITEM or INVITED. For example, details with promotions P1, P2 and P1, then one
     * ID-less DISCOUNT_ITEM line, give P1 number 1, P2 number 2, the second P1 line number 1 and
     * the ID-less line number 3. A null list returns null; an empty list can still get the
     * invoice-level entry.
     */
    private List<FooterPromotionReceipt> buildFooterPromotions(List<SAInvoiceDetail> details) {
        if (details == null) {
            return null;
        }
        List<FooterPromotionReceipt> lstPromotionsFinalReceipt = new ArrayList<>();
        boolean addNew;
        int numberPromotion = 1;

        // Master and detail
        for (SAInvoiceDetail detail : details) {
            // By operator precedence this reads as (non-empty ID that is not the all-zero GUID
            // literal) OR (empty or zero-GUID ID AND type DISCOUNT_ITEM or INVITED).
            if (!TextUtils.isEmpty(detail.getPromotionID())
                    && !detail.getPromotionID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                    || (TextUtils.isEmpty(detail.getPromotionID()) || detail.getPromotionID()
                    .equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                    && (detail.getEPromotionType() == PromotionType.DISCOUNT_ITEM
                    || detail.getEPromotionType() == PromotionType.INVITED)) {

                // Nếu danh sách hiện tại không chứa promotion tương ứng,
                // thêm mới vào các giá trị được tính tổng và danh sách khuyến mại

                addNew = true;
                // Only details with a real ID can match an existing entry, so every qualifying
                // ID-less detail always gets a new entry and a new number.
                for (FooterPromotionReceipt footerPromotionReceipt : lstPromotionsFinalReceipt) {
                    if (!TextUtils.isEmpty(detail.getPromotionID())
                            && !detail.getPromotionID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        if (TextUtils.equals(footerPromotionReceipt.getPromotionID(), detail.getPromotionID())) {
                            addNew = false;
                            detail.setNumPromotion(footerPromotionReceipt.getNumPromotion());
                            break;
                        }
                    }
                }
                // Add new
                if (addNew) {
                    FooterPromotionReceipt footerPromotion = new FooterPromotionReceipt();
                    footerPromotion.setNumPromotion(numberPromotion);
                    footerPromotion.setFooterPromotionReceiptType(detail.getPromotionType());
                    footerPromotion.setPromotionID(detail.getPromotionID());
                    footerPromotion.setPromotionName(detail.getPromotionName());
                    detail.setNumPromotion(numberPromotion);
                    numberPromotion++;
                    lstPromotionsFinalReceipt.add(footerPromotion);
                }
            }
        }
        // An invoice-level promotion is appended last as ORDER_OTHER with the next free number.
        // This check uses plain emptiness, so a zero-GUID ID still counts here.
        if (!TextUtils.isEmpty(invoice.getPromotionID()) || !TextUtils.isEmpty(invoice.getPromotionName())) {
            FooterPromotionReceipt footerPromotionInvoice = new FooterPromotionReceipt();
            footerPromotionInvoice.setNumPromotion(numberPromotion);
            footerPromotionInvoice.setEFooterPromotionReceiptType(PromotionReceiptType.ORDER_OTHER);
            footerPromotionInvoice.setPromotionID(invoice.getPromotionID());
            footerPromotionInvoice.setPromotionName(invoice.getPromotionName());
            lstPromotionsFinalReceipt.add(footerPromotionInvoice);
        }
        return lstPromotionsFinalReceipt;
    }

    /**
     * Writes the localized labels with "/" as the separator, so both language parts stay in one
     * label. The title follows the same rule as bindInvoiceInfo: draft for a draft check bill,
     * cancel wording for cancelled invoices or negative edits, edit wording for other edits. Only
     * templates 1 to 4 reach here, through applyPrintStyle.
     */
    private void applyHeaderLabels(PrintTemplate template, DisplayLanguageType language) {
        if (wrapper.isCheckBill() && wrapper.isPrintDraft()) {
            setLabel(tvReceipt, template, language, R.string.print_common_invoice_draff, "/");
        } else {
            setLabel(tvReceipt, template, language, R.string.print_common_bill_title, "/");
            if (wrapper.isPrintEditOrCancelInfo()) {
                boolean isEditInvoice = !AppUtils.isNullOrEmpty(invoice.getReferenceRefID());
                // Reduces to: a cancel title when the invoice is cancelled, or when it is an edit
                // (has ReferenceRefID) whose amount is negative.
                if ((isEditInvoice && (invoice.isNegativeInvoiceAmount()
                        || invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue()))
                        || (!isEditInvoice && invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue())) {
                    setLabel(tvReceipt, template, language, R.string.print_common_invoice_cancel_draff, "/");
                    setLabel(tvEditOrCancelFromInvoiceTitle, template, language, R.string.print_common_invoice_cancel_from_invoice, "/");
                    setLabel(tvEditOrCancelFromInvoiceReasonTitle, template, language, R.string.print_common_invoice_cancel_invoice_reason,
                            "/");
                    setLabel(tvEditOrCancelEmployeeTitle, template, language, R.string.print_common_invoice_cancel_invoice_by_employee, "/");
                } else if (isEditInvoice) {
                    setLabel(tvReceipt, template, language, R.string.print_common_invoice_edit_draff, "/");
                    setLabel(tvEditOrCancelFromInvoiceTitle, template, language, R.string.print_common_invoice_edit_from_invoice, "/");
                    setLabel(tvEditOrCancelFromInvoiceReasonTitle, template, language, R.string.print_common_invoice_edit_invoice_reason, "/");
                    setLabel(tvEditOrCancelEmployeeTitle, template, language, R.string.print_common_invoice_edit_invoice_by_employee, "/");
                }
            } else if (invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue()) {
                setLabel(tvReceipt, template, language, R.string.print_common_bill_title, "/");
                setLabel(tvEditOrCancelFromInvoiceTitle, template, language, R.string.print_common_invoice_cancel_from_invoice, "/");
                setLabel(tvEditOrCancelFromInvoiceReasonTitle, template, language, R.string.print_common_invoice_cancel_invoice_reason, "/");
                setLabel(tvEditOrCancelEmployeeTitle, template, language, R.string.print_common_invoice_cancel_invoice_by_employee, "/");
            }
        }

        setLabel(tvWaitingNumberTitle, template, language, R.string.print_common_waiting_number_invoice, "/");
        setLabel(tvReceiptDateTitle, template, language, R.string.print_common_order_date, "/");
        setLabel(tvReceiptTimeTitle, template, language, R.string.print_common_order_hour, "/");
        setLabel(tvReceiptDateInTitle, template, language, R.string.print_common_order_date_in, "/");
        setLabel(tvReceiptDateOutTitle, template, language, R.string.print_common_order_date_out, "/");
        setLabel(tvReceiptTableTitle, template, language, R.string.print_common_table_name, "/");
        setLabel(tvOrderEmployeeTitle, template, language, R.string.print_common_waiter_employee_80, "/");
        setLabel(tvReceiptCashierTitle, template, language, R.string.print_common_cashier_80, "/");
        setLabel(tvDeliveryNameTitle, template, language, R.string.print_common_delivery_employee_80, "/");
        setLabel(tvCustomerReceiptTitle, template, language, R.string.print_common_customer_name, "/");
        setLabel(tvCustomerCardReceiptTitle, template, language, R.string.print_common_customer_card, "/");
        setLabel(tvTelephoneReceiptTitle, template, language, R.string.print_common_customer_tel, "/");
        setLabel(tvDeliveryDateReceiptTitle, template, language, R.string.print_common_delivery_date, "/");
        setLabel(tvDeliveryAddressReceiptTitle, template, language, R.string.print_common_address, "/");
        setLabel(tvNoteReceiptTitle, template, language, R.string.print_common_request_description, "/");

        // Template 3 shows the full multi-language column headers. Other templates split the text
        // on "/" and keep only the first part, so "A/B" prints as "A". A text with no "/" is kept
        // whole.
        if (template == PrintTemplate.PRINT_TEMPLATE_3) {
            setLabel(tvHeaderItemName, template, language, R.string.print_common_header_item_name, "/");
            setLabel(fragDetailBillTotalQuantity, template, language, R.string.print_common_header_quantity, "/");
            setLabel(tvHeaderPrice, template, language, R.string.print_common_header_unit_price, "/");
            setLabel(tvHeaderAmount, template, language, R.string.print_common_header_amount, "/");
        } else {
            String[] listItemName = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    template,
                    language,
                    R.string.print_common_header_item_name,
                    "/"
            ).split("/");
            tvHeaderItemName.setText(listItemName[0]);

            String[] listQuantity = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    template,
                    language,
                    R.string.print_common_header_quantity,
                    "/"
            ).split("/");
            fragDetailBillTotalQuantity.setText(listQuantity[0]);

            String[] listUnitPrice = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    template,
                    language,
                    R.string.print_common_header_unit_price,
                    "/"
            ).split("/");
            tvHeaderPrice.setText(listUnitPrice[0]);

            String[] listTotalPrice = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    template,
                    language,
                    R.string.print_common_header_amount,
                    "/"
            ).split("/");
            tvHeaderAmount.setText(listTotalPrice[0]);
        }
    }

    /**
     * Fills the totals block: total, promotion breakdown, subtotal after promotion, coupon,
     * before-VAT and VAT, service and delivery. It then reorders the delivery and VAT rows. Each
     * amount that is positive on a negative invoice is negated before printing. A row counts as
     * present when its value is positive, or when it is negative on a negative invoice.
     */
    private void bindAmounts(PrintInfo printInfo) {
        if (invoice == null) {
            return;
        }

        boolean nagInv = isNegativeInvoice();
        // Subclass rows are reset first so that values from an earlier pass do not survive into
        // this one.
        resetTotals();

        // Total
        double totalAmt = invoice.getAmountAfterTax();
        if (totalAmt > 0 && nagInv) {
            totalAmt *= -1;
        }
        tvMoney.setText(InvoiceTextUtils.formatMoneyWithUnit(totalAmt, useDefaultFormat()));

        // Promotion
        double invPromo = invoice.getPromotionAmount();
        // The coupon discount comes from the coupon record, not the invoice, and is zero when
        // there is no coupon.
        double couponDisc = coupon == null ? 0 : coupon.getInvoiceDiscountAmount();
        double itemPromo = 0;
        // The item promotion row is shown for a positive amount, or for a negative amount on a
        // negative invoice; itemPromo stays 0 otherwise and then does not count toward totalPromo.
        if (invoice.getPromotionItemsAmount() > 0 || (nagInv && invoice.getPromotionItemsAmount() < 0)) {
            itemPromo = invoice.getPromotionItemsAmount();
            if (nagInv && itemPromo > 0) {
                itemPromo *= -1;
            }
            tvPromotionByItem.setText(InvoiceTextUtils.formatMoneyWithUnit(itemPromo, useDefaultFormat()));
            rlPromotionByItem.setVisibility(VISIBLE);
        } else {
            rlPromotionByItem.setVisibility(GONE);
        }

        if (invPromo > 0 && nagInv) {
            invPromo *= -1;
        }

        if (couponDisc > 0 && nagInv) {
            couponDisc *= -1;
        }

        // Sum of the signed parts, e.g. item 20, invoice 30 and coupon 10 give 60; on a negative
        // invoice all three are negated first, giving -60.
        double totalPromo = itemPromo + invPromo + couponDisc;
        if (totalPromo > 0 || (nagInv && totalPromo < 0)) {
            tvPromotionMoneyReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(totalPromo, useDefaultFormat()));
            rlPromotionMoneyReceipt.setVisibility(VISIBLE);
        } else {
            rlPromotionMoneyReceipt.setVisibility(GONE);
        }

        if (invPromo > 0 || (nagInv && invPromo < 0)) {
            String baseTitle = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    printInfo.getEPrintTemplate(),
                    printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_promotion_rate,
                    "/"
            );
            double promoRate = invoice.getPromotionRate();
            // A positive PromotionRate is appended to the title as a percentage, e.g. rate 10
            // gives the base title followed by " (10%)"; a zero rate leaves the title bare.
            String title = promoRate > 0 ? String.format("%s (%s%%)", baseTitle, AppUtils.formatRate(promoRate)) : baseTitle;
            tvPromotionByInvoiceTitle.setText(title);
            tvPromotionByInvoice.setText(InvoiceTextUtils.formatMoneyWithUnit(invPromo, useDefaultFormat()));
            rlPromotionByInvoice.setVisibility(VISIBLE);
        } else {
            rlPromotionByInvoice.setVisibility(GONE);
        }

        // Subtotal after promotion
        if (invoice.isInventoryItemUnitPriceIncludedVAT() && (totalPromo > 0 || (nagInv && totalPromo < 0))) {
            double promoValue = nagInv ? Math.abs(totalPromo) : totalPromo;
            double amountAfterTax = invoice.getAmountAfterTax();
            double subtotal = PreciseDouble.subtract(nagInv ? Math.abs(amountAfterTax) : amountAfterTax, promoValue).getValue();
            if (subtotal > 0 && nagInv) {
                subtotal *= -1;
            }
            tvSubtotalAfterPromotion.setText(InvoiceTextUtils.formatMoneyWithUnit(subtotal, useDefaultFormat()));
            rlSubtotalAfterPromotion.setVisibility(VISIBLE);
        } else {
            rlSubtotalAfterPromotion.setVisibility(GONE);
        }

        // Coupon
        if (couponDisc > 0 || (nagInv && couponDisc < 0)) {
            // The subclass hook runs before the amount is set, so it can prepare the coupon row
            // layout.
            showCouponRow();
            tvCoupon.setText(InvoiceTextUtils.formatMoneyWithUnit(couponDisc, useDefaultFormat()));
            rlCoupon.setVisibility(VISIBLE);
        } else {
            rlCoupon.setVisibility(GONE);
        }

        // Only one kind of promotion: hide the breakdown rows
        if (totalPromo == itemPromo || totalPromo == invPromo || totalPromo == couponDisc) {
            rlPromotionByInvoice.setVisibility(GONE);
            rlPromotionByItem.setVisibility(GONE);
            rlCoupon.setVisibility(GONE);
        }

        // Per-item tax applies only when the setting permission is granted and the invoice's
        // branch has item tax enabled.
        boolean taxForItem = AppSettingsManager.getInstance().hasPermission(InvoiceSettingKey.TAX_FOR_INVENTORY_ITEM)
                && AppUtils.isItemTaxEnabledForBranch(invoice.getBranchID());
        // Covers invoices flagged to apply tax when required that still carry zero VAT; the VAT
        // block is then shown even though there is no VAT amount.
        boolean applyTaxIfRequired = taxForItem && invoice.isApplyTaxWhenRequire() && invoice.getVATAmount() == 0;

        // Tax
        if (invoice.getVATAmount() > 0 || applyTaxIfRequired || (invoice.getVATAmount() < 0 && nagInv)) {
            lnTotalAmountBeforeVatAndVat.setVisibility(VISIBLE);
            tvBillNotVat.setVisibility(GONE);
        } else {
            lnTotalAmountBeforeVatAndVat.setVisibility(GONE);
            rlVatTax.setVisibility(GONE);

            // The no-VAT notice depends on both the app setting and the print info; otherwise it
            // stays hidden.
            if (AppUtils.isShowNoVatMessage() && printInfo.hasNoTax()) {
                tvBillNotVat.setVisibility(VISIBLE);
            } else {
                tvBillNotVat.setVisibility(GONE);
            }
        }

        // The before-VAT figure excludes the express-cash amount when there is one, e.g. 500
        // before VAT with 50 express cash gives 450.
        double toTal = expressCashDetail != null ? invoice.getTotalAmountBeforeVAT() - expressCashDetail.getAmount() : invoice
                .getTotalAmountBeforeVAT();
        // The row is shown whenever this figure differs from AmountAfterTax. Its text is written
        // only when VAT is non-zero, and both branches apply the same sign rule.
        if (toTal != invoice.getAmountAfterTax()) {
            // Phần Tax bên trái
            if (taxForItem) {
                if (invoice.getVATAmount() > 0 || (invoice.getVATAmount() < 0 && nagInv)) {
                    if (toTal > 0 && nagInv) {
                        toTal *= -1;
                    }

                    tvTotalAmountBFVAT.setText(InvoiceTextUtils.formatMoneyWithUnit(toTal, useDefaultFormat()));
                }
            } else {
                if (invoice.getVATAmount() > 0 || (invoice.getVATAmount() < 0 && nagInv)) {
                    if (toTal > 0 && nagInv) {
                        toTal *= -1;
                    }

                    tvTotalAmountBFVAT.setText(InvoiceTextUtils.formatMoneyWithUnit(toTal, useDefaultFormat()));
                }
            }
            rlTotalAmountBFVAT.setVisibility(VISIBLE);
        } else {
            rlTotalAmountBFVAT.setVisibility(GONE);
        }

        // Title choice depends only on the permission, not on the branch; applyLabels may
        // overwrite it later for templates 1 to 4.
        if (AppSettingsManager.getInstance().hasPermission(InvoiceSettingKey.TAX_FOR_INVENTORY_ITEM)) {
            tvTitlePreTax.setText(getResources().getString(R.string.provisional_title_amount_pre_tax));
        } else {
            tvTitlePreTax.setText(getResources().getString(R.string.provisional_title_amount_bf_tax));
        }

        // When unit prices include VAT, the container's children are removed so that
        // bindTaxSummary's wrapper rows are the only content. With no wrappers, the container
        // stays empty.
        if (AppSettingsManager.getInstance().hasPermission(InvoiceSettingKey.TAX_FOR_INVENTORY_ITEM) && invoice.isInventoryItemUnitPriceIncludedVAT()) {
            lnTotalAmountBeforeVatAndVat.removeAllViews();
            bindTaxSummary(invoice, details);
        } else {
            bindVatRows(printInfo, details);
        }

        // Service
        double service = invoice.getServiceAmount();
        if (service > 0 && nagInv) {
            service *= -1;
        }
        // The service title gets a percentage suffix the same way as the promotion title, e.g.
        // rate 5 appends " (5%)".
        if (service > 0 || (nagInv && service < 0)) {
            tvServiceChangeReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(service, useDefaultFormat()));
            String baseTitleService = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    printInfo.getEPrintTemplate(),
                    printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_title_serve_money,
                    "/"
            );

            double serviceRate = invoice.getServiceRate();
            String titleService = serviceRate > 0
                    ? String.format("%s (%s%%)", baseTitleService, AppUtils.formatRate(serviceRate)) : baseTitleService;
            tvServiceChangeReceiptTitle.setText(titleService);
            rlServiceChangeReceipt.setVisibility(VISIBLE);
        } else {
            rlServiceChangeReceipt.setVisibility(GONE);
        }

        // Delivery
        double delivery = invoice.getDeliveryAmount();
        if (delivery > 0 && nagInv) {
            delivery *= -1;
        }

        // The visibility test reads the raw DeliveryAmount for the positive case and the possibly
        // negated copy for the negative case.
        if (invoice.getDeliveryAmount() > 0 || (nagInv && delivery < 0)) {
            tvDeliveryShipReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(delivery, useDefaultFormat()));
            rlDeliveryShipReceipt.setVisibility(VISIBLE);
        } else {
            rlDeliveryShipReceipt.setVisibility(GONE);
        }

        // Đặt lại vị trí giao hàng và thuế
        lnOrderBy.removeAllViews();

        if (AppUtils.isDeliveryBeforeTax(invoice.getBranchID())) {
            lnOrderBy.addView(rlDeliveryShipReceipt);
            lnOrderBy.addView(lnTotalAmountBeforeVatAndVat);
        } else {
            lnOrderBy.addView(lnTotalAmountBeforeVatAndVat);
            lnOrderBy.addView(rlDeliveryShipReceipt);
        }

        // When the service fee is not taxed and both VAT and service exist, the delivery/VAT block
        // is moved to just above the service row. The index is read after the removal. If the
        // service row is not a direct child, indexOfChild gives -1 and addView appends at the end.
        if (!AppSettingsManager.getInstance().isServiceFeeTaxed(invoice.getBranchID()) && invoice.getVATAmount() > 0
                && invoice.getServiceAmount() > 0) {
            lnFooterReceipt.removeView(lnOrderBy);

            int index = lnFooterReceipt.indexOfChild(rlServiceChangeReceipt);
            lnFooterReceipt.addView(lnOrderBy, index);
        }
    }

    /**
     * Builds the tax rows when prices exclude VAT. With per-item tax on, it prints one total for a
     * single rate, or per-rate rows for several rates; otherwise it falls back to a single VAT
     * row. showCustomTax records whether the per-item path handled the display.
     */
    private void bindVatRows(PrintInfo printInfo, List<SAInvoiceDetail> details) {
        List<TaxWrapper> listTaxWrappers;
        // Germany uses its own wrapper builder; every other country uses getTaxWrappers.
        if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
            listTaxWrappers = InvoiceTaxHelper.buildGermanTaxWrappers(invoice, details);
        } else {
            listTaxWrappers = InvoiceTaxHelper.getTaxWrappers(invoice, details);
        }

        boolean calculateTaxByInventoryItem = AppSettingsManager.getInstance().hasPermission(InvoiceSettingKey.TAX_FOR_INVENTORY_ITEM);
        boolean isTax = calculateTaxByInventoryItem && AppUtils.isItemTaxEnabledForBranch(invoice.getBranchID());
        boolean showCustomTax = false;

        // The per-item path needs both the permission and the branch setting, matching taxForItem
        // in bindAmounts.
        if (isTax) {
            List<SAInvoiceDetail> listDetailNoTax;

            // Details with promotions that carry no tax are collected separately, with a
            // Germany-specific variant, and later printed as a "not apply tax rate" row.
            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
                listDetailNoTax = InvoiceTaxHelper.collectUntaxedPromotionDetailsGermany(details);
            } else {
                listDetailNoTax = InvoiceTaxHelper.collectUntaxedPromotionDetails(invoice, details);
            }

            // Xu ly taxTotal
            if (!listTaxWrappers.isEmpty()) {
                //invoice khong co mat hang mien thue. Ca hoa don dung chung 1 thue. Cho hien thi theo mau cu
                if (listTaxWrappers.size() == 1 && listDetailNoTax.isEmpty()) {
                    lnBeforeVATDetail.removeAllViews();
                    tvTotalAmountBFVAT.setText(InvoiceTextUtils.formatMoneyWithUnit(invoice.getTotalAmountBeforeVAT(), useDefaultFormat()));

                    // Hidden when the totals before and after tax match, or when VAT is zero or
                    // negative.
                    if (invoice.getAmountAfterTax() == invoice.getTotalAmountBeforeVAT() || invoice.getVATAmount() <= 0) {
                        rlTotalAmountBFVAT.setVisibility(GONE);
                    } else {
                        rlTotalAmountBFVAT.setVisibility(VISIBLE);
                    }
                } else {
                    lnBeforeVATDetail.removeAllViews();
                    rlTotalAmountBFVAT.setVisibility(VISIBLE);
                    for (TaxWrapper taxWrapper : listTaxWrappers) {
                        // Wrappers without a tax or a rate are skipped, so they add no row.
                        if (taxWrapper == null || taxWrapper.getTax() == null || taxWrapper.getTax().getTaxRate() == null) {
                            continue;
                        }

                        List<SAInvoiceDetail> listTaxDetail = taxWrapper.getSAInvoiceDetail();
                        if (listTaxDetail == null || listTaxDetail.isEmpty() || taxWrapper.getTax() == null) {
                            continue;
                        }

                        // Sum of PreTaxAmount over the details taxed at this rate, e.g. lines of
                        // 100 and 50 at 7% give a row of 150 whose title includes the formatted
                        // rate.
                        double totalPreTaxAmount = 0;
                        for (SAInvoiceDetail detail : listTaxDetail) {
                            totalPreTaxAmount += detail.getPreTaxAmount();
                        }

                        // Hiển thị tổng tiền trước thuế ở phía dưới
                        addTaxRow(
                                totalPreTaxAmount,
                                String.format(
                                        InvoiceTextUtils.getLocalizedText(
                                                getContext(),
                                                printInfo.getEPrintTemplate(),
                                                printInfo.getEPrintDisplayLanguageType(),
                                                R.string.provisional_title_before_vat_percent,
                                                "/"
                                        ),
                                        AppUtils.formatRate(taxWrapper.getTax().getTaxRate())
                                )
                        );
                    }

                    // Add not calculate Tax
                    if (listDetailNoTax != null && !listDetailNoTax.isEmpty()) {
                        // The printed not-taxed figure is the sum of PreTaxAmount over the untaxed
                        // details, added through PreciseDouble.
                        PreciseDouble amountInvoiceDetailNoTax = PreciseDouble.of(0);
                        for (SAInvoiceDetail saInvoiceDetail : listDetailNoTax) {
                            int position = InvoiceTaxHelper.findPromotionByDishIndex(saInvoiceDetail, details);
                            SAInvoiceDetail currentInvoiceDetail = position == -1 ? null : details.get(position);
                            double amount = currentInvoiceDetail == null ? 0 : currentInvoiceDetail.getAmount();
                            double totalItemAmount = invoice.getTotalItemAmount();

                            PreciseDouble promotionAmount = PreciseDouble.divide(invoice.getPromotionAmount(), totalItemAmount);
                            promotionAmount.times(PreciseDouble.subtract(saInvoiceDetail.getAmount(), amount).getValue());

                            double tempPromotionValue = promotionAmount.getValue();

                            PreciseDouble amountAfterPromotion = PreciseDouble.subtract(saInvoiceDetail.getAmount(), amount);
                            amountAfterPromotion.minus(tempPromotionValue);

                            double tempAmountAfterPromotionValue = amountAfterPromotion.getValue();
                            int symbol = tempAmountAfterPromotionValue < 0 ? -1 : tempAmountAfterPromotionValue == 0 ? 0 : 1;

                            // Tổng cộng tiền trước thuế bao gồm cả các khoản thuế không tính
                            amountInvoiceDetailNoTax.plus(saInvoiceDetail.getPreTaxAmount());
                        }
                        String vatNoneTitle = InvoiceTextUtils.getLocalizedText(
                                getContext(),
                                printInfo.getEPrintTemplate(),
                                printInfo.getEPrintDisplayLanguageType(),
                                R.string.provisional_title_not_apply_tax_rate,
                                "/"
                        );
                        addTaxRow(amountInvoiceDetailNoTax.getValue(), vatNoneTitle);
                    }

                    // The detail container is shown only if at least one rate row or the not-taxed
                    // row was added.
                    if (lnBeforeVATDetail.getChildCount() > 0) {
                        lnBeforeVATDetail.setVisibility(View.VISIBLE);
                    } else {
                        lnBeforeVATDetail.setVisibility(View.GONE);
                    }
                }

                // Xu ly sau TaxTotal
                lnAfterVATDetail.removeAllViews();
                // With several rates, the single VAT row is hidden. If VAT is positive, one
                // tax-amount row is added per rate and the overall VAT total is printed; otherwise
                // every before/after-VAT row is hidden.
                if (listTaxWrappers.size() > 1) {
                    rlVatTax.setVisibility(GONE);
                    if (invoice.getVATAmount() > 0) {
                        for (TaxWrapper taxWrapper : listTaxWrappers) {
                            PreciseDouble totalTaxMoney = PreciseDouble.of(0);

                            if (taxWrapper == null || taxWrapper.getTax() == null || taxWrapper.getTax().getTaxRate() == null) {
                                continue;
                            }

                            List<SAInvoiceDetail> listTaxDetail = taxWrapper.getSAInvoiceDetail();

                            if (listTaxDetail == null || listTaxDetail.isEmpty() || taxWrapper.getTax() == null) {
                                continue;
                            }

                            for (SAInvoiceDetail detail : listTaxDetail) {
                                totalTaxMoney.plus(detail.getTaxAmount());
                            }
                            addTaxAmountRow(taxWrapper, totalTaxMoney.getValue());
                        }

                        tvTotalAmountAFVAT.setText(InvoiceTextUtils.formatMoneyWithUnit(invoice.getVATAmount(), useDefaultFormat()));
                        rlTotalAmountAFVAT.setVisibility(VISIBLE);

                        if (lnAfterVATDetail.getChildCount() > 0) {
                            lnAfterVATDetail.setVisibility(VISIBLE);
                        } else {
                            lnAfterVATDetail.setVisibility(GONE);
                        }
                    } else {
                        rlTotalAmountBFVAT.setVisibility(GONE);
                        rlTotalAmountAFVAT.setVisibility(GONE);
                        lnAfterVATDetail.setVisibility(GONE);
                        lnBeforeVATDetail.setVisibility(GONE);
                    }
                    // Marks the per-item path as done so that the fallback block below does not
                    // also write VAT rows.
                    showCustomTax = true;
                } else if (listTaxWrappers.size() == 1) {
                    lnAfterVATDetail.setVisibility(GONE);
                    rlVatTax.setVisibility(GONE);
                    tvTotalAmountVATTitle.setVisibility(VISIBLE);
                    TaxWrapper taxWrapper = listTaxWrappers.get(0);

                    if (taxWrapper == null) {
                        rlTotalAmountAFVAT.setVisibility(GONE);
                        lnTotalAmountBeforeVatAndVat.setVisibility(GONE);
                    } else {
                        Double taxRate = taxWrapper.getTax().getTaxRate();
                        if (taxRate != null) {
                            List<SAInvoiceDetail> listTaxDetail = taxWrapper.getSAInvoiceDetail();
                            PreciseDouble totalTax = PreciseDouble.of(0);

                            if (listTaxDetail != null && !listTaxDetail.isEmpty()) {
                                for (SAInvoiceDetail saInvoiceDetail : listTaxDetail) {
                                    totalTax.plus(saInvoiceDetail.getTaxAmount());
                                }

                                double vatAmountTotal = totalTax.getValue();
                                if (vatAmountTotal > 0) {
                                    rlTotalAmountAFVAT.setVisibility(VISIBLE);
                                    tvTotalAmountAFVAT.setText(InvoiceTextUtils.formatMoneyWithUnit(vatAmountTotal, useDefaultFormat()));

                                    String baseVatTitle = InvoiceTextUtils.getLocalizedText(
                                            getContext(),
                                            printInfo.getEPrintTemplate(),
                                            printInfo.getEPrintDisplayLanguageType(),
                                            R.string.provisional_title_vat_amount,
                                            "/"
                                    );

                                    String vatTitle = taxRate > 0 ? String.format(
                                            "%s (%s%%)",
                                            baseVatTitle,
                                            AppUtils.formatRate(taxRate)
                                    ) : baseVatTitle;
                                    tvTotalAmountVATTitle.setText(vatTitle);
                                } else {
                                    rlTotalAmountAFVAT.setVisibility(GONE);
                                    lnTotalAmountBeforeVatAndVat.setVisibility(GONE);
                                }
                            }
                        }
                    }
                    showCustomTax = true;
                }
            } else {
                rlTotalAmountAFVAT.setVisibility(GONE);
                rlVatTax.setVisibility(GONE);
            }
        }

        // Reached when per-item tax is off, or when it is on but produced no wrappers. Prints one
        // VAT figure from the invoice when VAT is positive or tax is required; otherwise it hides
        // the block.
        if (!showCustomTax) {
            // Case không bật setting bật thuế
            boolean isTaxRequired = calculateTaxByInventoryItem
                    && invoice.isApplyTaxWhenRequire()
                    && invoice.getVATAmount() == 0;

            if (invoice.getVATAmount() > 0 || isTaxRequired) {
                lnBeforeVATDetail.setVisibility(View.GONE);
                lnAfterVATDetail.setVisibility(View.GONE);

                // With the permission granted, the after-VAT row is used. It shows only if some
                // wrapper has a rate above zero (Double.compare returns 1 then), or if the branch
                // has item tax disabled.
                if (calculateTaxByInventoryItem) {
                    boolean isExistTax = false;
                    if (listTaxWrappers != null) {
                        for (TaxWrapper taxWrapper : listTaxWrappers) {
                            if (taxWrapper.getTax().getTaxRate() != null && Double.compare(taxWrapper.getTax().getTaxRate(), 0) >= 1) {
                                isExistTax = true;
                            }
                        }
                    }

                    if (isExistTax || !AppUtils.isItemTaxEnabledForBranch(invoice.getBranchID())) {
                        rlVatTax.setVisibility(View.GONE);
                        rlTotalAmountAFVAT.setVisibility(VISIBLE);
                        tvTotalAmountAFVAT.setText(InvoiceTextUtils.formatMoneyWithUnit(invoice.getVATAmount(), useDefaultFormat()));

                        String baseVatTitle = InvoiceTextUtils.getLocalizedText(
                                getContext(),
                                printInfo.getEPrintTemplate(),
                                printInfo.getEPrintDisplayLanguageType(),
                                R.string.provisional_title_vat_amount,
                                "/"
                        );

                        double rate = invoice.getVATRate();
                        // The rate suffix is added only when the branch has item tax enabled and
                        // the invoice VAT rate is positive.
                        baseVatTitle = AppUtils.isItemTaxEnabledForBranch(invoice.getBranchID()) && rate > 0
                                ? String.format("%s (%s%%)", baseVatTitle, AppUtils.formatRate(rate)) : baseVatTitle;
                        tvTotalAmountVATTitle.setText(baseVatTitle);
                    } else {
                        lnTotalAmountBeforeVatAndVat.setVisibility(GONE);
                    }
                } else {
                    rlVatTax.setVisibility(View.VISIBLE);
                    rlTotalAmountAFVAT.setVisibility(GONE);
                    tvVatTax.setText(InvoiceTextUtils.formatMoneyWithUnit(invoice.getVATAmount(), useDefaultFormat()));

                    String baseVatTitle = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.provisional_fee_vat,
                            "/"
                    );
                    double rate = invoice.getVATRate();
                    baseVatTitle = rate > 0 ? String.format("%s (%s%%)", baseVatTitle, AppUtils.formatRate(rate)) : baseVatTitle;
                    tvVatTaxTitle.setText(baseVatTitle);
                }
            } else {
                lnTotalAmountBeforeVatAndVat.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the total to pay, rounding, deposit, the per-type payment totals, and the remaining,
     * change, express-cash and ignore-pence rows. Exceptions are passed to
     * AppUtils.handleException, which leaves the rows bound so far in place.
     */
    private void bindPaymentAmounts() {
        try {
            boolean nagInv = isNegativeInvoice();
            double totalPayment = invoice.getTotalAmount();

            // The printed total excludes rounding, e.g. TotalAmount 100 with RoundingAmount 0.5
            // prints 99.5. The rounding itself is formatted with formatMoney, without the currency
            // unit.
            if (invoice.getRoundingAmount() != 0) {
                totalPayment = PreciseDouble.subtract(totalPayment, invoice.getRoundingAmount()).getValue();
                llRoundAmount.setVisibility(VISIBLE);
                tvRoundAmount.setText(InvoiceTextUtils.formatMoney(invoice.getRoundingAmount()));
            } else {
                llRoundAmount.setVisibility(GONE);
            }

            if (totalPayment > 0 && nagInv) {
                totalPayment *= -1;
            }

            tvTotalMoney.setText(InvoiceTextUtils.formatMoneyWithUnit(totalPayment, useDefaultFormat()));

            // deposit keeps its value after this block; the cash check below uses its absolute
            // value, so a sign flip here does not change that test.
            double deposit = invoice.getDepositAmount();

            if (invoice.getDepositAmount() > 0 || (invoice.getDepositAmount() < 0 && nagInv)) {
                if (deposit > 0 && nagInv) {
                    deposit *= -1;
                }
                tvDepositAmountReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(deposit, useDefaultFormat()));
                rlDepositAmountReceipt.setVisibility(VISIBLE);
            } else {
                rlDepositAmountReceipt.setVisibility(GONE);
            }

            // Declared outside the payments branch because the change-amount logic after it also
            // reads it; it stays 0 when there are no payments.
            double totalDebitAmount = 0;

            if (payments != null && !payments.isEmpty()) {
                double totalCash = 0;
                double totalCardPayment = 0;
                double totalPointAmount = 0;
                double totalVoucherAmount = 0;
                boolean isMultiCurrency = false;
                List<SAInvoicePayment> listCardPayment = new ArrayList<>();
                List<SAInvoicePayment> listCashPayment = new ArrayList<>();

                String currencyID = AppUtils.getMainCurrencyCode();

                // Each payment adds to one total by type. Types other than cash, point, card,
                // debit and voucher are ignored.
                for (SAInvoicePayment payment : payments) {
                    if (payment.getPaymentType() == PaymentType2.CASH.getValue()) {
                        totalCash += payment.getAmount();
                        listCashPayment.add(payment);

                        // Only a cash payment with a non-null currency that differs from the main
                        // currency marks the invoice as multi-currency.
                        if (payment.getCurrencyID() != null && !StringUtils.equals(payment.getCurrencyID(), currencyID)) {
                            isMultiCurrency = true;
                        }
                    } else if (payment.getPaymentType() == PaymentType2.POINT.getValue()) {
                        totalPointAmount += payment.getAmount();
                    } else if (payment.getPaymentType() == PaymentType2.CARD.getValue()) {
                        totalCardPayment += payment.getAmount();
                        listCardPayment.add(payment);
                    } else if (payment.getPaymentType() == PaymentType2.DEBIT.getValue()) {
                        totalDebitAmount += payment.getAmount();
                    } else if (payment.getPaymentType() == PaymentType2.VOUCHER.getValue()) {
                        totalVoucherAmount += payment.getAmount();
                    }
                }

                // Card amount
                if (totalCardPayment > 0 || (totalCardPayment < 0 && nagInv)) {
                    double cardAmount = totalCardPayment;
                    // Cộng tiền trả lại vào tiền thẻ
                    if (AppUtils.isCompactMode()) {
                        cardAmount = invoice.getReturnAmount() + totalCardPayment;
                    }

                    if (cardAmount > 0 && nagInv) {
                        cardAmount *= -1;
                    }
                    tvCardAmountReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(cardAmount, useDefaultFormat()));
                    rlCardAmountReceipt.setVisibility(VISIBLE);
                    lnCardAmountReceiptDetail.setVisibility(VISIBLE);
                    addCardPaymentRows(listCardPayment, isMultiCurrency);
                } else {
                    rlCardAmountReceipt.setVisibility(GONE);
                    lnCardAmountReceiptDetail.setVisibility(GONE);
                }

                if (totalPointAmount > 0 || (totalPointAmount < 0 && nagInv)) {
                    if (totalPointAmount > 0 && nagInv) {
                        totalPointAmount *= -1;
                    }
                    String basePointTitle = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_point,
                            "/"
                    );
                    // The point title is a format string filled with the number of points used.
                    tvPointAmountReceiptTitle.setText(String.format(basePointTitle, invoice.getUsedPoint()));
                    tvPointAmountReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(totalPointAmount, useDefaultFormat()));
                    rlPointAmountReceipt.setVisibility(VISIBLE);
                } else {
                    rlPointAmountReceipt.setVisibility(GONE);
                }

                // Cash amount
                totalCash = PreciseDouble.add(totalCash, invoice.getReturnAmount()).getValue();
                double absDeposit = Math.abs(deposit);
                double absTotal = Math.abs(invoice.getTotalAmount());
                // The cash row also needs the deposit not to exceed the invoice total in absolute
                // value.
                boolean isDepositWithinTotal = absDeposit <= absTotal;

                // In compact mode, any card payment (positive, or negative on a negative invoice)
                // hides the cash row, since the card total already carries the return amount.
                if ((AppUtils.isCompactMode() && totalCardPayment > 0) || (AppUtils.isCompactMode() && totalCardPayment < 0 && nagInv)) {
                    rlCashAmountReceipt.setVisibility(GONE);
                    lnCashAmountReceiptDetail.setVisibility(GONE);
                } else if ((totalCash > 0 || (totalCash < 0 && nagInv))
                        && isDepositWithinTotal
                        && (invoice.getEPaymentStatus() == PaymentStatus.DEBIT
                        || invoice.getEPaymentStatus() == PaymentStatus.PAID
                        || wrapper.isFooterLikeInvoiceOnPhone())) {

                    if (totalCash > 0 && nagInv) {
                        totalCash *= -1;
                    }
                    tvCashAmountReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(totalCash, useDefaultFormat()));
                    rlCashAmountReceipt.setVisibility(VISIBLE);

                    // Per-currency cash rows are added only for multi-currency invoices; otherwise
                    // the detail container stays hidden.
                    if (isMultiCurrency) {
                        lnCashAmountReceiptDetail.setVisibility(VISIBLE);
                        addCashPaymentRows(listCashPayment);
                    } else {
                        lnCashAmountReceiptDetail.setVisibility(GONE);
                    }
                } else {
                    rlCashAmountReceipt.setVisibility(GONE);
                }

                // The delivery promotion is not sign-adjusted, and it shows only when the invoice
                // has at least one payment. isReceiveCashWithPromotion picks the unpaid title;
                // otherwise the paid title is used.
                if (invoice.getDeliveryPromotionAmount() > 0) {
                    rlDeliveryPromotionAmount.setVisibility(VISIBLE);
                    if (!invoice.isReceiveCashWithPromotion()) {
                        tvDeliveryPromotionTitle.setText(getContext().getString(R.string.delivery_paid_promotion_amount_title));
                    } else {
                        tvDeliveryPromotionTitle.setText(getContext().getString(R.string.delivery_unpaid_promotion_amount_title));
                    }

                    tvDeliveryPromotionAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(invoice.getDeliveryPromotionAmount(), useDefaultFormat()));
                } else {
                    rlDeliveryPromotionAmount.setVisibility(GONE);
                }

                // Voucher amount
                if (totalVoucherAmount > 0 || (totalVoucherAmount < 0 && nagInv)) {
                    if (totalVoucherAmount > 0 && nagInv) {
                        totalVoucherAmount *= -1;
                    }
                    tvVoucherAmountReceipt.setText(InvoiceTextUtils.formatMoneyWithUnit(totalVoucherAmount, useDefaultFormat()));
                    rlVoucherAmountReceipt.setVisibility(VISIBLE);
                } else {
                    rlVoucherAmountReceipt.setVisibility(GONE);
                }

                // Debit
                if (totalDebitAmount > 0 || (totalDebitAmount < 0 && nagInv)) {
                    double debitAmount = totalDebitAmount;
                    if (debitAmount > 0 && nagInv) {
                        debitAmount *= -1;
                    }
                    tvDebitAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(debitAmount, useDefaultFormat()));
                    rlDebitAmount.setVisibility(VISIBLE);
                } else {
                    rlDebitAmount.setVisibility(GONE);
                }
            } else {
                rlDebitAmount.setVisibility(GONE);
                rlVoucherAmountReceipt.setVisibility(GONE);
                rlCashAmountReceipt.setVisibility(GONE);
                rlCardAmountReceipt.setVisibility(GONE);
                rlPointAmountReceipt.setVisibility(GONE);
                rlDeliveryPromotionAmount.setVisibility(GONE);
            }

            // Check bill: show the remaining amount instead of change
            if (wrapper.isCheckBill() && !wrapper.isFooterLikeInvoiceOnPhone()) {
                String remainTitle = InvoiceTextUtils.getLocalizedText(
                        getContext(),
                        printInfo.getEPrintTemplate(),
                        printInfo.getEPrintDisplayLanguageType(),
                        R.string.print_common_remain_amount,
                        "/"
                );
                tvOtherAmountTitle.setText(remainTitle);

                double remain = invoice.getRemainAmount();
                if (remain > 0 && nagInv) {
                    remain *= -1;
                }

                tvOtherAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(remain, useDefaultFormat()));
                rlOtherAmount.setVisibility(VISIBLE);
                rlReturnAmount.setVisibility(GONE);
                rlIgnoreCash.setVisibility(GONE);
            } else {
                rlOtherAmount.setVisibility(GONE);
                rlReturnAmount.setVisibility(GONE);
                rlIgnoreCash.setVisibility(GONE);

                // On a normal invoice, the change row is shown only when no positive debit payment
                // exists.
                if (!nagInv) {
                    if (totalDebitAmount <= 0) {
                        double returnAmount = invoice.getReturnAmount();
                        tvReturnAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(returnAmount, useDefaultFormat()));
                        rlReturnAmount.setVisibility(VISIBLE);
                    }
                } else {
                    // On a negative invoice, change is shown unless the debit total is negative,
                    // and a positive return amount is negated.
                    if (!(totalDebitAmount < 0)) {
                        double returnAmount = invoice.getReturnAmount();
                        if (returnAmount > 0) {
                            returnAmount *= -1;
                        }

                        tvReturnAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(returnAmount, useDefaultFormat()));
                        rlReturnAmount.setVisibility(VISIBLE);
                    }
                }

                // The express-cash amount pulled out in loadInvoice is printed here with the usual
                // sign rule.
                if (expressCashDetail != null && (expressCashDetail.getAmount() > 0 || (expressCashDetail.getAmount() < 0 && nagInv))) {
                    double ignoreCash = expressCashDetail.getAmount();
                    if (ignoreCash > 0 && nagInv) {
                        ignoreCash *= -1;
                    }

                    tvIgnoreCash.setText(InvoiceTextUtils.formatMoneyWithUnit(ignoreCash, useDefaultFormat()));
                    rlIgnoreCash.setVisibility(VISIBLE);
                }

                // A positive other-promotion amount reuses the "other" row with the ignore-pence
                // title; outside the check-bill branch that row is otherwise hidden.
                if (invoice.getOtherPromotionAmount() > 0 || (invoice.getOtherPromotionAmount() < 0 && nagInv)) {
                    double otherPromo = invoice.getOtherPromotionAmount();
                    if (otherPromo > 0 && nagInv) {
                        otherPromo *= -1;
                    }

                    String ignoreTitle = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_label_ignore_pence,
                            "/"
                    );
                    tvOtherAmountTitle.setText(ignoreTitle);
                    tvOtherAmount.setText(InvoiceTextUtils.formatMoneyWithUnit(otherPromo, useDefaultFormat()));
                    rlOtherAmount.setVisibility(VISIBLE);
                }
            }
        } catch (Exception ex) {
            AppUtils.handleException(ex);
        }
    }

    /**
     * Fills the header and info rows: restaurant details, waiting number, title, reference number,
     * edit/cancel source, order type, the subclass order and ref rows, table, staff, customer,
     * delivery and note. The title uses " - " as separator; for templates 1 to 4,
     * applyHeaderLabels later replaces it with the "/" form.
     */
    private void bindInvoiceInfo(PrintInfo printInfo) {
        if (invoice == null) {
            return;
        }

        lvReceipt.setVisibility(View.VISIBLE);
        setInformationRestaurant(printInfo);

        if (AppUtils.isShowWaitingNumber() && !TextUtils.isEmpty(invoice.getWaitingNumber())) {
            lnWaitingNumber.setVisibility(VISIBLE);
            tvWaitingNumber.setText(invoice.getWaitingNumber());
        } else {
            lnWaitingNumber.setVisibility(GONE);
        }

        // Same title rule as applyHeaderLabels, but joined with " - ".
        if (wrapper.isCheckBill() && wrapper.isPrintDraft()) {
            tvReceipt.setText(InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    printInfo.getEPrintTemplate(),
                    printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_invoice_draff,
                    " - "
            ));
        } else {
            String strBillTitle = InvoiceTextUtils.getLocalizedText(
                    getContext(),
                    printInfo.getEPrintTemplate(),
                    printInfo.getEPrintDisplayLanguageType(),
                    R.string.print_common_bill_title,
                    " - "
            );

            if (wrapper.isPrintEditOrCancelInfo()) {
                boolean isEditInvoice = !AppUtils.isNullOrEmpty(invoice.getReferenceRefID());

                if ((isEditInvoice && (invoice.isNegativeInvoiceAmount()
                        || invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue()))
                        || (!isEditInvoice && invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue())) {
                    strBillTitle = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_cancel_draff,
                            " - "
                    );
                } else if (isEditInvoice) {
                    strBillTitle = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_edit_draff,
                            " - "
                    );
                }
            } else if (invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue()) {
                strBillTitle = InvoiceTextUtils.getLocalizedText(
                        getContext(),
                        printInfo.getEPrintTemplate(),
                        printInfo.getEPrintDisplayLanguageType(),
                        R.string.print_common_bill_title,
                        " - "
                );
            }

            tvReceipt.setText(strBillTitle);
        }

        // A reference number containing "Temp" is treated like a missing one and hides the code.
        if (!AppUtils.isNullOrEmpty(invoice.getRefNo())
                && !StringUtils.contains(invoice.getRefNo(), "Temp")) {
            // Germany prints the raw number; other countries fill the localized format string with
            // it.
            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
                tvReceiptCode.setText(invoice.getRefNo());
            } else {
                String baseRefNo = InvoiceTextUtils.getLocalizedText(
                        getContext(),
                        printInfo.getEPrintTemplate(),
                        printInfo.getEPrintDisplayLanguageType(),
                        R.string.print_common_code_receipt,
                        "/"
                );
                tvReceiptCode.setText(String.format(baseRefNo, invoice.getRefNo()));
            }
            tvReceiptCode.setVisibility(VISIBLE);
        } else {
            tvReceiptCode.setVisibility(GONE);
        }

        if (wrapper.isPrintEditOrCancelInfo()) {
            String refFromSource = "";
            String refReason = "";
            String refCancelBy = "";
            // Hidden first; the branches below make it visible, and that visibility then decides
            // at 1691 whether the detail rows are filled.
            lnEditOrCancelInfo.setVisibility(GONE);

            boolean isEditInvoice = !AppUtils.isNullOrEmpty(invoice.getReferenceRefID());
            if (isEditInvoice) {
                lnEditOrCancelInfo.setVisibility(VISIBLE);

                // An edit that is neither negative nor cancelled gets edit wording; any other edit
                // gets cancel wording.
                if (!invoice.isNegativeInvoiceAmount() && invoice.getPaymentStatus() != PaymentStatus.CANCELLED.getValue()) {
                    refFromSource = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_edit_from_invoice,
                            "/"
                    );

                    refReason = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_edit_invoice_reason,
                            "/"
                    );

                    refCancelBy = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_edit_invoice_by_employee,
                            "/"
                    );
                } else {
                    refFromSource = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_cancel_from_invoice,
                            "/"
                    );

                    refReason = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_cancel_invoice_reason,
                            "/"
                    );

                    refCancelBy = InvoiceTextUtils.getLocalizedText(
                            getContext(),
                            printInfo.getEPrintTemplate(),
                            printInfo.getEPrintDisplayLanguageType(),
                            R.string.print_common_invoice_cancel_invoice_by_employee,
                            "/"
                    );
                }
            } else if (invoice.getPaymentStatus() == PaymentStatus.CANCELLED.getValue()) {
                lnEditOrCancelInfo.setVisibility(VISIBLE);

                refFromSource = InvoiceTextUtils.getLocalizedText(
                        getContext(),
                        printInfo.getEPrintTemplate(),
                        printInfo.getEPrintDisplayLanguageType(),
                        R.string.print_common_invoice_cancel_from_invoice,
                        "/"
                );

                refReason = InvoiceTextUtils.getLocalizedText(
                        getContext(),
                        printInfo.getEPrintTemplate(),
                        printInfo.getEPrintDisplayLanguageType(),
                        R.string.print_common_invoice_cancel_invoice_reason,
                        "/"
                );

                refCancelBy = InvoiceTextUtils.getLocalizedText(
                        getContext(),
                        printInfo.getEPrintTemplate(),
                        printInfo.getEPrintDisplayLanguageType(),
                        R.string.print_common_invoice_cancel_invoice_by_employee,
                        "/"
                );
            }

            if (lnEditOrCancelInfo.getVisibility() == VISIBLE) {
                if (!AppUtils.isNullOrEmpty(invoice.getReferenceRefNo())) {
                    lnEditOrCancelFromSource.setVisibility(VISIBLE);
                    tvEditOrCancelFromInvoiceTitle.setText(refFromSource);
                    tvEditOrCancelFromInvoice.setText(invoice.getReferenceRefNo() != null ? invoice.getReferenceRefNo() : "");
                } else {
                    lnEditOrCancelFromSource.setVisibility(View.GONE);
                }

                // The reason is hidden when empty and always hidden in compact mode.
                if (AppUtils.isNullOrEmpty(invoice.getCancelReason()) || AppUtils.isCompactMode()) {
                    lnReasonTitle.setVisibility(View.GONE);
                } else {
                    lnReasonTitle.setVisibility(VISIBLE);
                    tvEditOrCancelFromInvoiceReasonTitle.setText(refReason);
                    tvEditOrCancelFromInvoiceReason.setText(invoice.getCancelReason() != null ? invoice.getCancelReason() : "");
                }

                if (!AppUtils.isNullOrEmpty(invoice.getCancelBy())) {
                    lnEditOrCancelBy.setVisibility(VISIBLE);
                    tvEditOrCancelEmployeeTitle.setText(refCancelBy);
                    tvEditOrCancelEmployee.setText(invoice.getCancelBy() != null ? invoice.getCancelBy() : "");
                } else {
                    lnEditOrCancelBy.setVisibility(View.GONE);
                }
            }
        } else {
            lnEditOrCancelInfo.setVisibility(View.GONE);
        }

        // Only takeaway and delivery orders add a bracketed label under the title; other order
        // types leave the view as the layout set it.
        switch (invoice.getEOrderType()) {
            case AT_RESTAURANT:
                tvDeliveryReceipt.setVisibility(GONE);
                break;
            case BRING_HOME:
                tvDeliveryReceipt.setVisibility(VISIBLE);
                tvDeliveryReceipt.setText(String.format(
                        "(%s)",
                        InvoiceTextUtils.getLocalizedText(
                                getContext(),
                                printInfo.getEPrintTemplate(),
                                printInfo.getEPrintDisplayLanguageType(),
                                R.string.common_take_away,
                                "/"
                        )
                ));
                break;
            case DELIVERY:
                tvDeliveryReceipt.setVisibility(VISIBLE);
                tvDeliveryReceipt.setText(String.format(
                        "(%s)",
                        InvoiceTextUtils.getLocalizedText(
                                getContext(),
                                printInfo.getEPrintTemplate(),
                                printInfo.getEPrintDisplayLanguageType(),
                                R.string.common_delivery,
                                "/"
                        )
                ));
                break;
            default:
                break;
        }

        bindOrderRows();
        bindRefRows();

        // The emptiness check uses TableName, but the printed text is TableNameShowed.
        if (!TextUtils.isEmpty(invoice.getTableName())) {
            tvReceiptTable.setText(invoice.getTableNameShowed());
            lnReceiptTable.setVisibility(VISIBLE);
        } else {
            lnReceiptTable.setVisibility(GONE);
        }

        // Only null hides the cashier row, so an empty name still shows it; compact mode always
        // hides it.
        if (invoice.getCashierName() != null && !AppUtils.isCompactMode()) {
            tvReceiptCashier.setText(invoice.getCashierName());
            lnReceiptCashier.setVisibility(VISIBLE);
        } else {
            lnReceiptCashier.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(invoice.getDeliveryEmployeeName())) {
            tvDeliveryName.setText(invoice.getDeliveryEmployeeName());
            lnDeliveryName.setVisibility(VISIBLE);
        } else {
            lnDeliveryName.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(invoice.getWaiterEmployeeName())) {
            tvOrderEmployee.setText(invoice.getWaiterEmployeeName());
            // Waiter, customer name, card and phone rows need both a value and the matching print
            // setting, hasService or hasCusInfo.
            lnOrderEmployee.setVisibility(printInfo.hasService() ? VISIBLE : GONE);
        } else {
            lnOrderEmployee.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(invoice.getCustomerName())) {
            tvCustomerReceipt.setText(invoice.getCustomerName());
            lnCustomerReceipt.setVisibility(printInfo.hasCusInfo() ? VISIBLE : GONE);
        } else {
            lnCustomerReceipt.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(invoice.getMemberLevelName())) {
            tvCustomerCardReceipt.setText(invoice.getMemberLevelName());
            lnCustomerCardReceipt.setVisibility(printInfo.hasCusInfo() ? VISIBLE : GONE);
        } else {
            lnCustomerCardReceipt.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(invoice.getCustomerTel())) {
            tvTelephoneReceipt.setText(invoice.getCustomerTel());
            lnTelephoneReceipt.setVisibility(printInfo.hasCusInfo() ? VISIBLE : GONE);
        } else {
            lnTelephoneReceipt.setVisibility(GONE);
        }

        if (invoice.getShippingDueDate() != null) {
            // The delivery date is formatted with PATTERN_1 and Locale.ROOT, so the output does
            // not depend on the device locale.
            tvDeliveryDateReceipt.setText(
                    AppUtils.formatDate(
                            AppUtils.getDatePattern(DisplayPattern.PATTERN_1),
                            invoice.getShippingDueDate(),
                            Locale.ROOT
                    )
            );
            lnDeliveryDateReceipt.setVisibility(VISIBLE);
        } else {
            lnDeliveryDateReceipt.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(invoice.getShippingAddress())) {
            tvDeliveryAddressReceipt.setText(invoice.getShippingAddress());
            lnDeliveryAddressReceipt.setVisibility(VISIBLE);
        } else {
            lnDeliveryAddressReceipt.setVisibility(GONE);
        }

        // Nếu phiếu không có diễn giải thì ghép từ ghi chú thanh toán và yêu cầu
        String saDescription = invoice.getSADescription();
        if (TextUtils.isEmpty(saDescription)) {
            // The note falls back to the payment note, the payment note detail and the request
            // description, joined from whichever parts are non-empty.
            saDescription = InvoiceTaxHelper.joinNonEmptyParts(invoice.getPaymentNote(), invoice.getPaymentNoteDetail(),
                    invoice.getRequestDescription());
        }

        // The note is hidden when the setting is off, when the text is empty, or on an edit or
        // cancel invoice that has a reference ID.
        if (!printInfo.isDisplayBillNote() || TextUtils.isEmpty(saDescription)
                || !AppUtils.isNullOrEmpty(invoice.getReferenceRefID())) {
            lnNoteReceipt.setVisibility(GONE);
        } else {
            tvNoteReceipt.setText(saDescription);
            lnNoteReceipt.setVisibility(VISIBLE);
        }
    }

    /**
     * Recomputes the invoice totals in place before they are printed. AmountAfterTax becomes the
     * sum of the cleaned details. From TotalAmount, the express-cash amount is subtracted, e.g.
     * 100 - 20 = 80. With no such line, a positive OtherPromotionAmount is added instead, e.g. 100
     * + 5 = 105. It must run before bindAll, which reads both values.
     */
    private void updateTotalAmount() {
        if (invoice == null) {
            return;
        }

        // Because details no longer hold child or express-cash lines, this sum covers only
        // top-level items.
        invoice.setAmountAfterTax(InvoiceTaxHelper.sumDetailAmounts(details));

        double totalAmount = invoice.getTotalAmount();
        // Express cash counts when it is positive, or when it is negative on a negative invoice;
        // in that case other promotion is not added.
        if (expressCashDetail != null && (expressCashDetail.getAmount() > 0 || (invoice.isNegativeInvoiceAmount()
                && expressCashDetail.getAmount() < 0))) {
            totalAmount -= expressCashDetail.getAmount();
        } else {
            if (invoice.getOtherPromotionAmount() > 0) {
                totalAmount += invoice.getOtherPromotionAmount();
            }
        }
        invoice.setTotalAmount(totalAmount);
    }

    /**
     * Builds the footer promotion lines. ORDER_OTHER entries use the invoice-promotion template
     * with the name; other entries use the item template with the number and the name. A coupon
     * line is added when a coupon has a positive discount and a code.
     */
    private void bindPromotions() {
        boolean hasCoupon = coupon != null && coupon.getInvoiceDiscountAmount() > 0 && !TextUtils.isEmpty(coupon.getCouponCode());
        // With no footer promotions and no qualifying coupon, the whole section and its separator
        // are hidden.
        if ((footerPromotions == null || footerPromotions.isEmpty()) && !hasCoupon) {
            lnOrderPromotion.setVisibility(GONE);
            viewSeparatorPromotion.setVisibility(GONE);
            return;
        }

        lnOrderPromotion.setVisibility(VISIBLE);
        viewSeparatorPromotion.setVisibility(VISIBLE);

        for (FooterPromotionReceipt footerPromotionReceipt : footerPromotions) {
            TextView textView = new TextView(getContext());
            textView.setText(footerPromotionReceipt.getEFooterPromotionReceiptType() == PromotionReceiptType.ORDER_OTHER ?
                             String.format(
                                     InvoiceTextUtils.getLocalizedText(
                                             getContext(),
                                             printInfo.getEPrintTemplate(),
                                             printInfo.getEPrintDisplayLanguageType(),
                                             R.string.print_common_promotion_invoice,
                                             "/"
                                     ),
                                     footerPromotionReceipt.getPromotionName()
                             ) :
                             String.format(
                                     InvoiceTextUtils.getLocalizedText(
                                             getContext(),
                                             printInfo.getEPrintTemplate(),
                                             printInfo.getEPrintDisplayLanguageType(),
                                             R.string.print_common_promotion_item,
                                             "/"
                                     ),
                                     String.valueOf(footerPromotionReceipt.getNumPromotion()),
                                     footerPromotionReceipt.getPromotionName()
                             ));

            addFooterPromotionView(textView);
        }

        // Bổ sung dòng giảm giá từ coupon
        if (hasCoupon) {
            // The coupon line uses the plain app resource rather than the template and language
            // lookup, and prints the code in upper case.
            TextView textView = new TextView(getContext());
            textView.setText(String.format(
                    getResources().getString(R.string.print_common_coupon_footer),
                    coupon.getCouponCode().toUpperCase()
            ));
            addFooterPromotionView(textView);
        }
    }

    /**
     * Builds footerPromotions before filling the list, so each detail already carries its
     * promotion number by the time the adapter rows are added.
     */
    private void bindPromotionList() {
        try {
            footerPromotions = buildFooterPromotions(details);
            // add detail
            receiptAdapter.addAll(groupedDetails);
            receiptAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            AppUtils.handleException(ex);
        }
    }

    /**
     * Runs last in render. WIFI with the default print type, or BLUETOOTH, switches the separators
     * and list header to dotted backgrounds. Templates 1 to 4 then get their localized labels.
     * Last comes the exchange total.
     */
    private void applyPrintStyle() {
        boolean isDotted = false;

        switch (printInfo.getEConnectType()) {
            case WIFI:
                if (printInfo.getEPrintType() == PrintType.PRINT_DEFAULT) {
                    isDotted = true;
                }
                break;

            case BLUETOOTH:
                printInfo.getELanguageType();
                isDotted = true;
                break;

            default:
                break;
        }

        // Style print
        if (isDotted) {
            viewLineTotalMoney.setBackgroundResource(R.drawable.line_dotted_gray);
            viewSeparatorPromotion.setBackgroundResource(R.drawable.line_dotted_gray);
            fragLayoutTitleListview.setBackgroundResource(R.drawable.bg_border_dotted);
        }

        // Template
        PrintTemplate template = printInfo.getEPrintTemplate();
        boolean isTemplate12 = template == PrintTemplate.PRINT_TEMPLATE_1 || template == PrintTemplate.PRINT_TEMPLATE_2;
        boolean isTemplate34 = template == PrintTemplate.PRINT_TEMPLATE_3 || template == PrintTemplate.PRINT_TEMPLATE_4;

        // Other templates keep the labels the layout and earlier binding wrote.
        if (isTemplate12 || isTemplate34) {
            applyHeaderLabels(template, printInfo.getEPrintDisplayLanguageType());
            applyLabels(template, printInfo.getEPrintDisplayLanguageType());
        }

        // Ty gia
        showExchangeTotal(invoice.getTotalAmount());
    }

    /**
     * Each restaurant line is shown only when its text is non-empty.
     */
    private void setInformationRestaurant(PrintInfo printInfo) {
        if (!TextUtils.isEmpty(printInfo.getResName())) {
            tvRestaurantNameReceipt.setText(printInfo.getResName());
            tvRestaurantNameReceipt.setVisibility(VISIBLE);
        } else {
            tvRestaurantNameReceipt.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(printInfo.getResAddress())) {
            tvAddressReceipt.setText(printInfo.getResAddress());
            tvAddressReceipt.setVisibility(VISIBLE);
        } else {
            tvAddressReceipt.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(printInfo.getResTel())) {
            tvTelephoneRestaurantReceipt.setText(printInfo.getResTel());
            tvTelephoneRestaurantReceipt.setVisibility(VISIBLE);
        } else {
            tvTelephoneRestaurantReceipt.setVisibility(GONE);
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // Helper methods
    // -------------------------------------------------------------------------------------------------------------

    protected void setVisibilityAll(int visibility, View... views) {
        // Applies one visibility value to every view passed in; a null view in the array would
        // throw.
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Separator is passed to InvoiceTextUtils.getLocalizedText; callers here use "/" for labels
     * and " - " for titles.
     */
    protected void setLabel(TextView textView, PrintTemplate template, DisplayLanguageType language, int stringResId, String separator) {
        textView.setText(InvoiceTextUtils.getLocalizedText(getContext(), template, language, stringResId, separator));
    }

    /**
     * Does nothing unless foreign currency is enabled. Otherwise it appends the currency codes to
     * both total labels and divides the total by the rate, e.g. 1000000 / 25000 = 40. A rate of
     * zero or less leaves the exchange row as it was. Each call appends the codes again.
     */
    private void showExchangeTotal(double totalMoney) {
        if (!InvoiceTextUtils.isForeignCurrencyEnabled()) {
            return;
        }

        tvLabelTotalMoney.setText(String.format("%s (%s)", tvLabelTotalMoney.getText().toString(), AppUtils.getMainCurrencyCode()));
        tvLabelTotalMoneyExchange.setText(String.format("%s (%s)", tvLabelTotalMoneyExchange.getText().toString(),
                AppUtils.getExchangeCurrencyCode()));

        double exchangeRate = AppUtils.getExchangeRate();
        if (exchangeRate > 0) {
            tvTotalMoneyExchange.setText(InvoiceTextUtils.formatMoneyWithUnit(PreciseDouble.divide(totalMoney, exchangeRate).getValue(),
                    useDefaultFormat()));
            rlTotalMoneyExchange.setVisibility(VISIBLE);
        }
    }

    /**
     * Writes the localized titles for the amount, promotion, tax, payment and footer rows. Because
     * it runs after bindAll, it replaces titles written there, such as tvTitlePreTax. For
     * templates 3 and 4 it also replaces the footer text with the thank-you label, while
     * bindFooterText's visibility is kept.
     */
    private void applyLabels(PrintTemplate template, DisplayLanguageType language) {
        boolean isTemplate34 = template == PrintTemplate.PRINT_TEMPLATE_3 || template == PrintTemplate.PRINT_TEMPLATE_4;
        setLabel(tvLabelMoney, template, language, R.string.print_common_amount, "/");
        setLabel(tvPromotionMoneyReceiptTitle, template, language, R.string.print_common_promotion_amount, "/");
        setLabel(tvPromotionByItemTitle, template, language, R.string.print_common_promotion_items_amount, "/");
        setLabel(tvCouponTitle, template, language, R.string.print_common_coupon_k58, "/");
        setLabel(tvSubtotalAfterPromotionTitle, template, language, R.string.print_common_subtotal_after_promotion_k58, "/");
        if (isTemplate34) {
            setLabel(tvServiceChangeReceiptTitle, template, language, R.string.print_common_service_amount, "/");
        }
        setLabel(tvDeliveryShipReceiptTitle, template, language, R.string.print_common_delivery_amount, "/");
        setLabel(tvTitlePreTax, template, language, R.string.print_common_before_vat, "/");
        setLabel(tvLabelTotalMoney, template, language, R.string.print_common_total_amount, "/");
        setLabel(tvLabelTotalMoneyExchange, template, language, R.string.print_common_total_amount, "/");
        setLabel(tvDepositAmountReceiptTitle, template, language, R.string.print_common_deposit_amount, "/");
        setLabel(tvVoucherAmountReceiptTitle, template, language, R.string.print_common_voucher, "/");
        setLabel(tvCardAmountReceiptTitle, template, language, R.string.print_common_card, "/");
        setLabel(tvCashAmountReceiptTitle, template, language, R.string.print_common_cash, "/");
        setLabel(tvDebitAmountTitle, template, language, R.string.print_common_debit, "/");
        setLabel(tvReturnAmountTitle, template, language, R.string.print_common_title_refunds, "/");
        setLabel(tvIgnoreCashTitle, template, language, R.string.print_common_customer_ignore_express_cash, "/");
        setLabel(tvOrderPromotion, template, language, R.string.print_common_title_order_promotion, "/");
        if (isTemplate34) {
            setLabel(tvPrintFooter, template, language, R.string.print_common_thank_you, "/");
        }
        setLabel(tvBillNotVat, template, language, R.string.print_common_no_vat_message, "/");
    }

    /**
     * Scans from the end, so only the last EXPRESS_CASH line is removed and copied, with just its
     * ID and amount. Earlier express-cash lines stay in the list, and with none, expressCashDetail
     * keeps its previous value.
     */
    private void extractExpressCash(List<SAInvoiceDetail> data) {
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getERefDetailType() == InvoiceRefDetailType.EXPRESS_CASH) {
                expressCashDetail = new SAInvoiceDetail();
                expressCashDetail.setRefDetailID(data.get(i).getRefDetailID());
                expressCashDetail.setAmount(data.get(i).getAmount());
                data.remove(i);
                break;
            }
        }
    }

    /**
     * Reads the invoice directly, so the invoice must be non-null; every caller checks that first.
     */
    protected boolean isNegativeInvoice() {
        negativeInvoice = invoice.isNegativeInvoiceAmount();
        return negativeInvoice;
    }

    /**
     * Passed to every formatMoneyWithUnit call in this class; subclasses override it to switch the
     * money format.
     */
    protected boolean useDefaultFormat() {
        return false;
    }

    protected void render() {
        try {
            if (invoice != null) {
                // The adapter gets the sign flag at creation, so item rows follow the same
                // negative rule as the totals.
                receiptAdapter = new ProvisionalReceiptAdapter(getContext(), printInfo, isNegativeInvoice());
                lvReceipt.setAdapter(receiptAdapter);

                // Order matters: the header comes first. bindPromotionList needs the adapter, and
                // updateTotalAmount must change the totals before bindAll prints them.
                // applyPrintStyle must run last, as its labels replace earlier text.
                bindInvoiceInfo(printInfo);
                bindPromotionList();
                updateTotalAmount();
                bindAll(printInfo);

                // Update style
                applyPrintStyle();
            }
        } catch (Exception ex) {
            // Any exception ends rendering where it happened; views bound up to that point keep
            // their values.
            AppUtils.handleException(ex);
        }
    }

    /**
     * Binds the totals, then the payments, then the promotion footer, then the footer text.
     */
    private void bindAll(PrintInfo printInfo) {
        bindAmounts(printInfo);
        bindPaymentAmounts();
        bindPromotions();
        bindFooterText(printInfo);
    }

    /**
     * A draft with a pay footer uses the pay footer text and its bold flag; anything else uses the
     * order footer. If the chosen text is empty, the view is hidden, and an empty pay footer does
     * not fall back to the order footer.
     */
    private void bindFooterText(PrintInfo printInfo) {
        if (printInfo == null) {
            return;
        }

        tvPrintFooter.setVisibility(VISIBLE);
        if (wrapper.isPrintDraft() && printInfo.hasPayFooter()) {
            tvPrintFooter.setText(printInfo.getPayFooter());
            tvPrintFooter.setTypeface(null, printInfo.isPayFooterStyle() ? Typeface.BOLD : Typeface.NORMAL);

            if (!TextUtils.isEmpty(printInfo.getPayFooter())) {
                return;
            }
        } else {
            tvPrintFooter.setText(printInfo.getOrderFooter());
            tvPrintFooter.setTypeface(null, printInfo.isOrderFooterStyle() ? Typeface.BOLD : Typeface.NORMAL);

            if (!TextUtils.isEmpty(printInfo.getOrderFooter())) {
                return;
            }
        }

        tvPrintFooter.setVisibility(GONE);
    }
}
