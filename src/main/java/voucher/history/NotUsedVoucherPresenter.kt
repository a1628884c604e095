package voucher.history

/**
 * Holds the tab it serves. The vouchers themselves are requested by the parent MyVoucherFragment.
 */
class NotUsedVoucherPresenter {
    private var view: NotUsedVoucherView? = null

    fun attachView(view: NotUsedVoucherView) {
        this.view = view
    }
}
