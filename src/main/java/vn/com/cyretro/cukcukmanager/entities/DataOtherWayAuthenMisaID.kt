/*
 * Carries a user and an authenticator flag, both null by default.
 */
package vn.com.cyretro.cukcukmanager.entities

data class DataOtherWayAuthenMisaID (
    val User: UserDataOtherWayAuthenMisaID?=null,
    val HasAuthenticator: Boolean?=null
)
