/*
 * Orders price-by-time records by their integer start minute using Kotlin's compareValues, so
 * fillDescription meets time frames in order of the day.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import java.util.Comparator;

import vn.com.cyretro.cukcukmanager.entities.invoice.InventoryItemPriceByTime;

/**
 * Compare Start time of two record
 *
 */
public final class StartTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((InventoryItemPriceByTime) first).getStartTimeAsInt(), ((InventoryItemPriceByTime) second).getStartTimeAsInt());
    }
}
