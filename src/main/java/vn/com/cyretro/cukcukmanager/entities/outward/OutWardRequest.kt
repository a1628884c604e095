/*
 * Holds the paging and filter values that Gson writes out under the keys given in each
 * SerializedName annotation.
 */
package vn.com.cyretro.cukcukmanager.entities.outward

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * A default instance sends start 0, limit 100 and empty search text, leaving branch, dates,
 * account and type null.
 */
data class OutWardRequest(
    @SerializedName("Start")
    var start: Int = 0,
    @SerializedName("Limit")
    var limit: Int=100,
    @SerializedName("BranchID")
    var branchID: String? = null,
    @SerializedName("FromDate")
    var fromDate: Date? = null,
    @SerializedName("ToDate")
    var toDate: Date? = null,
    @SerializedName("TextSearch")
    var textSearch: String="",
    @SerializedName("AccountObjectID")
    var accountObjectID: String? = null,
    @SerializedName("RefType")
    var refType: Int?=null
)
