/*
 * Carries a login result read by Gson into nullable, mutable properties, so a missing key leaves
 * its property null.
 */
package vn.com.cyretro.cukcukmanager.entities

import com.google.gson.annotations.SerializedName

/**
 * The annotation string, not the property name, decides which JSON key fills each property; only
 * "userID" is not capitalized.
 */
data class UserMisaIDLoginResult(
    @SerializedName("Agreement")
    var agreement: Boolean?,
    @SerializedName("ComplexityPassword")
    var complexityPassword: Boolean?,
    @SerializedName("FirstName")
    var firstName: String?,
    @SerializedName("Id")
    var id: String?,
    @SerializedName("IsAppAuthen")
    var isAppAuthen: Boolean?,
    @SerializedName("LastName")
    var lastName: String?,
    @SerializedName("PhoneNumber")
    var phoneNumber: String?,
    @SerializedName("Remember")
    var remember: Boolean?,
    @SerializedName("userID")
    var userID: String?
)
