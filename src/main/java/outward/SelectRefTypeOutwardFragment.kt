/*
 * Lets the user choose what kind of stock issue an outward slip is (sale, transfer to another
 * branch, ingredient deletion or other) and the detail that type needs: sold invoices, a
 * destination branch or a cancel reason. The caller's slip is deep-copied into `outward`, and all
 * edits go to that copy. The caller only sees the result through the callbacks, from the OK button
 * or from the sold-item screen. Cancel reasons and branches load in the background, and each
 * load's completion redraws the screen only when the current type depends on that data.
 * `updateViewsForRefType` is the one place that maps `outward.refType` to the checked radio button
 * and the visible sections, and it runs after every change.
 */
package outward

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import app.binding.OutwardReasonBinding
import com.google.gson.Gson
import app.dialogs.LoadingDialog
import enums.StockIssueType
import io.reactivex.Single
import request.RequestHandle
import app.task.TaskCallback
import app.task.TaskRunner
import io.reactivex.android.schedulers.AndroidSchedulers
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.CrudAction
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.outward.InCancelReason
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInOutwardResponse
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.InOutward
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material
import vn.com.cyretro.cukcukmanager.service.CommonService

class SelectRefTypeOutwardFragment : BaseFragment() {
    /**
     * Read only in edit mode, where the master record's type and `isProcessFood` flag decide
     * whether the type radio buttons are locked.
     */
    var detailResponse: DetailInOutwardResponse? = null
    /**
     * Holds the most recent popup only; both popup methods overwrite it, so the item click
     * handlers dismiss whichever popup was opened last.
     */
    var popupWindow: PopupWindow? = null
        private set
    var branch: Branch? = null
    /**
     * Keeps the caller's object as passed; all edits go to `outward`, a separate copy.
     */
    var originalOutward: InOutward? = null
    var outward: InOutward? = null
    /**
     * Passed to the sold-item screen when the sale row is tapped; a null value is sent as an empty
     * list.
     */
    var invoices: ArrayList<InOutwardSaInvoice>? = null
    /**
     * Receives the invoices, materials and ref number chosen on the sold-item screen, forwarded
     * unchanged.
     */
    var afterCalculateMaterialStockForSale: ((ArrayList<InOutwardSaInvoice>, ArrayList<Material>, String?) -> Unit)? = null
    var afterSelectToBranch: ((String) -> Unit)? = null
    /**
     * Filled by `loadBranches`; the destination label and the branch popup both read from it.
     */
    val branches = arrayListOf<Branch>()
    /**
     * Holds the deletion reasons followed by the "other" reasons in one list, told apart by each
     * reason's `refType`.
     */
    private val cancelReasons = arrayListOf<InCancelReason>()
    /**
     * Bound once, on first use, to the view returned for `lnSelectRefTypeRoot`; every later read
     * reuses that binding.
     */
    val binding: OutwardReasonBinding by lazy { OutwardReasonBinding.bind(this.getViewById(R.id.lnSelectRefTypeRoot)) }
    /**
     * Only `CrudAction.Edit` changes behaviour, by allowing the radio buttons to be locked.
     */
    var editMode: CrudAction = CrudAction.Add
    /**
     * Called from OK with the deletion or "other" ref type and the chosen reason id, which is null
     * if no reason of that type was loaded.
     */
    var afterSelectReason: ((Int?, String?) -> Unit)? = null

    companion object {
        /**
         * All state is handed over through fields; the arguments Bundle is left empty.
         */
        fun newInstance(response: DetailInOutwardResponse?,
                        editMode: CrudAction,
                        branch: Branch?,
                        outward: InOutward?,
                        invoices: ArrayList<InOutwardSaInvoice>,
                        afterCalculateMaterialStockForSale: (ArrayList<InOutwardSaInvoice>, ArrayList<Material>, String?) -> Unit,
                        afterSelectToBranch: (String) -> Unit, afterSelectReason: (Int?, String?) -> Unit): SelectRefTypeOutwardFragment {
            val args = Bundle()
            val instance = SelectRefTypeOutwardFragment()
            instance.arguments = args
            instance.detailResponse = response
            instance.branch = branch
            instance.originalOutward = outward
            instance.afterCalculateMaterialStockForSale = afterCalculateMaterialStockForSale
            instance.invoices = invoices
            instance.afterSelectToBranch = afterSelectToBranch
            instance.editMode = editMode
            // The Gson round trip builds an independent copy, so radio and popup choices do not
            // touch the caller's object. A null `outward` serializes to "null" and comes back as
            // null.
            instance.outward = Gson().fromJson(Gson().toJson(outward), InOutward::class.java)
            instance.afterSelectReason = afterSelectReason
            return instance
        }
    }

    /**
     * Sets the checked radio button and the visible sections from `outward.refType`. Any exception
     * is logged and the screen is left as far as it got.
     */
    private fun updateViewsForRefType() {
        try {
            when (outward?.refType) {
                // Sale shows only the sold-item row; picking invoices happens on another screen.
                StockIssueType.STOCK_ISSUE_FOR_SALE.value -> {
                    binding.rbForSale.isChecked = true
                    binding.lnSoldItem.visibility = View.VISIBLE
                    binding.lnSelectDocument.visibility = View.GONE
                    binding.lnOutwardTo.visibility = View.GONE
                    binding.checkBox.visibility = View.GONE
                    binding.lnReason.visibility = View.GONE
                }
                // Transfer shows the destination row. If the stored id is not in `branches`, for
                // example before the list loads, `tvToBranch` keeps its previous text.
                StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.value -> {
                    binding.rbTransfer.isChecked = true
                    // Branch id of the head office
                    val isShowOutwardTo = this.branch?.branchID == "11111111-1111-1111-1111-111111111111"
                    binding.lnOutwardTo.visibility = View.VISIBLE
                    listOf(binding.lnSoldItem, binding.checkBox, binding.lnReason).forEach { v -> v.visibility = View.GONE }
                    val branch = this.branches.find { b -> b.branchID == this.outward?.toBranchID }
                    if (branch != null)
                        binding.tvToBranch.text = branch.branchName
                    binding.checkBox.visibility = if (this.outward?.toBranchID != null) View.VISIBLE else View.GONE
                    binding.lnSelectDocument.visibility = if (isShowOutwardTo) View.VISIBLE else View.GONE
                }
                // Example: the stored id belongs to an "other" reason, so `storedReason.refType`
                // does not match and the first deletion reason is shown instead.
                StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value -> {
                    binding.rbDelete.isChecked = true
                    binding.lnReason.visibility = View.VISIBLE
                    val views: List<View> = listOf(binding.lnSoldItem, binding.lnSelectDocument, binding.lnOutwardTo, binding.checkBox)
                    views.forEach { v -> v.visibility = View.GONE }
                    // The reason shown is picked in this order: the stored id, but only if it
                    // belongs to this type, otherwise the first reason of this type. The radio
                    // group's listener has already stored that first reason, so OK hands on the
                    // reason shown.
                    var reason = if (this.outward?.inCancelReasonID.isNullOrEmpty()) cancelReasons.find { r -> r.refType == StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value } else {
                        val storedReason = cancelReasons.find { r -> r.inCancelReasonID == outward?.inCancelReasonID }
                        if (storedReason?.refType == StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value) {
                            storedReason
                        } else {
                            cancelReasons.find { r -> r.refType == StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value }
                        }
                    }
                    binding.tvReason.text = reason?.inCancelReasonName
                }
                // Same selection rule as deletion, applied to "other" reasons.
                StockIssueType.STOCK_ISSUE_OTHER.value -> {
                    binding.rbOther.isChecked = true
                    binding.lnReason.visibility = View.VISIBLE
                    listOf(binding.lnSoldItem, binding.lnSelectDocument, binding.lnOutwardTo, binding.checkBox).forEach { v -> v.visibility = View.GONE }
                    var reason = if (this.outward?.inCancelReasonID.isNullOrEmpty()) cancelReasons.find { r -> r.refType == StockIssueType.STOCK_ISSUE_OTHER.value } else {
                        val storedReason = cancelReasons.find { r -> r.inCancelReasonID == outward?.inCancelReasonID }
                        if (storedReason?.refType == StockIssueType.STOCK_ISSUE_OTHER.value) storedReason else cancelReasons.find { r -> r.refType == StockIssueType.STOCK_ISSUE_OTHER.value }
                    }
                    binding.tvReason.text = reason?.inCancelReasonName
                }
                else -> {
                    // A null or unknown type checks no radio button and hides every section.
                    listOf(binding.lnSelectDocument, binding.lnOutwardTo, binding.checkBox, binding.lnSoldItem, binding.lnReason).forEach { v ->
                        v.visibility = View.GONE
                    }
                }
            }
            // This runs after every branch of the `when`. Whatever the ref type,
            // `lnSelectDocument` and `checkBox` end up hidden.
            binding.lnSelectDocument.visibility = View.GONE
            binding.checkBox.visibility = View.GONE
            // In edit mode, a master saved as "other" with `isProcessFood` true disables every
            // child of the radio group, so the type cannot change; any other record leaves them as
            // they are.
            if (editMode == CrudAction.Edit) {
                if (detailResponse?.master?.refType == StockIssueType.STOCK_ISSUE_OTHER.value && detailResponse?.master?.isProcessFood == true) {
                    for (i in 0 until binding.radioGroup.childCount)
                        binding.radioGroup.getChildAt(i).isEnabled = false
                }
            }
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }

    /**
     * Loads destination branches for the current branch and then calls `complete` on the UI
     * thread. With no network it returns before `complete` runs and leaves `branches` unchanged.
     */
    private fun loadBranches(complete: () -> Unit) {
        try {
            if (!CommonUtils.isNetworkConnected()) return
            TaskRunner.execute(RequestHandle(), object : TaskCallback {
                override fun onPreExecute() {

                }

                // The server call runs off the UI thread. The list is replaced inside
                // `runOnUiThread`, so `branches` is only changed on the UI thread.
                override fun doInBackground() {
                    try {
                        val response = CommonService().getListBranchOutwardTo(0, this@SelectRefTypeOutwardFragment.branch?.branchID)
                        activity?.runOnUiThread {
                            branches.clear()
                            branches.addAll(response ?: arrayListOf<Branch>())
                            // Sorts by name, then applies a stable descending sort on "is the
                            // fixed branch id", which moves that branch to the top and keeps the
                            // rest alphabetical. Example: [C, fixed B, A] becomes [B, A, C].
                            if (branches.size > 1)
                                branches.sortBy { b -> b.branchName }
                            if (branches.size > 1)
                                branches.sortByDescending { b -> b.branchID == "11111111-1111-1111-1111-111111111111" }
                            complete.invoke()
                        }
                    } catch (ex: Exception) {
                        // A failed request is logged and `complete` is never called, so the screen
                        // keeps what it showed.
                        CommonUtils.logException(ex)
                    }
                }
            })
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }

    /**
     * Fetches deletion and "other" reasons together behind a loading dialog. With no network it
     * returns before the dialog opens and without calling `complete`.
     */
    private fun loadCancelReasons(complete: () -> Unit) {
        try {
            if (!CommonUtils.isNetworkConnected()) {
                return
            }
            val loadingDialog = LoadingDialog(this.context)
            loadingDialog.show()
            // A null response becomes an empty list, because `fromCallable` cannot emit null.
            val deleteReasonsCall = Single.fromCallable {
                CommonService().getListCancelReasonOutward(
                        this@SelectRefTypeOutwardFragment.branch?.branchID, StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value) ?: arrayListOf<InCancelReason>()
            }
            val otherReasonsCall = Single.fromCallable {
                CommonService().getListCancelReasonOutward(
                        this@SelectRefTypeOutwardFragment.branch?.branchID, StockIssueType.STOCK_ISSUE_OTHER.value) ?: arrayListOf<InCancelReason>()
            }
            // `zip` waits for both calls and pairs their results. It fails if either call fails,
            // so the list is either replaced by both results or left untouched.
            RequestHandle().add(Single.zip(deleteReasonsCall, otherReasonsCall, { deleteReasons: ArrayList<InCancelReason>?, otherReasons: ArrayList<InCancelReason>? -> Pair(deleteReasons, otherReasons) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ r: Pair<java.util.ArrayList<InCancelReason>?, java.util.ArrayList<InCancelReason>?> ->
                        loadingDialog.dismiss()
                        val deleteReasons = r.first
                        val otherReasons = r.second
                        // Replacing rather than appending keeps a repeated load from duplicating
                        // reasons.
                        this.cancelReasons.clear()
                        this.cancelReasons.addAll(deleteReasons ?: arrayListOf())
                        this.cancelReasons.addAll(otherReasons ?: arrayListOf())
                        activity?.runOnUiThread {
                            complete.invoke()
                        }
                    }) { ex: Throwable? ->
                        loadingDialog.dismiss()
                        CommonUtils.logException(Exception(ex))
                    })
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }

    override fun initData() {

    }

    /**
     * Does nothing while no branches are loaded. Choosing a row stores its id on the copy, closes
     * the popup and redraws the label.
     */
    private fun showBranchPopup(button: View) {
        if (branches.isEmpty())
            return
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.isOutsideTouchable = true
        // The popup does not take focus and closes when touched outside; it is as wide as its
        // parent and anchored under the tapped row.
        popupWindow?.isFocusable = false
        popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.drawable.picture_frame))
        val recyclerView = view.findViewById<RecyclerView>(R.id.rcvContent)!!
        recyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        val adapter = BranchAdapter(branches) { b ->
            outward?.toBranchID = b.branchID
            popupWindow?.dismiss()
            updateViewsForRefType()
        }
        recyclerView.adapter = adapter
        popupWindow?.showAsDropDown(button)
    }

    /**
     * Lists only reasons whose `refType` equals the type passed in; with none, no popup opens.
     */
    private fun showReasonPopup(button: View, refType: Int?) {
        val reasons = ArrayList(cancelReasons.filter { r -> r.refType == refType })
        if (reasons.isEmpty()) return
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = false
        popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.drawable.picture_frame))
        val recyclerView = view.findViewById<RecyclerView>(R.id.rcvContent)!!
        recyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // The chosen id goes onto the copy and the redraw shows its name; the caller only receives
        // it when OK is pressed.
        val adapter = CancelReasonAdapter(reasons) { r ->
            outward?.inCancelReasonID = r.inCancelReasonID
            popupWindow?.dismiss()
            updateViewsForRefType()
        }
        recyclerView.adapter = adapter
        popupWindow?.showAsDropDown(button)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_reftype_outward
    }

    override fun getScreenName(): String {
        return SelectRefTypeOutwardFragment::class.java.simpleName
    }

    /**
     * Wires the controls, starts both background loads, and draws the sale layout at once because
     * it needs neither list.
     */
    override fun initViews() {
        try {
            // This path reports to the caller directly: it pops back to this screen, then forwards
            // the selection, without going through OK.
            binding.lnSoldItem.setOnClickListener {
                (activity as BaseActivity).replaceFragment(R.id.rootViewExport, SelectSoldItemFragment.newInstance(branch, invoices
                        ?: arrayListOf()) { selectedInvoices,materials, refNo->
                    this.activity?.onBackPressed()
                    afterCalculateMaterialStockForSale?.invoke(selectedInvoices,materials,refNo)
                })
            }
            binding.checkBox.setOnCheckedChangeListener { _, _ ->
            }
            // Each radio choice writes the type onto the copy. Sale and transfer leave the reason
            // id untouched; deletion and "other" keep a matching id or switch to their first
            // reason.
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rbForSale -> {
                        outward?.refType = StockIssueType.STOCK_ISSUE_FOR_SALE.value
                    }
                    R.id.rbOther -> {
                        outward?.refType = StockIssueType.STOCK_ISSUE_OTHER.value
                        // An id that is not one of this type's reasons (empty, or left over from
                        // delete) is replaced by this type's first reason, the one shown.
                        if (cancelReasons.none { r -> r.refType == StockIssueType.STOCK_ISSUE_OTHER.value && r.inCancelReasonID == outward?.inCancelReasonID }) {
                            val reason = cancelReasons.find { r -> r.refType == StockIssueType.STOCK_ISSUE_OTHER.value }
                            this.outward?.inCancelReasonID = reason?.inCancelReasonID
                        }
                    }
                    R.id.rbTransfer -> {
                        outward?.refType = StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.value
                    }
                    R.id.rbDelete -> {
                        outward?.refType = StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value
                        // An id that is not one of this type's reasons (empty, or left over from
                        // other) is replaced by this type's first reason, the one shown.
                        if (cancelReasons.none { r -> r.refType == StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value && r.inCancelReasonID == outward?.inCancelReasonID }) {
                            val reason = cancelReasons.find { r -> r.refType == StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value }
                            this.outward?.inCancelReasonID = reason?.inCancelReasonID
                        }
                    }
                }
                // Redraws after every choice so the sections match the new type.
                updateViewsForRefType()
            }
            binding.ivBack.setOnClickListener { activity?.onBackPressed() }
            // The reason popup is filtered by the type current at tap time.
            binding.lnReason.setOnClickListener {
                showReasonPopup(it, outward?.refType)
            }
            binding.lnOutwardTo.setOnClickListener {
                showBranchPopup(it)
            }
            // OK reports according to the current type, then leaves the screen. For sale, or a
            // null type, it only leaves, because the sale selection was already sent from the
            // sold-item screen.
            binding.tvAgree.setOnClickListener {
                when (outward?.refType) {
                    StockIssueType.STOCK_ISSUE_FOR_SALE.value->{}
                    StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.value -> {
                        // Transfer requires a destination; without one it shows a toast and stays
                        // open, and nothing is reported.
                        if (outward?.toBranchID.isNullOrEmpty()) {
                            CommonUtils.showToast(activity, getString(R.string.to_branch_must_not_be_blank))
                            return@setOnClickListener
                        }
                        this.afterSelectToBranch?.invoke(this.outward?.toBranchID.orEmpty())
                    }
                    StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value -> {
                        afterSelectReason?.invoke(StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value, this.outward?.inCancelReasonID)
                    }
                    StockIssueType.STOCK_ISSUE_OTHER.value -> {
                        afterSelectReason?.invoke(StockIssueType.STOCK_ISSUE_OTHER.value, this.outward?.inCancelReasonID)
                    }
                }
                activity?.onBackPressed()
            }
            // Reasons only affect the deletion and "other" layouts, so the redraw after loading is
            // limited to those types.
            loadCancelReasons {
                when (outward?.refType) {
                    StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.value, StockIssueType.STOCK_ISSUE_OTHER.value -> {
                        updateViewsForRefType()
                    }
                }
            }
            // Branches only affect the transfer layout, so that is the only type redrawn after
            // loading.
            loadBranches {
                if (outward?.refType == StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.value)
                    updateViewsForRefType()
            }
            if (outward?.refType == StockIssueType.STOCK_ISSUE_FOR_SALE.value)
                updateViewsForRefType()
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }
}
