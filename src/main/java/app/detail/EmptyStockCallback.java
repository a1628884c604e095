/*
 * A stateless singleton Function whose apply casts its argument to Stock, passes it to onSelect,
 * which does nothing, and returns Unit.
 */
package app.detail;

import kotlin.Unit;

import functions.Function;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock;

final class EmptyStockCallback implements Function {

    public static final EmptyStockCallback INSTANCE = new EmptyStockCallback();

    EmptyStockCallback() {
    }

    // Không làm gì khi chọn
    public final void onSelect(Stock stock) {
    }

    @Override
    public Object apply(Object row) {
        onSelect((Stock) row);
        return Unit.INSTANCE;
    }
}
