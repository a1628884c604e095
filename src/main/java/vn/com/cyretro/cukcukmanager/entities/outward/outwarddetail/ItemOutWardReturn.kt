/*
 * Holds one record's fields as nullable, mutable properties: item, stock, lot and unit identity,
 * quantity, price and VAT, plus reference and invoice IDs.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import java.util.Date

/**
 * None of the twenty-one properties has a default, so callers must pass every value, even if it is
 * null; the generated equals, hashCode and copy cover all of them.
 */
data class ItemOutWardReturn(
    var amount: Double?,
    var budgetItemID: String?,
    var expireDate: Date?,
    var inventoryItemCode: String?,
    var inventoryItemID: String?,
    var inventoryItemName: String?,
    var lotNo: String?,
    var note: String?,
    var pUInvoiceDetailID: String?,
    var pUInvoiceID: String?,
    var quantity: Double?,
    var refDetailID: String?,
    var refID: String?,
    var sortOrder: Int?,
    var stockID: String?,
    var stockName: String?,
    var unitID: String?,
    var unitName: String?,
    var unitPrice: Double?,
    var vATAmount: Double?,
    var vATRate: Double?
)
