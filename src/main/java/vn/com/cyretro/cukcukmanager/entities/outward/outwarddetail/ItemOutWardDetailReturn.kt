/*
 * Holds one flat record of reference, date, amount, employee, vendor, payer and bank values, all
 * nullable and mutable. As a data class, it gets equals, hashCode, toString and copy built from
 * every property.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import java.util.Date

/**
 * No property has a default, so each of the 26 values, null included, must be passed; positional
 * calls must follow this order.
 */
data class ItemOutWardDetailReturn(
    var address: String?,
    var bankAccountID: String?,
    var bankName: String?,
    var bankReconside: Boolean?,
    var bankReconsideDate: Date?,
    var branchID: String?,
    var cAJournalMemo: String?,
    var cARefDate: Date?,
    var cARefNo: String?,
    var editVersion: String?,
    var employeeCode: String?,
    var employeeID: String?,
    var fullName: String?,
    var journalMemo: String?,
    var payerAddress: String?,
    var payerName: String?,
    var receiverName: String?,
    var refDate: Date?,
    var refID: String?,
    var refNo: String?,
    var refType: Int?,
    var returnType: Int?,
    var totalAmount: Double?,
    var vendorCode: String?,
    var vendorID: String?,
    var vendorName: String?
)
