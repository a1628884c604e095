package voucher.history

import android.view.View
import app.base.ScreenContract

/**
 * The unused-vouchers tab: it creates its presenter and looks its views up through a cache.
 */
interface NotUsedVoucherView : ScreenContract {
    fun initPresenter()

    fun findCachedView(id: Int): View?
}
