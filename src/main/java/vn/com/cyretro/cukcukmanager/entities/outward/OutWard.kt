/*
 * Describes one outward entry that Gson fills from JSON, matching each field to the key named in
 * its SerializedName annotation.
 */
package vn.com.cyretro.cukcukmanager.entities.outward

import com.google.gson.annotations.SerializedName

data class OutWard(
    @SerializedName("RefID")
    val refID: String,
    @SerializedName("RefNo")
    val refNo: String,
    @SerializedName("RefDate")
    val refDate: String,
    @SerializedName("RefType")
    val refType: Int,
    @SerializedName("TotalAmount")
    val totalAmount: Double
)
