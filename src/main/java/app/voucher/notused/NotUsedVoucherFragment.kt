/*
 * Shows a paged list of not-used vouchers, requesting pages through the parent MyVoucherFragment
 * and taking them back in appendVouchers. The first load, pull-to-refresh and the scroll listener
 * all call requestVouchers with pageSize and the current offset. appendVouchers appends each page
 * to the shared list, moves offset, recomputes hasMore, clears loading and switches between
 * shimmer, empty view and list. The loading and hasMore flags stop scroll-driven requests while a
 * page is pending or after the last page. Tapping a voucher opens DetailVoucherActivity.
 */
package app.voucher.notused

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import org.greenrobot.eventbus.EventBus
import app.base.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import myvoucher.MyVoucherFragment
import app.ui.AppUtils
import voucher.VoucherAdapter
import model.VoucherItem
import vn.com.cyretro.misapoint.screens.detailpromotion.voucher.DetailVoucherActivity

class NotUsedVoucherFragment : BaseFragment<NotUsedVoucherView?, NotUsedVoucherPresenter?>(),
  NotUsedVoucherView {
  // Biến quản lý các tham số phân trang
  var pageSize = 20
    /**
     * Other classes can read pageSize but not change it; it sets both the request size and the
     * threshold for hasMore.
     */
    private set
  /**
   * After each append this equals the number of vouchers held, so it is the start index of the
   * next page.
   */
  var offset = 0
  var hasMore = true
  /**
   * Goes true when a page is requested and back to false in appendVouchers.
   */
  var loading = false
  /**
   * The adapter is built on this same list, so changing it and then notifying the adapter updates
   * the screen.
   */
  private  var vouchers: ArrayList<VoucherItem> = ArrayList()
  private var adapter: VoucherAdapter? = null
  private var presenter: NotUsedVoucherPresenter? = null

  override fun initPresenter() {
    try {
      // The null check keeps repeated calls from creating and attaching a second presenter.
      if (presenter == null) {
        presenter = NotUsedVoucherPresenter()
        presenter!!.attach(this)
      }
    } catch (ex: java.lang.Exception) {
      AppUtils.logException(ex)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  override fun initViews(view: View) {
    try {
      initPresenter()
      requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.VISIBLE
      setupRecyclerView()
      loading = true
      (parentFragment as MyVoucherFragment).requestVouchers(1001, pageSize, 0)
      setupSwipeRefresh()
    } catch (ex: Exception) {
      AppUtils.logException(ex)
    }
  }

  private fun setupSwipeRefresh() {
    try {
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        .setOnRefreshListener {
          // Reset lại dữ liệu
          vouchers.clear()
          // Returning offset to 0 makes the refresh fetch the first page again.
          offset = 0
          // Hiện shimmer
          requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility =
            View.VISIBLE
          requireView().findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.GONE
          requireView().findViewById<RecyclerView>(ViewIds.rvData).visibility = View.GONE
          (parentFragment as MyVoucherFragment).requestVouchers(1001, pageSize, offset)
        }
    } catch (ex: java.lang.Exception) {
      AppUtils.logException(ex)
    }
  }

  override fun getLayoutRes(): Int {
    return LayoutIds.not_used_voucher_fragment
  }

  private fun setupRecyclerView() {
    try {
      adapter = VoucherAdapter(vouchers) { item ->
        // Xử lý khi click vào voucher
        val intent = Intent(activity, DetailVoucherActivity::class.java)
        intent.putExtra("VOUCHER_CODE_MPOINT", item.voucherCode)
        // Each tap passes the voucher code and the type value 2 to the detail screen.
        intent.putExtra("VOUCHER_TYPE_MPOINT", 2)
        startActivity(intent)
      }

      val layoutManager = LinearLayoutManager(requireContext())

      requireView().findViewById<RecyclerView>(ViewIds.rvData).layoutManager = layoutManager
      requireView().findViewById<RecyclerView>(ViewIds.rvData).adapter =
        adapter
      requireView().findViewById<RecyclerView>(ViewIds.rvData).addOnScrollListener(
        ScrollListener(
          layoutManager,
          this
        )
      )
    } catch (ex: Exception) {
      AppUtils.logException(ex)
    }
  }

  private class ScrollListener(
    private val manager: LinearLayoutManager,
    private val fragment: NotUsedVoucherFragment
  ) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)

      // Kiểm tra xem có cần tải thêm dữ liệu hay không
      val lastVisibleItem = manager.findLastVisibleItemPosition()
      // Loads ahead of the end: with 20 items, seeing item 15 gives 15 + 5 = 20 >= 20, which
      // triggers the next page.
      if (lastVisibleItem + 5 >= manager.itemCount) {
        // Nếu còn dữ liệu và không đang tải thì tải thêm
        if (fragment.hasMore && !fragment.loading) {
          // The flag is set before the request so further scroll events do nothing until
          // appendVouchers clears it.
          fragment.loading = true
          (fragment.parentFragment as MyVoucherFragment).requestVouchers(2, fragment.pageSize, fragment.offset)
        }
      }
    }
  }

  fun appendVouchers(list: ArrayList<VoucherItem>) {
    try {
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
      requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.GONE
      loading = false
      // Cập nhật cờ hasMore
      vouchers.addAll(list)
      // The end is inferred from the page just received: a page of 20 with pageSize 20 leaves
      // hasMore true, and a page of 15 or 0 sets it false.
      hasMore = list.size >= pageSize
      // For example, after two full pages of 20 the offset becomes 40.
      offset = vouchers.size
      // An empty list after a response shows the no-data view instead of the list.
      if(vouchers.isEmpty()){
        requireView().findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.rvData).visibility = View.GONE
      }else{
        requireView().findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.rvData).visibility = View.VISIBLE
      }
      // The whole list is rebound, so appended items and items cleared by a refresh both show.
      adapter?.notifyDataSetChanged()
    } catch (ex: java.lang.Exception) {
      AppUtils.logException(ex)
    }
  }
}
