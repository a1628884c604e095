/*
 * Holds optional contact and two-factor values, each defaulting to null.
 */
package vn.com.cyretro.cukcukmanager.entities

data class UserDataOtherWayAuthenMisaID(
    val PhoneNumber : String? = null,
    val Email : String? = null,
    val TwoFactorEnabled : Boolean? = null,
)
