/*
 * Holds one record of reference IDs, numbers, types and a sort order, which Gson maps to and from
 * the PascalCase JSON keys named in each @SerializedName annotation.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing from the JSON leaves that property null.
 */
data class DetailOtherOutWard(
    @SerializedName("RefID")
    var refID: String?,
    @SerializedName("RefIDReference")
    var refIDReference: String?,
    @SerializedName("RefNo")
    var refNo: String?,
    @SerializedName("RefNoReference")
    var refNoReference: String?,
    @SerializedName("RefType")
    var refType: Int?,
    @SerializedName("RefTypeReference")
    var refTypeReference: Int?,
    @SerializedName("SortOrder")
    var sortOrder: Int?,
    @SerializedName("VoucherReferenceID")
    var voucherReferenceID: String?
)
