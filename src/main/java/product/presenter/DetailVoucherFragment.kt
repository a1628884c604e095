/*
 * Shows the detail screen for one promotion and lets the user redeem it. initViews sets up the
 * views and both adapters, then requests the promotion and a list of other promotions. The view
 * callbacks fill the shared vouchers and conditions lists that the adapters display. Redeeming
 * goes through a confirm dialog and then presenter.loadResult. onResultLoaded and onErrorCode then
 * show result dialogs, which may finish the activity and post EventBus events.
 */
package product.presenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.PromotionAdapter
import app.base.BaseFragment
import app.condition.ConditionAdapter
import ga.DuplicateAttendanceDialog
import ga.GetVoucherConfirmDialog
import ga.GetVoucherDialog
import app.event.RefreshEvent
import app.ui.itemlist.AllVoucherFragment
import app.model.AppPreferences
import app.model.ExchangeVoucherParam
import app.model.PointEntity
import app.model.PromotionEntity
import app.model.RedeemEvent
import app.model.Voucher
import app.resources.R
import app.ui.AppUtils
import app.ui.DateUtils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import vn.com.cyretro.misapoint.screens.detailpromotion.voucher.DetailVoucherActivity

class DetailVoucherFragment : BaseFragment<ProductListView, ProductPresenter>(), ProductListView {
    /**
     * Created once in initPresenter and set back to null in onDestroy. Every use goes through ?.,
     * so any request made after onDestroy does nothing.
     */
    private var presenter: ProductPresenter? = null
    lateinit  var  conditionsAdapter : ConditionAdapter
    var shouldReload: Boolean = false
    /**
     * The promotion on screen. It starts as the one newInstance passed in and is replaced by the
     * loaded entity in showVoucherEntity. Its promotionProjectID drives loading, redeeming and
     * removing it from the list of other promotions.
     */
    var voucherEntity: PromotionEntity? = null
    lateinit var promotionAdapter: PromotionAdapter
    /**
     * Backing list shared with promotionAdapter. onListLoaded appends to it and the
     * pull-to-refresh listener clears it.
     */
    private val vouchers = ArrayList<PromotionEntity>()
    private val conditions = ArrayList<String>()
    /**
     * Overwritten in initViews from cached JSON; its pointAvaliable is what requestPoints sends to
     * loadProductList.
     */
    private var pointEntity: PointEntity? = PointEntity()

    companion object {
        // shouldReload lives only in its field; voucherEntity is also kept in the arguments, so a
        // fragment the system recreates loads the same promotion. The default is an empty one.
        fun newInstance(
            shouldReload: Boolean = true,
            voucherEntity: PromotionEntity? = PromotionEntity()
        ): DetailVoucherFragment {
            val args = Bundle()
            val fragment = DetailVoucherFragment()
            fragment.shouldReload = shouldReload
            fragment.arguments = args
            fragment.voucherEntity = voucherEntity
            args.putParcelable("voucherEntity", voucherEntity)
            return fragment
        }
    }
    override fun getLayoutRes(): Int {
       return R.layout.detail_voucher_fragment
    }

    override fun initViews(view: View) {
        try {
            // Falls back to the saved argument only when the field is null, for example on a
            // recreated fragment that never went through newInstance.
            if (voucherEntity == null) voucherEntity = arguments?.getParcelable("voucherEntity")
            initPresenter()
            // Pushes the back button down by the status bar height so it sits below the status
            // bar.
            val ivBackParams = requireView().findViewById<View>(R.id.ivBack).layoutParams as ViewGroup.MarginLayoutParams
            ivBackParams.setMargins(
                0,
                AppUtils.getStatusBarHeight(requireContext()),
                0,
                0
            )
            requireView().findViewById<View>(R.id.ivBack).layoutParams = ivBackParams
            pointEntity = AppUtils.fromJson(AppPreferences.getPref("CACHE_POINT_MPOINT", "") ?: "", PointEntity::class.java)
            requireView().findViewById<View>(R.id.llTittle).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.ivPointOrId)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_coin_mpoint))
            requireView().findViewById<TextView>(R.id.tvGetVoucher).text = getString(R.string.redeem_vouchers)
           requireView().findViewById<View>(R.id.llAnotherVoucher).visibility = View.VISIBLE
            // The shimmer placeholder stays visible until bindVoucherInfo hides it after the
            // promotion loads.
            requireView().findViewById<RelativeLayout>(R.id.rlShimmer).visibility = View.VISIBLE

            // Both adapters must exist before requestVoucherDetail, because the callbacks call
            // notifyDataSetChanged on these lateinit fields; otherwise the callbacks throw and
            // only log.
            setupConditionList()
            setupVoucherList()

            setupListeners()
            requestVoucherDetail()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindVoucherInfo() {
        try {
            val screenWidth = AppUtils.getScreenWidth(requireContext())
            requireView().findViewById<ImageView>(R.id.viewBanner).layoutParams.width = screenWidth
            // Banner keeps a 91:54 aspect ratio
            requireView().findViewById<ImageView>(R.id.viewBanner).layoutParams.height = screenWidth / 91 * 54

            Glide.with(requireContext())
                .load(voucherEntity?.imageLink)
                .centerCrop()
                .into( requireView().findViewById<ImageView>(R.id.viewBanner))
            requireView().findViewById<TextView>(R.id.tvTittle).text = voucherEntity?.title ?: ("")
            val startDate =
                DateUtils.companion.formatToDisplay(voucherEntity?.startDate ?: (""))
            val endDate =
                DateUtils.companion.formatToDisplay(voucherEntity?.expiredDate ?: (""))
            // With both dates the text is "start - end"; with only one date that date is shown; a
            // date that formats to an empty string is left out.
            val dateMessageBuilder = StringBuilder()
            if (startDate != "") {
                dateMessageBuilder.append(startDate)
                if (endDate != "") {
                    dateMessageBuilder.append(" - ")
                    dateMessageBuilder.append(endDate)
                }
            } else {
                if (endDate != "") dateMessageBuilder.append(endDate)
            }
            requireView().findViewById<TextView>(R.id.tvExpiredTime).text = dateMessageBuilder
            // Groups digits with the locale separator, for example 12500 becomes "12,500" in an
            // English locale. A missing point value shows as 0.
            requireView().findViewById<TextView>(R.id.tvIdVoucher).text =
                DecimalFormat("#,###,###").format(voucherEntity?.point ?: (0))
            requireView().findViewById<RelativeLayout>(R.id.rlShimmer).visibility = View.GONE
            // Also stops the spinner that the pull-to-refresh listener started.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun requestVoucherDetail() {
        try {
            // Sends the promotion's project ID, or 0 when there is none, with the second argument
            // as written. The points request below is fired right away without waiting for this
            // one.
            presenter?.loadPromotion(voucherEntity?.promotionProjectID ?: 0, "abc")
            requestPoints()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun requestPoints() {
        try {
            // Loads the other promotions, using the cached product code list and the cached
            // available points (0 when absent).
            presenter?.loadProductList(
                AppPreferences.getPref("CACHE_LIST_PRODUCT_CODE_MPOINT") ?: "",
                pointEntity?.pointAvaliable ?: 0
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun setupListeners() {
        try {
            requireView().findViewById<TextView>(R.id.tvGetVoucher).setOnClickListener {

                // The confirm callback sends the promotion ID and the cached user ID to
                // loadResult. The outcome arrives in onResultLoaded or onErrorCode.
                GetVoucherConfirmDialog.Companion(null).newInstance(
                    {
                        presenter?.loadResult(
                            ExchangeVoucherParam(
                                voucherEntity?.promotionProjectID, AppPreferences.getPref(
                                    "CACHE_USERID_MPOINT"
                                ) ?: ""
                            )
                        )

                    }, voucherEntity
                ).showDialog(requireActivity().supportFragmentManager)
            }

            requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                activity?.finish()
            }

            requireView().findViewById<TextView>(R.id.tvViewMore).setOnClickListener {
                navigator.addFragment(R.id.frContainer, AllVoucherFragment())
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
                // onListLoaded appends rather than replaces, so the old items must be cleared
                // first or they would appear twice after the refresh.
                vouchers.clear()
                promotionAdapter.notifyDataSetChanged()

                requireView().findViewById<RelativeLayout>(R.id.rlShimmer).visibility = View.VISIBLE
                requestVoucherDetail()
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun setupVoucherList() {
        try {
            // Each item is three quarters of the screen width less 24 px, for example (1080 - 24)
            // / 4 * 3 = 792 px.
            val imageWidth = (AppUtils.getScreenWidth(requireContext()) - 24) / 4 * 3

            // A tap calls navigator.goBack and then adds a fresh instance of this fragment built
            // with the tapped promotion.
            promotionAdapter = PromotionAdapter(vouchers, onVoucherItemClicked = { voucher ->
                navigator.goBack()
                navigator.addFragment(
                    R.id.frContainer,
                    newInstance(voucherEntity = voucher))

            }, imageWidth = imageWidth)
            requireView().findViewById<RecyclerView>(R.id.rvData).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvData).adapter = promotionAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun setupConditionList() {
        try {
            conditionsAdapter = ConditionAdapter(conditions)
            requireView().findViewById<RecyclerView>(R.id.rvConditions).layoutManager =
                LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.rvConditions).adapter = conditionsAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onItemLoaded(voucherEntity: PromotionEntity?) {
        try {
            // A missing project ID counts as an invalid promotion: the user sees a toast and the
            // activity finishes.
            if (voucherEntity?.promotionProjectID != null) {
                showVoucherEntity(voucherEntity)

            } else {
                AppUtils.showCustomToast(requireContext(), getString(R.string.invalid_promotion))

                activity?.finish()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun onResultLoaded(result: Voucher) {
        try {
            // RefreshEvent is posted before the dialog opens, whatever the user then picks.
            EventBus.getDefault()
                .post(RefreshEvent())
            // The first lambda opens DetailVoucherActivity with the voucher code. The second
            // finishes and posts a sticky RedeemEvent, which a subscriber that registers later
            // still receives. The last lambda only finishes.
            GetVoucherDialog.Companion(null).newInstance(
                result.voucherInfo != null,
                {
                    startActivity(
                        Intent(
                            activity,
                            DetailVoucherActivity::class.java
                        )
                            .putExtra("VOUCHER_CODE_MPOINT", result.voucherCode)

                    )},
                {
                    activity?.finish()
                    EventBus.getDefault().postSticky(RedeemEvent())
                },
                result,
                {
                    activity?.finish()

                }
                ).showDialog(
                parentFragmentManager
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onErrorCode(errorCode: Int) {
        try {
            when (errorCode) {
                // Error code 201 gets the same dialog with only the finish-and-RedeemEvent action.
                // Any other code gets a generic failure notice that finishes on dismiss.
                201 -> {
                    GetVoucherDialog.Companion(null).newInstance(
                        false,
                        null,
                        {
                            activity?.finish()
                            EventBus.getDefault().postSticky(RedeemEvent())
                        },
                        null,
                        null
                    ).showDialog(requireActivity().supportFragmentManager)
                }
                else -> {
                    DuplicateAttendanceDialog.Companion(null).newInstance(
                        getString(R.string.notification),
                        getString(R.string.notify_get_voucher_fail),
                        {
                            activity?.finish()
                        }
                    ).showDialog(
                        parentFragmentManager
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onListLoaded(list: ArrayList<PromotionEntity>) {
        try {
            // Drop the voucher shown on this screen and keep at most three others
            val index = list.lastOrNull { it.promotionProjectID == voucherEntity?.promotionProjectID }
                ?.let { list.indexOf(it) }

            index?.let {
                list.removeAt(it)
            }
            // Appends rather than replaces, so the refresh listener's clear is what keeps the list
            // from growing.
            vouchers.addAll(if (list.size >= 3) list.subList(0, 3) else list)
            promotionAdapter.notifyDataSetChanged()
            // An empty result hides the whole "other vouchers" section.
            requireView().findViewById<View>(R.id.llAnotherVoucher).visibility =
                if (vouchers.isEmpty()) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun initPresenter() {
        try {
            // The null check makes repeated initViews calls reuse the existing presenter instead
            // of attaching another one.
            if (presenter == null) {
                val productPresenter = ProductPresenter(requireContext())
                productPresenter.attachView(this)
                presenter = productPresenter
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun showVoucherEntity(voucherEntity: PromotionEntity) {
        try {
            this.voucherEntity = voucherEntity
            // A null ruleDescription hides the conditions section; otherwise the list is replaced
            // wholesale. Nothing in this file makes a hidden section visible again.
            voucherEntity.ruleDescription.let {
                if (it != null) {
                    conditions.clear()
                    conditions.addAll(it)
                    conditionsAdapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llConditions).visibility = View.GONE
                }
            }
            // Binding runs after voucherEntity is replaced, so the banner and texts reflect the
            // loaded promotion, not the one passed in.
            bindVoucherInfo()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference makes any later presenter?. call a no-op.
        presenter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isRegistered check means unregister is only called when this fragment is a
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
