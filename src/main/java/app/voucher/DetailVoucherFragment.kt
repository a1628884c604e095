/*
 * Shows the detail screen for one voucher: its banner, title, expiry, code and list of conditions,
 * with actions to open the voucher's link, copy its code, go back and pull to refresh. newInstance
 * stores the code and mode before any view exists. initViews then binds an empty default Voucher,
 * creates the presenter, sets up the conditions list, asks the presenter to load the voucher and
 * wires the click handlers. The presenter answers through onVoucherLoaded. On null it closes the
 * activity; otherwise it rebinds the views and clears the loading and refresh indicators. Most
 * methods catch and only log their exceptions, so a failing step leaves the screen partly bound
 * rather than crashing.
 */
package app.voucher

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.condition.ConditionAdapter
import app.model.Voucher
import app.resources.R.string as AppStrings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.AppUtils
import app.ui.DateUtils
import com.bumptech.glide.Glide

class DetailVoucherFragment : BaseFragment<DetailVoucherView, VoucherDetailPresenter>(), DetailVoucherView {
    override fun getLayoutRes(): Int {
        return LayoutIds.detail_voucher_fragment
    }

    override fun initViews(view: View) {
        try {
            // The button row shows only when mode is exactly 0; a null mode or any other value
            // hides it.
            requireView().findViewById<LinearLayout>(ViewIds.llBtn)
                .visibility = if (mode != null && mode == 0) View.VISIBLE else View.GONE
            val ivBack = requireView().findViewById<ImageView>(ViewIds.ivBack)
            val params = ivBack.layoutParams as ViewGroup.MarginLayoutParams
            // Sets the back icon's top margin to the status bar height.
            params.setMargins(0, AppUtils.getStatusBarHeight(requireContext()), 0, 0)
            ivBack.layoutParams = params
            bindInitialVoucher()
            // The presenter must exist before fetchVoucher runs, because the call there is
            // null-safe and would quietly skip loading.
            initPresenter()
            // The adapter has to be built before any response reaches bindVoucher, which uses the
            // lateinit conditionsAdapter and would throw if it were not yet set.
            setupConditionsList()
            fetchVoucher()
            setClickListeners()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    companion object Factory {
        /**
         * Only stores the arguments on the new fragment; they are read later in initViews and
         * fetchVoucher.
         */
        fun newInstance(voucherCode: String?, mode: Int?): DetailVoucherFragment {
            val fragment = DetailVoucherFragment()
            fragment.setVoucherCode(voucherCode)
            fragment.setMode(mode)
            return fragment
        }
    }

    private var presenter: VoucherDetailPresenter? = null
    private var voucherCode: String? = null
    lateinit var conditionsAdapter: ConditionAdapter
    private var mode: Int? = null
    /**
     * Starts as an empty Voucher and is replaced in bindVoucher; the link and copy handlers read
     * whichever voucher was bound last.
     */
    private var voucher: Voucher = Voucher()

    private fun bindInitialVoucher() {
        try {
            requireView().findViewById<LinearLayout>(ViewIds.llAnotherVoucher).visibility = View.GONE
            // The banner height uses integer division before multiplying. For example, a width of
            // 1080 gives 1080 / 91 = 11, then 11 * 54 = 594.
            val screenWidth = AppUtils.getScreenWidth(requireContext())
            // Banner keeps a 91:54 aspect ratio
            val bannerHeight = screenWidth / 91 * 54
            val banner = requireView().findViewById<ImageView>(ViewIds.viewBanner)
            banner.layoutParams.width = screenWidth
            banner.layoutParams.height = bannerHeight
            Glide.with(requireContext())
                .load(voucher.banner)
                .centerCrop().into(banner)
            requireView().findViewById<TextView>(ViewIds.tvTittle).text = voucher.title ?: ""
            requireView().findViewById<TextView>(ViewIds.tvExpiredTime).text = DateUtils.companion.formatToDisplay(voucher.expiredTime ?: "")
            requireView().findViewById<TextView>(ViewIds.tvIdVoucher).text = voucher.code
            requireView().findViewById<LinearLayout>(ViewIds.llTittle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvGetVoucher).text = getString(AppStrings.get_now)
            requireView().findViewById<LinearLayout>(ViewIds.llAnotherVoucher).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.tvCopy).visibility = View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchVoucher() {
        try {
            showLoading(requireContext())
            // A null voucherCode is sent as the string "0".
            presenter?.loadVoucher(voucherCode ?: "0")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    private fun setClickListeners() {
        try {
            requireView().findViewById<TextView>(ViewIds.tvGetVoucher).setOnClickListener {
                // A null link falls back to a fixed store address; whatever app handles
                // ACTION_VIEW opens it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(voucher.link ?: "https://store.example"))
                startActivity(intent)
            }
            requireView().findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
                activity?.finish()
            }
            // Refresh calls the same load path again. The spinner stops only when onVoucherLoaded
            // gets a non-null voucher.
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {
                fetchVoucher()
            }
            requireView().findViewById<TextView>(ViewIds.tvCopy).setOnClickListener { view ->
                AppUtils.disableClickTemporarily(view)
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the code of the currently bound voucher, under the label "text".
                val clip = ClipData.newPlainText("text", voucher.code)
                clipboard.setPrimaryClip(clip)
                AppUtils.showToast(requireContext(), getString(AppStrings.copy_voucher_code_success))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupConditionsList() {
        try {
            // Starts with an empty list; bindVoucher fills it once the voucher arrives.
            conditionsAdapter = ConditionAdapter(ArrayList())
            requireView().findViewById<RecyclerView>(ViewIds.rvConditions).layoutManager =
                LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(ViewIds.rvConditions).adapter = conditionsAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindVoucher(voucher: Voucher) {
        try {
            // Keeps the loaded voucher so the click handlers use its link and code. The banner
            // size set in bindInitialVoucher is not recomputed here.
            this.voucher = voucher
            val banner = requireView().findViewById<ImageView>(ViewIds.viewBanner)
            Glide.with(requireContext())
                .load(voucher.banner)
                .centerCrop().into(banner)
            requireView().findViewById<TextView>(ViewIds.tvTittle).text = voucher.title ?: ""
            requireView().findViewById<TextView>(ViewIds.tvExpiredTime).text = DateUtils.companion.formatToDisplay(voucher.expiredTime ?: "")
            requireView().findViewById<TextView>(ViewIds.tvIdVoucher).text = voucher.code
            requireView().findViewById<LinearLayout>(ViewIds.llTittle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvGetVoucher).text = getString(AppStrings.get_now)
            requireView().findViewById<LinearLayout>(ViewIds.llAnotherVoucher).visibility = View.GONE
            // Only null hides the conditions section; an empty list still shows the section with
            // no rows.
            if (voucher.conditions != null) {
                conditionsAdapter.setItems(voucher.conditions ?: ArrayList())
                requireView().findViewById<LinearLayout>(ViewIds.llConditions).visibility = View.VISIBLE
                conditionsAdapter.notifyDataSetChanged()
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.llConditions).visibility = View.GONE
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun clearViews() {
    }
    fun initPresenter() {
        try {
            // The null check keeps a single presenter, attached once, even if initViews runs
            // again.
            if (this.presenter == null){
                presenter = VoucherDetailPresenter(requireContext()).apply { attachView(this@DetailVoucherFragment) }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    fun setVoucherCode(voucherCode: String?) {
        this.voucherCode = voucherCode
    }
    fun setMode(mode: Int?) {
        this.mode = mode
    }

    override fun onVoucherLoaded(voucher: Voucher?) {
        try {
            // A null result shows a toast and closes the activity without calling hideLoading.
            if (voucher == null) {
                AppUtils.showCustomToast(requireContext(), getString(AppStrings.invalid_voucher))
                activity?.finish()
            } else {
                bindVoucher(voucher)
                hideLoading()
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        // Names BaseFragment explicitly as the supertype whose onDestroyView runs, then calls
        // clearViews, which has an empty body here.
        super<BaseFragment>.onDestroyView()
        clearViews()
    }
}
