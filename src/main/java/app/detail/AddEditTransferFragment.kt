/*
 * Drives the screen that creates or edits a stock transfer document. A shared Param holds the
 * master record and the detail rows, and the list adapter reads that same detail list. Sub-screens
 * for general info, reference number, material picking and line editing change the master or the
 * rows in place and then call refreshViews. load fills the stocks and the document, or a new
 * number, on a background task. save checks the rows, sends the whole Param including rows marked
 * Delete, then runs the done callback and goes back.
 */
package app.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.InTransferBinding
import app.dialogs.LoadingDialog
import app.task.TaskCallback
import app.task.TaskRunner
import app.transfer.adapter.TransferDetailSwipeAdapter
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import com.google.gson.Gson
import enums.StockIssueType
import multitype.MultiTypeAdapter
import request.RequestHandle
import storage.StorageType
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.CrudAction
import vn.com.cyretro.cukcukmanager.common.DateUtils
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.DetailInTransferResponse
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INTransfer
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INTransferDetail
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Param
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock
import vn.com.cyretro.cukcukmanager.service.CommonService
import java.util.Date
import java.util.UUID

/* Tên Class:  AddEditTransferFragment
 * Chức năng: Thêm, sửa phiếu điều chuyển kho
 * Family: Điều chuyển kho
 */
class AddEditTransferFragment : BaseFragment() {
    /**
     * Lazy, so the views are bound on first use, which must come after the layout holding
     * rlRootAddEditTransfer exists; initViews is the first user.
     */
    val binding: InTransferBinding by lazy {
        InTransferBinding.bind(getViewById<ViewGroup>(R.id.rlRootAddEditTransfer))
    }
    var branch: Branch? = null
    private var refId: String? = null
    var editMode = CrudAction.Add
    /**
     * Shared by the adapter, the sub-screens and the save request. load may replace master, but
     * detail is only cleared and refilled, so the adapter keeps pointing at the same list.
     */
    val param = Param.AddEditInTransferParam()
    private var doneCallback: (() -> Unit)? = null
    /**
     * Filled in place by load, so screens that were given this list see its current contents.
     */
    private val stocks = arrayListOf<Stock>()
    private var adapter: MultiTypeAdapter? = null

    class Factory {
        /**
         * The values go straight into fields of the new fragment, and onDone runs after a
         * successful save.
         */
        fun newInstance(refId: String?, editMode: CrudAction, branch: Branch?, onDone: () -> Unit): AddEditTransferFragment {
            val fragment = AddEditTransferFragment()
            fragment.refId = refId
            fragment.editMode = editMode
            fragment.branch = branch
            fragment.doneCallback = onDone
            return fragment
        }
    }

    companion object {
        @JvmField
        val factory = Factory()
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_edit_transfer

    override fun getScreenName(): String = AddEditTransferFragment::class.java.simpleName

    override fun initData() {}

    override fun initViews() {
        try {
            // Sets the master's mode before load runs; in Edit mode load replaces the master and
            // sets the mode again.
            param.master.editMode = editMode.value
            binding.run {
                titleText.text = getString(if (editMode == CrudAction.Add) R.string.add_voucher else R.string.text_update_bill)
                inTransferList.layoutManager = LinearLayoutManager(inTransferList.context, RecyclerView.VERTICAL, false)
                // The adapter wraps param.detail itself, so later changes to that list appear only
                // after refreshViews calls notifyDataSetChanged.
                adapter = MultiTypeAdapter(param.detail)
                // The first lambda opens a row for editing, and the second deletes it.
                adapter?.register(INTransferDetail::class.java, TransferDetailSwipeAdapter({ item: INTransferDetail ->
                    openMaterial(item)
                }, { item: INTransferDetail ->
                    // Unsaved rows go away; saved ones are sent as deletions.
                    if (item.editMode == CrudAction.Add.value) param.detail.remove(item) else item.editMode = CrudAction.Delete.value
                    refreshViews()
                }))
                inTransferList.adapter = adapter
                backIcon.setOnClickListener { activity?.onBackPressed() }
                // The sub-screen receives param.master itself and edits it in place; its callback
                // only refreshes the texts and the total.
                generalLayout.setOnClickListener {
                    (activity as BaseActivity).replaceFragment(R.id.rootInwardTransfer,
                        GeneralInfoTransferFragment.factory.newInstance(branch, param.master) { refreshViews(); Unit })
                }
                refNoLayout.setOnClickListener {
                    (activity as BaseActivity).replaceFragment(R.id.rootInwardTransfer,
                        EditRefNoFragment.Companion.newInstance(StorageType.TRANSFER, param.master) { refreshViews(); Unit })
                }
                // Picked materials become new rows in Add mode and are appended after the existing
                // rows; nothing here merges them with a row for the same material.
                ingredientLayout.setOnClickListener {
                    (activity as BaseActivity).replaceFragment(R.id.rootInwardTransfer,
                        ListMaterialInwardOutwardFragment.create(true, if (editMode == CrudAction.Add) 0 else 2,
                            StorageType.TRANSFER, stocks, arrayListOf(), branch, { materials: ArrayList<Material> ->
                                param.detail.addAll(materials.map { toDetail(it) })
                                refreshViews()
                            }))
                }
                addLayout.setOnClickListener { save() }
            }
            load()
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    private fun toDetail(material: Material): INTransferDetail {
        // The Gson round trip copies every field whose JSON name matches between Material and
        // INTransferDetail into a new object. Fields with no match keep their defaults, so
        // quantity and the stock fields are set by hand below.
        val detail = Gson().fromJson(Gson().toJson(material), INTransferDetail::class.java)
        detail.editMode = CrudAction.Add.value
        detail.quantity = material.selectQuantity
        detail.fromStockID = material.stockID
        detail.fromStockName = material.stockName
        detail.toStockID = material.toStockID
        return detail
    }

    private fun openMaterial(item: INTransferDetail) {
        // The same round trip in the other direction gives the line screen a copy; the row changes
        // only when the callback copies values back.
        val material = Gson().fromJson(Gson().toJson(item), Material::class.java)
        material.selectQuantity = item.quantity ?: 0.0
        // The line's from-stock is the detail's stock (Material has no FromStock fields).
        material.stockID = item.fromStockID
        material.stockName = item.fromStockName
        (activity as BaseActivity).replaceFragment(R.id.rootInwardTransfer,
            MaterialDetailInwardOutwardFragment.factory.create(false, StorageType.TRANSFER, material, stocks) {
                item.quantity = material.selectQuantity
                item.fromStockID = material.stockID
                item.fromStockName = material.stockName
                item.toStockID = material.toStockID
                item.toStockName = material.toStockName
                item.unitID = material.unitID
                item.unitName = material.unitName
                // Rows still in Add mode stay Add and are inserted as new. Any other row becomes
                // Edit, so a loaded row whose quantity goes from 2 to 3 is sent as Edit.
                if (item.editMode != CrudAction.Add.value) item.editMode = CrudAction.Edit.value
                refreshViews()
                Unit
            })
    }

    private fun refreshViews() {
        // load also calls this from its background task, so the view updates are posted to the UI
        // thread.
        activity?.runOnUiThread {
            binding.newRefNoText.text = param.master.refNo ?: ""
            binding.generalText.text = param.master.journalMemo ?: getString(R.string.general_information)
            val rows = param.detail.filter { it.editMode != CrudAction.Delete.value }
            // Deleted rows are left out, and a missing price or quantity counts as 0. Rows of 2 ×
            // 15000 and 0.5 × 40000 plus one deleted row give 50000 before formatting.
            binding.totalAmountText.text = CommonUtils.formatAmount(rows.sumOf { (it.unitPrice ?: 0.0) * (it.quantity ?: 0.0) })
            adapter?.notifyDataSetChanged()
        }
    }

    /** Loads the stocks, and the document (Edit) or a new number (Add). */
    private fun load() {
        // Without a network nothing is loaded and no message is shown, so stocks stay empty and in
        // Add mode no number is generated.
        if (!CommonUtils.isNetworkAvailable()) return
        TaskRunner.execute(RequestHandle(), object : TaskCallback {
            override fun doInBackground() {
                try {
                    val service = CommonService()
                    // The stocks are replaced only when the service returns a list; a null result
                    // keeps the current ones.
                    service.getListStock(branch?.branchID, activity)?.let { stocks.clear(); stocks.addAll(it) }
                    if (editMode == CrudAction.Edit) {
                        val response = service.getReceiptDetail(StorageType.TRANSFER, refId) as? DetailInTransferResponse
                        response?.inTransfer?.let {
                            it.editMode = editMode.value
                            param.master = it
                        }
                        // The rows are cleared even when the response is null or of another type,
                        // which leaves the list empty.
                        param.detail.clear()
                        response?.inTransferDetail?.forEach { it.editMode = editMode.value; param.detail.add(it) }
                    } else {
                        // A new transfer starts as a new inward or outward does: dated now, of the
                        // branch, in Add mode.
                        param.master.refID = UUID.randomUUID().toString()
                        // The date comes from the device clock, formatted as date and time to the
                        // second with the UTC offset (XXX).
                        param.master.refDate = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ssXXX")
                        param.master.refType = StockIssueType.TRANSFER.value
                        param.master.branchID = branch?.branchID
                        param.master.editMode = editMode.value
                        // A null number from the server becomes an empty reference number.
                        param.master.setRefNo(service.generateNewRefNo(StorageType.TRANSFER, branch?.branchID) ?: "")
                    }
                    refreshViews()
                } catch (e: Exception) {
                    CommonUtils.logException(e)
                }
            }
        })
    }

    private fun save() {
        // Only rows not marked deleted count for the checks, so if every row is deleted the
        // no-ingredient message shows and nothing is sent.
        val rows = param.detail.filter { it.editMode != CrudAction.Delete.value }
        if (rows.isEmpty()) {
            CommonUtils.showMessage(activity, getString(R.string.no_ingredient))
            return
        }
        // The checks run in this order and stop at the first failure, so a row missing both stocks
        // reports only the from-stock.
        if (rows.any { it.fromStockID.isNullOrEmpty() }) {
            CommonUtils.showMessage(activity, getString(R.string.from_stock_must_not_be_empty))
            return
        }
        if (rows.any { it.toStockID.isNullOrEmpty() }) {
            CommonUtils.showMessage(activity, getString(R.string.to_stock_must_not_be_empty))
            return
        }
        // With no network, save stops silently after the checks have passed.
        if (!CommonUtils.isNetworkAvailable()) return
        // IDs are assigned on every save attempt, so a new row gets a fresh refDetailID each time
        // save is retried. Rows loaded from the server keep their own IDs.
        param.detail.forEach {
            if (it.editMode == CrudAction.Add.value) {
                it.refID = param.master.refID
                it.refDetailID = UUID.randomUUID().toString()
            }
        }
        val loading = LoadingDialog(context)
        loading.show()
        TaskRunner.execute(RequestHandle(), object : TaskCallback {
            override fun doInBackground() {
                // The whole Param is sent, rows marked Delete included. The result is handled on
                // the UI thread, where the dialog is dismissed before either outcome.
                val result = CommonService().addEditInTransfer(activity, branch, param)
                activity?.runOnUiThread {
                    loading.dismiss()
                    if (result.isSuccess) {
                        // The done callback runs before the screen is popped.
                        doneCallback?.invoke()
                        activity?.onBackPressed()
                    } else {
                        CommonUtils.showMessage(activity, getString(R.string.cannot_edit_receipt))
                    }
                }
            }
        })
    }
}
