/*
 * Lists the user's used vouchers and opens a voucher's detail screen when one is tapped. initViews
 * shows the shimmer placeholder, binds the adapter to the vouchers list and asks the parent
 * MyVoucherFragment for vouchers with 1, pageSize and 0. Each answer comes back through
 * showVouchers, which swaps the list's contents for the new ones. Pull-to-refresh empties the list
 * first and repeats the same request.
 */
package app.voucher.used

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.ScreenContract
import app.model.Voucher
import app.resources.R
import app.search2.MyVoucherFragment
import app.ui.AppUtils
import com.facebook.shimmer.ShimmerFrameLayout
import voucher.VoucherAdapter
import vn.com.cyretro.misapoint.screens.detailpromotion.voucher.DetailVoucherActivity

/**
 * The used-vouchers tab of MyVoucherFragment: each answer replaces the list.
 */
class UsedVoucherFragment : BaseFragment<ScreenContract, Any>() {
    /**
     * The adapter holds this same list, so the fragment edits it in place and notifies instead of
     * giving the adapter a new list.
     */
    private val vouchers = ArrayList<Voucher>()
    private var adapter: VoucherAdapter? = null
    private val pageSize = 20

    override fun getLayoutRes(): Int = R.layout.not_used_voucher_fragment

    override fun initViews(view: View) {
        try {
            view.findViewById<ShimmerFrameLayout>(R.id.sflShimmerHistoryPoint).visibility = View.VISIBLE
            adapter = VoucherAdapter(vouchers) { voucher ->
                startActivity(Intent(activity, DetailVoucherActivity::class.java)
                    .putExtra("VOUCHER_CODE_MPOINT", voucher.voucherCode)
                    .putExtra("VOUCHER_TYPE_MPOINT", 1))
            }
            view.findViewById<RecyclerView>(R.id.rvData).layoutManager = LinearLayoutManager(requireContext())
            view.findViewById<RecyclerView>(R.id.rvData).adapter = adapter
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
                // Emptying the list before the request stops stale rows from showing during the
                // reload.
                vouchers.clear()
                adapter?.notifyDataSetChanged()
                (parentFragment as MyVoucherFragment).requestVouchers(1, pageSize, 0)
            }
            (parentFragment as MyVoucherFragment).requestVouchers(1, pageSize, 0)
        } catch (e: Exception) {
            // A parent that is not MyVoucherFragment makes the cast throw, and the exception is
            // only logged.
            AppUtils.logException(e)
        }
    }

    fun showVouchers(list: ArrayList<Voucher>) {
        try {
            // With no view, the answer is ignored and the previous contents stay.
            val root = view ?: return
            // Contents are replaced: 20 rows followed by an answer of 3 leave 3 rows, and an empty
            // answer clears the list and shows the no-data view.
            vouchers.clear()
            vouchers.addAll(list)
            root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            root.findViewById<ShimmerFrameLayout>(R.id.sflShimmerHistoryPoint).visibility = View.GONE
            root.findViewById<RelativeLayout>(R.id.rlNoData).visibility = if (vouchers.isEmpty()) View.VISIBLE else View.GONE
            root.findViewById<RecyclerView>(R.id.rvData).visibility = if (vouchers.isEmpty()) View.GONE else View.VISIBLE
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
