/*
 * Kotlin one-argument callback that ignores the given receipt and returns Unit. Its single shared
 * INSTANCE fills the first BaseReceiptAdapter callback slot, which does nothing on this screen.
 */
package vn.com.cyretro.cukcukmanager.ui.outward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt;

final class ReceiptNoOpConsumer extends Lambda<Unit> implements Function1<BaseReceipt, Unit> {
    static final ReceiptNoOpConsumer INSTANCE = new ReceiptNoOpConsumer();

    ReceiptNoOpConsumer() {
        super(1);
    }

    @Override
    public Unit invoke(BaseReceipt receipt) {
        return Unit.INSTANCE;
    }
}
