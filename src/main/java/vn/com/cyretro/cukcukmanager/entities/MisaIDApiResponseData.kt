/*
 * Holds a result code, success flag and data kept as a string.
 */
package vn.com.cyretro.cukcukmanager.entities

data class MisaIDApiResponseData(
    val Code: Int,
    val Success: Boolean,
    val Data: String
)
