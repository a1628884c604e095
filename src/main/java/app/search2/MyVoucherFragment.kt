/*
 * Hosts three voucher lists (not used, used, expired) in a tabbed pager and sends presenter
 * results to the matching child page. initViews sets things up in order: the presenter first, then
 * the host activity's status-bar style, then the pager with its tab strip, and finally the click
 * listeners. Views are looked up through a small cache. The selected page is kept as a type code,
 * which is passed to the search screen; showItems uses the same codes to pick the child page that
 * receives results. Tab titles show counts only for the first result delivered while isFirstLoad
 * is set.
 */
package app.search2

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.adapter.ViewPagerBaseAdapter
import app.base.BaseFragment
import app.model.AppPreferences
import app.model.VoucherList
import app.resources.R.string as AppStrings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.search3.SearchFragment
import app.ui.AppUtils
import app.voucher.expired.ExpiredVoucherFragment
import app.voucher.used.UsedVoucherFragment
import vn.com.cyretro.misapoint.screens.detailpromotion.DetailPromotionActivity
import voucher.history.NotUsedVoucherFragment

internal class MyVoucherFragment : BaseFragment<SearchResultView, SearchPresenter>(),
    SearchResultView {
    /**
     * Lets updateTabTitles run for just one delivered result; setFirstLoad can turn it back on.
     */
    private var isFirstLoad = true

    /**
     * Holds a type code rather than the raw page index: 0 and 1 for the first two pages, 1001 for
     * the third.
     */
    private var currentTab = 0

    /**
     * Kept so that showItems can push results into the same page instances the pager displays.
     */
    private var notUsedFragment: NotUsedVoucherFragment? = null
    private var usedFragment: UsedVoucherFragment? = null
    private var expiredFragment: ExpiredVoucherFragment? = null

    private var presenter: SearchPresenter? = null

    private lateinit var viewPagerBaseAdapter: ViewPagerBaseAdapter

    override fun getLayoutRes(): Int {
        return LayoutIds.my_voucher_fragment
    }

    /**
     * One try wraps all four steps, so an exception in any step is logged and the later steps are
     * skipped. For example, a missing pager view leaves the back and search icons without
     * listeners.
     */
    override fun initViews(view: View) {
        try {
            this.initPresenter()
            this.setupDetailActivityStyle()
            this.setupViewPager()
            this.setupListeners()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupListeners() {
        try {
            // If the view is missing, the !! throws; the catch logs it, and the back listener
            // below is never set.
            findView<ImageView>(ViewIds.ivSearch)!!.setOnClickListener {
                onSearchClick(it)
            }

            findView<ImageView>(ViewIds.ivBack)!!.setOnClickListener {
                onBackClick(it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onSearchClick(view: View) {
        // The search screen receives the type code, not the position. Opening search from the
        // third page passes 1001.
        navigator.addFragment(
            ViewIds.frmContainerMyVoucher,
            SearchFragment.companion.newInstance(true, this.currentTab)
        )
    }

    private fun onBackClick(view: View) {
        navigator.goBack()
    }

    private fun setupViewPager() {
        try {
            viewPagerBaseAdapter = ViewPagerBaseAdapter(childFragmentManager, requireContext())

            notUsedFragment = NotUsedVoucherFragment()
            usedFragment = UsedVoucherFragment()
            expiredFragment = ExpiredVoucherFragment()

            viewPagerBaseAdapter.apply {
                // Pages are added in this order. It must match the titles list, the position check
                // in onPageSelected and the tab indices that updateTabTitles writes to.
                notUsedFragment?.let { addFragment(it) }
                usedFragment?.let { addFragment(it) }
                expiredFragment?.let { addFragment(it) }
                setTitles(
                    listOf(
                        getString(AppStrings.not_use_voucher),
                        getString(AppStrings.used_voucher),
                        getString(AppStrings.expired_voucher)
                    )
                )
            }

            findView<ViewPager>(ViewIds.vpVoucher)!!.adapter = viewPagerBaseAdapter
            // With only three pages, a limit of 3 means no page is torn down for being off screen.
            findView<ViewPager>(ViewIds.vpVoucher)!!.offscreenPageLimit = 3
            findView<TabLayout>(ViewIds.tabCustomize)!!.setupWithViewPager(findView(ViewIds.vpVoucher))

            findView<ViewPager>(ViewIds.vpVoucher)!!.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Selecting page 1 sets currentTab to 1; selecting page 2 sets it to 1001.
                override fun onPageSelected(position: Int) {
                    // The expired page is identified by type 1001
                    currentTab = if (position == 2) 1001 else position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupDetailActivityStyle() {
        try {
            val activity = this.activity
            if (activity is DetailPromotionActivity) {
                activity.setViewStatusVisible(true)
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older devices keep
                // their current flags.
                if (Build.VERSION.SDK_INT >= 23) {
                    activity.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun updateTabTitles(data: VoucherList) {
        try {
            // A title changes only when its count is positive. A null or zero count keeps the
            // plain title set in setupViewPager; for example, usedCount 0 leaves the used tab
            // unchanged.
            if ((data.notUsedCount ?: 0) > 0) {
                findView<TabLayout>(ViewIds.tabCustomize)!!.getTabAt(0)?.text =
                    String.format(getString(AppStrings.not_use_voucher_v2), data.notUsedCount)
            }
            if ((data.usedCount ?: 0) > 0) {
                findView<TabLayout>(ViewIds.tabCustomize)!!.getTabAt(1)?.text =
                    String.format(getString(AppStrings.used_voucher_v2), data.usedCount)
            }
            if ((data.expiredCount ?: 0) > 0) {
                findView<TabLayout>(ViewIds.tabCustomize)!!.getTabAt(2)?.text =
                    String.format(getString(AppStrings.expired_voucher_v2), data.expiredCount)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Returns the cached view if there is one. Otherwise it searches the fragment's root view and
     * caches only a hit, so a miss is retried next time. It returns null when no view exists. The
     * cast is unchecked, so a wrong T fails where the caller uses the result.
     */
    fun <T : View> findView(id: Int): T? {
        return (viewCache[id] ?: view?.findViewById<T>(id)?.also {
            viewCache[id] = it
        } ) as T?
    }

    // Views already looked up, keyed by id
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Passes the stored user id, or an empty string if there is none, plus an empty third
     * argument. Once presenter is null, for example after onDestroy, the call does nothing.
     */
    fun requestVouchers(type: Int, limit: Int, offset: Int) {
        try {
            presenter?.loadSearchResults(
                type,
                AppPreferences.getPref("CACHE_USERID_MPOINT") ?: "",
                "",
                limit,
                offset
            )

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Null data is ignored. Codes 0 and 1 replace a page's list, 1001 appends to it, and any other
     * code is dropped.
     */
    override fun showItems(type: Int, data: VoucherList?) {
        data?.let {
            try {
                if (isFirstLoad) {
                    this.isFirstLoad = false
                    this.updateTabTitles(it)
                }
                when (type) {
                    0 -> notUsedFragment?.showVouchers(it.vouchers ?: arrayListOf())
                    1 -> usedFragment?.showVouchers(it.vouchers ?: arrayListOf())
                    1001 -> expiredFragment?.appendVouchers(it.vouchers ?: arrayListOf())
                    else -> Unit
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

        }
    }

    /**
     * Creates and attaches the presenter only once; repeated calls keep the existing instance.
     */
    fun initPresenter() {
        try {
            if (presenter == null) {
                presenter = SearchPresenter(requireContext()).apply {
                    attachView(this@MyVoucherFragment)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.isFirstLoad = firstLoad
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides again the status view that setupDetailActivityStyle made visible.
        this.presenter = null
        val activity = this.activity
        if (activity is DetailPromotionActivity) {
            activity.setViewStatusVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViews()
    }

    /**
     * Drops references to the destroyed view hierarchy. The next findView call after a new view is
     * created fills the cache again.
     */
    override fun clearViews() {
        viewCache.clear()
    }
}
