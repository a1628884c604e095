/*
 * Holds three nullable verification flags that Gson reads from capitalized JSON keys; an absent
 * key leaves its flag null.
 */
package vn.com.cyretro.cukcukmanager.entities

import com.google.gson.annotations.SerializedName

data class VerifyUser(
    @SerializedName("EmailIsVerify")
    var emailIsVerify: Boolean?,
    @SerializedName("IsChangePassword")
    var isChangePassword: Boolean?,
    @SerializedName("PhoneNumberIsVerify")
    var phoneNumberIsVerify: Boolean?
)
