/*
 * Holds a login reply's token data, with Gson mapping each capitalised JSON key onto a nullable
 * property.
 */
package vn.com.cyretro.cukcukmanager.entities

import com.google.gson.annotations.SerializedName

data class DataMisaIDLoginResult(
    @SerializedName("AccessToken") var accessToken: String?,
    @SerializedName("ExpiresIn") var expiresIn: Int?,
    @SerializedName("RefreshToken") var refreshToken: String?,
    @SerializedName("TokenType") var tokenType: String?,
    @SerializedName("User") var user: UserMisaIDLoginResult?,
    @SerializedName("VerifyUser") var verifyUser: VerifyUser?
)
