/*
 * Adapts a Stock selection Function to the Kotlin Function1 that StockAdapter takes. invoke first
 * passes the picked stock to the wrapped callback, then dismisses the popup if it is still
 * showing, and returns Unit.
 */
package app.detail;

import android.widget.PopupWindow;

import kotlin.Unit;

import functions.Function;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock;

final class PopupStockSelector implements kotlin.jvm.functions.Function1<Stock, Unit> {
    final Function<Stock, Unit> callback;
    final PopupWindow popup;

    PopupStockSelector(Function<? super Stock, Unit> onSelect, PopupWindow popup) {
        this.callback = (Function<Stock, Unit>) onSelect;
        this.popup = popup;
    }

    public final void onSelect(Stock stock) {
        callback.apply(stock);
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public Unit invoke(Stock stock) {
        onSelect(stock);
        return Unit.INSTANCE;
    }
}
