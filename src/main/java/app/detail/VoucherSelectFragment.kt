/*
 * Lets the user choose the kind of stock-receipt document: transfer from another restaurant,
 * processed item, or other. On open it checks the radio button that matches the master document's
 * current type. On confirm the screen is popped first. A transfer choice then opens
 * SelectReferenceFragment for the branch and hands the picked voucher to onVoucher. Any other
 * choice rewrites master's type fields, calls onOther if the kind changed, and then calls
 * onProcessed. The callbacks, branch and master are set only in newInstance; without them every ?.
 * call here does nothing.
 */
package app.detail

import android.view.ViewGroup
import app.binding.SelectReferenceBinding
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import enums.StockIssueType
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInward
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference

/* Tên Class:  VoucherSelectFragment
 * Chức năng: Chọn loại chứng từ nhập kho (khác, hàng chế biến, điều chuyển từ nhà hàng khác)
 * Family: Nhập kho
 */
class VoucherSelectFragment : BaseFragment() {
    /**
     * Bound on first use, which is in initViews, so the root view is looked up only once the
     * layout exists.
     */
    private val binding: SelectReferenceBinding by lazy {
        SelectReferenceBinding.bind(getViewById<ViewGroup>(R.id.lnVoucherSelectRoot))
    }
    private var onOther: (() -> Unit)? = null
    private var onVoucher: ((VoucherReference) -> Unit)? = null
    private var onProcessed: (() -> Unit)? = null
    private var branch: Branch? = null
    private var master: INInward? = null

    companion object {
        /**
         * onOther runs when the type changes to "other" or "processed item", onVoucher with the
         * voucher picked from another restaurant, onProcessed after the type is stored.
         */
        fun newInstance(onOther: () -> Unit, onVoucher: (VoucherReference) -> Unit, branch: Branch?,
                        master: INInward?, onProcessed: () -> Unit): VoucherSelectFragment {
            val fragment = VoucherSelectFragment()
            fragment.onOther = onOther
            fragment.onVoucher = onVoucher
            fragment.branch = branch
            fragment.master = master
            fragment.onProcessed = onProcessed
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_voucher_select

    override fun getScreenName(): String = VoucherSelectFragment::class.java.simpleName

    override fun initData() {}

    override fun initViews() {
        binding.run {
            when {
                // The transfer test comes first, so a transfer master shows as transfer even when
                // isProcessFood is true. A null master falls through to rbOther.
                master?.refType == StockIssueType.TRANSFER_FROM_OTHER_RESTAURANT.value -> rbTransferFromOther.isChecked = true
                master?.isProcessFood == true -> rbProcessItem.isChecked = true
                else -> rbOther.isChecked = true
            }
            ivBack.setOnClickListener { activity?.onBackPressed() }
            tvAgree.setOnClickListener {
                // The checked id is read before the screen is popped.
                val checked = radioGroup.checkedRadioButtonId
                activity?.onBackPressed()
                // The new fragment replaces the content of rootInwardTransfer in the host, which
                // is assumed to be a BaseActivity.
                if (checked == R.id.rbTransferFromOther) {
                    (activity as BaseActivity).replaceFragment(R.id.rootInwardTransfer,
                        SelectReferenceFragment.Companion.newInstance(branch) { voucher ->
                            onVoucher?.invoke(voucher)
                            Unit
                        })
                } else {
                    // The old state is captured before the master is overwritten below; otherwise
                    // the comparison would only ever see the new values. Example: master was
                    // processed food and the user picks Other, so wasProcessFood is true against
                    // false and onOther runs. If the user picks processed again, nothing differs
                    // and only onProcessed runs.
                    val wasProcessFood = master?.isProcessFood == true
                    val wasTransfer = master?.refType == StockIssueType.TRANSFER_FROM_OTHER_RESTAURANT.value
                    // Both non-transfer choices share one refType; only isProcessFood tells them
                    // apart.
                    master?.refType = StockIssueType.PROCESSED_ITEM_OR_OTHER_STORAGE.value
                    master?.isProcessFood = checked == R.id.rbProcessItem
                    // The rows are dropped only when the kind of document changes.
                    if (wasTransfer || wasProcessFood != (checked == R.id.rbProcessItem)) onOther?.invoke()
                    onProcessed?.invoke()
                }
            }
        }
    }
}
