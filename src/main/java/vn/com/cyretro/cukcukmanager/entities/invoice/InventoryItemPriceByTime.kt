/*
 * Holds one time-slot price for an inventory item: the price, start and end times as text and as
 * integers, and one flag per weekday.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice

/**
 * Weekday flags default to false; every other field is nullable with no default, so callers must
 * pass each one, even as null.
 */
data class InventoryItemPriceByTime(
    val InventoryItemPriceByTimeID: String?,
    val TimeSlotName: String?,
    val InventoryItemID: String?,
    val StartTime: String?,
    val EndTime: String?,
    val Price: Double?,
    val Monday: Boolean = false,
    val Tuesday: Boolean = false,
    val Wednesday: Boolean = false,
    val Thursday: Boolean = false,
    val Friday: Boolean = false,
    val Saturday: Boolean = false,
    val Sunday: Boolean = false,
    val Inactive: Boolean?,
    val StartTimeAsInt: Int?,
    val EndTimeAsInt: Int?,
    val IsPriceByTime: Boolean?,
    val BlockTime: Int?,
    val EditMode: Int?,
    val IsGenerate: Boolean?
)
