/*
 * Holds six nullable, mutable values as a data class, so equality and copy use all six.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import java.util.Date

data class ItemOutWardDetailView(
    var refNo: String?,
    var refDate: Date?,
    var totalAmount: Double?,
    var fullName: String?,
    var address: String?,
    var journalMemo: String?
)
