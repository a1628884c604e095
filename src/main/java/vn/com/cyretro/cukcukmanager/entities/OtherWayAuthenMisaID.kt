/*
 * Alternative-authentication reply with code, success flag, payload, error details and status
 * type, all null by default.
 */
package vn.com.cyretro.cukcukmanager.entities

data class OtherWayAuthenMisaID (
    val Code: Int?=null,
    val Success: Boolean?=null,
    val Data: DataOtherWayAuthenMisaID?=null,
    val ErrorMessage: String?=null,
    val ErrorCode: Int?=null,
    val MISAIDStatusType: String?=null
)
