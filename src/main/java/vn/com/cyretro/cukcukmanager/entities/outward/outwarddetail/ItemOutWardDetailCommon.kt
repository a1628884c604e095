/*
 * Holds the header of one outward stock voucher as Gson reads it from JSON, with each property
 * bound to its PascalCase key by @SerializedName. Fields cover the voucher reference, the
 * counterpart account, vendor or employee, the source and target branch, and cash or bank payment
 * details. Every property is a nullable var, so a key missing from the JSON stays null. The class
 * decides one thing itself: whether the voucher may be edited, based only on refType.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * As a data class, its equals, hashCode, copy and toString use only the constructor properties, so
 * the computed isCanEdit in the body never takes part in them. isCanEdit is recomputed on each
 * read. It compares refType against the value of three OutWardRefType entries, one each for
 * returned items paid by cash, by bank and by debt. It returns false on any of those matches. Any
 * other refType returns true.
 */
data class ItemOutWardDetailCommon(
    @SerializedName("AccountObjectCode")
    var accountObjectCode: String?,
    @SerializedName("AccountObjectID")
    var accountObjectID: String?,
    @SerializedName("AccountObjectName")
    var accountObjectName: String?,
    @SerializedName("BranchID")
    var branchID: String?,
    @SerializedName("ContactAddress")
    var contactAddress: String?,
    @SerializedName("ContactName")
    var contactName: String?,
    @SerializedName("EditVersion")
    var editVersion: String?,
    @SerializedName("INCancelReasonID")
    var iNCancelReasonID: String?,
    @SerializedName("INCancelReasonName")
    var iNCancelReasonName: String?,
    @SerializedName("IsAmountAudit")
    var isAmountAudit: Boolean?,
    @SerializedName("IsInvoiceStock")
    var isInvoiceStock: Boolean?,
    @SerializedName("IsProcessFood")
    var isProcessFood: Boolean?,
    @SerializedName("JournalMemo")
    var journalMemo: String?,
    @SerializedName("ReasonType")
    var reasonType: Int?,
    @SerializedName("RefDate")
    var refDate: Date?,
    @SerializedName("RefID")
    var refID: String?,
    @SerializedName("RefNo")
    var refNo: String?,
    @SerializedName("RefType")
    var refType: Int?,
    @SerializedName("ToBranchID")
    var toBranchID: String?,
    @SerializedName("ToBranchName")
    var toBranchName: String?,
    @SerializedName("TotalAmount")
    var totalAmount: Double?,
    @SerializedName("Address")
    var address: String?,
    @SerializedName("BankAccountID")
    var bankAccountID: String?,
    @SerializedName("BankName")
    var bankName: String?,
    @SerializedName("BankReconside")
    var bankReconside: Boolean?,
    @SerializedName("BankReconsideDate")
    var bankReconsideDate: Date?,
    @SerializedName("CAJournalMemo")
    var cAJournalMemo: String?,
    @SerializedName("CARefDate")
    var cARefDate: Date?,
    @SerializedName("CARefNo")
    var cARefNo: String?,
    @SerializedName("EmployeeCode")
    var employeeCode: String?,
    @SerializedName("EmployeeID")
    var employeeID: String?,
    @SerializedName("FullName")
    var fullName: String?,
    @SerializedName("PayerAddress")
    var payerAddress: String?,
    @SerializedName("PayerName")
    var payerName: String?,
    @SerializedName("ReceiverName")
    var receiverName: String?,
    @SerializedName("ReturnType")
    var returnType: Int?,
    @SerializedName("VendorCode")
    var vendorCode: String?,
    @SerializedName("VendorID")
    var vendorID: String?,
    @SerializedName("VendorName")
    var vendorName: String?
) {
    // Returned-item vouchers (cash, bank or debt) cannot be edited.
    val isCanEdit: Boolean
        get() = (refType != OutWardRefType.RETURN_ITEM_CASH.value
                && refType != OutWardRefType.RETURN_ITEM_BANK.value
                && refType != OutWardRefType.RETURN_ITEM_DEBT.value)
}
