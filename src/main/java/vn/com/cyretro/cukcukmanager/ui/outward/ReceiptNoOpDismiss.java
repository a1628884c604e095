/*
 * Singleton Kotlin callback that takes one receipt and does nothing except return Unit.
 * OutWardActivity passes its INSTANCE as the second BaseReceiptAdapter callback.
 */
package vn.com.cyretro.cukcukmanager.ui.outward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt;

final class ReceiptNoOpDismiss extends Lambda<Unit> implements Function1<BaseReceipt, Unit> {
    static final ReceiptNoOpDismiss INSTANCE = new ReceiptNoOpDismiss();

    ReceiptNoOpDismiss() {
        super(1);
    }

    @Override
    public Unit invoke(BaseReceipt receipt) {
        return Unit.INSTANCE;
    }
}
