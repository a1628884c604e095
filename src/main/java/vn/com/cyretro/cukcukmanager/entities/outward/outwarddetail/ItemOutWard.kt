/*
 * Holds one inventory line as nullable properties: the item's IDs and names, stock, unit, lot and
 * expiry, and its quantity, price and amount figures.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import java.util.Date

/**
 * Equality, hashCode and copy cover all eighteen properties, and amount is stored as given, never
 * derived here from quantity and unitPrice.
 */
data class ItemOutWard(
    var amount: Double?,
    var expireDate: Date?,
    var inventoryItemCode: String?,
    var inventoryItemID: String?,
    var inventoryItemName: String?,
    var lotNo: String?,
    var note: String?,
    var quantity: Double?,
    var quantityInStock: Double?,
    var quantityRequest: Double?,
    var refDetailID: String?,
    var refID: String?,
    var sortOrder: Int?,
    var stockID: String?,
    var stockName: String?,
    var unitID: String?,
    var unitName: String?,
    var unitPrice: Double?
)
