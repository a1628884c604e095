package app.voucher;

import app.base.ScreenContract;
import app.model.Voucher;

public interface DetailVoucherView extends ScreenContract {
    /**
     * Receives null when the voucher could not be loaded.
     */
    void onVoucherLoaded(Voucher voucher);
}
