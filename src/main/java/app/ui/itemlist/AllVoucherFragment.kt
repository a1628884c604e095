/*
 * Shows a paged, filterable list of vouchers, loading pages of ten promotions through
 * ItemListPresenter and appending each returned page to one list shared with VoucherAdapter.
 * initViews creates the presenter, binds listeners and sets up the RecyclerView before asking for
 * the first page, and scrolling near the end asks for the next one. Paging state (offset,
 * isLoading, hasMore) advances only in showItems and is reset by the filter dialog callback and by
 * swipe-to-refresh. fetchData sends nothing while a request is pending or when no further page is
 * expected. A shimmer placeholder replaces the list until data arrives.
 */
package app.ui.itemlist

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.model.PromotionEntity
import app.model.PromotionParam
import app.model.UserSession
import app.resources.LayoutIds
import app.resources.ViewIds
import app.search.PromotionSearchFragment
import app.ui.AppUtils
import app.voucher.filter.VoucherFilterDialog
import app.voucher2.VoucherAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import vn.com.cyretro.misapoint.screens.detailpromotion.DetailPromotionActivity

/**
 * Acts as its own ItemListView: initPresenter attaches this fragment, so loaded pages come back
 * through showItems.
 */
class AllVoucherFragment : BaseFragment<ItemListView, Any>(), ItemListView {

    private var presenter: ItemListPresenter? = null
    private var adapter: VoucherAdapter? = null

    /**
     * Count of items already loaded, sent as the offset of the next request and set to items.size
     * after each page.
     */
    var offset: Int = 0
    /**
     * True from the moment a request is sent until showItems handles its answer, so scroll events
     * cannot start overlapping requests.
     */
    var isLoading: Boolean = false
    /**
     * This same list instance is given to VoucherAdapter, so it is changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private var items: ArrayList<PromotionEntity> = arrayListOf()
    var hasMore: Boolean = true
    private val pageSize: Int = 10
    var fromPoint: Int? = 0
    var keyword: String? = ""
    private var categories: ArrayList<String> = arrayListOf()
    var toPoint: Int? = 0
    /**
     * Selections returned by the filter dialog, passed back to it whenever it is opened again.
     */
    var filterItems: ArrayList<UserSession> = arrayListOf()

    override fun getLayoutRes(): Int = LayoutIds.fragment_all_voucher

    override fun initViews(view: View) {
        try {
            // The presenter and adapter must exist before fetchData, because fetchData calls
            // through presenter?. and showItems notifies adapter?.; a null either way is skipped
            // silently.
            initPresenter()
            showLoading()
            // The host's status view is shown while this fragment is alive and hidden again in
            // onDestroy.
            if (activity is DetailPromotionActivity) (activity as DetailPromotionActivity).setViewStatusVisible(
                true
            )
            // The light status bar flag needs API 23 (M) or later, hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                activity?.window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            bindListeners()
            setupRecyclerView()
            fetchData()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchData() {
        try {
            // Guard against duplicate requests and against asking past the last page.
            if (!hasMore || isLoading) return
            isLoading = true
            presenter?.loadItems(PromotionParam(fromPoint, pageSize, offset, keyword, categories, toPoint, null))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindListeners() {
        try {
            // The listener makes the container clickable, so taps on its empty area are consumed
            // here instead of reaching views beneath it.
            findViewCached<RelativeLayout>(ViewIds.rlContainer).setOnClickListener {
            }

            findViewCached<ImageView>(ViewIds.ivBack).setOnClickListener {
                navigator.goBack()
            }

            findViewCached<ImageView>(ViewIds.ivFilter).setOnClickListener {
                // The dialog receives the current criteria and previous selections; its callback
                // restarts paging from the first page with the new filter.
                VoucherFilterDialog.companion.newInstance(
                    PromotionParam(
                        fromPoint,
                        pageSize,
                        offset,
                        keyword,
                        categories,
                        toPoint,
                        null
                    ), { param, categoryItems ->
                        showLoading()
                        offset = 0
                        hasMore = true
                        // isLoading is cleared so the fetchData below is not blocked by a request
                        // still marked in progress.
                        isLoading = false
                        keyword = param.productCode
                        fromPoint = param.fromPoint
                        toPoint = param.toPoint
                        filterItems = categoryItems
                        categories.clear()
                        categories.addAll(param.productCodes)
                        items.clear()
                        fetchData()
                    }, filterItems
                ).showBottomSheet(requireActivity().supportFragmentManager)
            }

            findViewCached<ImageView>(ViewIds.ivSearch).setOnClickListener {
                // The search screen receives a snapshot of the current filter and paging values.
                navigator.addFragment(
                    ViewIds.frmContainer,
                    PromotionSearchFragment.factory.newInstance(
                        PromotionParam(
                            fromPoint,
                            pageSize,
                            offset,
                            keyword,
                            categories,
                            toPoint,
                            null
                        )
                    )
                )
            }

            // Refresh drops all loaded items, updates the adapter at once, then reloads from
            // offset 0.
            findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {
                findViewCached<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility =
                    View.VISIBLE
                items.clear()
                adapter?.notifyDataSetChanged()
                resetPaging()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupRecyclerView() {
        try {
            adapter = VoucherAdapter(items) {
                // When already inside a DetailPromotionActivity, that activity is closed first so
                // detail screens do not stack up.
                if (activity is DetailPromotionActivity) activity?.finish()
                val intent = Intent(activity, DetailPromotionActivity::class.java)
                intent.putExtra("IS_REDEEMED_VOUCHER_MPOINT", false)
                intent.putExtra("PROMOTION_MPOINT", it);
                startActivity(intent)
            }

            val layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            findViewCached<RecyclerView>(ViewIds.rvData).layoutManager = layoutManager
            findViewCached<RecyclerView>(ViewIds.rvData).adapter = adapter
            findViewCached<RecyclerView>(ViewIds.rvData).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val context = requireContext()
                    // Loads more when the last visible position is within two of the end, e.g.
                    // with 10 items and position 8 visible, 10 <= 8 + 2 triggers fetchData, whose
                    // own guard drops repeat calls.
                    if (AppUtils.isNetworkAvailable(context) && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 2 && canLoadMore()) {
                        fetchData()
                    }
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showLoading() {
        try {
            findViewCached<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility =
                View.VISIBLE
            findViewCached<RecyclerView>(ViewIds.rvData).visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDataReady() {
        try {
            findViewCached<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility =
                View.GONE
            findViewCached<RecyclerView>(ViewIds.rvData).visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun initPresenter() {
        try {
            // A presenter is created only once; onDestroy nulls it so a later initViews makes a
            // fresh one.
            if (presenter != null) return
            presenter = ItemListPresenter(requireContext()).apply {
                attachView(this@AllVoucherFragment)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun canLoadMore(): Boolean = this.hasMore

    fun getCategoriesList(): ArrayList<String> = this.categories

    /**
     * Resets paging and fetches from offset 0 without touching items, so callers clear the list
     * first as swipe-to-refresh does.
     */
    fun resetPaging() {
        hasMore = true
        isLoading = false
        offset = 0
        fetchData()
    }

    override fun showItems(list: ArrayList<PromotionEntity>) {
        try {
            // Ends the swipe-refresh spinner and swaps the shimmer for the list before the new
            // page is appended.
            findViewCached<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
            onDataReady()
            items.addAll(list)
            if (items.isEmpty()) {
                findViewCached<RelativeLayout>(ViewIds.rlNoData).visibility = View.VISIBLE
            } else {
                findViewCached<RelativeLayout>(ViewIds.rlNoData).visibility = View.GONE
            }
            adapter?.notifyDataSetChanged()

            isLoading = false
            // The next page starts after everything loaded so far.
            offset = items.size
            // A full page keeps paging open: pages of 10, 10, then 4 give 24 items, 24 % 10 = 4,
            // so hasMore becomes false; an empty page also stops paging.
            hasMore = list.isNotEmpty() && items.size % pageSize == 0
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
        if (activity is DetailPromotionActivity) (activity as DetailPromotionActivity).setViewStatusVisible(
            false
        )
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Looks views up by id once and reuses them; the result is cast unchecked to the requested
     * type.
     */
    fun <T : View> findViewCached(id: Int): T {
        // getOrPut treats a stored null as missing, so a lookup made while view is null is retried
        // on the next call.
        return viewCache.getOrPut(id) { view?.findViewById(id) } as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they are dropped before a new
        // one is created.
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }
}
