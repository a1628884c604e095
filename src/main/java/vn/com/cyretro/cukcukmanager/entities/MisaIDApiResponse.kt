/*
 * Wraps response data with a total, success flag and error codes.
 */
package vn.com.cyretro.cukcukmanager.entities

data class MisaIDApiResponse(
    val data: MisaIDApiResponseData,
    val total: Int,
    val success: Boolean,
    val errorType: Int,
    val warningType: Int
)
