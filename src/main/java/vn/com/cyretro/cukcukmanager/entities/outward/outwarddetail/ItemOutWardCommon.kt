/*
 * Carries one item row between JSON and Kotlin: Gson matches each PascalCase key named in
 * @SerializedName to its property, so renaming a property leaves the wire format unchanged, while
 * editing an annotation string breaks the mapping. Every property is nullable because any key can
 * be absent.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Equality, hashCode and copy cover every constructor property; because they are mutable vars,
 * changing one after storing an instance in a hash-based collection alters its hash. There are no
 * defaults, so callers constructing it directly must pass every argument.
 */
data class ItemOutWardCommon(

        @SerializedName("Amount")
        var amount: Double?,
        @SerializedName("BudgetItemID")
        var budgetItemID: String?,
        @SerializedName("ExpireDate")
        var expireDate: Date?,
        @SerializedName("InventoryItemCode")
        var inventoryItemCode: String?,
        @SerializedName("InventoryItemID")
        var inventoryItemID: String?,
        @SerializedName("InventoryItemName")
        var inventoryItemName: String?,
        @SerializedName("LotNo")
        var lotNo: String?,
        @SerializedName("Note")
        var note: String?,
        @SerializedName("PUInvoiceDetailID")
        var pUInvoiceDetailID: String?,
        @SerializedName("PUInvoiceID")
        var pUInvoiceID: String?,
        @SerializedName("Quantity")
        var quantity: Double?,
        @SerializedName("RefDetailID")
        var refDetailID: String?,
        @SerializedName("RefID")
        var refID: String?,
        @SerializedName("SortOrder")
        var sortOrder: Int?,
        @SerializedName("StockID")
        var stockID: String?,
        @SerializedName("StockName")
        var stockName: String?,
        @SerializedName("UnitID")
        var unitID: String?,
        @SerializedName("UnitName")
        var unitName: String?,
        @SerializedName("UnitPrice")
        var unitPrice: Double?,
        @SerializedName("VATAmount")
        var vATAmount: Double?,
        @SerializedName("VATRate")
        var vATRate: Double?,
        @SerializedName("QuantityInStock")
        var quantityInStock:Double?,
        @SerializedName("QuantityRequest")
        var quantityRequest:Double?,
)
