/*
 * Shows not-yet-used vouchers in a paged list, with a shimmer placeholder, an empty-state view and
 * pull-to-refresh. initViews, the scroll listener and reloadData each ask the parent
 * MyVoucherFragment for a page through requestVouchers. Results arrive through showVouchers, which
 * appends them and updates loading, hasMore and loadedCount. Views are looked up once, kept in
 * cachedViews and dropped in onDestroyView.
 */
package voucher.history

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.resources.R
import app.search2.MyVoucherFragment
import app.model.Voucher
import app.ui.AppUtils
import com.facebook.shimmer.ShimmerFrameLayout
import voucher.VoucherAdapter
import vn.com.cyretro.misapoint.screens.detailpromotion.voucher.DetailVoucherActivity
import java.util.ArrayList
import java.util.LinkedHashMap

class NotUsedVoucherFragment : BaseFragment<NotUsedVoucherView, NotUsedVoucherPresenter>(), NotUsedVoucherView {
    private var presenter: NotUsedVoucherPresenter? = null
    private var adapter: VoucherAdapter? = null
    /**
     * Offset sent as the third requestVouchers argument. It equals vouchers.size after each
     * showVouchers call and is reset to 0 on refresh.
     */
    var loadedCount = 0
    /**
     * Set before a page request and cleared only in showVouchers, so the scroll listener cannot
     * ask for the same page twice.
     */
    var loading = false
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()
    /**
     * The adapter is built on this same list, so changing it and then notifying the adapter
     * updates the screen.
     */
    private var vouchers = ArrayList<Voucher>()
    val pageSize: Int = 20
    /**
     * Starts true and becomes false once a page shorter than pageSize arrives.
     */
    var hasMore = true

    override fun getLayoutRes(): Int {
        return R.layout.not_used_voucher_fragment
    }

    override fun clearViews() {
        cachedViews.clear()
    }

    override fun initViews(view: View) {
        try {
            initPresenter()
            (findCachedView(R.id.sflShimmerHistoryPoint) as ShimmerFrameLayout).visibility = View.VISIBLE
            setupRecyclerView()
            loading = true
            (parentFragment as MyVoucherFragment).requestVouchers(0, pageSize, 0)
            setupRefreshListener()
        } catch(e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupRecyclerView() {
        try {
            // Tapping a voucher opens DetailVoucherActivity with its code and a fixed type of 0.
            adapter = VoucherAdapter(vouchers) { voucher ->
                val intent = Intent(activity, DetailVoucherActivity::class.java)
                intent.putExtra("VOUCHER_CODE_MPOINT", voucher.voucherCode)
                intent.putExtra("VOUCHER_TYPE_MPOINT", 0)
                startActivity(intent)
            }
            val layoutManager = LinearLayoutManager(requireContext())
            (findCachedView(R.id.rvData) as RecyclerView).layoutManager = layoutManager
            (findCachedView(R.id.rvData) as RecyclerView).adapter = adapter
            (findCachedView(R.id.rvData) as RecyclerView).addOnScrollListener(VoucherScrollListener(layoutManager, this))
        } catch(e: Exception) {
            AppUtils.logException(e)
        }
    }

    class VoucherScrollListener(private val layoutManager: LinearLayoutManager, private val fragment: NotUsedVoucherFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // With 40 items loaded, a last visible position of 35 gives 40 <= 40, so the page at
            // offset 40 is requested. A position of 34 gives 40 <= 39, so nothing is requested
            // yet.
            if (totalItemCount <= (lastVisibleItemPosition + 5)) {
                // Stops requests after a short page, and while another request is still pending.
                if (fragment.hasMore && !fragment.loading) {
                    fragment.loading = true
                    (fragment.parentFragment as MyVoucherFragment).requestVouchers(0, fragment.pageSize, fragment.loadedCount)
                }
            }
        }
    }

    private fun setupRefreshListener() {
        try {
            (findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener {
                reloadData()
            }
        } catch(e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun reloadData() {
        // The offset and list are reset before asking again for offset 0, so the reply replaces
        // the old content instead of adding to it.
        loadedCount = 0
        vouchers.clear()
        (findCachedView(R.id.sflShimmerHistoryPoint) as ShimmerFrameLayout).visibility = View.VISIBLE
        (findCachedView(R.id.rlNoData) as RelativeLayout).visibility = View.GONE
        (findCachedView(R.id.rvData) as RecyclerView).visibility = View.GONE
        (parentFragment as MyVoucherFragment).setFirstLoad(true)
        (parentFragment as MyVoucherFragment).requestVouchers(0, pageSize, 0)
    }

    override fun initPresenter() {
        try {
            if (presenter == null) {
                presenter = NotUsedVoucherPresenter().apply {
                    this.attachView(this@NotUsedVoucherFragment)
                }
            }
        } catch(e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun showVouchers(list: ArrayList<Voucher>) {
        try {
            (findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setRefreshing(false)
            loading = false
            (findCachedView(R.id.sflShimmerHistoryPoint) as ShimmerFrameLayout).visibility = View.GONE
            // Pages accumulate, but hasMore is tested on the page just received. For example, a
            // page of 20 continues paging, while a page of 5 or 0 stops it.
            vouchers.addAll(list)
            // A full last page means more vouchers may follow.
            hasMore = list.size >= pageSize
            loadedCount = vouchers.size
            // The empty state depends on the whole accumulated list. An empty page after earlier
            // pages keeps the list visible.
            if (vouchers.isEmpty()) {
                (findCachedView(R.id.rlNoData) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(R.id.rvData) as RecyclerView).visibility = View.GONE
            } else {
                (findCachedView(R.id.rlNoData) as RelativeLayout).visibility = View.GONE
                (findCachedView(R.id.rvData) as RecyclerView).visibility = View.VISIBLE
            }
            // A full notify is needed because the list may have been cleared and refilled, not
            // only appended to.
            adapter?.notifyDataSetChanged()
        } catch(e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This fragment is unregistered from org.greenrobot.eventbus.EventBus.getDefault() only when it reports it as registered.
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        // Cached views belong to the destroyed layout, so they must not be returned for the next
        // view.
        clearViews()
    }

    /**
     * Only successful lookups are cached. A miss, or a call made while the fragment has no view,
     * returns null and is tried again next time.
     */
    override fun findCachedView(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            val foundView = this.view?.findViewById<View>(id)
            if (foundView != null) {
                view = foundView
                cachedViews[id] = view
            }
        }
        return view
    }
}
