/*
 * A screen for adding or editing one stock-issue voucher, made of a master record and detail rows,
 * all kept in `param`. initViews first runs loadOutwardData, which builds a fresh master in Add
 * mode or fetches one in Edit mode, then starts background tasks for the reference number, the
 * stock list and the over-remain warning option. It then wires click handlers that open child
 * screens through BaseActivity.replaceFragment; their callbacks change `param` and refresh the
 * views. Submitting goes through updateDetailSummary, validateAndSave, an optional over-remain
 * check, fillRefDetailIds and CommonService.addEditOutward. `param`, `stockList`, `warnOverRemain`
 * and `detailResponse` are written from background threads and read on the UI thread.
 */
package outward

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import app.binding.OutwardListBinding
import com.google.gson.Gson
import app.detail.EditRefNoFragment
import app.detail.ListMaterialInwardOutwardFragment
import app.detail.MaterialDetailInwardOutwardFragment
import dialog.ContentDialog
import dialog.TransferInwardConfirmDialog
import app.dialogs.LoadingDialog
import enums.StockIssueType
import storage.StorageType
import request.RequestHandle
import app.task.TaskCallback
import app.task.TaskRunner
import java.util.Calendar
import java.util.Date
import java.util.UUID
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.CrudAction
import vn.com.cyretro.cukcukmanager.common.DateUtils
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.outward.INOutwardDetail
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInOutwardResponse
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.InOutward
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Param
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock
import vn.com.cyretro.cukcukmanager.service.CommonService
import multitype.MultiTypeAdapter

/**
 * Add - edit outward fragment
 */
class AddEditOutwardFragment : BaseFragment() {

    //region property
    /**
     * Param intent
     */
    var param: Param.AddEditOutwardParam? = null
    /**
     * Branch
     */
    var branch: Branch? = null
    /**
     * id outward
     */
    private var outwardId: String? = null
    /**
     * refType
     */
    private var refType: Int? = null
    /**
     * Bind view
     */
    val binding: OutwardListBinding by lazy {
        // The binding is made lazily from the view with id rlRootAddEditOutward, so it may only be
        // touched once the fragment's view exists, as in initViews and the callbacks it sets up.
        OutwardListBinding.bind(getViewById<ViewGroup>(R.id.rlRootAddEditOutward))
    }
    /**
     * Adapter
     */
    private var adapter: MultiTypeAdapter? = null
    /**
     * Edit mode
     */
    var editMode = CrudAction.Add
    /**
     * List stock
     */
    var stockList: ArrayList<Stock>? = ArrayList()
    /**
     * add or update success callback
     */
    private var addOrUpdateSuccess: (() -> Unit)? = null
    /**
     * warn over remain
     */
    var warnOverRemain: Boolean? = null
    /**
     * Detail response
     */
    var detailResponse: DetailInOutwardResponse? = null
    //endregion

    /**
     * Submit => validate => save
     */
    private fun validateAndSave() {
        // Saving goes ahead only if at least one row is not marked deleted and every row has a
        // quantity above 0. Offline, nothing happens and no message is shown.
        try {
            //check xoá hết dòng
            val hasActiveRow = param?.getDetail()?.any {
                // A row counts as active when its edit mode is anything other than Delete, and a
                // null edit mode counts as active. A null param or an empty detail list gives
                // false, so nothing is saved.
                it.getEditMode() != CrudAction.Delete.getValue()

            } ?: false
            if (hasActiveRow) {
                //kiểm tra số lượng
                val hasZeroQuantity = param?.getDetail()?.any {
                    (it.getQuantity() ?: 0.0) <= 0.0
                } ?: false
                // Unlike the active-row test, this scan covers every row, including rows marked
                // Delete, and treats a null quantity as 0.0. For example, quantities [2.0, null]
                // hit null → 0.0 ≤ 0.0, so the toast appears and saving stops.
                if (hasZeroQuantity) {
                    CommonUtils.showToast(activity, getString(R.string.quantity_zero_warning))
                } else {
                    if (CommonUtils.isNetworkConnected()) {
                        // warnOverRemain is filled in asynchronously by loadWarningOption. While
                        // it is still null, or when it is false, the server-side over-remain check
                        // is skipped and submitOutward runs directly.
                        if (warnOverRemain == true) {
                            //check warn over remain
                            checkOverRemainThenSave { submitOutward() }
                        } else {
                            //save
                            submitOutward()
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Failures here are only logged, and the user sees no message.
            CommonUtils.logException(e)
        }
    }

    /**
     * Refresh title
     */
    private fun refreshAccountName() {
        try {
            // The header shows the account object's name whenever an id is set, even if that name
            // is null, and shows the generic information label otherwise.
            binding.generalText.text = if (param?.getMaster()?.getAccountObjectId() != null) {
                param?.getMaster()?.getAccountObjectName()
            } else {
                getString(R.string.general_information)
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }
    /**
     * refresh refno
     */
    private fun refreshStatusViews() {
        try {

            // The title string depends only on the fragment's editMode, not on the master's edit
            // mode.
            binding.titleText.text = getString(
                    when (editMode) {
                        CrudAction.Add -> R.string.add_outward
                        CrudAction.Edit -> R.string.edit_outward
                        else -> 0
                    }
            )

            //refresh refno
            refreshRefTypeLabel()
            //
            refreshRefNoDate()

            //refresh reference
            refreshAccountName()

            //fill detail
            notifyDetailChangedInternal()

            // These colours and the visibility rules apply only in Edit mode. The for-sale plus
            // invoice-stock case gets the line colour, and the same condition (Edit, for-sale
            // refType field, IsInvoiceStock true) blocks the click handlers for ref no, materials
            // and rows. Here `refType` is the value passed to create, not the master's type.
            if (editMode == CrudAction.Edit) {
                binding.ingredientLayout.setBackgroundColor(
                        if (refType == StockIssueType.STOCK_ISSUE_FOR_SALE.getValue()) {
                            resources.getColor(if (param?.getMaster()?.getIsInvoiceStock() == true) R.color.line else R.color.white)
                        } else {
                            resources.getColor(R.color.white)
                        }
                )
                when {
                    refType == StockIssueType.STOCK_ISSUE_FOR_SALE.getValue() -> {
                        binding.refTypeLayout.setBackgroundColor(resources.getColor(R.color.line))
                        binding.refNoLayout.setBackgroundColor(
                                if (param?.getMaster()?.getIsInvoiceStock() == true) resources.getColor(R.color.line) else resources.getColor(R.color.white))
                    }
                    else -> {
                        binding.refTypeLayout.setBackgroundColor(resources.getColor(R.color.white))
                    }
                }
                // A warehouse-check voucher hides the ref type row entirely. In Add mode this
                // branch is never reached, so the row keeps its layout default.
                if (refType != StockIssueType.WAREHOUSE_CHECK.getValue()) {
                    binding.refTypeLayout.visibility = View.VISIBLE
                } else {
                    binding.refTypeLayout.visibility = View.GONE
                }
            }

        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /*
    * Refresh detail summary and list
    * */
    private fun notifyDetailChangedInternal() {
        // updateDetailSummary's Boolean result is not used here. It is called only to refresh the
        // submit button's colour and total before the list redraws.
        try {
            updateDetailSummary()
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Refresh refno and date
     */
    private fun refreshRefNoDate() {
        // When the ref no is null or empty, the label is left unchanged. Otherwise the ref date is
        // parsed with an offset-aware pattern and shown as day/month/year hour:minute, next to the
        // number in darker grey text.
        val refNo = param?.getMaster()?.getRefNo()
        if (!refNo.isNullOrEmpty()) {
            binding.newRefNoText.text = Html.fromHtml(String.format(
                    "<font color='#212121'>%s</font> - <font color='#757575'>%s</font>",
                    refNo,
                    DateUtils.formatDate(DateUtils.parseCalendar(param?.getMaster()?.getRefDate(), "yyyy-MM-dd'T'HH:mm:ssXXX").time, "dd/MM/yyyy HH:mm")))

        }
    }

    /**
     * Nothing is loaded here. All setup happens in initViews.
     */
    override fun initData() {
    }
    /**
     * Refresh layout ref type
     */
    private fun refreshRefTypeLabel() {
        // The label reads "<b>type</b>: name" and is driven by the master's refType, not the
        // `refType` field, so it follows changes made in SelectRefTypeOutwardFragment. Four issue
        // types have display strings.
        binding.refTypeText.text = Html.fromHtml(String.format("<b>%s</b>: %s",
                getString(R.string.type_ref),
                when (param?.getMaster()?.getRefType()) {
                    StockIssueType.STOCK_ISSUE_FOR_SALE.getValue() -> getString(R.string.stock_issue_for_sale)
                    StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.getValue() -> getString(R.string.stock_issue_to_other_restaurant)
                    StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.getValue() -> getString(R.string.stock_issue_for_delete_ingredient)
                    StockIssueType.STOCK_ISSUE_OTHER.getValue() -> getString(R.string.stock_issue_other)
                    else -> Unit
                }
        ))
    }

    /**
     * Submit outward
     */
    private fun submitOutward() {
        // New rows must receive their RefDetailID and RefID before the request is built. Rows
        // already on the server keep theirs.
        fillRefDetailIds()
        // A new loading dialog is made for each submit. Every outcome path below dismisses it on
        // the UI thread.
        val loadingDialog = LoadingDialog(context)
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        // The request runs in doInBackground, and all view work is posted back with runOnUiThread
        // because the callbacks touch dialogs and toasts.
        TaskRunner.execute(RequestHandle(), object : TaskCallback {
            override fun onPreExecute() {
            }

            override fun doInBackground() {
                try {
                    // A null result is treated as a generic failure and shown as a toast, and the
                    // screen stays open.
                    val result = CommonService().addEditOutward(activity, branch, param)
                    activity?.runOnUiThread {
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        if (result == null) {
                            CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong))
                        } else {
                            if (result.isSuccess()) {
                                // Master edit mode Add selects the "added" message. Any other value
                                // shows the "edited" message.
                                val isAdd = param?.getMaster()?.getEditMode() == CrudAction.Add.getValue()
                                // The saved voucher's ref no is put into the success message.
                                CommonUtils.showToast(activity, String.format(getString(if (isAdd) R.string.add_outward_success else R.string.edit_outward_success),
                                        param?.getMaster()?.getRefNo()))
                                // The caller's success callback runs before the back press closes
                                // this screen, so the caller can refresh while this fragment is
                                // still attached.
                                addOrUpdateSuccess?.invoke()
                                activity?.onBackPressed()

                            } else {
                                //bill không hợp lệ
                                ContentDialog.factory.create("Cukcuk", Html.fromHtml(when (result.getErrorType()) {
                                    // Error type 5 is replaced by a local message. Any other type
                                    // shows the server's error message, rendered as HTML in a
                                    // dialog.
                                    5 -> getString(R.string.cannot_edit_receipt)
                                    else -> result.getErrorMessage()
                                })).show(childFragmentManager, "")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // This catch covers the request and the building of the UI runnable. The
                    // runnable itself runs later on the UI thread, outside this try.
                    CommonUtils.logException(e)
                    activity?.runOnUiThread {
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong))
                    }
                }
            }
        })

    }

    /**
     * Check material over remain then save
     */
    private fun checkOverRemainThenSave(doneConsumer: () -> Unit) {
        // The loading dialog stays up for the whole stock check and is dismissed before the save
        // or the confirmation dialog appears.
        val loadingDialog = LoadingDialog(context)
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        TaskRunner.execute(RequestHandle(), object : TaskCallback {
            override fun onPreExecute() {
            }

            override fun doInBackground() {
                try {
                    val service = CommonService()
                    val currentBranch = branch
                    val currentParam = param
                    val date = currentParam?.getMaster()?.getRefDate()
                    // Each non-deleted row becomes "#item@stock@unit@qty#", with the quantity cut
                    // to an Int, and all rows are joined with no separator. For example, rows
                    // (A,S,U,2.7) and (B,S,U,1.0) give "#A@S@U@2##B@S@U@1#". A null quantity is
                    // written as "null".
                    val arraysString = currentParam?.getDetail()?.filter { it.getEditMode() == null || it.getEditMode() != CrudAction.Delete.getValue() }?.map { String.format("#%s@%s@%s@%s#", it.getInventoryItemID(), it.getStockID(), it.getUnitID(), it.getQuantity()?.toInt()) }?.joinToString("")
                    val list = service.checkStockMaterialOverRemain(activity, currentBranch, date, arraysString)
                    activity?.runOnUiThread {
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        // A null or empty list means no material exceeds its remaining stock, so
                        // the save goes ahead without asking.
                        if (list.isNullOrEmpty()) {
                            doneConsumer()
                        } else {
                            // Each short material is listed with its name, code, stock, remaining
                            // quantity cut to an Int (0 when null) and main unit. The trailing
                            // lambda given to the dialog factory is what calls doneConsumer.
                            TransferInwardConfirmDialog.factory.create("Cukcuk", Html.fromHtml("Các nguyên vật liệu sau không còn đủ số lượng để xuất kho." + "Bạn có muốn cất chứng từ không?<br>" + list.map {
                                String.format("<b>%s</b>-<b>%s</b> ở kho <b>%s</b> còn tồn <b>%s</b> (<b>%s</b>)", it.getInventoryItemName(), it.getInventoryItemCode(), it.getStockName(), it.getMainUnitQuantityRemain()?.toInt() ?: 0, it.getMainUnitName())
                            }.joinToString("<br>"))) {
                                doneConsumer()
                            }.show(childFragmentManager, "")
                        }
                    }
                } catch (e: Exception) {
                    // If the check itself fails, the error is logged and the save still goes
                    // ahead.
                    CommonUtils.logException(e)
                    activity?.runOnUiThread {
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        doneConsumer()
                    }
                }
            }
        })
    }


    /**
     * Convert detail outward to material
     */
    private fun convertToMaterial(detail: INOutwardDetail): Material {
        // A Gson round trip copies the fields whose JSON names match into a new Material, so edits
        // on the detail screen don't touch the row until the callback copies them back. A null
        // quantity becomes a selected quantity of 1.0.
        return Gson().fromJson(Gson().toJson(detail), Material::class.java).apply {
            //set selectQuantity
            this.setSelectQuantity(detail.getQuantity() ?: 1.0)
        }
    }

    /*
    * Fill ref id
    * */
    private fun fillRefDetailIds() {
        // Only rows whose edit mode is Add get a fresh UUID and the master's RefID. This runs on
        // every submit, so a row that is still Add after a failed save gets a new id on the next
        // try.
        param?.getDetail()?.forEach { outwardDetail ->
            if (outwardDetail.getEditMode() == CrudAction.Add.getValue()) {
                outwardDetail.setRefDetailID(UUID.randomUUID().toString())
                outwardDetail.setRefID(param?.getMaster()?.getRefID())
            }
        }
    }

    /**
     * Load stock list
     */
    private fun loadStockList() {
        //load stock
        if (CommonUtils.isNetworkConnected()) {
            // Stocks are fetched only when online. A non-empty result replaces the list's contents
            // in place, so any holder of the same stockList instance sees the new entries, while
            // an empty or null result keeps the old contents.
            TaskRunner.execute(RequestHandle(), object : TaskCallback {
                override fun onPreExecute() {
                }

                override fun doInBackground() {
                    try {
                        val list = CommonService().getListStock(branch?.getBranchID(), activity)
                        if (!list.isNullOrEmpty()) {
                            //bind stock
                            stockList?.clear()
                            stockList?.addAll(list)
                        }
                    } catch (e: Exception) {
                        CommonUtils.logException(e)
                    }
                }
            })
        }
    }

    /*
    * Load warning option
    * */
    private fun loadWarningOption() {
        try {
            // When offline, warnOverRemain stays null, and validateAndSave treats that like false.
            if (CommonUtils.isNetworkConnected()) {
                TaskRunner.execute(RequestHandle(), object : TaskCallback {
                    override fun onPreExecute() {
                    }

                    override fun doInBackground() {
                        try {
                            // The option is looked up by id. A value of "1" maps to true, "0" to
                            // false, and any other value or a missing option to null.
                            warnOverRemain = CommonService().getStockDbOptions(activity, branch, "IsWarningWhenOutwardOverRemainQuantity").firstOrNull { it.getOptionID() == "IsWarningWhenOutwardOverRemainQuantity" }?.getOptionValue()?.let {
                                when (it) {
                                    "1" -> true
                                    "0" -> false
                                    else -> null
                                }
                            }
                        } catch (e: Exception) {
                            CommonUtils.logException(e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }


    /**
     * Load outward data
     */
    private fun loadOutwardData(doneConsumer: () -> Unit) {
        try {
            // param is replaced synchronously before either branch runs. Because initViews builds
            // the adapter from param's detail list right after this returns, later updates fill
            // that list with clear/addAll instead of assigning a new one.
            param = Param.AddEditOutwardParam()
            if (editMode == CrudAction.Add) {
                //add mode
                val refId = UUID.randomUUID().toString()
                param?.apply {
                    this.getMaster().apply {
                        setRefID(refId)
                        setRefDate(DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ssXXX"))
                        setBranchID(branch?.getBranchID())
                        setEditMode(this@AddEditOutwardFragment.editMode.getValue())
                        setRefType(StockIssueType.STOCK_ISSUE_FOR_SALE.getValue())
                        //ban dau chua thay doi
                        this.setHasChangeINCancelReason(false)
                    }
                    this.setRefType(this.getMaster().getRefType())
                }

                // In Add mode the callback runs at once, before initViews has created the adapter,
                // so the adapter refresh inside refreshStatusViews does nothing at this point.
                doneConsumer()
            } else {
                // When editing offline, nothing is fetched and param keeps its empty default
                // master.
                if (CommonUtils.isNetworkConnected()) {
                    //edit mode
                    val loadingDialog = LoadingDialog(context)
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }
                    TaskRunner.execute(RequestHandle(), object : TaskCallback {
                        override fun onPreExecute() {
                        }

                        override fun doInBackground() {
                            try {
                                val service = CommonService()
                                // When no refType was passed to create, the detail is requested as
                                // a for-sale voucher.
                                val outwardDetail = service.getOutWardDetail(outwardId, refType
                                        ?: StockIssueType.STOCK_ISSUE_FOR_SALE.getValue())
                                // A Gson round trip copies the raw response into detailResponse,
                                // which onRefTypeClicked later hands to
                                // SelectRefTypeOutwardFragment.
                                detailResponse = Gson().fromJson(Gson().toJson(outwardDetail), DetailInOutwardResponse::class.java)
                                // The runnable is chosen in the background, depending on whether a
                                // master came back, and posted once to the UI thread below.
                                val doneRun = if (outwardDetail.getMaster() != null) {
                                    //get successfully
                                    param?.apply {
                                        setRefType(outwardDetail.getMaster()?.getRefType())
                                        setMaster(outwardDetail.getMaster() ?: InOutward())
                                        // The stored date is parsed without an offset, moved
                                        // forward 7 hours and formatted again with the offset
                                        // pattern. For example, a time part of T01:00:00 becomes
                                        // T08:00:00 plus an offset suffix.
                                        if (this.getMaster().getRefDate()?.isNotEmpty() == true) {
                                            //refDate +7 hours
                                            this.getMaster().let { inwardModel ->
                                                inwardModel.setRefDate(DateUtils.formatDate(DateUtils.parseCalendar(this.getMaster().getRefDate(), "yyyy-MM-dd'T'HH:mm:ss").apply {
                                                    this.add(Calendar.HOUR, 7)
                                                }.time, "yyyy-MM-dd'T'HH:mm:ssXXX"))
                                            }
                                        }
                                        // The master and every loaded row take the fragment's edit
                                        // mode, which is Edit here. That is why deleteCallback
                                        // marks these rows Delete instead of removing them.
                                        this.getMaster().setEditMode(this@AddEditOutwardFragment.editMode.getValue())
                                        // Details are replaced only when the response has rows.
                                        // Otherwise the list stays empty.
                                        if (outwardDetail.getDetail()?.isNotEmpty() == true) {
                                            this.getDetail().clear()
                                            this.getDetail().addAll(outwardDetail.getDetail() ?: ArrayList())
                                            this.getDetail().forEach { it.setEditMode(this@AddEditOutwardFragment.editMode.getValue()) }
                                        }
                                        // Reference data from the detail response is stored only
                                        // when it is non-empty.
                                        if (outwardDetail.getDetailOther()?.isNotEmpty() == true) {
                                            this.setReference(outwardDetail.getDetailOther() ?: ArrayList())
                                        }
                                    }
                                    //done
                                    Runnable {
                                        if (loadingDialog.isShowing) {
                                            loadingDialog.dismiss()
                                        }
                                        doneConsumer()
                                    }
                                } else {
                                    //get not success
                                    Runnable {
                                        if (loadingDialog.isShowing) {
                                            loadingDialog.dismiss()
                                        }
                                        CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong))
                                        // A missing master is treated as a load failure, and the
                                        // screen closes.
                                        activity?.onBackPressed()
                                    }
                                }
                                activity?.runOnUiThread(doneRun)

                            } catch (e: Exception) {
                                CommonUtils.logException(e)
                                activity?.runOnUiThread {
                                    if (loadingDialog.isShowing) {
                                        loadingDialog.dismiss()
                                    }
                                    CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong))
                                    activity?.onBackPressed()
                                }
                            }
                        }
                    })
                }

            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }

    }

    /**
     * generate refno
     */
    private fun generateRefNo() {
        // Only new vouchers request a number. An edited voucher keeps the ref no loaded from the
        // server.
        if (editMode == CrudAction.Add && CommonUtils.isNetworkConnected()) {
            TaskRunner.execute(RequestHandle(), object : TaskCallback {
                override fun onPreExecute() {
                }

                override fun doInBackground() {
                    try {
                        // The master already exists here, because loadOutwardData creates it
                        // synchronously in Add mode. The number is set in the background and the
                        // label is refreshed on the UI thread.
                        param?.getMaster()?.let { it.setRefNo(CommonService().generateNewRefNo(StorageType.OUTWARD, branch?.getBranchID())) }
                        activity?.runOnUiThread {
                            refreshRefNoDate()
                        }
                    } catch (e: Exception) {
                        CommonUtils.logException(e)
                    }
                }
            })
        }
    }

    /**
     * The order matters: loadOutwardData has to assign param before the adapter is built from
     * param's detail list below.
     */
    override fun initViews() {
        try {
            //load data
            loadOutwardData { refreshStatusViews() }

            //generate refNo
            generateRefNo()

            //load stock
            loadStockList()
            binding.run {
                //ingredientLayout
                ingredientLayout.setOnClickListener { onMaterialAddClicked(it) }

                //outwardList
                outwardList.layoutManager = LinearLayoutManager(outwardList.context, LinearLayoutManager.VERTICAL, false)
                // The adapter is built on the list param holds at this moment. Later changes reach
                // the screen through notifyDetailChangedInternal.
                adapter = MultiTypeAdapter(param?.getDetail() ?: ArrayList<INOutwardDetail>())
                // Row taps open the material detail screen unless the voucher is a locked for-sale
                // invoice voucher in Edit mode.
                adapter?.register(INOutwardDetail::class.java, OutwardDetailAdapter({ outwardData: INOutwardDetail ->
                    if (editMode != CrudAction.Edit || refType != StockIssueType.STOCK_ISSUE_FOR_SALE.getValue() || param?.getMaster()?.getIsInvoiceStock() != true) {
                        //explore material detail
                        val material = convertToMaterial(outwardData)
                        (activity as BaseActivity).replaceFragment(R.id.rootViewExport, MaterialDetailInwardOutwardFragment.factory.create(false, StorageType.OUTWARD, material, stockList, {
                            // When the detail screen calls back, its edited values are copied onto
                            // the original row, and the summary and list are refreshed.
                            outwardData.run {
                                setStockID(material.getStockID())
                                setStockName(material.getStockName())
                                setStockCode(material.getStockCode())
                                setUnitName(material.getUnitName())
                                setUnitID(material.getUnitID())
                                setQuantity(material.getSelectQuantity())
                                setUnitPrice(material.getUnitPrice())
                                setExpireDate(material.getExpireDate())
                                setNote(material.getNote())
                            }
                            notifyDetailChangedInternal()
                        }))
                    }
                }, deleteCallback@{ outwardData: INOutwardDetail ->
                    if (editMode != CrudAction.Edit || refType != StockIssueType.STOCK_ISSUE_FOR_SALE.getValue() || param?.getMaster()?.getIsInvoiceStock() != true) {
                        // A row added in this session is dropped from the list. A row loaded from
                        // the server is kept and marked Delete so the server can delete it. Rows
                        // that are already Delete or have a null mode are left alone, and nothing
                        // is refreshed.
                        when (outwardData.getEditMode()) {
                            CrudAction.Add.getValue() -> param?.getDetail()?.remove(outwardData)

                            CrudAction.Edit.getValue() -> outwardData.setEditMode(CrudAction.Delete.getValue())

                            else -> return@deleteCallback
                        }
                        notifyDetailChangedInternal()
                    }
                }))
                // The adapter is attached only after both item callbacks are registered.
                outwardList.adapter = adapter

                //add
                addLayout.setOnClickListener { onSubmitClicked(it) }

                //generalLayout
                generalLayout.setOnClickListener { onReferenceClicked(it) }

                //back
                ivBack.setOnClickListener {
                    onBackClicked(it)
                }

                //refno
                refNoLayout.setOnClickListener {
                    onExportClicked(it)
                }

                refTypeLayout.setOnClickListener {
                    onRefTypeClicked(it)
                }

                //load warning option
                loadWarningOption()

                //update detail view
                updateDetailSummary()

            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }

    }

    /**
     * Back
     */
    private fun onBackClicked(it: View) {
        // The fragment does not close itself here; going back is left to the host activity's back
        // handling.
        activity?.onBackPressed()
    }

    private fun onExportClicked(it: View) {
        // The ref no editor is blocked only for a for-sale, invoice-stock voucher in Edit mode.
        // Its callback redraws the ref no and date label.
        if (editMode != CrudAction.Edit || refType != StockIssueType.STOCK_ISSUE_FOR_SALE.getValue() || param?.getMaster()?.getIsInvoiceStock() != true) {
            (activity as BaseActivity).replaceFragment(R.id.rootViewExport, EditRefNoFragment.Companion.newInstance(StorageType.OUTWARD, param?.getMaster(), { refreshRefNoDate() }))
        }
    }

    private fun onRefTypeClicked(it: View) {
        // This guard differs from the others: in Edit mode any for-sale voucher is blocked,
        // whether or not it is invoice stock.
        if (editMode == CrudAction.Add || refType != StockIssueType.STOCK_ISSUE_FOR_SALE.getValue()) {
            (activity as BaseActivity).replaceFragment(R.id.rootViewExport, SelectRefTypeOutwardFragment.newInstance(response = detailResponse,
                    editMode = editMode, branch = branch, outward = param?.getMaster(), invoices = param?.getInOutwardInvoice()
                    ?: ArrayList(), afterCalculateMaterialStockForSale = { listInvoices: ArrayList<InOutwardSaInvoice>, listMaterials: ArrayList<Material>, selectedInvoices: String? ->
                //bill
                param?.getMaster()?.setTransactionID(selectedInvoices)
                param?.getInOutwardInvoice()?.clear()
                param?.getInOutwardInvoice()?.addAll(listInvoices.map {
                    // Every chosen invoice is marked Add and replaces the previous invoice list.
                    it.setEditMode(CrudAction.Add.getValue())
                    it
                })

                //first stock
                val defaultStock = stockList?.firstOrNull { it.getInactive() == false }

                //detail
                param?.getDetail()?.clear()
                param?.getDetail()?.addAll(listMaterials.map { material ->
                    Gson().fromJson(Gson().toJson(material), INOutwardDetail::class.java).apply {
                        // Materials from the chosen invoices become detail rows in Add mode,
                        // replacing all current rows.
                        setEditMode(CrudAction.Add.getValue())


                        //fill stockID stockname
                        if (stockID == null) {
                            // A stock is filled in only when stockID is null, using the first
                            // stock whose inactive flag is exactly false. An empty id is kept
                            // here, unlike in onMaterialAddClicked.
                            stockID = defaultStock?.getStockID()
                            stockName = defaultStock?.getStockName()
                            stockCode = defaultStock?.getStockCode()
                        }
                        setRefID(param?.getMaster()?.getRefID())

                        //fill detail id
                        if (refDetailID.isNullOrEmpty()) {
                            refDetailID = UUID.randomUUID().toString()
                        }
                    }
                })
                notifyDetailChangedInternal()
                refreshRefTypeLabel()
            }, afterSelectToBranch = { branchID ->
                param?.let {
                    // Choosing a target branch switches the voucher to the other-restaurant type
                    // and clears the transaction id and the invoice list, so no link to sale
                    // invoices remains.
                    it.getMaster().let { master ->
                        master.setToBranchID(branchID)
                        master.setRefType(StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.getValue())
                        master.setTransactionID(null)
                        it.getInOutwardInvoice().clear()
                        it.setRefType(StockIssueType.STOCK_ISSUE_TO_OTHER_RESTAURANT.getValue())
                    }
                }
                refreshRefTypeLabel()

            }, afterSelectReason = { refType, inwardCancelReasonId ->
                param?.let {
                    // The reason-changed flag is raised only in Edit mode, when the old type is
                    // delete-ingredient or other and the reason id differs. Nothing here sets it
                    // back to false.
                    if (it.getMaster().getRefType() == StockIssueType.STOCK_ISSUE_FOR_DELETE_INGREDIENT.getValue() || it.getMaster().getRefType() == StockIssueType.STOCK_ISSUE_OTHER.getValue()) {
                        //neu cu la nguyen nhan khac thi khong cho doi nguyen nhan yeu cau luu revision
                        if (editMode == CrudAction.Edit) {
                            if (it.getMaster().getINCancelReasonID() != inwardCancelReasonId) {
                                it.getMaster().setHasChangeINCancelReason(true)
                            }
                        }
                    }
                    // Choosing a type with a reason also clears the transaction id and the
                    // invoices, and the param-level refType is kept equal to the master's.
                    it.getMaster().setRefType(refType)
                    it.getMaster().setTransactionID(null)
                    it.getMaster().setINCancelReasonID(inwardCancelReasonId)
                    it.getInOutwardInvoice().clear()
                    it.setRefType(refType)
                }
                refreshRefTypeLabel()
            }))
        }

    }

    /**
     * Material detail
     */
    private fun onMaterialAddClicked(it: View) {
        // The material list screen gets 0 in Add mode and 2 otherwise, together with the cached
        // stockList and branch. The chosen materials are appended to the current rows.
        if (editMode != CrudAction.Edit || refType != StockIssueType.STOCK_ISSUE_FOR_SALE.getValue() || param?.getMaster()?.getIsInvoiceStock() != true) {
            (activity as BaseActivity).replaceFragment(R.id.rootViewExport, ListMaterialInwardOutwardFragment.create(false, if (editMode == CrudAction.Add) 0 else 2, StorageType.OUTWARD, stockList, ArrayList(), branch, { listMaterials: ArrayList<Material> ->
                //first stock
                val defaultStock = stockList?.firstOrNull { it.getInactive() == false }

                param?.getDetail()?.addAll(listMaterials.map { material ->
                    Gson().fromJson(Gson().toJson(material), INOutwardDetail::class.java).apply {
                        // New rows take Add mode and the quantity chosen in the picker.
                        setEditMode(CrudAction.Add.getValue())
                        setQuantity(material.getSelectQuantity())

                        //fill stockID stockname
                        if (stockID?.isNotEmpty() != true) {
                            // Stock id, name and code are each filled separately from the first
                            // active stock when null or empty. So a row with an id but no name
                            // gets only the default name.
                            stockID = defaultStock?.getStockID()
                        }
                        if (stockName?.isNotEmpty() != true) {
                            stockName = defaultStock?.getStockName()
                        }
                        if (stockCode?.isNotEmpty() != true) {
                            stockCode = defaultStock?.getStockCode()
                        }
                    }
                })
                // This refresh updates the total on the submit button and redraws the list.
                notifyDetailChangedInternal()

            }))
        }
    }

    private fun onSubmitClicked(it: View) {
        // Validation starts only if at least one row is not marked Delete. The summary refresh
        // happens either way.
        if (updateDetailSummary()) {
            //validate and save
            validateAndSave()
        }
    }

    private fun onReferenceClicked(it: View) {
        (activity as BaseActivity).replaceFragment(R.id.rootViewExport, GeneralInfoOutwardFragment.Companion.create(branch, param?.getMaster(), param?.getReference(), {
            // After the general information screen closes, only the header title is refreshed from
            // the master.
            refreshAccountName()
        }))
    }

    private fun updateDetailSummary(): Boolean {
        // True when any row's mode differs from Delete. The submit button turns blue then and dark
        // grey otherwise.
        val hasActiveRow = param?.getDetail()?.any { it.getEditMode() != CrudAction.Delete.getValue() } == true
        if (hasActiveRow) {
            binding.addLayout.setBackgroundResource(R.drawable.selector_button_blue_flat)
        } else {
            binding.addLayout.setBackgroundColor(resources.getColor(R.color.gray_dark))
        }
        binding.addText.text = String.format("%s (%s: %s)",
                getString(if (editMode == CrudAction.Add) R.string.add_voucher else R.string.text_update_bill),
                getString(R.string.print_common_header_quantity),
                CommonUtils.formatAmount(param?.getDetail()?.filter { it.getEditMode() == null || it.getEditMode() != CrudAction.Delete.getValue() }?.sumByDouble { it.getQuantity() ?: 0.0 }
                        ?: 0.0))
        // The total sums the quantities of non-deleted rows, with null counted as 0.0. For
        // example, rows 2.0 (Add), 1.5 (Delete) and null (Edit) give 2.0.
        return hasActiveRow
    }

    companion object {
        /**
         * All inputs are stored as fields of the new instance. The Bundle set as arguments is left
         * empty.
         */
        fun create(refType: Int?, outwardId: String?, editMode: CrudAction, branch: Branch?, addOrUpdateSuccess: () -> Unit): AddEditOutwardFragment {
            return AddEditOutwardFragment().apply {
                this.editMode = editMode
                this.outwardId = outwardId
                this.branch = branch
                this.arguments = Bundle()
                this.refType = refType
                this.addOrUpdateSuccess = addOrUpdateSuccess
            }
        }
    }

    /**
     * The layout must contain rlRootAddEditOutward, which the lazy binding binds to.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_add_edit_outward
    }

    override fun getScreenName(): String {
        // The class's simple name is used as the screen name.
        return AddEditOutwardFragment::class.java.simpleName
    }

}
