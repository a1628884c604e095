/*
 * Builds, shows and saves an inward stock voucher, either new or loaded from the server for
 * editing. It keeps everything in one Param.AddEditInwardParam: a master record, a detail list and
 * a reference list, all sent together to CommonService.addEditInward. initViews creates the param,
 * starts background loads (stocks, a new reference number, the over-remain warning option) and
 * wires child screens. Those screens change the master or the rows and then call back into
 * updateTotals or the show methods. Each row carries an editMode of Add, Edit or Delete, and
 * loaded rows are marked Delete rather than removed. Background work runs through TaskRunner and
 * returns to the UI thread with runOnUiThread before touching views.
 */
package app.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.transfer.adapter.InwardDetailSwipeAdapter
import app.binding.InwardListBinding
import app.dialogs.LoadingDialog
import enums.StockIssueType
import storage.StorageType
import multitype.MultiTypeAdapter
import request.RequestHandle
import app.task.TaskCallback
import app.task.TaskRunner
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import com.google.gson.Gson
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.DateUtils
import vn.com.cyretro.cukcukmanager.common.CrudAction
import vn.com.cyretro.cukcukmanager.common.PreciseDouble
import dialog.ContentDialog
import dialog.TransferInwardConfirmDialog
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInInwardResponse
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInward
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardDetail
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Param
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference
import vn.com.cyretro.cukcukmanager.service.CommonService
import vn.com.cyretro.ismaclibrary.R as IsmacR
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID

class AddEditInwardFragment : BaseFragment() {
    /**
     * Bound lazily to the view found under rlRootAddEdit, so the first read has to come after the
     * layout is inflated.
     */
    val binding: InwardListBinding by lazy {
        InwardListBinding.bind(getViewById<ViewGroup>(R.id.rlRootAddEdit))
    }
    /**
     * Set by create or restored from the arguments. Passed to every service call and child screen
     * as the branch the voucher belongs to.
     */
    var branch: Branch? = null
    /**
     * Id of the voucher to load in Edit mode. In Add mode initParam makes a fresh id instead and
     * this stays unused.
     */
    private var refId: String? = null
    /**
     * Wraps param.detail itself, not a copy. initParam and resetDetails change that list in place
     * so this adapter keeps showing it after notifyDataSetChanged.
     */
    var adapter: MultiTypeAdapter? = null
        private set
    /**
     * Add or Edit. It chooses between a new and a loaded voucher, the title and button text, how
     * swiping a row away works and whether resetDetails keeps loaded rows.
     */
    var editMode = CrudAction.Add
    var param: Param.AddEditInwardParam? = null
        private set
    /**
     * Runs after a successful save, just before the screen is closed. It is never restored for a
     * recreated fragment.
     */
    private var doneCallback: (() -> Unit)? = null
    /**
     * Empty until loadStocks finishes on a background thread. The same list object is handed to
     * child screens and read for the default stock, which is null while it is still empty.
     */
    val stocks: ArrayList<Stock>? = arrayListOf()
    /**
     * Three states from the server option: true, false, or null when the option is missing,
     * unreadable or never loaded. Only true turns on the stock check before saving.
     */
    var warnOverRemain: Boolean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_add_edit_inward
    }

    override fun getScreenName(): String {
        return AddEditInwardFragment::class.java.simpleName
    }

    override fun initViews() {
        // initParam runs before the rest because it assigns param synchronously, and the adapter,
        // generateRefNo and the click handlers all read it. In Edit mode the loaded rows arrive
        // later, on a background thread.
        try {
            // A fragment the system recreates gets branch, mode and refId back from the
            // arguments.
            if (branch == null) arguments?.let {
                // A missing BRANCH_JSON gives a null string, which Gson turns into a null branch.
                branch = Gson().fromJson(it.getString("BRANCH_JSON"), Branch::class.java)
                // Keeps the current mode when the stored value is absent or not a CrudAction.
                editMode = it.getSerializable("EDIT_MODE") as? CrudAction ?: editMode
                refId = it.getString("REF_ID")
            }
            // In Add mode the callback runs at once. In Edit mode it runs on the UI thread after
            // the load, whether the load succeeded or failed. In Edit mode without a network it
            // never runs and the views keep their layout defaults.
            initParam {
                refreshViews()
            }
            loadStocks()
            // Only does anything in Add mode; an edited voucher keeps its loaded reference number.
            generateRefNo()
            binding.run {
                addLayout.setOnClickListener {
                    // Saving needs at least one detail that is not marked as deleted
                    val hasItems = param?.detail?.any { it.editMode != CrudAction.Delete.value }
                        ?: false
                    if (hasItems) {
                        // Checks every row, deleted ones included, and a null quantity counts as
                        // zero, so one such row blocks the save.
                        val hasZeroQuantity =
                            param?.detail?.any { (it.quantity ?: 0.0) <= 0.0 } ?: false
                        if (hasZeroQuantity) {
                            CommonUtils.showMessage(activity, getString(R.string.quantity_zero_warning))
                        } else {
                            // Without a network the tap does nothing at all, with no message.
                            if (CommonUtils.isNetworkAvailable()) {
                                // The stock check runs only when all three hold: type is processed
                                // item or other storage, isProcessFood is true, and the warning
                                // option loaded as true. For example, type
                                // TRANSFER_FROM_OTHER_RESTAURANT saves straight away.
                                val isOutwardOverRemain =
                                    param?.master?.refType == StockIssueType.PROCESSED_ITEM_OR_OTHER_STORAGE.value
                                if (isOutwardOverRemain && param?.master?.isProcessFood == true && warnOverRemain == true) {
                                    // Editing a voucher that already has a process outward skips
                                    // the check and saves directly.
                                    if (editMode == CrudAction.Edit && param?.master?.isHasProcessOutward == true) {
                                        saveInward()
                                    } else {
                                        checkStockThenSave { saveInward() }
                                    }
                                } else {
                                    saveInward()
                                }
                            }
                        }
                    }
                }
                ingredientLayout.setOnClickListener {
                    // A voucher with a process outward cannot gain rows, change its reference
                    // number or change its type; those taps return early.
                    if (param?.master?.isHasProcessOutward == true) return@setOnClickListener

                    (activity as BaseActivity).replaceFragment(
                        R.id.rootInwardTransfer,
                        ListMaterialInwardOutwardFragment.create(param?.master?.isHasProcessOutward
                            ?: false,
                            if (editMode == CrudAction.Add) 0 else 2,
                            StorageType.INWARD,
                            stocks,
                            arrayListOf(),
                            branch,
                            {
                                // The callback gets the picked materials. Each is copied into a
                                // new row through a Gson round trip, which carries over the fields
                                // whose JSON names match.
                                val defaultStock = stocks?.firstOrNull { stock ->
                                    stock.inactive == false
                                }
                                param?.detail?.addAll(it.map {
                                    val inward = Gson().fromJson(
                                        Gson().toJson(it),
                                        INInwardDetail::class.java
                                    )
                                    // New rows are marked Add so assignNewIds later gives them
                                    // ids, and the quantity comes from the amount picked on the
                                    // material screen.
                                    inward.editMode = CrudAction.Add.value
                                    inward.quantity = it.selectQuantity
                                    // Only blank stock fields are filled, from the first active
                                    // stock. When no stock has loaded yet they stay blank.
                                    if (inward.stockID.isNullOrEmpty()) {
                                        inward.stockID = defaultStock?.stockID
                                    }
                                    if (inward.stockName.isNullOrEmpty()) {
                                        inward.stockName = defaultStock?.stockName
                                    }
                                    if (inward.stockCode.isNullOrEmpty()) {
                                        inward.stockCode = defaultStock?.stockCode
                                    }
                                    inward
                                })
                                updateTotals()
                            })
                    )
                }
                // The general info screen edits the master and reference list directly. Its
                // callback only refreshes the account name shown here.
                generalLayout.setOnClickListener {
                    (activity as BaseActivity).replaceFragment(
                        R.id.rootInwardTransfer,
                        GeneralInfoInwardFragment.companion.newInstance(
                            branch,
                            param?.master,
                            param?.reference,
                            { showAccountName() })
                    )
                }
                // The reference number screen edits the master directly, and its callback redraws
                // the number and date line.
                refNoLayout.setOnClickListener {
                    if (param?.master?.isHasProcessOutward == true) return@setOnClickListener
                    (activity as BaseActivity).replaceFragment(
                        R.id.rootInwardTransfer,
                        EditRefNoFragment.Companion.newInstance(
                            StorageType.INWARD,
                            param?.master, { showRefInfo() })
                    )
                }
                ivBack.setOnClickListener {
                    activity?.onBackPressed()
                }
                refTypeLayout.setOnClickListener {
                    if (param?.master?.isHasProcessOutward == true) return@setOnClickListener
                    (activity as BaseActivity).replaceFragment(
                        R.id.rootInwardTransfer,
                        VoucherSelectFragment.newInstance({
                            // The first callback clears the rows with resetDetails and redraws the
                            // list.
                            resetDetails()
                            updateTotals()
                            adapter?.notifyDataSetChanged()
                        }, {
                            // Picking a source voucher forces the type to transfer from another
                            // restaurant with isProcessFood off. The label is updated before the
                            // voucher's rows are fetched in the background.
                            param?.master?.refType = StockIssueType.TRANSFER_FROM_OTHER_RESTAURANT.value
                            param?.master?.isProcessFood = false
                            showRefType()
                            loadVoucherReference(it)
                        }, branch, param?.master, {
                            // The third callback only redraws the type label.
                            showRefType()
                        })
                    )
                }

                val context = inwardList.context
                inwardList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // initParam has already assigned param by now, so this is param.detail itself; the
                // empty fallback list would not be linked to param.
                adapter = MultiTypeAdapter(param?.detail ?: arrayListOf<INInwardDetail>())
                adapter?.register(
                    INInwardDetail::class.java,
                    InwardDetailSwipeAdapter({
                        val material = toMaterial(it)
                        (activity as BaseActivity).replaceFragment(
                            R.id.rootInwardTransfer,
                            MaterialDetailInwardOutwardFragment.factory.create(
                                param?.master?.isHasProcessOutward
                                    ?: false, StorageType.INWARD,
                                material,
                                stocks,
                                MaterialDetailApplier(it, this@AddEditInwardFragment, material)
                            )
                        )
                    }, {
                        // A row added on this screen is simply dropped. A loaded row is kept and
                        // marked Delete so the save tells the server, unless the voucher has a
                        // process outward. Rows with any other editMode are left alone.
                        if (it.editMode == CrudAction.Add.value) {
                            param?.detail?.remove(it)
                            updateTotals()
                        } else if (it.editMode == CrudAction.Edit.value) {
                            if (param?.master?.isHasProcessOutward != true) {
                                it.editMode = CrudAction.Delete.value
                                updateTotals()
                            }
                        }
                    })
                )
                inwardList.adapter = adapter
                loadWarningOption()
            }
        } catch (ex: Exception) {
            // An exception here is only logged, so later handlers in this block may be left
            // unwired.
            CommonUtils.logException(ex)
        }
    }

    /**
     * Runs once param is ready: title for the mode, then type label, reference number line,
     * account name and totals.
     */
    private fun refreshViews() {
        binding.run {
            titleText.text = getString(
                when (editMode) {
                    CrudAction.Add -> R.string.add_inward
                    CrudAction.Edit -> R.string.edit_inward
                    else -> 0
                }
            )
            showRefType()
            showRefInfo()
            showAccountName()
            updateTotals()
        }
    }

    private fun showAccountName() {
        try {
            binding.run {
                // The account name is shown whenever an account id is set, even if the name itself
                // is null.
                generalText.text = if (param?.master?.accountObjectId != null) {
                    param?.master?.accountObjectName
                } else {
                    getString(R.string.general_information)
                }
            }
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }

    /**
     * Recomputes every row's amount as unit price times quantity, with null read as 0, deleted
     * rows included. Only rows not marked Delete go into the totals. Example: rows (2.5 × 4, Add)
     * and (10 × 1, Delete) both get amount 10, but the total amount is 10 and the total quantity
     * 4. The sum is stored in master.totalAmount so the save sends it.
     */
    internal fun updateTotals() {
        try {
            adapter?.notifyDataSetChanged()
            var totalAmount = 0.0
            var totalQuantity = 0.0
            param?.detail?.forEach {
                it.amount = (it.unitPrice ?: 0.0) * (it.quantity ?: 0.0)
                // Sums go through PreciseDouble.add rather than plain + to keep decimal totals
                // exact.
                totalAmount = PreciseDouble.add(
                    if (it.editMode != CrudAction.Delete.value) it.amount ?: 0.0 else 0.0,
                    totalAmount
                ).value
                totalQuantity = PreciseDouble.add(
                    if (it.editMode != CrudAction.Delete.value) it.quantity ?: 0.0 else 0.0,
                    totalQuantity
                ).value
            }
            binding.run {
                totalAmountText.text = CommonUtils.formatNumber(totalAmount)
                addText.text =
                    "${if (editMode == CrudAction.Add) getString(R.string.add_voucher) else getString(
                        R.string.text_update_bill
                    )} (${getString(R.string.print_common_header_quantity)}: ${CommonUtils.formatNumber(totalQuantity)})"
                val hasItems =
                    param?.detail?.any { it.editMode != CrudAction.Delete.value } ?: false
                // The grey background only shows that there is nothing to save; the click handler
                // checks for rows again itself.
                if (hasItems) {
                    addLayout.setBackgroundResource(IsmacR.drawable.selector_button_blue_flat)
                } else {
                    addLayout.setBackgroundColor(resources.getColor(R.color.gray_dark))
                }
            }
            param?.master?.totalAmount = totalAmount
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }

    private fun showRefInfo() {
        binding.run {
            // Nothing is drawn until a reference number exists, so in Add mode the line stays
            // empty until generateRefNo returns.
            if (!param?.master?.refNo.isNullOrEmpty()) {
                // refDate is stored with an offset and shown as day/month/year hours:minutes.
                val date = DateUtils.formatDate(
                    DateUtils.parseCalendar(
                        param?.master?.refDate,
                        "yyyy-MM-dd'T'HH:mm:ssXXX"
                    ).time, "dd/MM/yyyy HH:mm"
                )
                // The number is drawn dark and the date lighter, through HTML font colours.
                newRefNoText.text = Html.fromHtml(
                    "<font color='#212121'>${param?.master?.refNo}</font> - <font color='#757575'>$date</font>"
                )
            }
        }
    }

    private fun showRefType() {
        binding.run {
            val refTypeStr = when (param?.master?.refType) {
                StockIssueType.TRANSFER_FROM_OTHER_RESTAURANT.value -> {
                    getString(R.string.transfer_from_other_restaurant)
                }
                StockIssueType.PROCESSED_ITEM_OR_OTHER_STORAGE.value -> {
                    // Processed item and other storage share one type value; isProcessFood decides
                    // which label is shown.
                    if (param?.master?.isProcessFood == true) {
                        getString(R.string.processed_item)
                    } else {
                        getString(R.string.common_label_other)
                    }
                }
                else -> {
                    // Any other type gets an empty label, and for refType 2090 in Edit mode the
                    // whole type row is hidden.
                    if (param?.master?.refType == 2090 && editMode == CrudAction.Edit) {
                        refTypeLayout.visibility = View.GONE
                    }
                    ""
                }
            }
            refTypeText.text =
                Html.fromHtml("<b>${getString(R.string.type_ref)}</b>: $refTypeStr")
        }
    }

    private fun saveInward() {
        // Ids are filled in before sending so new rows point at the master's refID.
        assignNewIds()
        loadingAndRun()
    }

    /**
     * Shows a loading dialog and sends the whole param on a background thread. The result is
     * handled on the UI thread. If the fragment has left its activity, activity is null and none
     * of that UI work runs.
     */
    private fun loadingAndRun() {
        val loading = LoadingDialog(context)
        if (!loading.isShowing) {
            loading.show()
        }
        TaskRunner.execute(RequestHandle(), object : TaskCallback {
            override fun onPreExecute() {
            }

            override fun doInBackground() {
                try {
                    val result = CommonService().addEditInward(activity, branch, param)
                    activity?.runOnUiThread {
                        if (loading.isShowing) {
                            loading.dismiss()
                        }

                        if (result.isSuccess) {
                            val msg = getString(
                                if (param?.master?.editMode == 1) {
                                    R.string.add_inward_success
                                } else {
                                    R.string.edit_inward_success
                                }
                            )
                            CommonUtils.showMessage(activity, String.format(msg, param?.master?.refNo))
                            // The caller's callback runs before the screen is popped, so it can
                            // refresh its list first.
                            doneCallback?.invoke()
                            activity?.onBackPressed()
                        } else {
                            // errorType 5 gets its own dialog saying the voucher no longer exists.
                            // Every other failure gets the generic message.
                            if (result.errorType == 5) {
                                val msg = Html.fromHtml(
                                    String.format(
                                        getString(R.string.does_not_exist_can_not_edit),
                                        getString(R.string.inward).lowercase(),
                                        param?.master?.refNo
                                    )
                                )
                                ContentDialog.factory.create("Cukcuk", msg)
                                    .show(childFragmentManager, "")
                            } else {
                                CommonUtils.showMessage(activity, getString(R.string.common_msg_something_were_wrong))
                            }
                        }
                    }
                } catch (ex: Exception) {
                    CommonUtils.logException(ex)
                    activity?.runOnUiThread {
                        if (loading.isShowing) {
                            loading.dismiss()
                        }
                        CommonUtils.showMessage(activity, getString(R.string.common_msg_something_were_wrong))
                    }
                }
            }
        })
    }

    /**
     * Asks the server which live rows would exceed remaining stock at the voucher date. An empty
     * or null answer saves at once. Otherwise the items are listed and done runs only if the user
     * confirms. If the check throws, done still runs, so a failed check never blocks saving.
     */
    private fun checkStockThenSave(done: () -> Unit) {
        val loading = LoadingDialog(context)
        if (!loading.isShowing) {
            loading.show()
        }
        TaskRunner.execute(
            RequestHandle(),
            object : TaskCallback {
                override fun onPreExecute() {
                }

                override fun doInBackground() {
                    try {
                        val overmainInward = CommonService().checkOvermainInward(
                            activity,
                            branch,
                            param?.master?.refDate, param?.detail?.filter {
                                // A row with no editMode counts as live, just like Add and Edit
                                // rows.
                                it.editMode == null || it.editMode != CrudAction.Delete.value
                            }?.map {
                                // Each item: #InventoryItemID@StockID@UnitID@Quantity#
                                "#${it.inventoryItemID}" +
                                        "@${it.stockID}" +
                                        "@${it.unitID}" +
                                        "@${it.quantity?.toInt()}#"
                            }?.joinToString("")
                        )
                        activity?.runOnUiThread {
                            if (loading.isShowing) {
                                loading.dismiss()
                            }
                            if (overmainInward.isNullOrEmpty()) {
                                done()
                            } else {
                                val contentBuilder = StringBuilder()
                                contentBuilder.append(getString(R.string.no_quantity_out))
                                // One line per item, joined with HTML breaks after the header
                                // text, then rendered with Html.fromHtml.
                                val overmainStr = overmainInward.map {
                                    String.format(
                                        getString(R.string.material_at_stock_remain),
                                        it.inventoryItemName,
                                        it.inventoryItemCode,
                                        it.stockName,
                                        it.mainUnitQuantityRemain?.toInt() ?: 0,
                                        it.mainUnitName
                                    )
                                }.joinToString(separator = "<br>")
                                contentBuilder.append(overmainStr)
                                TransferInwardConfirmDialog.factory.create(
                                    "Cukcuk",
                                    Html.fromHtml(contentBuilder.toString()),
                                    {
                                        done()
                                    }
                                ).show(childFragmentManager, "")
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        CommonUtils.logException(ex)
                        activity?.runOnUiThread {
                            if (loading.isShowing) {
                                loading.dismiss()
                            }
                            done()
                        }
                    }
                }
            }
        )
    }

    /**
     * In Add mode every row is dropped. In Edit mode rows added on this screen are dropped, and
     * every loaded row is kept but marked Delete so the server removes it. Example: [A Add, B
     * Edit, C Delete] becomes [B Delete, C Delete]. Also called from VoucherReferenceLoader on a
     * background thread.
     */
    internal fun resetDetails() {
        if (editMode == CrudAction.Add) {
            param?.detail?.clear()
        }
        if (editMode == CrudAction.Edit) {
            val cache = arrayListOf<INInwardDetail>()
            param?.detail?.forEach {
                if (it.editMode == CrudAction.Delete.value || it.editMode == CrudAction.Edit.value) {
                    cache.add(it)
                }
            }
            param?.detail?.clear()
            cache.forEach {
                it.editMode = CrudAction.Delete.value
            }
            param?.detail?.addAll(cache)
        }
    }

    /**
     * The Gson round trip copies the fields whose JSON names match, and a null quantity becomes a
     * selectQuantity of 0.
     */
    private fun toMaterial(inward: INInwardDetail): Material {
        val material =
            Gson().fromJson(Gson().toJson(inward), Material::class.java)
        material.selectQuantity = inward.quantity ?: 0.0
        return material
    }

    /**
     * Only Add rows are touched. Each gets the master's refID and a fresh refDetailID on every
     * call, so a repeated save gives them new ids. Add references keep any voucherReferenceID they
     * already have.
     */
    private fun assignNewIds() {
        param?.detail?.forEach {
            if (it.editMode == CrudAction.Add.value) {
                it.refID = param?.master?.refID
            }
            if (it.editMode == CrudAction.Add.value) {
                it.refDetailID = UUID.randomUUID().toString()
            }
        }
        param?.reference?.forEach {
            if (it.editMode == CrudAction.Add.value) {
                it.refID = param?.master?.refID
            }
            if (it.editMode == CrudAction.Add.value) {
                if (it.voucherReferenceID.isNullOrEmpty()) {
                    it.voucherReferenceID = UUID.randomUUID().toString()
                }
            }
        }
    }

    /**
     * Offline this does nothing. A null or empty answer or an exception keeps the current list, so
     * only a non-empty answer replaces it.
     */
    private fun loadStocks() {
        if (CommonUtils.isNetworkAvailable()) {
            TaskRunner.execute(RequestHandle(), object : TaskCallback {
                override fun onPreExecute() {

                }

                override fun doInBackground() {
                    try {
                        val listStock =
                            CommonService().getListStock(branch?.branchID, activity)
                        if (!listStock.isNullOrEmpty()) {
                            stocks?.clear()
                            stocks?.addAll(listStock)
                        }
                    } catch (ex: java.lang.Exception) {
                        CommonUtils.logException(ex)
                    }
                }
            })
        }
    }

    private fun loadWarningOption() {
        try {
            if (CommonUtils.isNetworkAvailable()) {
                TaskRunner.execute(RequestHandle(), object : TaskCallback {
                    override fun onPreExecute() {

                    }

                    override fun doInBackground() {
                        try {
                            // The option is picked out by id from the answer, and "1" and "0" are
                            // the only values mapped; anything else leaves the warning off.
                            val option = CommonService().getStockDbOptions(
                                activity,
                                branch,
                                "IsWarningWhenOutwardOverRemainQuantity"
                            ).firstOrNull { dbOption ->
                                dbOption.optionID == "IsWarningWhenOutwardOverRemainQuantity"
                            }
                            // Written on the background thread and read later by the add click.
                            // Until it arrives the value is null and no stock check happens.
                            warnOverRemain = when (option?.optionValue) {
                                "1" -> true
                                "0" -> false
                                else -> null
                            }
                        } catch (ex: java.lang.Exception) {
                            CommonUtils.logException(ex)
                        }
                    }
                })
            }
        } catch (ex: Exception) {
            CommonUtils.logException(ex)
        }
    }

    private fun loadVoucherReference(voucherReference: VoucherReference) {
        try {
            // Offline, picking a voucher changes the type but loads no rows.
            if (CommonUtils.isNetworkAvailable()) {
                TaskRunner.execute(RequestHandle(), VoucherReferenceLoader(voucherReference, this))
            }
        } catch (ex: java.lang.Exception) {
            CommonUtils.logException(ex)
        }
    }

    /**
     * Gives param a fresh value every time and calls done when it is ready. Add mode builds a new
     * master and calls done synchronously. Edit mode loads the voucher in the background and calls
     * done on the UI thread after success or failure.
     */
    private fun initParam(done: () -> Unit) {
        param = Param.AddEditInwardParam()
        if (editMode == CrudAction.Add) {
            // This local refId shadows the field; a new voucher always gets a fresh UUID.
            val refId = UUID.randomUUID().toString()
            param?.let { p ->
                val master = p.master
                master.refID = refId
                master.refDate = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ssXXX")
                master.branchID = branch?.branchID
                master.editMode = editMode.value
                // New vouchers start as processed items and with isCreateInOutward set.
                master.refType = StockIssueType.PROCESSED_ITEM_OR_OTHER_STORAGE.value
                master.isProcessFood = true
                master.isCreateInOutward = true
            }
            done()
        } else {
            if (CommonUtils.isNetworkAvailable()) {
                val loading = LoadingDialog(context)
                if (!loading.isShowing) {
                    loading.show()
                }
                TaskRunner.execute(RequestHandle(), object : TaskCallback {
                    override fun onPreExecute() {

                    }

                    override fun doInBackground() {
                        try {
                            val inward = CommonService().getReceiptDetail(
                                StorageType.INWARD,
                                refId
                            ) as? DetailInInwardResponse
                            param?.master = inward?.inInward ?: INInward()
                            param?.master?.editMode = editMode.value
                            if (!param?.master?.refDate.isNullOrEmpty()) {
                                // The loaded date is parsed without an offset and then written
                                // back with one, in the same form Add mode uses.
                                val calendar = DateUtils.parseCalendar(
                                    param?.master?.refDate,
                                    "yyyy-MM-dd'T'HH:mm:ss"
                                )
                                // The loaded date is shifted by 7 hours before it is stored with an offset
                                calendar.add(Calendar.HOUR, 7)
                                param?.master?.refDate = DateUtils.formatDate(calendar.time, "yyyy-MM-dd'T'HH:mm:ssXXX")
                            }
                            // Rows and references are replaced only when the answer has some. Both
                            // are filled in place and stamped with the Edit mode so each row is
                            // known to have come from the server.
                            if (!inward?.inInwardDetails.isNullOrEmpty()) {
                                param?.detail?.clear()
                                param?.detail?.addAll(inward?.inInwardDetails ?: arrayListOf())
                                param?.detail?.forEach {
                                    it.editMode = editMode.value
                                }
                            }
                            if (!inward?.voucherReference.isNullOrEmpty()) {
                                param?.reference?.clear()
                                param?.reference?.addAll(inward?.voucherReference ?: arrayListOf())
                                param?.reference?.forEach {
                                    it.editMode = editMode.value
                                }
                            }
                            activity?.runOnUiThread {
                                if (loading.isShowing) {
                                    loading.dismiss()
                                }
                                done()
                            }
                        } catch (ex: java.lang.Exception) {
                            CommonUtils.logException(ex)
                            activity?.runOnUiThread {
                                if (loading.isShowing) {
                                    loading.dismiss()
                                }
                                done()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The number is fetched in Add mode only, and only online. A null answer is stored as an empty
     * string, and showRefInfo then draws nothing.
     */
    private fun generateRefNo() {
        if (editMode == CrudAction.Add) {
            if (CommonUtils.isNetworkAvailable()) {
                TaskRunner.execute(RequestHandle(), object : TaskCallback {
                    override fun onPreExecute() {

                    }

                    override fun doInBackground() {
                        try {
                            param?.master?.let {
                                val refNo = CommonService().generateNewRefNo(
                                    StorageType.INWARD,
                                    branch?.branchID
                                )
                                it.setRefNo(refNo ?: "")
                            }
                            activity?.runOnUiThread {
                                showRefInfo()
                            }
                        } catch (ex: java.lang.Exception) {
                            CommonUtils.logException(ex)
                        }
                    }
                })
            }
        }
    }

    companion object {
        fun create(
            refId: String?,
            editMode: CrudAction,
            branch: Branch?,
            addOrUpdateSuccess: () -> Unit
        ): AddEditInwardFragment {
            // Branch, mode, refId and the callback are held in fields. The arguments Bundle keeps
            // branch, mode and refId too, for a fragment that the system recreates; the callback
            // cannot be kept there.
            val args = Bundle()
            args.putString("BRANCH_JSON", Gson().toJson(branch))
            args.putSerializable("EDIT_MODE", editMode)
            args.putString("REF_ID", refId)
            val fragment = AddEditInwardFragment()
            fragment.arguments = args
            fragment.branch = branch
            fragment.editMode = editMode
            fragment.refId = refId
            fragment.doneCallback = addOrUpdateSuccess
            return fragment
        }
    }

    /**
     * All setup happens in initViews.
     */
    override fun initData() {}
}
