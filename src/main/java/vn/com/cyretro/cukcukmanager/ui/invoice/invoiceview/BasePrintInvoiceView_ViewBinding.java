/*
 * Binds a BasePrintInvoiceView to the widgets of an inflated receipt layout, and later releases
 * those references. The constructor looks up each widget by resource id under a given source view.
 * It casts each one to the declared widget type and writes it straight into a field of the target,
 * so every one of those fields must be visible to code in this package. A missing id or a widget
 * of the wrong type stops binding with an exception that names the field. unbind may run once: it
 * drops the stored target and sets each bound field back to null, so the view's widget fields hold
 * values only between the constructor and unbind.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.NonScrollListView;

/**
 * Holds one binding from construction until unbind. Implementing Unbinder lets the owner release
 * the widgets through that interface without depending on this class.
 */
public class BasePrintInvoiceView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are filled. It is non-null from the end of the constructor until unbind;
   * null afterwards marks the binding as used up, and that is what unbind checks.
   */
  private BasePrintInvoiceView target;

  /**
   * Looks up every widget under source, which must be the root of the receipt layout or an
   * ancestor of all its ids. Each lookup stands alone, so their order does not change the result.
   * If an id cannot be found, the constructor throws on that line: fields assigned before it keep
   * their widgets, and fields after it stay unassigned.
   */
  public BasePrintInvoiceView_ViewBinding(BasePrintInvoiceView target, View source) {
    // Kept so unbind can later reach the same view. It is the only state this object holds.
    this.target = target;

    // Header rows come in pairs: the tv field gets the TextView holding the value and the ln field
    // gets the LinearLayout wrapping that row, so the row and its text are separate references.
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // widget is not the requested class, and the quoted string names the field in that message.
    target.tvWaitingNumber = Utils.findRequiredViewAsType(source, R.id.tvWaitingNumber, "field 'tvWaitingNumber'", TextView.class);
    target.lnWaitingNumber = Utils.findRequiredViewAsType(source, R.id.lnWaitingNumber, "field 'lnWaitingNumber'", LinearLayout.class);
    target.tvReceiptTable = Utils.findRequiredViewAsType(source, R.id.tvReceiptTable, "field 'tvReceiptTable'", TextView.class);
    target.lnReceiptTable = Utils.findRequiredViewAsType(source, R.id.lnReceiptTable, "field 'lnReceiptTable'", LinearLayout.class);
    target.tvOrderEmployee = Utils.findRequiredViewAsType(source, R.id.tvOrderEmployee, "field 'tvOrderEmployee'", TextView.class);
    target.lnOrderEmployee = Utils.findRequiredViewAsType(source, R.id.lnOrderEmployee, "field 'lnOrderEmployee'", LinearLayout.class);
    target.tvReceiptCashier = Utils.findRequiredViewAsType(source, R.id.tvReceiptCashier, "field 'tvReceiptCashier'", TextView.class);
    target.lnReceiptCashier = Utils.findRequiredViewAsType(source, R.id.lnReceiptCashier, "field 'lnReceiptCashier'", LinearLayout.class);
    // findViewById finds a view whatever its visibility, so these delivery and customer rows must
    // exist in the layout even for receipts where they are never shown; leaving one out of the XML
    // fails here rather than when the row is used.
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryName, "field 'tvDeliveryName'", TextView.class);
    target.lnDeliveryName = Utils.findRequiredViewAsType(source, R.id.lnDeliveryName, "field 'lnDeliveryName'", LinearLayout.class);
    target.tvCustomerReceipt = Utils.findRequiredViewAsType(source, R.id.tvCustomerReceipt, "field 'tvCustomerReceipt'", TextView.class);
    target.lnCustomerReceipt = Utils.findRequiredViewAsType(source, R.id.lnCustomerReceipt, "field 'lnCustomerReceipt'", LinearLayout.class);
    target.tvCustomerCardReceipt = Utils.findRequiredViewAsType(source, R.id.tvCustomerCardReceipt, "field 'tvCustomerCardReceipt'", TextView.class);
    target.lnCustomerCardReceipt = Utils.findRequiredViewAsType(source, R.id.lnCustomerCardReceipt, "field 'lnCustomerCardReceipt'", LinearLayout.class);
    target.tvTelephoneReceipt = Utils.findRequiredViewAsType(source, R.id.tvTelephoneReceipt, "field 'tvTelephoneReceipt'", TextView.class);
    target.lnTelephoneReceipt = Utils.findRequiredViewAsType(source, R.id.lnTelephoneReceipt, "field 'lnTelephoneReceipt'", LinearLayout.class);
    target.tvDeliveryDateReceipt = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDateReceipt, "field 'tvDeliveryDateReceipt'", TextView.class);
    target.lnDeliveryDateReceipt = Utils.findRequiredViewAsType(source, R.id.lnDeliveryDateReceipt, "field 'lnDeliveryDateReceipt'", LinearLayout.class);
    target.tvDeliveryAddressReceipt = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressReceipt, "field 'tvDeliveryAddressReceipt'", TextView.class);
    target.lnDeliveryAddressReceipt = Utils.findRequiredViewAsType(source, R.id.lnDeliveryAddressReceipt, "field 'lnDeliveryAddressReceipt'", LinearLayout.class);
    target.tvNoteReceipt = Utils.findRequiredViewAsType(source, R.id.tvNoteReceipt, "field 'tvNoteReceipt'", TextView.class);
    target.lnNoteReceipt = Utils.findRequiredViewAsType(source, R.id.lnNoteReceipt, "field 'lnNoteReceipt'", LinearLayout.class);
    // The id here is frag_receipt_header while the field is fragReceiptHeader, so searching the
    // layout for the field name will not find the resource.
    target.fragReceiptHeader = Utils.findRequiredViewAsType(source, R.id.frag_receipt_header, "field 'fragReceiptHeader'", LinearLayout.class);
    // Edit-or-cancel block: the outer container, the source row, title and value texts for the
    // invoice, the reason row and the by-employee row. The nested containers are bound
    // individually alongside the texts inside them.
    target.lnEditOrCancelInfo = Utils.findRequiredViewAsType(source, R.id.lnEditOrCancelInfo, "field 'lnEditOrCancelInfo'", LinearLayout.class);
    target.lnEditOrCancelFromSource = Utils.findRequiredViewAsType(source, R.id.lnEditOrCancelFromSource, "field 'lnEditOrCancelFromSource'", LinearLayout.class);
    target.tvEditOrCancelFromInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvEditOrCancelFromInvoiceTitle, "field 'tvEditOrCancelFromInvoiceTitle'", TextView.class);
    target.tvEditOrCancelFromInvoice = Utils.findRequiredViewAsType(source, R.id.tvEditOrCancelFromInvoice, "field 'tvEditOrCancelFromInvoice'", TextView.class);
    target.tvEditOrCancelFromInvoiceReasonTitle = Utils.findRequiredViewAsType(source, R.id.tvEditOrCancelFromInvoiceReasonTitle, "field 'tvEditOrCancelFromInvoiceReasonTitle'", TextView.class);
    target.lnReasonTitle = Utils.findRequiredViewAsType(source, R.id.lnReasonTitle, "field 'lnReasonTitle'", LinearLayout.class);
    target.tvEditOrCancelFromInvoiceReason = Utils.findRequiredViewAsType(source, R.id.tvEditOrCancelFromInvoiceReason, "field 'tvEditOrCancelFromInvoiceReason'", TextView.class);
    target.lnEditOrCancelBy = Utils.findRequiredViewAsType(source, R.id.lnEditOrCancelBy, "field 'lnEditOrCancelBy'", LinearLayout.class);
    target.tvEditOrCancelEmployeeTitle = Utils.findRequiredViewAsType(source, R.id.tvEditOrCancelEmployeeTitle, "field 'tvEditOrCancelEmployeeTitle'", TextView.class);
    target.tvEditOrCancelEmployee = Utils.findRequiredViewAsType(source, R.id.tvEditOrCancelEmployee, "field 'tvEditOrCancelEmployee'", TextView.class);
    // The widget at lvReceipt must be a NonScrollListView or a subclass of it. A plain ListView at
    // this id would fail the cast and throw here instead of binding.
    target.lvReceipt = Utils.findRequiredViewAsType(source, R.id.lvReceipt, "field 'lvReceipt'", NonScrollListView.class);
    // Amount rows use RelativeLayout containers with the rl prefix, each paired with its tv value
    // text. The container at each id must be a RelativeLayout or subclass, or the cast fails.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rlMoney, "field 'rlMoney'", RelativeLayout.class);
    target.tvPromotionMoneyReceipt = Utils.findRequiredViewAsType(source, R.id.tvPromotionMoneyReceipt, "field 'tvPromotionMoneyReceipt'", TextView.class);
    target.rlPromotionMoneyReceipt = Utils.findRequiredViewAsType(source, R.id.rlPromotionMoneyReceipt, "field 'rlPromotionMoneyReceipt'", RelativeLayout.class);
    target.tvPromotionByItem = Utils.findRequiredViewAsType(source, R.id.tvPromotionByItem, "field 'tvPromotionByItem'", TextView.class);
    target.rlPromotionByItem = Utils.findRequiredViewAsType(source, R.id.rlPromotionByItem, "field 'rlPromotionByItem'", RelativeLayout.class);
    target.tvSubtotalAfterPromotion = Utils.findRequiredViewAsType(source, R.id.tvSubtotalAfterPromotion, "field 'tvSubtotalAfterPromotion'", TextView.class);
    target.rlSubtotalAfterPromotion = Utils.findRequiredViewAsType(source, R.id.rlSubtotalAfterPromotion, "field 'rlSubtotalAfterPromotion'", RelativeLayout.class);
    target.tvPromotionByInvoice = Utils.findRequiredViewAsType(source, R.id.tvPromotionByInvoice, "field 'tvPromotionByInvoice'", TextView.class);
    target.rlPromotionByInvoice = Utils.findRequiredViewAsType(source, R.id.rlPromotionByInvoice, "field 'rlPromotionByInvoice'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    // The ids tvServiceChargeceipt and rlServiceChargeceipt are spelled differently from the
    // fields they fill. R.id constants are resolved when the code is built, so renaming the id in
    // the layout without changing this line fails the build rather than the run.
    target.tvServiceChangeReceipt = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeceipt, "field 'tvServiceChangeReceipt'", TextView.class);
    target.rlServiceChangeReceipt = Utils.findRequiredViewAsType(source, R.id.rlServiceChargeceipt, "field 'rlServiceChangeReceipt'", RelativeLayout.class);
    target.tvDeliveryShipReceipt = Utils.findRequiredViewAsType(source, R.id.tvDeliveryShipReceipt, "field 'tvDeliveryShipReceipt'", TextView.class);
    target.rlDeliveryShipReceipt = Utils.findRequiredViewAsType(source, R.id.rlDeliveryShipReceipt, "field 'rlDeliveryShipReceipt'", RelativeLayout.class);
    // The BFVAT and AFVAT totals each bind their value text and row, and then a LinearLayout
    // detail container placed right after them.
    target.tvTotalAmountBFVAT = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountBFVAT, "field 'tvTotalAmountBFVAT'", TextView.class);
    target.rlTotalAmountBFVAT = Utils.findRequiredViewAsType(source, R.id.rlTotalAmountBFVAT, "field 'rlTotalAmountBFVAT'", RelativeLayout.class);
    target.lnBeforeVATDetail = Utils.findRequiredViewAsType(source, R.id.lnBeforeVATDetail, "field 'lnBeforeVATDetail'", LinearLayout.class);
    target.tvTotalAmountAFVAT = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountAFVAT, "field 'tvTotalAmountAFVAT'", TextView.class);
    target.rlTotalAmountAFVAT = Utils.findRequiredViewAsType(source, R.id.rlTotalAmountAFVAT, "field 'rlTotalAmountAFVAT'", RelativeLayout.class);
    target.lnAfterVATDetail = Utils.findRequiredViewAsType(source, R.id.lnAfterVATDetail, "field 'lnAfterVATDetail'", LinearLayout.class);
    target.tvPLTTax = Utils.findRequiredViewAsType(source, R.id.tvPLTTax, "field 'tvPLTTax'", TextView.class);
    target.rlPLTTax = Utils.findRequiredViewAsType(source, R.id.rlPLTTax, "field 'rlPLTTax'", RelativeLayout.class);
    target.tvVatTax = Utils.findRequiredViewAsType(source, R.id.tvVatTax, "field 'tvVatTax'", TextView.class);
    target.rlVatTax = Utils.findRequiredViewAsType(source, R.id.rlVatTax, "field 'rlVatTax'", RelativeLayout.class);
    // Container around the before-VAT and VAT rows, bound apart from the rows inside it; lnOrderBy
    // follows as an unrelated container.
    target.lnTotalAmountBeforeVatAndVat = Utils.findRequiredViewAsType(source, R.id.lnTotalAmountBeforeVatAndVat, "field 'lnTotalAmountBeforeVatAndVat'", LinearLayout.class);
    target.lnOrderBy = Utils.findRequiredViewAsType(source, R.id.lnOrderBy, "field 'lnOrderBy'", LinearLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.rlTotalMoney = Utils.findRequiredViewAsType(source, R.id.rlTotalMoney, "field 'rlTotalMoney'", RelativeLayout.class);
    target.tvDepositAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvDepositAmountReceipt, "field 'tvDepositAmountReceipt'", TextView.class);
    target.rlDepositAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlDepositAmountReceipt, "field 'rlDepositAmountReceipt'", RelativeLayout.class);
    target.tvVoucherAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvVoucherAmountReceipt, "field 'tvVoucherAmountReceipt'", TextView.class);
    target.rlVoucherAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlVoucherAmountReceipt, "field 'rlVoucherAmountReceipt'", RelativeLayout.class);
    // Card, other-card and ZVT amounts are not listed in tv-then-rl pair order here. Since each
    // lookup stands alone, the order in the source has no effect on the fields.
    target.tvCardAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvCardAmountReceipt, "field 'tvCardAmountReceipt'", TextView.class);
    target.tvCardOtherAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvCardOtherAmountReceipt, "field 'tvCardOtherAmountReceipt'", TextView.class);
    target.rlZVTAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlZVTAmountReceipt, "field 'rlZVTAmountReceipt'", RelativeLayout.class);
    target.tvZVTAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvZVTAmountReceipt, "field 'tvZVTAmountReceipt'", TextView.class);
    target.rlCardAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlCardAmountReceipt, "field 'rlCardAmountReceipt'", RelativeLayout.class);
    target.rlCardOtherAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlCardOtherAmountReceipt, "field 'rlCardOtherAmountReceipt'", RelativeLayout.class);
    target.tvPointAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvPointAmountReceipt, "field 'tvPointAmountReceipt'", TextView.class);
    target.rlPointAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlPointAmountReceipt, "field 'rlPointAmountReceipt'", RelativeLayout.class);
    target.tvCashAmountReceipt = Utils.findRequiredViewAsType(source, R.id.tvCashAmountReceipt, "field 'tvCashAmountReceipt'", TextView.class);
    target.rlCashAmountReceipt = Utils.findRequiredViewAsType(source, R.id.rlCashAmountReceipt, "field 'rlCashAmountReceipt'", RelativeLayout.class);
    // This row binds its title text right next to its amount. Most other amount rows bind their
    // titles later, in the label block.
    target.rlDeliveryPromotionAmount = Utils.findRequiredViewAsType(source, R.id.rlDeliveryPromotionAmount, "field 'rlDeliveryPromotionAmount'", RelativeLayout.class);
    target.tvDeliveryPromotionAmount = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromotionAmount, "field 'tvDeliveryPromotionAmount'", TextView.class);
    target.tvDeliveryPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromotionTitle, "field 'tvDeliveryPromotionTitle'", TextView.class);
    target.tvDebitAmount = Utils.findRequiredViewAsType(source, R.id.tvDebitAmount, "field 'tvDebitAmount'", TextView.class);
    target.rlDebitAmount = Utils.findRequiredViewAsType(source, R.id.rlDebitAmount, "field 'rlDebitAmount'", RelativeLayout.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tvReturnAmount, "field 'tvReturnAmount'", TextView.class);
    target.rlReturnAmount = Utils.findRequiredViewAsType(source, R.id.rlReturnAmount, "field 'rlReturnAmount'", RelativeLayout.class);
    target.tvOtherAmount = Utils.findRequiredViewAsType(source, R.id.tvOtherAmount, "field 'tvOtherAmount'", TextView.class);
    target.rlOtherAmount = Utils.findRequiredViewAsType(source, R.id.rlOtherAmount, "field 'rlOtherAmount'", RelativeLayout.class);
    target.tvIgnoreCash = Utils.findRequiredViewAsType(source, R.id.tvIgnoreCash, "field 'tvIgnoreCash'", TextView.class);
    target.rlIgnoreCash = Utils.findRequiredViewAsType(source, R.id.rlIgnoreCash, "field 'rlIgnoreCash'", RelativeLayout.class);
    // findRequiredView returns a plain View with no cast, so any widget type at
    // viewSparatorPromotion satisfies it. The id is spelled differently from the field
    // viewSeparatorPromotion.
    target.viewSeparatorPromotion = Utils.findRequiredView(source, R.id.viewSparatorPromotion, "field 'viewSeparatorPromotion'");
    target.lnOrderPromotion = Utils.findRequiredViewAsType(source, R.id.lnOrderPromotion, "field 'lnOrderPromotion'", LinearLayout.class);
    // The footer container comes from id frag_receipt_footer but is stored as lnFooterReceipt.
    target.lnFooterReceipt = Utils.findRequiredViewAsType(source, R.id.frag_receipt_footer, "field 'lnFooterReceipt'", LinearLayout.class);
    // lnRoot is looked up like any child. findViewById also matches the view it is called on, so
    // source itself may carry this id.
    target.lnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
    // Another plain View with no cast, like the promotion separator.
    target.viewLineTotalMoney = Utils.findRequiredView(source, R.id.viewLineTotalMoney, "field 'viewLineTotalMoney'");
    target.tvTotalMoneyExchange = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyExchange, "field 'tvTotalMoneyExchange'", TextView.class);
    target.rlTotalMoneyExchange = Utils.findRequiredViewAsType(source, R.id.rlTotalMoneyExchange, "field 'rlTotalMoneyExchange'", RelativeLayout.class);
    // From here the restaurant header texts and the title label of each row are bound. Only
    // TextViews are requested, with no container, so the labels are references separate from the
    // value fields bound above.
    target.tvRestaurantNameReceipt = Utils.findRequiredViewAsType(source, R.id.tvRestaurantNameReceipt, "field 'tvRestaurantNameReceipt'", TextView.class);
    target.tvAddressReceipt = Utils.findRequiredViewAsType(source, R.id.tvAddressReceipt, "field 'tvAddressReceipt'", TextView.class);
    target.tvTelephoneRestaurantReceipt = Utils.findRequiredViewAsType(source, R.id.tvTelephoneRestaurantReceipt, "field 'tvTelephoneRestaurantReceipt'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tvReceipt, "field 'tvReceipt'", TextView.class);
    target.tvDeliveryReceipt = Utils.findRequiredViewAsType(source, R.id.tvDeliveryReceipt, "field 'tvDeliveryReceipt'", TextView.class);
    // The receipt code text has no paired row container among these fields.
    target.tvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tvReceiptCode, "field 'tvReceiptCode'", TextView.class);
    target.tvWaitingNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvWaitingNumberTitle, "field 'tvWaitingNumberTitle'", TextView.class);
    // The date, time, date-in and date-out titles are bound here, but none of them has a value
    // field bound in this class.
    target.tvReceiptDateTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptDateTitle, "field 'tvReceiptDateTitle'", TextView.class);
    target.tvReceiptTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptTimeTitle, "field 'tvReceiptTimeTitle'", TextView.class);
    target.tvReceiptDateInTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptDateInTitle, "field 'tvReceiptDateInTitle'", TextView.class);
    target.tvReceiptDateOutTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptDateOutTitle, "field 'tvReceiptDateOutTitle'", TextView.class);
    target.tvReceiptTableTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptTableTitle, "field 'tvReceiptTableTitle'", TextView.class);
    target.tvOrderEmployeeTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderEmployeeTitle, "field 'tvOrderEmployeeTitle'", TextView.class);
    target.tvReceiptCashierTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptCashierTitle, "field 'tvReceiptCashierTitle'", TextView.class);
    target.tvDeliveryNameTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryNameTitle, "field 'tvDeliveryNameTitle'", TextView.class);
    target.tvCustomerReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomerReceiptTitle, "field 'tvCustomerReceiptTitle'", TextView.class);
    target.tvCustomerCardReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomerCardReceiptTitle, "field 'tvCustomerCardReceiptTitle'", TextView.class);
    target.tvTelephoneReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvTelephoneReceiptTitle, "field 'tvTelephoneReceiptTitle'", TextView.class);
    target.tvDeliveryDateReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDateReceiptTitle, "field 'tvDeliveryDateReceiptTitle'", TextView.class);
    target.tvDeliveryAddressReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressReceiptTitle, "field 'tvDeliveryAddressReceiptTitle'", TextView.class);
    target.tvNoteReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteReceiptTitle, "field 'tvNoteReceiptTitle'", TextView.class);
    // The LinearLayout at frag_layout_title_listview and the header texts after it. The id
    // frag_detail_bill_total_quantity is bound as a TextView into fragDetailBillTotalQuantity.
    target.fragLayoutTitleListview = Utils.findRequiredViewAsType(source, R.id.frag_layout_title_listview, "field 'fragLayoutTitleListview'", LinearLayout.class);
    target.tvHeaderItemName = Utils.findRequiredViewAsType(source, R.id.tvHeaderItemName, "field 'tvHeaderItemName'", TextView.class);
    target.fragDetailBillTotalQuantity = Utils.findRequiredViewAsType(source, R.id.frag_detail_bill_total_quantity, "field 'fragDetailBillTotalQuantity'", TextView.class);
    target.tvHeaderPrice = Utils.findRequiredViewAsType(source, R.id.tvHeaderPrice, "field 'tvHeaderPrice'", TextView.class);
    target.tvHeaderAmount = Utils.findRequiredViewAsType(source, R.id.tvHeaderAmount, "field 'tvHeaderAmount'", TextView.class);
    target.tvLabelMoney = Utils.findRequiredViewAsType(source, R.id.tvLabelMoney, "field 'tvLabelMoney'", TextView.class);
    target.tvPromotionMoneyReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvPromotionMoneyReceiptTitle, "field 'tvPromotionMoneyReceiptTitle'", TextView.class);
    target.tvPromotionByItemTitle = Utils.findRequiredViewAsType(source, R.id.tvPromotionByItemTitle, "field 'tvPromotionByItemTitle'", TextView.class);
    target.tvPromotionByInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvPromotionByInvoiceTitle, "field 'tvPromotionByInvoiceTitle'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    target.tvSubtotalAfterPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtotalAfterPromotionTitle, "field 'tvSubtotalAfterPromotionTitle'", TextView.class);
    // The id tvServiceChargReceiptTitle is spelled differently from the field
    // tvServiceChangeReceiptTitle, and differently again from the value ids bound earlier.
    target.tvServiceChangeReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceChargReceiptTitle, "field 'tvServiceChangeReceiptTitle'", TextView.class);
    target.tvDeliveryShipReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryShipReceiptTitle, "field 'tvDeliveryShipReceiptTitle'", TextView.class);
    target.tvTitlePreTax = Utils.findRequiredViewAsType(source, R.id.tvTitlePreTax, "field 'tvTitlePreTax'", TextView.class);
    target.tvTotalAmountVATTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountVATTitle, "field 'tvTotalAmountVATTitle'", TextView.class);
    target.tvVatTaxTitle = Utils.findRequiredViewAsType(source, R.id.tvVatTaxTitle, "field 'tvVatTaxTitle'", TextView.class);
    target.tvLabelTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvLabelTotalMoney, "field 'tvLabelTotalMoney'", TextView.class);
    target.tvLabelTotalMoneyExchange = Utils.findRequiredViewAsType(source, R.id.tvLabelTotalMoneyExchange, "field 'tvLabelTotalMoneyExchange'", TextView.class);
    target.tvDepositAmountReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvDepositAmountReceiptTitle, "field 'tvDepositAmountReceiptTitle'", TextView.class);
    target.tvVoucherAmountReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvVoucherAmountReceiptTitle, "field 'tvVoucherAmountReceiptTitle'", TextView.class);
    target.tvCardAmountReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvCardAmountReceiptTitle, "field 'tvCardAmountReceiptTitle'", TextView.class);
    target.tvPointAmountReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvPointAmountReceiptTitle, "field 'tvPointAmountReceiptTitle'", TextView.class);
    target.tvCashAmountReceiptTitle = Utils.findRequiredViewAsType(source, R.id.tvCashAmountReceiptTitle, "field 'tvCashAmountReceiptTitle'", TextView.class);
    target.tvDebitAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvDebitAmountTitle, "field 'tvDebitAmountTitle'", TextView.class);
    target.tvReturnAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvReturnAmountTitle, "field 'tvReturnAmountTitle'", TextView.class);
    target.tvOtherAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvOtherAmountTitle, "field 'tvOtherAmountTitle'", TextView.class);
    target.tvIgnoreCashTitle = Utils.findRequiredViewAsType(source, R.id.tvIgnoreCashTitle, "field 'tvIgnoreCashTitle'", TextView.class);
    // Standalone texts with no row container: the order promotion text, the print footer and the
    // bill-not-VAT line.
    target.tvOrderPromotion = Utils.findRequiredViewAsType(source, R.id.tvOrderPromotion, "field 'tvOrderPromotion'", TextView.class);
    target.tvPrintFooter = Utils.findRequiredViewAsType(source, R.id.tvPrintFooter, "field 'tvPrintFooter'", TextView.class);
    target.tvBillNotVat = Utils.findRequiredViewAsType(source, R.id.tvBillNotVat, "field 'tvBillNotVat'", TextView.class);
    // The rounding line binds its value, its title and two containers. rlRoundAmount is a
    // RelativeLayout and llRoundAmount a LinearLayout under different ids, and both are required.
    target.tvRoundAmount = Utils.findRequiredViewAsType(source, R.id.tvRoundAmount, "field 'tvRoundAmount'", TextView.class);
    target.tvRoundAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvRoundAmountTitle, "field 'tvRoundAmountTitle'", TextView.class);
    target.rlRoundAmount = Utils.findRequiredViewAsType(source, R.id.rlRoundAmount, "field 'rlRoundAmount'", RelativeLayout.class);
    target.llRoundAmount = Utils.findRequiredViewAsType(source, R.id.llRoundAmount, "field 'llRoundAmount'", LinearLayout.class);
    // The four payment detail LinearLayouts are looked up last. Like every lookup above, each must
    // exist in the layout even when it has no children.
    target.lnCardAmountReceiptDetail = Utils.findRequiredViewAsType(source, R.id.lnCardAmountReceiptDetail, "field 'lnCardAmountReceiptDetail'", LinearLayout.class);
    target.lnCardOtherAmountReceiptDetail = Utils.findRequiredViewAsType(source, R.id.lnCardOtherAmountReceiptDetail, "field 'lnCardOtherAmountReceiptDetail'", LinearLayout.class);
    target.lnZVTAmountReceiptDetail = Utils.findRequiredViewAsType(source, R.id.lnZVTAmountReceiptDetail, "field 'lnZVTAmountReceiptDetail'", LinearLayout.class);
    target.lnCashAmountReceiptDetail = Utils.findRequiredViewAsType(source, R.id.lnCashAmountReceiptDetail, "field 'lnCashAmountReceiptDetail'", LinearLayout.class);
  }

  /**
   * Releases the binding. It must run after the constructor has completed, and at most once per
   * binding object.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the body still reaches the view
    // through the local.
    BasePrintInvoiceView target = this.target;
    // A second call finds the field already null and throws IllegalStateException. The owner must
    // therefore call unbind exactly once for each binding it created.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widget fields, so from this point this object no longer refers to the
    // view.
    this.target = null;

    // Every field the constructor assigned is set back to null here, in the same order. After
    // this, code in the view that reads these fields gets null and must not use them until a new
    // binding is made. A field added to the constructor but not here would keep its widget after
    // unbind.
    target.tvWaitingNumber = null;
    target.lnWaitingNumber = null;
    target.tvReceiptTable = null;
    target.lnReceiptTable = null;
    target.tvOrderEmployee = null;
    target.lnOrderEmployee = null;
    target.tvReceiptCashier = null;
    target.lnReceiptCashier = null;
    target.tvDeliveryName = null;
    target.lnDeliveryName = null;
    target.tvCustomerReceipt = null;
    target.lnCustomerReceipt = null;
    target.tvCustomerCardReceipt = null;
    target.lnCustomerCardReceipt = null;
    target.tvTelephoneReceipt = null;
    target.lnTelephoneReceipt = null;
    target.tvDeliveryDateReceipt = null;
    target.lnDeliveryDateReceipt = null;
    target.tvDeliveryAddressReceipt = null;
    target.lnDeliveryAddressReceipt = null;
    target.tvNoteReceipt = null;
    target.lnNoteReceipt = null;
    target.fragReceiptHeader = null;
    target.lnEditOrCancelInfo = null;
    target.lnEditOrCancelFromSource = null;
    target.tvEditOrCancelFromInvoiceTitle = null;
    target.tvEditOrCancelFromInvoice = null;
    target.tvEditOrCancelFromInvoiceReasonTitle = null;
    target.lnReasonTitle = null;
    target.tvEditOrCancelFromInvoiceReason = null;
    target.lnEditOrCancelBy = null;
    target.tvEditOrCancelEmployeeTitle = null;
    target.tvEditOrCancelEmployee = null;
    // Only the reference is cleared. The list's adapter and items are not touched by unbind.
    target.lvReceipt = null;
    target.tvMoney = null;
    target.rlMoney = null;
    target.tvPromotionMoneyReceipt = null;
    target.rlPromotionMoneyReceipt = null;
    target.tvPromotionByItem = null;
    target.rlPromotionByItem = null;
    target.tvSubtotalAfterPromotion = null;
    target.rlSubtotalAfterPromotion = null;
    target.tvPromotionByInvoice = null;
    target.rlPromotionByInvoice = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvServiceChangeReceipt = null;
    target.rlServiceChangeReceipt = null;
    target.tvDeliveryShipReceipt = null;
    target.rlDeliveryShipReceipt = null;
    target.tvTotalAmountBFVAT = null;
    target.rlTotalAmountBFVAT = null;
    target.lnBeforeVATDetail = null;
    target.tvTotalAmountAFVAT = null;
    target.rlTotalAmountAFVAT = null;
    target.lnAfterVATDetail = null;
    target.tvPLTTax = null;
    target.rlPLTTax = null;
    target.tvVatTax = null;
    target.rlVatTax = null;
    target.lnTotalAmountBeforeVatAndVat = null;
    target.lnOrderBy = null;
    target.tvTotalMoney = null;
    target.rlTotalMoney = null;
    target.tvDepositAmountReceipt = null;
    target.rlDepositAmountReceipt = null;
    target.tvVoucherAmountReceipt = null;
    target.rlVoucherAmountReceipt = null;
    target.tvCardAmountReceipt = null;
    target.tvCardOtherAmountReceipt = null;
    // These ZVT and card fields are cleared in the same interleaved order in which the constructor
    // assigned them.
    target.rlZVTAmountReceipt = null;
    target.tvZVTAmountReceipt = null;
    target.rlCardAmountReceipt = null;
    target.rlCardOtherAmountReceipt = null;
    target.tvPointAmountReceipt = null;
    target.rlPointAmountReceipt = null;
    target.tvCashAmountReceipt = null;
    target.rlCashAmountReceipt = null;
    target.rlDeliveryPromotionAmount = null;
    target.tvDeliveryPromotionAmount = null;
    target.tvDeliveryPromotionTitle = null;
    target.tvDebitAmount = null;
    target.rlDebitAmount = null;
    target.tvReturnAmount = null;
    target.rlReturnAmount = null;
    target.tvOtherAmount = null;
    target.rlOtherAmount = null;
    target.tvIgnoreCash = null;
    target.rlIgnoreCash = null;
    // The plain View fields are cleared like the typed ones.
    target.viewSeparatorPromotion = null;
    target.lnOrderPromotion = null;
    target.lnFooterReceipt = null;
    // lnRoot is cleared together with its children's fields, so the view holds no reference into
    // the layout once unbind returns.
    target.lnRoot = null;
    target.viewLineTotalMoney = null;
    target.tvTotalMoneyExchange = null;
    target.rlTotalMoneyExchange = null;
    target.tvRestaurantNameReceipt = null;
    target.tvAddressReceipt = null;
    target.tvTelephoneRestaurantReceipt = null;
    target.tvReceipt = null;
    target.tvDeliveryReceipt = null;
    target.tvReceiptCode = null;
    target.tvWaitingNumberTitle = null;
    target.tvReceiptDateTitle = null;
    target.tvReceiptTimeTitle = null;
    target.tvReceiptDateInTitle = null;
    target.tvReceiptDateOutTitle = null;
    target.tvReceiptTableTitle = null;
    target.tvOrderEmployeeTitle = null;
    target.tvReceiptCashierTitle = null;
    target.tvDeliveryNameTitle = null;
    target.tvCustomerReceiptTitle = null;
    target.tvCustomerCardReceiptTitle = null;
    target.tvTelephoneReceiptTitle = null;
    target.tvDeliveryDateReceiptTitle = null;
    target.tvDeliveryAddressReceiptTitle = null;
    target.tvNoteReceiptTitle = null;
    // From here the title labels and header texts bound in the second half of the constructor are
    // released.
    target.fragLayoutTitleListview = null;
    target.tvHeaderItemName = null;
    target.fragDetailBillTotalQuantity = null;
    target.tvHeaderPrice = null;
    target.tvHeaderAmount = null;
    target.tvLabelMoney = null;
    target.tvPromotionMoneyReceiptTitle = null;
    target.tvPromotionByItemTitle = null;
    target.tvPromotionByInvoiceTitle = null;
    target.tvCouponTitle = null;
    target.tvSubtotalAfterPromotionTitle = null;
    target.tvServiceChangeReceiptTitle = null;
    target.tvDeliveryShipReceiptTitle = null;
    target.tvTitlePreTax = null;
    target.tvTotalAmountVATTitle = null;
    target.tvVatTaxTitle = null;
    target.tvLabelTotalMoney = null;
    target.tvLabelTotalMoneyExchange = null;
    target.tvDepositAmountReceiptTitle = null;
    target.tvVoucherAmountReceiptTitle = null;
    target.tvCardAmountReceiptTitle = null;
    target.tvPointAmountReceiptTitle = null;
    target.tvCashAmountReceiptTitle = null;
    target.tvDebitAmountTitle = null;
    target.tvReturnAmountTitle = null;
    target.tvOtherAmountTitle = null;
    target.tvIgnoreCashTitle = null;
    target.tvOrderPromotion = null;
    target.tvPrintFooter = null;
    target.tvBillNotVat = null;
    target.tvRoundAmount = null;
    target.tvRoundAmountTitle = null;
    // Both rounding containers are released, matching the two lookups in the constructor.
    target.rlRoundAmount = null;
    target.llRoundAmount = null;
    target.lnCardAmountReceiptDetail = null;
    target.lnCardOtherAmountReceiptDetail = null;
    target.lnZVTAmountReceiptDetail = null;
    // This is the last field; after this line the view keeps no widget from this binding.
    target.lnCashAmountReceiptDetail = null;
  }
}
