/*
 * Holds a status block read by Gson, which maps capitalized JSON keys such as "_Error" onto
 * nullable properties.
 */
package vn.com.cyretro.cukcukmanager.entities

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("Code")
    var code: Int?,
    @SerializedName("_Error")
    var error: Boolean?,
    @SerializedName("ErrorCode")
    var errorCode: Int?,
    @SerializedName("Message")
    var message: String?,
    @SerializedName("Type")
    var type: String?
)
