/*
 * Connects a BasePrintInvoiceView to the views of its layout by looking up each one by resource id
 * and storing it in a field of the target, then clears those same fields on release. bind walks
 * one fixed list of ids through the supplied ButterKnife.Finder, which resolves each id against
 * the source object and checks the result before it is stored. unbind sets the same fields back to
 * null in the same order. The target's fields are the only state touched, so bind must run before
 * any of them is read, and after unbind they stay null until bind runs again.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Implements ButterKnife.ViewBinder for BasePrintInvoiceView or any subclass of it. The subclass
 * type T only widens what can be passed in: every field written here is declared on
 * BasePrintInvoiceView, so the binder has no view of fields a subclass adds. The fields are
 * written directly, which needs them visible from this package; making one private would stop this
 * class from compiling.
 */
public class BasePrintInvoiceView$$ViewBinder<T extends BasePrintInvoiceView> implements ButterKnife.ViewBinder<T> {
  /**
   * Stores one view per field, reading ids from R.id and resolving them against source through the
   * finder; the finder decides how source is searched, so the same method serves whatever kind of
   * source the caller passes. Each lookup is required, so a layout lacking any of these ids ends
   * the call with an exception at that line. Fields assigned before the failing line keep their
   * views and fields after it keep their old values. Adding a binding means adding a line here and
   * a matching null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Pattern used on nearly every line: findRequiredView fetches the view for the id and fails if
    // it is absent, then castView converts it to the field's declared type. The id is passed to
    // both calls and the text "field 'tvWaitingNumber'" is passed as the description. ButterKnife
    // puts that text into its error message, so if R.id.tvWaitingNumber is missing from the
    // layout, the report names tvWaitingNumber rather than a bare numeric id.
    target.tvWaitingNumber = finder.castView(finder.findRequiredView(source, R.id.tvWaitingNumber, "field 'tvWaitingNumber'"), R.id.tvWaitingNumber, "field 'tvWaitingNumber'");
    target.lnWaitingNumber = finder.castView(finder.findRequiredView(source, R.id.lnWaitingNumber, "field 'lnWaitingNumber'"), R.id.lnWaitingNumber, "field 'lnWaitingNumber'");
    target.tvReceiptTable = finder.castView(finder.findRequiredView(source, R.id.tvReceiptTable, "field 'tvReceiptTable'"), R.id.tvReceiptTable, "field 'tvReceiptTable'");
    target.lnReceiptTable = finder.castView(finder.findRequiredView(source, R.id.lnReceiptTable, "field 'lnReceiptTable'"), R.id.lnReceiptTable, "field 'lnReceiptTable'");
    target.tvOrderEmployee = finder.castView(finder.findRequiredView(source, R.id.tvOrderEmployee, "field 'tvOrderEmployee'"), R.id.tvOrderEmployee, "field 'tvOrderEmployee'");
    target.lnOrderEmployee = finder.castView(finder.findRequiredView(source, R.id.lnOrderEmployee, "field 'lnOrderEmployee'"), R.id.lnOrderEmployee, "field 'lnOrderEmployee'");
    target.tvReceiptCashier = finder.castView(finder.findRequiredView(source, R.id.tvReceiptCashier, "field 'tvReceiptCashier'"), R.id.tvReceiptCashier, "field 'tvReceiptCashier'");
    target.lnReceiptCashier = finder.castView(finder.findRequiredView(source, R.id.lnReceiptCashier, "field 'lnReceiptCashier'"), R.id.lnReceiptCashier, "field 'lnReceiptCashier'");
    target.tvDeliveryName = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryName, "field 'tvDeliveryName'"), R.id.tvDeliveryName, "field 'tvDeliveryName'");
    target.lnDeliveryName = finder.castView(finder.findRequiredView(source, R.id.lnDeliveryName, "field 'lnDeliveryName'"), R.id.lnDeliveryName, "field 'lnDeliveryName'");
    target.tvCustomerReceipt = finder.castView(finder.findRequiredView(source, R.id.tvCustomerReceipt, "field 'tvCustomerReceipt'"), R.id.tvCustomerReceipt, "field 'tvCustomerReceipt'");
    target.lnCustomerReceipt = finder.castView(finder.findRequiredView(source, R.id.lnCustomerReceipt, "field 'lnCustomerReceipt'"), R.id.lnCustomerReceipt, "field 'lnCustomerReceipt'");
    target.tvCustomerCardReceipt = finder.castView(finder.findRequiredView(source, R.id.tvCustomerCardReceipt, "field 'tvCustomerCardReceipt'"), R.id.tvCustomerCardReceipt, "field 'tvCustomerCardReceipt'");
    target.lnCustomerCardReceipt = finder.castView(finder.findRequiredView(source, R.id.lnCustomerCardReceipt, "field 'lnCustomerCardReceipt'"), R.id.lnCustomerCardReceipt, "field 'lnCustomerCardReceipt'");
    target.tvTelephoneReceipt = finder.castView(finder.findRequiredView(source, R.id.tvTelephoneReceipt, "field 'tvTelephoneReceipt'"), R.id.tvTelephoneReceipt, "field 'tvTelephoneReceipt'");
    target.lnTelephoneReceipt = finder.castView(finder.findRequiredView(source, R.id.lnTelephoneReceipt, "field 'lnTelephoneReceipt'"), R.id.lnTelephoneReceipt, "field 'lnTelephoneReceipt'");
    target.tvDeliveryDateReceipt = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryDateReceipt, "field 'tvDeliveryDateReceipt'"), R.id.tvDeliveryDateReceipt, "field 'tvDeliveryDateReceipt'");
    target.lnDeliveryDateReceipt = finder.castView(finder.findRequiredView(source, R.id.lnDeliveryDateReceipt, "field 'lnDeliveryDateReceipt'"), R.id.lnDeliveryDateReceipt, "field 'lnDeliveryDateReceipt'");
    target.tvDeliveryAddressReceipt = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryAddressReceipt, "field 'tvDeliveryAddressReceipt'"), R.id.tvDeliveryAddressReceipt, "field 'tvDeliveryAddressReceipt'");
    target.lnDeliveryAddressReceipt = finder.castView(finder.findRequiredView(source, R.id.lnDeliveryAddressReceipt, "field 'lnDeliveryAddressReceipt'"), R.id.lnDeliveryAddressReceipt, "field 'lnDeliveryAddressReceipt'");
    target.tvNoteReceipt = finder.castView(finder.findRequiredView(source, R.id.tvNoteReceipt, "field 'tvNoteReceipt'"), R.id.tvNoteReceipt, "field 'tvNoteReceipt'");
    target.lnNoteReceipt = finder.castView(finder.findRequiredView(source, R.id.lnNoteReceipt, "field 'lnNoteReceipt'"), R.id.lnNoteReceipt, "field 'lnNoteReceipt'");
    // The header block is stored as a whole in addition to the individual header views bound
    // above. The id uses underscores (frag_receipt_header) while the field uses camel case, so
    // searching the layout by field name will not find it.
    target.fragReceiptHeader = finder.castView(finder.findRequiredView(source, R.id.frag_receipt_header, "field 'fragReceiptHeader'"), R.id.frag_receipt_header, "field 'fragReceiptHeader'");
    // Edit-or-cancel group: an outer id, a from-source id, a title and value pair for the invoice
    // reference, a reason title with its own wrapper id and the reason text, then a by-employee
    // wrapper with a title and a value. All nine are required, so the layout must contain them
    // even on receipts where this group has nothing to show.
    target.lnEditOrCancelInfo = finder.castView(finder.findRequiredView(source, R.id.lnEditOrCancelInfo, "field 'lnEditOrCancelInfo'"), R.id.lnEditOrCancelInfo, "field 'lnEditOrCancelInfo'");
    target.lnEditOrCancelFromSource = finder.castView(finder.findRequiredView(source, R.id.lnEditOrCancelFromSource, "field 'lnEditOrCancelFromSource'"), R.id.lnEditOrCancelFromSource, "field 'lnEditOrCancelFromSource'");
    target.tvEditOrCancelFromInvoiceTitle = finder.castView(finder.findRequiredView(source, R.id.tvEditOrCancelFromInvoiceTitle, "field 'tvEditOrCancelFromInvoiceTitle'"), R.id.tvEditOrCancelFromInvoiceTitle, "field 'tvEditOrCancelFromInvoiceTitle'");
    target.tvEditOrCancelFromInvoice = finder.castView(finder.findRequiredView(source, R.id.tvEditOrCancelFromInvoice, "field 'tvEditOrCancelFromInvoice'"), R.id.tvEditOrCancelFromInvoice, "field 'tvEditOrCancelFromInvoice'");
    // The reason title and its wrapper lnReasonTitle are bound one after the other but come from
    // separate ids. Code that shows or hides the reason may act on either one, and dropping the
    // wrapper from the layout would fail here.
    target.tvEditOrCancelFromInvoiceReasonTitle = finder.castView(finder.findRequiredView(source, R.id.tvEditOrCancelFromInvoiceReasonTitle, "field 'tvEditOrCancelFromInvoiceReasonTitle'"), R.id.tvEditOrCancelFromInvoiceReasonTitle, "field 'tvEditOrCancelFromInvoiceReasonTitle'");
    target.lnReasonTitle = finder.castView(finder.findRequiredView(source, R.id.lnReasonTitle, "field 'lnReasonTitle'"), R.id.lnReasonTitle, "field 'lnReasonTitle'");
    target.tvEditOrCancelFromInvoiceReason = finder.castView(finder.findRequiredView(source, R.id.tvEditOrCancelFromInvoiceReason, "field 'tvEditOrCancelFromInvoiceReason'"), R.id.tvEditOrCancelFromInvoiceReason, "field 'tvEditOrCancelFromInvoiceReason'");
    target.lnEditOrCancelBy = finder.castView(finder.findRequiredView(source, R.id.lnEditOrCancelBy, "field 'lnEditOrCancelBy'"), R.id.lnEditOrCancelBy, "field 'lnEditOrCancelBy'");
    target.tvEditOrCancelEmployeeTitle = finder.castView(finder.findRequiredView(source, R.id.tvEditOrCancelEmployeeTitle, "field 'tvEditOrCancelEmployeeTitle'"), R.id.tvEditOrCancelEmployeeTitle, "field 'tvEditOrCancelEmployeeTitle'");
    target.tvEditOrCancelEmployee = finder.castView(finder.findRequiredView(source, R.id.tvEditOrCancelEmployee, "field 'tvEditOrCancelEmployee'"), R.id.tvEditOrCancelEmployee, "field 'tvEditOrCancelEmployee'");
    // lvReceipt is bound with castView like the text fields, so its declared type in
    // BasePrintInvoiceView decides what castView checks it against. Changing the element type in
    // the layout without changing that field makes this line fail at bind time instead of at first
    // use.
    target.lvReceipt = finder.castView(finder.findRequiredView(source, R.id.lvReceipt, "field 'lvReceipt'"), R.id.lvReceipt, "field 'lvReceipt'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    target.rlMoney = finder.castView(finder.findRequiredView(source, R.id.rlMoney, "field 'rlMoney'"), R.id.rlMoney, "field 'rlMoney'");
    target.tvPromotionMoneyReceipt = finder.castView(finder.findRequiredView(source, R.id.tvPromotionMoneyReceipt, "field 'tvPromotionMoneyReceipt'"), R.id.tvPromotionMoneyReceipt, "field 'tvPromotionMoneyReceipt'");
    target.rlPromotionMoneyReceipt = finder.castView(finder.findRequiredView(source, R.id.rlPromotionMoneyReceipt, "field 'rlPromotionMoneyReceipt'"), R.id.rlPromotionMoneyReceipt, "field 'rlPromotionMoneyReceipt'");
    target.tvPromotionByItem = finder.castView(finder.findRequiredView(source, R.id.tvPromotionByItem, "field 'tvPromotionByItem'"), R.id.tvPromotionByItem, "field 'tvPromotionByItem'");
    target.rlPromotionByItem = finder.castView(finder.findRequiredView(source, R.id.rlPromotionByItem, "field 'rlPromotionByItem'"), R.id.rlPromotionByItem, "field 'rlPromotionByItem'");
    target.tvSubtotalAfterPromotion = finder.castView(finder.findRequiredView(source, R.id.tvSubtotalAfterPromotion, "field 'tvSubtotalAfterPromotion'"), R.id.tvSubtotalAfterPromotion, "field 'tvSubtotalAfterPromotion'");
    target.rlSubtotalAfterPromotion = finder.castView(finder.findRequiredView(source, R.id.rlSubtotalAfterPromotion, "field 'rlSubtotalAfterPromotion'"), R.id.rlSubtotalAfterPromotion, "field 'rlSubtotalAfterPromotion'");
    target.tvPromotionByInvoice = finder.castView(finder.findRequiredView(source, R.id.tvPromotionByInvoice, "field 'tvPromotionByInvoice'"), R.id.tvPromotionByInvoice, "field 'tvPromotionByInvoice'");
    target.rlPromotionByInvoice = finder.castView(finder.findRequiredView(source, R.id.rlPromotionByInvoice, "field 'rlPromotionByInvoice'"), R.id.rlPromotionByInvoice, "field 'rlPromotionByInvoice'");
    target.tvCoupon = finder.castView(finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'"), R.id.tvCoupon, "field 'tvCoupon'");
    target.rlCoupon = finder.castView(finder.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon'"), R.id.rlCoupon, "field 'rlCoupon'");
    // The field tvServiceChangeReceipt is filled from R.id.tvServiceChargeceipt; the id and the
    // field name differ in spelling. Renaming either one needs this line and the layout checked
    // together, because a text search for one spelling misses the other.
    target.tvServiceChangeReceipt = finder.castView(finder.findRequiredView(source, R.id.tvServiceChargeceipt, "field 'tvServiceChangeReceipt'"), R.id.tvServiceChargeceipt, "field 'tvServiceChangeReceipt'");
    // Same split as the line above: field rlServiceChangeReceipt, id rlServiceChargeceipt. The
    // description string carries the field name, so an error for a missing view names
    // rlServiceChangeReceipt even though the id in the layout is spelled differently.
    target.rlServiceChangeReceipt = finder.castView(finder.findRequiredView(source, R.id.rlServiceChargeceipt, "field 'rlServiceChangeReceipt'"), R.id.rlServiceChargeceipt, "field 'rlServiceChangeReceipt'");
    target.tvDeliveryShipReceipt = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryShipReceipt, "field 'tvDeliveryShipReceipt'"), R.id.tvDeliveryShipReceipt, "field 'tvDeliveryShipReceipt'");
    target.rlDeliveryShipReceipt = finder.castView(finder.findRequiredView(source, R.id.rlDeliveryShipReceipt, "field 'rlDeliveryShipReceipt'"), R.id.rlDeliveryShipReceipt, "field 'rlDeliveryShipReceipt'");
    // The before-tax and after-tax groups each have three ids: value, rl partner and a separate ln
    // detail id. The detail ids lnBeforeVATDetail and lnAfterVATDetail are bound on their own
    // lines right after each pair.
    target.tvTotalAmountBFVAT = finder.castView(finder.findRequiredView(source, R.id.tvTotalAmountBFVAT, "field 'tvTotalAmountBFVAT'"), R.id.tvTotalAmountBFVAT, "field 'tvTotalAmountBFVAT'");
    target.rlTotalAmountBFVAT = finder.castView(finder.findRequiredView(source, R.id.rlTotalAmountBFVAT, "field 'rlTotalAmountBFVAT'"), R.id.rlTotalAmountBFVAT, "field 'rlTotalAmountBFVAT'");
    target.lnBeforeVATDetail = finder.castView(finder.findRequiredView(source, R.id.lnBeforeVATDetail, "field 'lnBeforeVATDetail'"), R.id.lnBeforeVATDetail, "field 'lnBeforeVATDetail'");
    target.tvTotalAmountAFVAT = finder.castView(finder.findRequiredView(source, R.id.tvTotalAmountAFVAT, "field 'tvTotalAmountAFVAT'"), R.id.tvTotalAmountAFVAT, "field 'tvTotalAmountAFVAT'");
    target.rlTotalAmountAFVAT = finder.castView(finder.findRequiredView(source, R.id.rlTotalAmountAFVAT, "field 'rlTotalAmountAFVAT'"), R.id.rlTotalAmountAFVAT, "field 'rlTotalAmountAFVAT'");
    target.lnAfterVATDetail = finder.castView(finder.findRequiredView(source, R.id.lnAfterVATDetail, "field 'lnAfterVATDetail'"), R.id.lnAfterVATDetail, "field 'lnAfterVATDetail'");
    // The tax amount pair is followed by lnTotalAmountBeforeVatAndVat, which is bound as a
    // separate view from the before-tax and tax rows above it.
    target.tvVatTax = finder.castView(finder.findRequiredView(source, R.id.tvVatTax, "field 'tvVatTax'"), R.id.tvVatTax, "field 'tvVatTax'");
    target.rlVatTax = finder.castView(finder.findRequiredView(source, R.id.rlVatTax, "field 'rlVatTax'"), R.id.rlVatTax, "field 'rlVatTax'");
    target.lnTotalAmountBeforeVatAndVat = finder.castView(finder.findRequiredView(source, R.id.lnTotalAmountBeforeVatAndVat, "field 'lnTotalAmountBeforeVatAndVat'"), R.id.lnTotalAmountBeforeVatAndVat, "field 'lnTotalAmountBeforeVatAndVat'");
    // lnOrderBy sits between the tax group and the total in this list, but its place in the list
    // has no effect, since every assignment here is independent of the others.
    target.lnOrderBy = finder.castView(finder.findRequiredView(source, R.id.lnOrderBy, "field 'lnOrderBy'"), R.id.lnOrderBy, "field 'lnOrderBy'");
    target.tvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'"), R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.rlTotalMoney = finder.castView(finder.findRequiredView(source, R.id.rlTotalMoney, "field 'rlTotalMoney'"), R.id.rlTotalMoney, "field 'rlTotalMoney'");
    target.tvDepositAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.tvDepositAmountReceipt, "field 'tvDepositAmountReceipt'"), R.id.tvDepositAmountReceipt, "field 'tvDepositAmountReceipt'");
    target.rlDepositAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.rlDepositAmountReceipt, "field 'rlDepositAmountReceipt'"), R.id.rlDepositAmountReceipt, "field 'rlDepositAmountReceipt'");
    target.tvVoucherAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.tvVoucherAmountReceipt, "field 'tvVoucherAmountReceipt'"), R.id.tvVoucherAmountReceipt, "field 'tvVoucherAmountReceipt'");
    target.rlVoucherAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.rlVoucherAmountReceipt, "field 'rlVoucherAmountReceipt'"), R.id.rlVoucherAmountReceipt, "field 'rlVoucherAmountReceipt'");
    target.tvCardAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.tvCardAmountReceipt, "field 'tvCardAmountReceipt'"), R.id.tvCardAmountReceipt, "field 'tvCardAmountReceipt'");
    target.rlCardAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.rlCardAmountReceipt, "field 'rlCardAmountReceipt'"), R.id.rlCardAmountReceipt, "field 'rlCardAmountReceipt'");
    target.tvPointAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.tvPointAmountReceipt, "field 'tvPointAmountReceipt'"), R.id.tvPointAmountReceipt, "field 'tvPointAmountReceipt'");
    target.rlPointAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.rlPointAmountReceipt, "field 'rlPointAmountReceipt'"), R.id.rlPointAmountReceipt, "field 'rlPointAmountReceipt'");
    target.tvCashAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.tvCashAmountReceipt, "field 'tvCashAmountReceipt'"), R.id.tvCashAmountReceipt, "field 'tvCashAmountReceipt'");
    target.rlCashAmountReceipt = finder.castView(finder.findRequiredView(source, R.id.rlCashAmountReceipt, "field 'rlCashAmountReceipt'"), R.id.rlCashAmountReceipt, "field 'rlCashAmountReceipt'");
    // The delivery promotion group puts the rl id first, then the value, then its title. Unlike
    // most amounts, its title is bound right here and not in the title block further down.
    target.rlDeliveryPromotionAmount = finder.castView(finder.findRequiredView(source, R.id.rlDeliveryPromotionAmount, "field 'rlDeliveryPromotionAmount'"), R.id.rlDeliveryPromotionAmount, "field 'rlDeliveryPromotionAmount'");
    target.tvDeliveryPromotionAmount = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryPromotionAmount, "field 'tvDeliveryPromotionAmount'"), R.id.tvDeliveryPromotionAmount, "field 'tvDeliveryPromotionAmount'");
    target.tvDeliveryPromotionTitle = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryPromotionTitle, "field 'tvDeliveryPromotionTitle'"), R.id.tvDeliveryPromotionTitle, "field 'tvDeliveryPromotionTitle'");
    target.tvDebitAmount = finder.castView(finder.findRequiredView(source, R.id.tvDebitAmount, "field 'tvDebitAmount'"), R.id.tvDebitAmount, "field 'tvDebitAmount'");
    target.rlDebitAmount = finder.castView(finder.findRequiredView(source, R.id.rlDebitAmount, "field 'rlDebitAmount'"), R.id.rlDebitAmount, "field 'rlDebitAmount'");
    target.tvReturnAmount = finder.castView(finder.findRequiredView(source, R.id.tvReturnAmount, "field 'tvReturnAmount'"), R.id.tvReturnAmount, "field 'tvReturnAmount'");
    target.rlReturnAmount = finder.castView(finder.findRequiredView(source, R.id.rlReturnAmount, "field 'rlReturnAmount'"), R.id.rlReturnAmount, "field 'rlReturnAmount'");
    target.tvOtherAmount = finder.castView(finder.findRequiredView(source, R.id.tvOtherAmount, "field 'tvOtherAmount'"), R.id.tvOtherAmount, "field 'tvOtherAmount'");
    target.rlOtherAmount = finder.castView(finder.findRequiredView(source, R.id.rlOtherAmount, "field 'rlOtherAmount'"), R.id.rlOtherAmount, "field 'rlOtherAmount'");
    target.tvIgnoreCash = finder.castView(finder.findRequiredView(source, R.id.tvIgnoreCash, "field 'tvIgnoreCash'"), R.id.tvIgnoreCash, "field 'tvIgnoreCash'");
    target.rlIgnoreCash = finder.castView(finder.findRequiredView(source, R.id.rlIgnoreCash, "field 'rlIgnoreCash'"), R.id.rlIgnoreCash, "field 'rlIgnoreCash'");
    // The field viewSeparatorPromotion is filled from R.id.viewSparatorPromotion, another case
    // where id and field differ in spelling. This line also skips castView and stores the found
    // view as is, so the field must be declared with a type that takes a plain view.
    target.viewSeparatorPromotion = finder.findRequiredView(source, R.id.viewSparatorPromotion, "field 'viewSeparatorPromotion'");
    target.lnOrderPromotion = finder.castView(finder.findRequiredView(source, R.id.lnOrderPromotion, "field 'lnOrderPromotion'"), R.id.lnOrderPromotion, "field 'lnOrderPromotion'");
    // lnFooterReceipt is filled from R.id.frag_receipt_footer, and the field name shares nothing
    // with the id, so neither one can be found from the other by searching.
    target.lnFooterReceipt = finder.castView(finder.findRequiredView(source, R.id.frag_receipt_footer, "field 'lnFooterReceipt'"), R.id.frag_receipt_footer, "field 'lnFooterReceipt'");
    // lnRoot is bound with castView like the others, so its declared type must match whatever the
    // layout puts under R.id.lnRoot or bind fails at this line.
    target.lnRoot = finder.castView(finder.findRequiredView(source, R.id.lnRoot, "field 'lnRoot'"), R.id.lnRoot, "field 'lnRoot'");
    target.viewLineTotalMoney = finder.findRequiredView(source, R.id.viewLineTotalMoney, "field 'viewLineTotalMoney'");
    target.tvTotalMoneyExchange = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoneyExchange, "field 'tvTotalMoneyExchange'"), R.id.tvTotalMoneyExchange, "field 'tvTotalMoneyExchange'");
    target.rlTotalMoneyExchange = finder.castView(finder.findRequiredView(source, R.id.rlTotalMoneyExchange, "field 'rlTotalMoneyExchange'"), R.id.rlTotalMoneyExchange, "field 'rlTotalMoneyExchange'");
    // Shop header texts (name, address, telephone), then the receipt title and code texts. None of
    // them has an ln or rl partner, so they are bound as single views.
    target.tvRestaurantNameReceipt = finder.castView(finder.findRequiredView(source, R.id.tvRestaurantNameReceipt, "field 'tvRestaurantNameReceipt'"), R.id.tvRestaurantNameReceipt, "field 'tvRestaurantNameReceipt'");
    target.tvAddressReceipt = finder.castView(finder.findRequiredView(source, R.id.tvAddressReceipt, "field 'tvAddressReceipt'"), R.id.tvAddressReceipt, "field 'tvAddressReceipt'");
    target.tvTelephoneRestaurantReceipt = finder.castView(finder.findRequiredView(source, R.id.tvTelephoneRestaurantReceipt, "field 'tvTelephoneRestaurantReceipt'"), R.id.tvTelephoneRestaurantReceipt, "field 'tvTelephoneRestaurantReceipt'");
    target.tvReceipt = finder.castView(finder.findRequiredView(source, R.id.tvReceipt, "field 'tvReceipt'"), R.id.tvReceipt, "field 'tvReceipt'");
    target.tvDeliveryReceipt = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryReceipt, "field 'tvDeliveryReceipt'"), R.id.tvDeliveryReceipt, "field 'tvDeliveryReceipt'");
    target.tvReceiptCode = finder.castView(finder.findRequiredView(source, R.id.tvReceiptCode, "field 'tvReceiptCode'"), R.id.tvReceiptCode, "field 'tvReceiptCode'");
    target.tvWaitingNumberTitle = finder.castView(finder.findRequiredView(source, R.id.tvWaitingNumberTitle, "field 'tvWaitingNumberTitle'"), R.id.tvWaitingNumberTitle, "field 'tvWaitingNumberTitle'");
    // Date, time, date-in and date-out titles are bound, but no value field for any of them
    // appears in this binder; those four ids exist here only as titles.
    target.tvReceiptDateTitle = finder.castView(finder.findRequiredView(source, R.id.tvReceiptDateTitle, "field 'tvReceiptDateTitle'"), R.id.tvReceiptDateTitle, "field 'tvReceiptDateTitle'");
    target.tvReceiptTimeTitle = finder.castView(finder.findRequiredView(source, R.id.tvReceiptTimeTitle, "field 'tvReceiptTimeTitle'"), R.id.tvReceiptTimeTitle, "field 'tvReceiptTimeTitle'");
    target.tvReceiptDateInTitle = finder.castView(finder.findRequiredView(source, R.id.tvReceiptDateInTitle, "field 'tvReceiptDateInTitle'"), R.id.tvReceiptDateInTitle, "field 'tvReceiptDateInTitle'");
    target.tvReceiptDateOutTitle = finder.castView(finder.findRequiredView(source, R.id.tvReceiptDateOutTitle, "field 'tvReceiptDateOutTitle'"), R.id.tvReceiptDateOutTitle, "field 'tvReceiptDateOutTitle'");
    target.tvReceiptTableTitle = finder.castView(finder.findRequiredView(source, R.id.tvReceiptTableTitle, "field 'tvReceiptTableTitle'"), R.id.tvReceiptTableTitle, "field 'tvReceiptTableTitle'");
    target.tvOrderEmployeeTitle = finder.castView(finder.findRequiredView(source, R.id.tvOrderEmployeeTitle, "field 'tvOrderEmployeeTitle'"), R.id.tvOrderEmployeeTitle, "field 'tvOrderEmployeeTitle'");
    target.tvReceiptCashierTitle = finder.castView(finder.findRequiredView(source, R.id.tvReceiptCashierTitle, "field 'tvReceiptCashierTitle'"), R.id.tvReceiptCashierTitle, "field 'tvReceiptCashierTitle'");
    target.tvDeliveryNameTitle = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryNameTitle, "field 'tvDeliveryNameTitle'"), R.id.tvDeliveryNameTitle, "field 'tvDeliveryNameTitle'");
    target.tvCustomerReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvCustomerReceiptTitle, "field 'tvCustomerReceiptTitle'"), R.id.tvCustomerReceiptTitle, "field 'tvCustomerReceiptTitle'");
    target.tvCustomerCardReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvCustomerCardReceiptTitle, "field 'tvCustomerCardReceiptTitle'"), R.id.tvCustomerCardReceiptTitle, "field 'tvCustomerCardReceiptTitle'");
    target.tvTelephoneReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvTelephoneReceiptTitle, "field 'tvTelephoneReceiptTitle'"), R.id.tvTelephoneReceiptTitle, "field 'tvTelephoneReceiptTitle'");
    target.tvDeliveryDateReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryDateReceiptTitle, "field 'tvDeliveryDateReceiptTitle'"), R.id.tvDeliveryDateReceiptTitle, "field 'tvDeliveryDateReceiptTitle'");
    target.tvDeliveryAddressReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryAddressReceiptTitle, "field 'tvDeliveryAddressReceiptTitle'"), R.id.tvDeliveryAddressReceiptTitle, "field 'tvDeliveryAddressReceiptTitle'");
    target.tvNoteReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvNoteReceiptTitle, "field 'tvNoteReceiptTitle'"), R.id.tvNoteReceiptTitle, "field 'tvNoteReceiptTitle'");
    // List header: the title container frag_layout_title_listview, then the item name, quantity,
    // price and amount header texts. The quantity header comes from
    // frag_detail_bill_total_quantity, and its field name fragDetailBillTotalQuantity follows that
    // id rather than the tvHeader pattern of its neighbours.
    target.fragLayoutTitleListview = finder.castView(finder.findRequiredView(source, R.id.frag_layout_title_listview, "field 'fragLayoutTitleListview'"), R.id.frag_layout_title_listview, "field 'fragLayoutTitleListview'");
    target.tvHeaderItemName = finder.castView(finder.findRequiredView(source, R.id.tvHeaderItemName, "field 'tvHeaderItemName'"), R.id.tvHeaderItemName, "field 'tvHeaderItemName'");
    target.fragDetailBillTotalQuantity = finder.castView(finder.findRequiredView(source, R.id.frag_detail_bill_total_quantity, "field 'fragDetailBillTotalQuantity'"), R.id.frag_detail_bill_total_quantity, "field 'fragDetailBillTotalQuantity'");
    target.tvHeaderPrice = finder.castView(finder.findRequiredView(source, R.id.tvHeaderPrice, "field 'tvHeaderPrice'"), R.id.tvHeaderPrice, "field 'tvHeaderPrice'");
    target.tvHeaderAmount = finder.castView(finder.findRequiredView(source, R.id.tvHeaderAmount, "field 'tvHeaderAmount'"), R.id.tvHeaderAmount, "field 'tvHeaderAmount'");
    target.tvLabelMoney = finder.castView(finder.findRequiredView(source, R.id.tvLabelMoney, "field 'tvLabelMoney'"), R.id.tvLabelMoney, "field 'tvLabelMoney'");
    target.tvPromotionMoneyReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvPromotionMoneyReceiptTitle, "field 'tvPromotionMoneyReceiptTitle'"), R.id.tvPromotionMoneyReceiptTitle, "field 'tvPromotionMoneyReceiptTitle'");
    target.tvPromotionByItemTitle = finder.castView(finder.findRequiredView(source, R.id.tvPromotionByItemTitle, "field 'tvPromotionByItemTitle'"), R.id.tvPromotionByItemTitle, "field 'tvPromotionByItemTitle'");
    target.tvPromotionByInvoiceTitle = finder.castView(finder.findRequiredView(source, R.id.tvPromotionByInvoiceTitle, "field 'tvPromotionByInvoiceTitle'"), R.id.tvPromotionByInvoiceTitle, "field 'tvPromotionByInvoiceTitle'");
    target.tvCouponTitle = finder.castView(finder.findRequiredView(source, R.id.tvCouponTitle, "field 'tvCouponTitle'"), R.id.tvCouponTitle, "field 'tvCouponTitle'");
    target.tvSubtotalAfterPromotionTitle = finder.castView(finder.findRequiredView(source, R.id.tvSubtotalAfterPromotionTitle, "field 'tvSubtotalAfterPromotionTitle'"), R.id.tvSubtotalAfterPromotionTitle, "field 'tvSubtotalAfterPromotionTitle'");
    target.tvServiceChangeReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvServiceChargReceiptTitle, "field 'tvServiceChangeReceiptTitle'"), R.id.tvServiceChargReceiptTitle, "field 'tvServiceChangeReceiptTitle'");
    target.tvDeliveryShipReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvDeliveryShipReceiptTitle, "field 'tvDeliveryShipReceiptTitle'"), R.id.tvDeliveryShipReceiptTitle, "field 'tvDeliveryShipReceiptTitle'");
    target.tvTitlePreTax = finder.castView(finder.findRequiredView(source, R.id.tvTitlePreTax, "field 'tvTitlePreTax'"), R.id.tvTitlePreTax, "field 'tvTitlePreTax'");
    target.tvTotalAmountVATTitle = finder.castView(finder.findRequiredView(source, R.id.tvTotalAmountVATTitle, "field 'tvTotalAmountVATTitle'"), R.id.tvTotalAmountVATTitle, "field 'tvTotalAmountVATTitle'");
    target.tvVatTaxTitle = finder.castView(finder.findRequiredView(source, R.id.tvVatTaxTitle, "field 'tvVatTaxTitle'"), R.id.tvVatTaxTitle, "field 'tvVatTaxTitle'");
    target.tvLabelTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tvLabelTotalMoney, "field 'tvLabelTotalMoney'"), R.id.tvLabelTotalMoney, "field 'tvLabelTotalMoney'");
    target.tvLabelTotalMoneyExchange = finder.castView(finder.findRequiredView(source, R.id.tvLabelTotalMoneyExchange, "field 'tvLabelTotalMoneyExchange'"), R.id.tvLabelTotalMoneyExchange, "field 'tvLabelTotalMoneyExchange'");
    // Payment and balance captions in the same order as their values: deposit, voucher, card,
    // point, cash, debit, return, other and ignore cash.
    target.tvDepositAmountReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvDepositAmountReceiptTitle, "field 'tvDepositAmountReceiptTitle'"), R.id.tvDepositAmountReceiptTitle, "field 'tvDepositAmountReceiptTitle'");
    target.tvVoucherAmountReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvVoucherAmountReceiptTitle, "field 'tvVoucherAmountReceiptTitle'"), R.id.tvVoucherAmountReceiptTitle, "field 'tvVoucherAmountReceiptTitle'");
    target.tvCardAmountReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvCardAmountReceiptTitle, "field 'tvCardAmountReceiptTitle'"), R.id.tvCardAmountReceiptTitle, "field 'tvCardAmountReceiptTitle'");
    target.tvPointAmountReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvPointAmountReceiptTitle, "field 'tvPointAmountReceiptTitle'"), R.id.tvPointAmountReceiptTitle, "field 'tvPointAmountReceiptTitle'");
    target.tvCashAmountReceiptTitle = finder.castView(finder.findRequiredView(source, R.id.tvCashAmountReceiptTitle, "field 'tvCashAmountReceiptTitle'"), R.id.tvCashAmountReceiptTitle, "field 'tvCashAmountReceiptTitle'");
    target.tvDebitAmountTitle = finder.castView(finder.findRequiredView(source, R.id.tvDebitAmountTitle, "field 'tvDebitAmountTitle'"), R.id.tvDebitAmountTitle, "field 'tvDebitAmountTitle'");
    target.tvReturnAmountTitle = finder.castView(finder.findRequiredView(source, R.id.tvReturnAmountTitle, "field 'tvReturnAmountTitle'"), R.id.tvReturnAmountTitle, "field 'tvReturnAmountTitle'");
    target.tvOtherAmountTitle = finder.castView(finder.findRequiredView(source, R.id.tvOtherAmountTitle, "field 'tvOtherAmountTitle'"), R.id.tvOtherAmountTitle, "field 'tvOtherAmountTitle'");
    target.tvIgnoreCashTitle = finder.castView(finder.findRequiredView(source, R.id.tvIgnoreCashTitle, "field 'tvIgnoreCashTitle'"), R.id.tvIgnoreCashTitle, "field 'tvIgnoreCashTitle'");
    target.tvOrderPromotion = finder.castView(finder.findRequiredView(source, R.id.tvOrderPromotion, "field 'tvOrderPromotion'"), R.id.tvOrderPromotion, "field 'tvOrderPromotion'");
    target.tvPrintFooter = finder.castView(finder.findRequiredView(source, R.id.tvPrintFooter, "field 'tvPrintFooter'"), R.id.tvPrintFooter, "field 'tvPrintFooter'");
    // tvBillNotVat is a single text with no partner or title in this binder.
    target.tvBillNotVat = finder.castView(finder.findRequiredView(source, R.id.tvBillNotVat, "field 'tvBillNotVat'"), R.id.tvBillNotVat, "field 'tvBillNotVat'");
    // The round amount group is the only one with four ids: value, title, an rl id and an ll id.
    // All four are required, so a layout that drops the outer ll or inner rl wrapper fails here.
    target.tvRoundAmount = finder.castView(finder.findRequiredView(source, R.id.tvRoundAmount, "field 'tvRoundAmount'"), R.id.tvRoundAmount, "field 'tvRoundAmount'");
    target.tvRoundAmountTitle = finder.castView(finder.findRequiredView(source, R.id.tvRoundAmountTitle, "field 'tvRoundAmountTitle'"), R.id.tvRoundAmountTitle, "field 'tvRoundAmountTitle'");
    target.rlRoundAmount = finder.castView(finder.findRequiredView(source, R.id.rlRoundAmount, "field 'rlRoundAmount'"), R.id.rlRoundAmount, "field 'rlRoundAmount'");
    target.llRoundAmount = finder.castView(finder.findRequiredView(source, R.id.llRoundAmount, "field 'llRoundAmount'"), R.id.llRoundAmount, "field 'llRoundAmount'");
    target.lnCardAmountReceiptDetail = finder.castView(finder.findRequiredView(source, R.id.lnCardAmountReceiptDetail, "field 'lnCardAmountReceiptDetail'"), R.id.lnCardAmountReceiptDetail, "field 'lnCardAmountReceiptDetail'");
    target.lnCashAmountReceiptDetail = finder.castView(finder.findRequiredView(source, R.id.lnCashAmountReceiptDetail, "field 'lnCashAmountReceiptDetail'"), R.id.lnCashAmountReceiptDetail, "field 'lnCashAmountReceiptDetail'");
  }

  /**
   * Sets every field that bind assigned back to null, mirroring bind line for line. This drops the
   * target's references to the views, so holding the target object no longer keeps its view tree
   * reachable. No finder is used, so it works even after the views are gone. Any read of these
   * fields after unbind sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    // Clearing follows the bind order one line at a time. A field added to bind and left out here
    // would keep its view after unbind while the rest read null.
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
    target.rlCardAmountReceipt = null;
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
    target.viewSeparatorPromotion = null;
    target.lnOrderPromotion = null;
    target.lnFooterReceipt = null;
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
    target.rlRoundAmount = null;
    target.llRoundAmount = null;
    target.lnCardAmountReceiptDetail = null;
    // Last clear, matching the last lookup in bind, so the two lists cover the same fields.
    target.lnCashAmountReceiptDetail = null;
  }
}
