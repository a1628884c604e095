/*
 * Shows a referral screen with the user's points, a referral or voucher offer with a share link,
 * and a horizontally paged list of promotions. initViews copies the launch values (token,
 * environment, API key, product code) into AppPreferences and asks the presenter for user info.
 * When showUserInfo receives a user, it starts the account and profile loads, and their results
 * come back through the DownloadView callbacks showAccount, showUserProfile and showProducts. A
 * shimmer placeholder covers the content until those callbacks hide it. EventBus delivers a sticky
 * RedeemEvent that pops the back stack and a RefreshTokenEvent that resets the API service and
 * notifies the host.
 */
package app.download

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.PromotionAdapter
import app.base.ApiProvider
import app.base.BaseFragment
import app.event.RefreshTokenEvent
import app.model.AppPreferences
import app.model.ErrorObject
import app.model.PointEntity
import app.model.PromotionEntity
import app.model.PromotionTopEntity
import app.model.RedeemEvent
import app.model.UserInformation
import app.presenter.MyPointFragment
import app.resources.R.string as AppStrings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.AppUtils
import app.ui.DateUtils
import app.ui.ScrollChangeListener
import app.ui.itemlist.AllVoucherFragment
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.com.cyretro.misapoint.screens.detailpromotion.DetailPromotionActivity

/**
 * The fragment is its own DownloadView, so the presenter reports back through the overridden show
 * methods. Each of those catches and logs its own exceptions, so a failure in one callback does
 * not stop the others.
 */
class ReferralFragment : BaseFragment<DownloadView, Any>(), DownloadView {

    /**
     * Created once per fragment instance by initPresenter and set back to null in onDestroy, after
     * which every presenter?. call does nothing.
     */
    private var presenter: DownloadPresenter? = null

    /**
     * Built in setupVoucherList over the promotions list, so it stays null until a user info
     * response has been handled.
     */
    private var adapter: PromotionAdapter? = null
    private var snapHelper: PagerSnapHelper? = null

    /**
     * type holds the string compared with PromotionTopEntity.resultCode. showAccount tests it with
     * contains, while setupShareButtons tests ShareWithVoucher with equality.
     */
    enum class ShareType(val type: String){
        OnlyShare("1"),
        ShareWithRef("2"),
        ShareWithVoucher("3")
    }

    /**
     * A non-null value means create set the fields directly, so initViews skips reading the
     * arguments. After the system recreates the fragment this is null, and the values are restored
     * from the arguments.
     */
    private var productCode: String? = null

    private var errorCallBack: ((error: ErrorObject) -> Unit)? = null

    var onTokenRefreshed: (() -> Unit)? = null

    /**
     * This list is handed to PromotionAdapter. showProducts changes it in place and then notifies
     * the adapter.
     */
    private var promotions: ArrayList<PromotionEntity> = ArrayList()

    var environment: String? = null

    var xApiKey: String? = null

    private var token: String = ""

    /**
     * Holds the last non-null result passed to showAccount.
     */
    private var referralInfo: PromotionTopEntity? = null

    private var pointInfo: PointEntity? = null

    /**
     * Both are created in setupListeners. onRefreshToken calls into them only once they are
     * non-null.
     */
    private var rulesFragment : AllVoucherFragment?= null

    private var historyFragment : MyPointFragment?= null

    /**
     * Holds the window color saved by adjustForStatusBar before the light status bar is applied,
     * and onDestroyView puts it back. It stays null when there was no activity.
     */
    private var statusBarColor: Int? = null

    /**
     * Pushes both the toolbar row and the fragment container down by the status bar height, or by
     * 0 without an activity, so content is not drawn under the bar. Any exception is logged and
     * the remaining steps are skipped.
     */
    private fun adjustForStatusBar() {
        try {
            statusBarColor = activity?.window?.statusBarColor
            val paramsOfToolbar =
                requireView().findViewById<LinearLayout>(ViewIds.llContainer).layoutParams as ViewGroup.MarginLayoutParams
            paramsOfToolbar.setMargins(0, activity?.let { AppUtils.getStatusBarHeight(it) } ?: 0, 0, 0)
            requireView().findViewById<LinearLayout>(ViewIds.llContainer).layoutParams = paramsOfToolbar

            val paramsOfComponent =
                requireView().findViewById<FrameLayout>(ViewIds.frmContainer).layoutParams as ViewGroup.MarginLayoutParams
            paramsOfComponent.setMargins(0, activity?.let { AppUtils.getStatusBarHeight(it) } ?: 0, 0, 0)
            requireView().findViewById<FrameLayout>(ViewIds.frmContainer).layoutParams = paramsOfComponent

            activity?.let { AppUtils.setLightStatusBar(it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Requests the referral account and the points profile for the cached user id, passing an
     * empty id when none is cached. isFirstRequest only decides whether the shimmer is shown
     * first. The answers arrive later in showAccount and showUserProfile, and each of those hides
     * the shimmer.
     */
    private fun loadReferralData(isFirstRequest: Boolean) {
        try {
            if (isFirstRequest) {
                showShimmer()
            }
            presenter?.loadAccount(
                AppPreferences.get("CACHE_LIST_PRODUCT_CODE_MPOINT"),
                AppPreferences.get("CACHE_USERID_MPOINT") ?: ""
            )
            presenter?.loadUserProfile(AppPreferences.get("CACHE_USERID_MPOINT") ?: "", "")

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Wires the back button, the rules link, see more, the points row and pull to refresh. It runs
     * from showUserInfo, so it needs the view and a user who has already been loaded.
     */
    private fun setupListeners() {
        try {
            requireView().findViewById<NestedScrollView>(ViewIds.nsv).setScrollListener(requireView().findViewById<SwipeRefreshLayout>(ViewIds.srlData))

            rulesFragment = AllVoucherFragment()
            historyFragment = MyPointFragment()

            requireView().findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
                activity?.onBackPressed()
            }

            requireView().findViewById<LinearLayout>(ViewIds.llProgramRules).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                try {
                    // The link is the one stored by showStatus. If it is missing or no app can
                    // open it, the exception is logged rather than crashing the screen.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppPreferences.get("LINK_RULE_MPOINT"))))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            requireView().findViewById<TextView>(ViewIds.tvSeeMore).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                // Each tap adds a fresh instance over frmContainer, and disableClickTemporarily
                // guards against rapid repeat taps.
                navigator.addFragment(
                    containerViewId = ViewIds.frmContainer,
                    AllVoucherFragment()
                )
            }

            requireView().findViewById<LinearLayout>(ViewIds.llPoint).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                navigator.addFragment(
                    containerViewId = ViewIds.frmContainer,
                    MyPointFragment()
                )
            }

            requireView().findViewById<SwipeRefreshLayout>(ViewIds.srlData).setOnRefreshListener {
                // The spinner is stopped at once, and the shimmer started by
                // loadReferralData(true) shows progress instead.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.srlData).isRefreshing = false
                loadReferralData(true)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun setupVoucherList() {
        try {
            // PagerSnapHelper makes the horizontal list settle on one card at a time.
            snapHelper = PagerSnapHelper()
            snapHelper?.attachToRecyclerView(requireView().findViewById<RecyclerView>(ViewIds.rvDataVoucher))
            adapter = PromotionAdapter(
                promotions, {
                    // A tap opens DetailPromotionActivity for the tapped promotion, marked as not
                    // yet redeemed.
                    val intent = Intent(activity, DetailPromotionActivity::class.java)
                    intent.putExtra("IS_REDEEMED_VOUCHER_MPOINT", false)
                    intent.putExtra("PROMOTION_MPOINT", it)
                    startActivity(intent)
                },
                (AppUtils.getScreenWidth(requireContext()) - 24) / 4 * 3
            )
            requireView().findViewById<RecyclerView>(ViewIds.rvDataVoucher).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(ViewIds.rvDataVoucher).adapter = adapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Fills in the banner, icon, title, share link and expiry date. The banner takes the full
     * screen width and a height of width * 51 / 94, so a width of 1080 gives 585 after integer
     * division.
     */
    private fun bindReferralInfo(referralInfo: PromotionTopEntity) {
        try {
            val ivVoucher = requireView().findViewById<AppCompatImageView>(ViewIds.ivVoucher)
            ivVoucher.layoutParams.width = AppUtils.getScreenWidth(requireContext())
            ivVoucher.layoutParams.height =
                AppUtils.getScreenWidth(requireContext()) * 51 / 94
            Glide.with(this)
                .load(referralInfo.promotionInfor?.imageLink).into(
                    ivVoucher
                )
            Glide.with(this)
                .load(referralInfo.promotionInfor?.icon)
                .into(requireView().findViewById<ImageView>(ViewIds.ivIcon))
            requireView().findViewById<TextView>(ViewIds.tvTitleIcon).text = referralInfo.promotionInfor?.valueDescription
            requireView().findViewById<TextView>(ViewIds.tvTitle).text = referralInfo.promotionInfor?.title
            requireView().findViewById<TextView>(ViewIds.tvLinkShare).text = referralInfo.link
            // A missing expiry date is passed to the formatter as an empty string.
            requireView().findViewById<TextView>(ViewIds.tvDateTime).text =
                String.format(
                    getString(AppStrings.promotion_date),
                    DateUtils.companion.formatToDisplay(referralInfo.promotionInfor?.expiredDate ?: "")
                )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Wires the copy button and three share buttons, all built on the same referralInfo. The
     * message text is built on each tap, while the product name is fixed when the buttons are
     * wired.
     */
    private fun setupShareButtons(referralInfo: PromotionTopEntity) {
        try {
            // Looked up once from the cached product code, so a product code cached after this
            // call does not reach the messages.
            var productName = AppUtils.getProductName(AppPreferences.get("CACHE_LIST_PRODUCT_CODE_MPOINT") ?: "")
            requireView().findViewById<ImageView>(ViewIds.ivCopyLinkShare).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                // Copies the referral link as plain text and confirms with a toast.
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", referralInfo.link)
                clipboard.setPrimaryClip(clip)
                AppUtils.showToast(requireContext(), getString(AppStrings.copy_link_success))
            }
            requireView().findViewById<ImageView>(ViewIds.ivZalo).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                // The voucher wording (user name, promotion title, link) is used only when
                // resultCode equals the ShareWithVoucher value exactly. Any other code, including
                // one like "13" that showAccount treats as OnlyShare, gets the referral wording
                // with the product name.
                var shareBody = if(referralInfo.resultCode == ShareType.ShareWithVoucher.type) {
                    String.format(
                        getString(AppStrings.share_with_voucher),
                        AppPreferences.get("CACHE_USERNAME_MPOINT"),
                        referralInfo.promotionInfor?.title ?: "",
                        referralInfo.link
                    )
                } else {
                    String.format(
                        getString(AppStrings.share_with_ref),
                        AppPreferences.get("CACHE_USERNAME_MPOINT"),
                        productName,
                        referralInfo.link
                    )
                }
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                sharingIntent.type = "text/plain"
                // The intent is limited to one messaging app's package. If that app is not
                // installed, startActivity throws ActivityNotFoundException and the install dialog
                // offers the same package.
                sharingIntent.setPackage("com.zing.zalo")
                try {
                    startActivity(sharingIntent)
                } catch (ex: ActivityNotFoundException) {
                    showInstallDialog(getString(AppStrings.not_installed_zalo),getString(AppStrings.installed_zalo),"com.zing.zalo")
                }
            }
            requireView().findViewById<ImageView>(ViewIds.ivMessenger).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                var shareBody = if(referralInfo.resultCode == ShareType.ShareWithVoucher.type) {
                    String.format(
                        getString(AppStrings.share_with_voucher),
                        AppPreferences.get("CACHE_USERNAME_MPOINT"),
                        referralInfo.promotionInfor?.title ?: "",
                        referralInfo.link
                    )
                } else {
                    String.format(
                        getString(AppStrings.share_with_ref),
                        AppPreferences.get("CACHE_USERNAME_MPOINT"),
                        productName,
                        referralInfo.link
                    )
                }
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                sharingIntent.type = "text/plain"
                // Sends the same text as the previous button to a different package, with the same
                // install fallback.
                sharingIntent.setPackage("com.facebook.orca")
                try {
                    startActivity(sharingIntent)
                } catch (ex: ActivityNotFoundException) {
                    showInstallDialog(getString(AppStrings.not_installed_messenger),getString(AppStrings.installed_messenger),"com.facebook.orca")
                }
            }
            requireView().findViewById<ImageView>(ViewIds.ivShare).setOnClickListener {
                AppUtils.disableClickTemporarily(it)
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                var shareBody = if(referralInfo.resultCode == ShareType.ShareWithVoucher.type) {
                    String.format(
                        getString(AppStrings.share_with_voucher),
                        AppPreferences.get("CACHE_USERNAME_MPOINT"),
                        referralInfo.promotionInfor?.title ?: "",
                        referralInfo.link
                    )
                } else {
                    String.format(
                        getString(AppStrings.share_with_ref),
                        AppPreferences.get("CACHE_USERNAME_MPOINT"),
                        productName,
                        referralInfo.link
                    )
                }
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                sharingIntent.type = "text/plain"
                // No package is set here, so the system chooser lists the apps that accept plain
                // text.
                startActivity(Intent.createChooser(sharingIntent, "Please select App:"))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Shows DownloadAppDialog. Its confirm action opens the store app page for appPackage, and
     * opens the store's web page instead when no app handles the market scheme.
     */
    private fun showInstallDialog(message: String, btnText: String, appPackage: String) {
        try {
            DownloadAppDialog.factory.newInstance(
                message,
                btnText,
            ) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackage")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")
                        )
                    )
                }
            }.showDialog(requireFragmentManager())
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Hides the content and runs the placeholder, and hideShimmer reverses both steps. Several
     * responses call hideShimmer, so the first one to arrive reveals the content.
     */
    private fun showShimmer(){
        requireView().findViewById<LinearLayout>(ViewIds.llContainer).visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).startShimmer()
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.VISIBLE
    }

    private fun hideShimmer(){
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.sflShimmerHistoryPoint).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.llContainer).visibility = View.VISIBLE
    }

    /**
     * Extension used by setupListeners that passes the pull-to-refresh layout to a
     * ScrollChangeListener on this scroll view.
     */
    fun NestedScrollView.setScrollListener(refreshLayout: SwipeRefreshLayout) {
        setOnScrollChangeListener(
            ScrollChangeListener(
                refreshLayout
            )
        )
    }

    companion object {
        /**
         * The strings are kept in the arguments too, so a fragment recreated by the system loads
         * with the same token. The callbacks live only in fields: the host sets onTokenRefreshed
         * again on a recreated fragment.
         */
        fun create(productCode: String, token: String, errorCallBack: (error: ErrorObject) -> Unit, onTokenRefreshed: (() -> Unit)?, environment: String, xApiKey: String): ReferralFragment {
            val fragment = ReferralFragment()
            fragment.arguments = Bundle().apply {
                putString("productCode", productCode)
                putString("token", token)
                putString("environment", environment)
                putString("xApiKey", xApiKey)
            }
            // Setting the fields as well as the arguments makes productCode non-null, which tells
            // initViews not to read the arguments on this first creation.
            fragment.productCode = productCode
            fragment.token = token
            fragment.errorCallBack = errorCallBack
            fragment.onTokenRefreshed = onTokenRefreshed
            fragment.environment = environment
            fragment.xApiKey = xApiKey
            return fragment
        }
    }

    fun initPresenter() {
        try {
            // The null check keeps a single presenter, attached to this view, across repeated
            // initViews calls on the same instance.
            if (presenter == null) {
                val downloadPresenter = DownloadPresenter(requireContext())
                downloadPresenter.attachView(this)
                presenter = downloadPresenter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * With a user id, it caches the id and the display name (last name, a space, then first name),
     * starts the data loads, and then wires the listeners and the list. The setup runs again on
     * every later user info response, for example after updateToken. Without an id, it shows a
     * toast and leaves the screen.
     */
    override fun showUserInfo(userInfo: UserInformation?) {
        try {
            if (userInfo?.userId != null) {
                AppPreferences.set("CACHE_USERID_MPOINT", userInfo.userId)
                AppPreferences.set("CACHE_USERNAME_MPOINT", userInfo.lastName + " " + userInfo.firstName)
                loadReferralData(true)
                setupListeners()
                setupVoucherList()
            } else {
                AppUtils.showCustomToast(requireContext(), getString(AppStrings.invalid_user))
                navigator.goBack()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Stores the token exactly as given, without the Bearer prefix that initViews adds, and then
     * requests user info again.
     */
    fun updateToken(token: String) {
        AppPreferences.set("CACHE_AUTHORIZATION_MPOINT", token)
        presenter?.loadUserInfo(token)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is intentionally not saved
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.fragment_referrals
    }

    /**
     * Restores the fields when needed, creates the presenter, then writes the launch values to
     * AppPreferences before any request is made. This order matters because the requests at the
     * end of the method run after the environment, key and product code are cached.
     */
    override fun initViews(view: View) {
        try {
            AppUtils.setEnabled(true)
            if (productCode == null) arguments?.let {
                productCode = it.getString("productCode")
                token = it.getString("token") ?: ""
                environment = it.getString("environment")
                xApiKey = it.getString("xApiKey")
            }
            initPresenter()
            // Every AppPreferences.set call below comes after this init.
            AppPreferences.init(requireContext())
            adjustForStatusBar()
            // The guard avoids a duplicate registration when a new view is created on the same
            // instance. Registering also hands any pending sticky RedeemEvent straight to onEvent.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            AppPreferences.set("CACHE_AUTHORIZATION_MPOINT", "Bearer $token")
            AppPreferences.set("CACHE_ENVIRONMENT_MPOINT", environment)
            AppPreferences.set("CACHE_X_API_KEY_MPOINT", xApiKey)
            // Only TEST and PRODUCT set a base URL. Any other value leaves whatever URL was cached
            // before.
            if (environment == "TEST") {
                AppPreferences.set("CACHE_PATH_URL_MPOINT", "https://testloyaltyapi.example/loyalty/")
            } else if (environment == "PRODUCT") {
                AppPreferences.set("CACHE_PATH_URL_MPOINT", "https://loyaltyapi.example/loyaltyv2/")
            }
            AppPreferences.set("CACHE_LIST_PRODUCT_CODE_MPOINT", productCode)
            presenter?.loadUserInfo(token)
            presenter?.checkAppStatus()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Caches the points as JSON, or removes the cache on null, then shows the available points
     * grouped for the default locale. For example, 1234567 shows as 1,234,567 in an English
     * locale, and null shows as 0. The product list is then requested with that point count.
     */
    override fun showUserProfile(userPoint: PointEntity?) {
        try {
            if(userPoint != null) {
                AppPreferences.set("CACHE_POINT_MPOINT", AppUtils.toJson(userPoint))
            } else {
                AppPreferences.remove("CACHE_POINT_MPOINT")
            }
            pointInfo = userPoint
            requireView().findViewById<TextView>(ViewIds.tvPoint).text = DecimalFormat("#,###,###").format(userPoint?.pointAvaliable ?: 0)
            presenter?.loadProducts("", userPoint?.pointAvaliable ?: 0)
            hideShimmer()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null result is ignored. Otherwise the first branch whose value is contained in resultCode
     * wins, so "13" takes the OnlyShare branch. A code containing none of the values binds nothing
     * and only hides the shimmer.
     */
    override fun showAccount(referralInfo: PromotionTopEntity?) {
        if(referralInfo == null) return
        try {
            this@ReferralFragment.referralInfo = referralInfo
            setupShareButtons(referralInfo)
            when {
                referralInfo.resultCode?.contains(ShareType.OnlyShare.type) == true -> {
                    // OnlyShare hides the voucher banner, the step guide and the rules link.
                    requireView().findViewById<RelativeLayout>(ViewIds.rlShareWithVoucher).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.llShareWithVoucher).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.llProgramRules).visibility = View.GONE
                    bindReferralInfo(referralInfo)
                }
                referralInfo.resultCode?.contains(ShareType.ShareWithRef.type) == true -> {
                    requireView().findViewById<RelativeLayout>(ViewIds.rlShareWithVoucher).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.llShareWithVoucher).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.llProgramRules).visibility = View.VISIBLE
                    bindReferralInfo(referralInfo)
                    requireView().findViewById<TextView>(ViewIds.tvTitleShareWithVoucher).text = getString(AppStrings.steps_to_get_the_offer_type2)
                    requireView().findViewById<TextView>(ViewIds.tvStep1).text = Html.fromHtml(getString(AppStrings.friends_share))
                    requireView().findViewById<TextView>(ViewIds.tvStep2).text = Html.fromHtml(getString(AppStrings.product_payment))
                    requireView().findViewById<TextView>(ViewIds.tvStep3).text = Html.fromHtml(getString(AppStrings.friend_payment))
                }
                referralInfo.resultCode?.contains(ShareType.ShareWithVoucher.type) == true -> {
                    // Only this branch makes the share label and the link row visible; the other
                    // branches leave those two views as they are.
                    requireView().findViewById<RelativeLayout>(ViewIds.rlShareWithVoucher).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.tvShare).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(ViewIds.rlLinkShare).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.llShareWithVoucher).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.llProgramRules).visibility = View.VISIBLE
                    bindReferralInfo(referralInfo)
                    requireView().findViewById<TextView>(ViewIds.tvTitleShareWithVoucher).text = getString(AppStrings.steps_to_get_the_offer)
                    requireView().findViewById<TextView>(ViewIds.tvStep1).text = Html.fromHtml(getString(AppStrings.friends_share))
                    requireView().findViewById<TextView>(ViewIds.tvStep2).text = Html.fromHtml(getString(AppStrings.product_payment))
                    requireView().findViewById<TextView>(ViewIds.tvStep3).text = Html.fromHtml(getString(AppStrings.friend_payment))
                }
            }

            hideShimmer()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun showProducts(promotionList: ArrayList<PromotionEntity>) {
        try {
            // The list is replaced, so a reload (a renewed token, a pull to refresh) doesn't repeat it.
            promotions.clear()
            promotions.addAll(promotionList)
            // The promotions section is hidden when the list is empty.
            requireView().findViewById<RelativeLayout>(ViewIds.rlPromotion).visibility =
                if (promotions.isEmpty()) View.GONE
                else View.VISIBLE
            adapter?.notifyDataSetChanged()
            hideShimmer()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun showStatus(link: String?) {
        try {
            // Stores the rules link opened by the llProgramRules click, with null stored as an
            // empty string.
            AppPreferences.set("LINK_RULE_MPOINT", link ?: "")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroyView() {
        // Undoes the per-view setup: the EventBus registration from initViews and the status bar
        // color saved by adjustForStatusBar.
        super.onDestroyView()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        statusBarColor?.let { activity?.window?.statusBarColor = it }
    }

    override fun onDestroy() {
        // Drops the presenter, cancels pending ApiProvider requests, and pairs setEnabled(false)
        // with the setEnabled(true) in initViews. The isRegistered check makes the unregister do
        // nothing when onDestroyView has already unregistered.
        super.onDestroy()

        presenter = null

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        ApiProvider.cancelAll()

        AppUtils.setEnabled(false)
    }

    // region eventBus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(redeemEvent: RedeemEvent){
        // Removing the sticky event stops a later registration, such as one for a new view, from
        // receiving the same redeem again.
        val stickyEvent = EventBus.getDefault().getStickyEvent(RedeemEvent::class.java)
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

        // Go back once for every back stack entry after the first
        for(i in 1 until (activity?.supportFragmentManager?.backStackEntryCount ?: 1)){
            (Handler()).postDelayed({
                // With 3 back stack entries, i runs 1 and 2, so two goBack calls are posted, both
                // about 100 ms from now, leaving one entry. Without an activity, the count
                // defaults to 1 and nothing is posted. MAIN delivery means each Handler is created
                // on the main thread.
                navigator.goBack()
            }, 100)
        }
    }

    @Subscribe
    fun onRefreshToken(event: RefreshTokenEvent){
        ApiProvider.setApiService(null)
        this.onTokenRefreshed?.invoke()
        rulesFragment?.resetPaging()
        historyFragment?.loadHistory()
    }
    // endregion
}
