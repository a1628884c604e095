/*
 * Shows the user's point balance from a cached JSON preference, a two-column grid of four shortcut
 * modules, a horizontal strip of promotion cards and a point history list. initViews creates the
 * presenter, registers with EventBus, shows the shimmer placeholder and hides the data block, then
 * asks the presenter for products and user info. Presenter callbacks refill the shared promotions
 * and histories lists in place and notify their adapters. onProductsLoaded and onAccountLoaded are
 * the only code that hides the shimmer and shows the data block again. Swipe-to-refresh and
 * PointEvent both return the screen to the loading state and call loadHistory.
 */
package app.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.base.BaseFragment
import app.model.AppPreferences
import app.model.HistoryPointEntity
import app.model.HistoryResponse
import app.model.ModuleItems
import app.model.PointEntity
import app.model.PromotionEntity
import app.resources.R.string as AppStrings
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.AppUtils
import app.ui.DateUtils
import app.ui.itemlist.AllVoucherFragment
import app.search2.MyVoucherFragment
import pointhistory.PointHistoryFragment
import app.adapter.HistoryAdapter
import app.adapter.ModuleAdapter
import app.adapter.PromotionAdapter
import vn.com.cyretro.misapoint.screens.detailpromotion.DetailPromotionActivity
import app.event.PointEvent
import java.text.DecimalFormat

class MyPointFragment : BaseFragment<RemoteDataView, RemoteDataPresenter>(),RemoteDataView {
    /**
     * Created once in initPresenter and cleared in onDestroy. Every call goes through a safe call,
     * so loads requested before creation or after destruction are skipped without error.
     */
    private var presenter: RemoteDataPresenter? = null
    /**
     * Filled from the cached JSON in showPointInfo or from onAccountLoaded. While it is null, the
     * balance is displayed as 0.
     */
    var pointData: PointEntity? = null
    private lateinit var moduleItemsAdapter: ModuleAdapter
    private lateinit var promotionAdapter: PromotionAdapter
    /**
     * Must be assigned by setupHistoryList before onInfoLoaded runs. Otherwise reading it throws
     * UninitializedPropertyAccessException, which the surrounding catch only logs.
     */
    lateinit var historyAdapter: HistoryAdapter
    /**
     * Both lists are handed to their adapters by reference and are only cleared and refilled,
     * never replaced, so the adapters always see the current contents.
     */
    private val promotions = arrayListOf<PromotionEntity>()
    private val histories = arrayListOf<HistoryPointEntity>()
    /**
     * Read once when the fragment is constructed. loadHistory reads the same preference again, so
     * it picks up a value written later.
     */
    private val userId = AppPreferences.getPref("CACHE_USERID_MPOINT")

    override fun getLayoutRes(): Int = LayoutIds.my_point_fragment
    /**
     * initPresenter must run first because showPointInfo issues its loads through the presenter.
     * The isRegistered guard matters because EventBus throws if the same subscriber registers
     * twice.
     */
    override fun initViews(view: View) {
        try {
            initPresenter()
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            // The data block stays hidden behind the shimmer until onProductsLoaded or
            // onAccountLoaded makes it visible.
            requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.llData).visibility = View.GONE

            showPointInfo()
            setupModuleList()
            setupPromotionList()
            setupHistoryList()
            setupClickListeners()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun showPointInfo() {
        try {
            val pointJson = AppPreferences.getPref("CACHE_POINT_MPOINT", "")

            if (pointJson != null) {
                pointData = AppUtils.fromJson(pointJson, PointEntity::class.java)
            }

            // The pattern inserts a grouping separator every three digits. For example, 1234567
            // becomes "1,234,567" in a locale that uses commas.
            requireView().findViewById<TextView>(ViewIds.tvTotalPoint).text = DecimalFormat("#,###,###").format(pointData?.pointAvaliable ?: 0)
            requireView().findViewById<TextView>(ViewIds.tvExpiredPoint).text = String.format(getString(AppStrings.expired_point_date),
                DecimalFormat("#,###,###").format(pointData?.temporarilyPoints ?: 0),
                DateUtils.companion.formatToDisplay(pointData?.expiredDate ?: "")
            )
            requireView().findViewById<TextView>(ViewIds.tvExpiredPoint).visibility = View.GONE

            val listCode = AppPreferences.getPref("CACHE_LIST_PRODUCT_CODE_MPOINT") ?: ""
            // Sends the cached product code list together with the available points. When a cached
            // value is missing, an empty string or 0 is sent instead.
            presenter?.loadProducts(listCode, pointData?.pointAvaliable ?: 0)
            presenter?.loadUserInfo(userId ?: "")

            // The history section stays hidden until onInfoLoaded receives a non-empty list.
            requireView().findViewById<LinearLayout>(ViewIds.llHistory).visibility = View.GONE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupHistoryList() {
        try {
            historyAdapter = HistoryAdapter(histories)
            requireView().findViewById<RecyclerView>(ViewIds.rvHistory).layoutManager =
                LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(ViewIds.rvHistory).adapter = historyAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupClickListeners() {
        try {

            // Each listener forwards to a companion function and passes this fragment explicitly.
            requireView().findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackClicked(this,it) }

            requireView().findViewById<TextView>(ViewIds.tvViewMore).setOnClickListener { onViewMoreClick(this,it) }

            requireView().findViewById<TextView>(ViewIds.tvViewMoreHis).setOnClickListener { onViewMoreHistoryClick(this,it) }

            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener { onRefreshData(this) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupModuleList() {
        try {
            // handleModuleClick matches clicks by these exact title strings, so a title changed
            // here must be changed there too.
            val listModule = listOf(
                ModuleItems(DrawableIds.ic_gift_mpoint_mpoint, getString(AppStrings.redeem_vouchers)),
                ModuleItems(DrawableIds.ic_ticket_mpoint, getString(AppStrings.my_voucher)),
                ModuleItems(DrawableIds.ic_history_mpoint, getString(AppStrings.history_purchase)),
                ModuleItems(DrawableIds.ic_file_text_mpoint_mpoint, getString(AppStrings.purchase_rule))
            )

            moduleItemsAdapter =
                ModuleAdapter(ArrayList(listModule)) { moduleItems -> onModuleItemClick(this,moduleItems) }
            requireView().findViewById<RecyclerView>(ViewIds.rvModule).layoutManager =
                GridLayoutManager(requireContext(), 2) // 2 cột

            requireView().findViewById<RecyclerView>(ViewIds.rvModule).adapter = moduleItemsAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupPromotionList() {
        try {
            // The 24 is subtracted in the same unit that getScreenWidth returns. Example: a width
            // of 1080 gives a total of 1056, then 1056 / 4 = 264, then 264 * 3 = 792. Because
            // division happens before multiplication, a total of 1057 also gives 792.
            val totalWidth = AppUtils.getScreenWidth(requireContext()) - 24
            // each voucher card takes three quarters of the usable width
            val itemWidth = totalWidth / 4 * 3

            promotionAdapter = PromotionAdapter(promotions, { promotion ->
                if (activity is DetailPromotionActivity) {
                    getNavigator().goBack()
                    (activity as DetailPromotionActivity).updateVoucher(promotion)
                } else {
                    startActivity(Intent(activity, DetailPromotionActivity::class.java).apply {
                        putExtra("IS_REDEEMED_VOUCHER_MPOINT", false)
                        putExtra("PROMOTION_MPOINT", promotion)
                    })
                }

            }, itemWidth)
            requireView().findViewById<RecyclerView>(ViewIds.rvDataVoucher).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(ViewIds.rvDataVoucher).adapter =
                promotionAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    companion object {
         /**
          * This is the only public handler in the companion; the module adapter's click lambda
          * calls it.
          */
         fun onModuleItemClick(fragment: MyPointFragment, item: ModuleItems) {
            fragment.handleModuleClick(item)
        }

         private fun onBackClicked(fragment: MyPointFragment,view: View) {
            fragment.getNavigator().goBack()
        }

         private fun onViewMoreClick(fragment: MyPointFragment,view: View) {
            fragment.getNavigator().addFragment(ViewIds.frmContainerMyPoint,AllVoucherFragment())
        }

         private fun onViewMoreHistoryClick(fragment: MyPointFragment,view: View) {
            fragment.getNavigator().addFragment(ViewIds.frmContainerMyPoint,PointHistoryFragment())
        }

         /**
          * The screen stays in the loading state until a callback that restores llData arrives.
          */
         private fun onRefreshData(fragment: MyPointFragment) {
            fragment.requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility =
                 View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(ViewIds.llData).visibility = View.GONE
            fragment.loadHistory()
        }
    }

    private fun handleModuleClick(item: ModuleItems) {
        try {
            // A title that matches none of the branches does nothing.
            when (item.tittle) {
                getString(AppStrings.redeem_vouchers) -> {
                    getNavigator().addFragment(ViewIds.frmContainerMyPoint,AllVoucherFragment())
                }

                getString(AppStrings.my_voucher) -> {
                    getNavigator().addFragment(ViewIds.frmContainerMyPoint,MyVoucherFragment())
                }

                getString(AppStrings.history_purchase) -> {
                    getNavigator().addFragment(ViewIds.frmContainerMyPoint,PointHistoryFragment())
                }

                getString(AppStrings.purchase_rule) -> {
                    // A missing preference or a link with no matching app throws. The catch below
                    // logs the exception and nothing opens.
                    val link = AppPreferences.getPref("LINK_RULE_MPOINT")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun loadHistory() {
        try {
            // The second argument is always an empty string here.
            presenter?.loadUserByCode(AppPreferences.getPref("CACHE_USERID_MPOINT") ?: "", "")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun initPresenter() {
        try {
            if (presenter == null) {
                // The presenter is bound to this fragment as its view right away, so its callbacks
                // can reach this instance.
                presenter = RemoteDataPresenter(requireContext()).apply { attachView(this@MyPointFragment) }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onInfoLoaded(userInfo: HistoryResponse?) {
        try {
            val listItems = userInfo?.listItem
            // A null or empty response only hides the section. The previous entries stay in
            // histories.
            if (!listItems.isNullOrEmpty()) {
                histories.clear()
                histories.addAll(listItems)
                historyAdapter.notifyDataSetChanged()
                requireView().findViewById<LinearLayout>(ViewIds.llHistory).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.llHistory).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onProductsLoaded(list: ArrayList<PromotionEntity>) {
        try {
            promotions.clear()
            promotions.addAll(list)
            // The adapter is notified before the section visibility changes, so a newly shown
            // section already contains the new items.
            promotionAdapter.notifyDataSetChanged()

            // list is non-null here, so this check amounts to isEmpty.
            if (promotions.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.llAnotherVoucher).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.llAnotherVoucher).visibility = View.VISIBLE
            }

            // These three lines end the loading state: the shimmer is hidden, the refresh spinner
            // is stopped and the data block is shown.
            requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
            requireView().findViewById<LinearLayout>(ViewIds.llData).visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens here rather than in onDestroyView. An event delivered after the
        // view is gone makes requireView throw, and onEvent's catch logs it.
        presenter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: PointEvent) {
        try {
            requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.llData).visibility = View.GONE

            loadHistory()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onAccountLoaded(data: PointEntity?) {
        try {
            // A null result leaves the cached balance untouched but still ends the loading state.
            if (data != null) {
                pointData = data
                // The new data is cached before showPointInfo runs, because that method re-reads
                // the cache. It therefore displays the new values and also re-requests products
                // and user info.
                AppPreferences.putString("CACHE_POINT_MPOINT", AppUtils.toJson(data))

                showPointInfo()
            }
            requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
            requireView().findViewById<LinearLayout>(ViewIds.llData).visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
