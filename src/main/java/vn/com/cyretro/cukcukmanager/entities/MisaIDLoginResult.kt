/*
 * Pairs login token data with a status, both nullable.
 */
package vn.com.cyretro.cukcukmanager.entities

import com.google.gson.annotations.SerializedName

data class MisaIDLoginResult(
    @SerializedName("Data") var data: DataMisaIDLoginResult?,
    @SerializedName("Status") var status: Status?
)
