/*
 * Holds one outward record's details as a plain value object: account object, source and target
 * branch, cancel reason, flags, reference date, number and type, and total amount.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import java.util.Date

/**
 * Every property is a nullable var with no default, so each must be passed, even as null.
 * Generated equals and hashCode read them all, so mutating an instance inside a hashed collection
 * breaks lookups.
 */
data class ItemOutWardDetail(
    var accountObjectCode: String?,
    var accountObjectID: String?,
    var accountObjectName: String?,
    var branchID: String?,
    var contactAddress: String?,
    var contactName: String?,
    var editVersion: String?,
    var iNCancelReasonID: String?,
    var iNCancelReasonName: String?,
    var isAmountAudit: Boolean?,
    var isInvoiceStock: Boolean?,
    var isProcessFood: Boolean?,
    var journalMemo: String?,
    var reasonType: Int?,
    var refDate: Date?,
    var refID: String?,
    var refNo: String?,
    var refType: Int?,
    var toBranchID: String?,
    var toBranchName: String?,
    var totalAmount: Double?
)
