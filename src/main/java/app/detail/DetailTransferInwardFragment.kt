/*
 * Shows one inward or transfer receipt. It fetches the receipt's detail in a background task, then
 * fills a header, a general-info list, a line list and totals on the UI thread. The receipt,
 * branch and storage type come from the fields that createInstance sets, or from the arguments
 * bundle when receipt is null. storageType then picks the request, labels, info rows, detail
 * adapter and edit screen. infoItems is the same list FlagItemAdapter shows, so bindMasterInfo
 * changes it in place and then notifies the adapter. Edit opens an add/edit screen whose callback
 * reloads this view, and a successful delete runs afterDeleteCallback and goes back.
 */
package app.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefDetailBinding
import app.transfer.adapter.EDetailAdapter
import app.transfer.adapter.FlagItemAdapter
import app.transfer.adapter.InwardDetailAdapter
import app.task.TaskCallback
import app.task.TaskRunner
import app.ui.base2.BaseActivity
import app.ui.base2.BaseFragment
import com.google.gson.Gson
import dialog.ContentDialog
import dialog.TransferInwardConfirmDialog
import request.RequestHandle
import storage.StorageType
import java.util.Calendar
import vn.com.cyretro.cukcukmanager.R
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.common.CrudAction
import vn.com.cyretro.cukcukmanager.common.DateUtils
import vn.com.cyretro.cukcukmanager.common.PreciseDouble
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.EBaseDetailReceiptResponse
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.EDetail
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.EMaster
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInward
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardDetail
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INTransfer
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference
import vn.com.cyretro.cukcukmanager.service.CommonService

class DetailTransferInwardFragment : BaseFragment() {
    /**
     * Summary row the screen was opened for. Its refID drives load, edit and delete. Its refNo,
     * totalAmount and refDate fill the view when the server returns no master.
     */
    var receipt: BaseReceipt? = null
    /**
     * Defaults to INWARD. Most checks here test for INWARD alone, so any other value takes the
     * transfer wording, model and adapter, yet onEditClicked still opens the inward screen for it.
     */
    private var storageType: StorageType = StorageType.INWARD
    private var adapter: FlagItemAdapter? = null
    /**
     * Holds the last response that came back with a master.
     */
    private var receiptDetail: EBaseDetailReceiptResponse? = null
    /**
     * Set only by createInstance and not kept in the bundle, so after the system recreates the
     * fragment it is null and a delete only goes back.
     */
    var afterDeleteCallback: (() -> Unit)? = null
    private var branch: Branch? = null
    /**
     * Rows of label, value and a flag. The same instance is handed to FlagItemAdapter, so
     * bindMasterInfo clears and refills it rather than replacing it.
     */
    private var infoItems = arrayListOf<Triple<String, String, Boolean>>()
    val binding by lazy { RefDetailBinding.bind(getViewById<ViewGroup>(R.id.rlRootDetailInward)) }

    override fun initData() {}

    override fun getScreenName(): String {
        return DetailTransferInwardFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_inward
    }

    /**
     * Wires the info list, the scroll view and the three buttons, then starts the first load. Any
     * exception is logged, and the screen stays as far as it got.
     */
    override fun initViews() {
        try {
            // A fragment the system recreates gets its receipt, branch and type back from the
            // arguments.
            if (receipt == null) arguments?.let {
                // Gson gives null for a missing string, so receipt and branch can stay null here.
                receipt = Gson().fromJson(it.getString("RECEIPT_JSON"), BaseReceipt::class.java)
                branch = Gson().fromJson(it.getString("BRANCH_JSON"), Branch::class.java)
                // A missing or wrongly typed value keeps the current default.
                storageType = it.getSerializable("STORAGE_TYPE") as? StorageType ?: storageType
            }
            binding.generalInfoList.layoutManager = LinearLayoutManager(binding.generalInfoList.context, LinearLayoutManager.VERTICAL, false)
            adapter = FlagItemAdapter(infoItems)
            binding.generalInfoList.adapter = adapter
            binding.scrollView.isNestedScrollingEnabled = false
            binding.backIcon.setOnClickListener {
                onBackClicked(it)
            }
            binding.deleteIcon.setOnClickListener {
                onDeleteClicked(it)
            }
            binding.editIcon.setOnClickListener {
                onEditClicked(it)
            }
            loadReceiptDetail()
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Title and message follow storageType. The message is a format string that gets refNo and is
     * rendered as HTML, and the delete starts only from the dialog's callback.
     */
    private fun onDeleteClicked(view: View) {
        val title = if (storageType == StorageType.INWARD) {
            getString(R.string.delete_inward)
        } else {
            getString(R.string.delete_intransfer)
        }
        val message = if (storageType == StorageType.INWARD) {
            getString(R.string.confirm_delete_inward)
        } else {
            getString(R.string.confirm_delete_intransfer)
        }
        // String.format puts the text null in place of refNo when receipt is null.
        TransferInwardConfirmDialog.factory.create(title, Html.fromHtml(String.format(message, receipt?.refNo))) {
            deleteReceipt(receipt?.refID)
        }.show(childFragmentManager, "")
    }

    private fun onEditClicked(view: View) {
        val activity = this.activity as BaseActivity
        // Every branch passes the same refID, Edit action and branch, and its callback reloads
        // this detail once editing ends.
        val fragment: BaseFragment = when (storageType) {
            StorageType.TRANSFER -> {
                AddEditTransferFragment.factory.newInstance(receipt?.refID, CrudAction.Edit, branch) {
                    loadReceiptDetail()
                }
            }
            StorageType.INWARD -> {
                AddEditInwardFragment.create(receipt?.refID, CrudAction.Edit, branch) {
                    loadReceiptDetail()
                }
            }
            else -> {
                AddEditInwardFragment.create(receipt?.refID, CrudAction.Edit, branch) {
                    loadReceiptDetail()
                }
            }
        }
        activity.replaceFragment(R.id.rootInwardTransfer, fragment)
    }

    /**
     * load chi tiết
     */
    private fun loadReceiptDetail() {
        // Shows the loading holder first. The success, empty-response and no-network paths each
        // hide it again. The exception path instead shows a toast and leaves the screen.
        try {
            binding.loadingHolder.show()
            // With no network, no request is made; the loading holder is hidden and a toast is
            // shown instead.
            if (CommonUtils.isNetworkConnected()) {
                // The request runs in doInBackground, and results reach the views only through
                // activity?.runOnUiThread, so nothing is applied when the fragment has no
                // activity.
                TaskRunner.execute(RequestHandle(), object : TaskCallback {
                    override fun onPreExecute() {
                    }

                    override fun doInBackground() {
                        try {
                            val service = CommonService()
                            val result = service.getReceiptDetail(storageType, receipt?.refID)
                            activity?.runOnUiThread {
                                // A response without a master is handled like an empty result and
                                // not like an error.
                                if (result != null && result.master != null) {
                                    receiptDetail = result
                                    // render
                                    bindReceipt(result)
                                } else {
                                    binding.loadingHolder.hide()
                                    // Builds an empty master of the matching type from the summary
                                    // receipt, so the header, info rows and total amount still
                                    // show. Quantity comes out as 0 because detail is null, and
                                    // edit and delete are hidden.
                                    val newModel = if (storageType == StorageType.INWARD) {
                                        INInward()
                                    } else {
                                        INTransfer()
                                    }
                                    newModel.apply {
                                        refNo = receipt?.refNo ?: ""
                                        totalAmount = receipt?.totalAmount
                                        refDate = receipt?.refDate
                                    }
                                    // thong tin tiu de
                                    bindMasterHeader(newModel)
                                    // thong tin chung
                                    bindMasterInfo(newModel, null)
                                    // tong tien
                                    bindTotals(newModel, null)
                                    // buttons
                                    binding.editIcon.visibility = View.GONE
                                    binding.deleteIcon.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            CommonUtils.logException(e)
                            // Any failure in the request or the binding shows a generic toast and
                            // closes the screen.
                            activity?.runOnUiThread {
                                CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong))
                                activity?.onBackPressed()
                            }
                        }
                    }

                })
            } else {
                binding.loadingHolder.hide()
                CommonUtils.showToast(activity, getString(R.string.common_msg_no_internet_to_refresh_data))
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Hides the loading holder, then fills header, info, lines and totals in that order.
     */
    private fun bindReceipt(data: EBaseDetailReceiptResponse) {
        // When the master's refType is one of these three values, edit and delete are hidden. A
        // null refType is not in the list, so the buttons stay.
        val INGROUP = arrayListOf(301, 305, 306)
        if (INGROUP.contains(data.master?.refType)) {
            binding.editIcon.visibility = View.GONE
            binding.deleteIcon.visibility = View.GONE
        }
        // an loading
        binding.loadingHolder.hide()
        // thong tin tiu de
        bindMasterHeader(data.master)
        // thong tin chung
        bindMasterInfo(data.master, data.voucherReference)
        // danh sach chi tiet
        bindDetailList(data.detail)
        // tong tien
        bindTotals(data.master, data.detail)
    }

    /**
     * A new layout manager and adapter are made on each call, so a reload replaces the whole list.
     * For INWARD the list goes to InwardDetailAdapter as INInwardDetail items, otherwise to
     * EDetailAdapter. A null list becomes empty.
     */
    private fun bindDetailList(detail: ArrayList<EDetail>?) {
        try {
            binding.detailList.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = if (storageType == StorageType.INWARD) {
                    InwardDetailAdapter((detail as ArrayList<INInwardDetail>?) ?: arrayListOf())
                } else {
                    EDetailAdapter(detail ?: arrayListOf())
                }
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Thong tin tieu de
     */
    private fun bindMasterHeader(data: EMaster?) {
        binding.run {
            refNoText.text = data?.refNo
            // A null master or total is shown as an amount of 0.
            totalAmountHeaderText.text = CommonUtils.formatAmount(data?.totalAmount ?: 0.toDouble())
            // refDate is parsed with the ISO-like pattern, moved seven hours forward and shown as
            // day/month/year and time. For example, a stored 20:30 shows as 03:30 on the next day.
            refDateText.text = DateUtils.formatDate(DateUtils.parseCalendar(data?.refDate, "yyyy-MM-dd'T'HH:mm:ss").apply {
                add(Calendar.HOUR, 7)
            }.time, "dd/MM/yyyy HH:mm")
        }
    }

    /**
     * Thong tin chung
     */
    private fun bindMasterInfo(value: EMaster?, voucherReference: ArrayList<VoucherReference>?) {
        // Rebuilds infoItems from scratch. TRANSFER adds transporter name, INWARD adds out object
        // and transporter, and both then add description. INWARD ends with a ref row even when
        // value is null. Empty or null text becomes --. For example, an INWARD master with no memo
        // yields four rows, with description shown as --.
        try {
            infoItems.clear()
            if (value != null) {
                if (storageType == StorageType.TRANSFER) {
                    infoItems.add(
                        Triple(
                            getString(R.string.transporter_name),
                            if (value.transporterName.isNullOrEmpty()) "--" else value.transporterName ?: "--",
                            true
                        )
                    )
                }
                if (storageType == StorageType.INWARD) {
                    infoItems.add(
                        Triple(
                            getString(R.string.out_object),
                            if (value.accountObjectName.isNullOrEmpty()) "--" else value.accountObjectName ?: "--",
                            true
                        )
                    )
                    infoItems.add(
                        Triple(
                            getString(R.string.transporter),
                            if (value.contactName.isNullOrEmpty()) "--" else value.contactName ?: "--",
                            true
                        )
                    )
                }
                infoItems.add(
                    Triple(
                        getString(R.string.descrip),
                        if (value.journalMemo.isNullOrEmpty()) "--" else value.journalMemo ?: "--",
                        true
                    )
                )
            }
            // ref
            if (storageType == StorageType.INWARD) {
                if (voucherReference != null && voucherReference.isNotEmpty()) {
                    // Only the first reference is shown. When its refTypeReference is 2090 its
                    // refNo is used, otherwise its refNoReference. A null result shows as an empty
                    // string rather than --.
                    val refText = if (voucherReference[0].refTypeReference == 2090) {
                        voucherReference[0].refNo
                    } else {
                        voucherReference[0].refNoReference
                    }
                    infoItems.add(Triple(
                        getString(R.string.ref),
                        refText ?: "",
                        true
                    ))
                } else {
                    infoItems.add(
                        Triple(
                            getString(R.string.ref),
                            "--",
                            true
                        )
                    )
                }
            }

            // With no rows, for example a TRANSFER with a null master, the section is hidden and
            // the adapter is not notified.
            if (infoItems.isEmpty()) {
                binding.generalInfoLayout.visibility = View.GONE
            } else {
                // Triple is immutable, so the last row is swapped for a copy whose flag is false.
                // Four rows end with flags true, true, true, false, and the adapter is notified
                // once after that.
                val last = infoItems.last().copy(third = false)
                infoItems.removeAt(infoItems.lastIndex)
                infoItems.add(last)
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Tong tien
     */
    private fun bindTotals(master: EMaster?, detail: ArrayList<EDetail>?) {
        // The amount comes from the master, or 0 when it is null.
        binding.totalAmountText.text = CommonUtils.formatAmount(master?.totalAmount ?: 0.toDouble())
        var totalQuantity = 0.0
        detail?.let {
            for (item in detail) {
                // Quantities are summed one line at a time through PreciseDouble.add, with null
                // counted as 0. For example, lines of 1.5, null and 2 give 3.5.
                totalQuantity = PreciseDouble.add(item.quantity ?: 0.toDouble(), totalQuantity).value
            }
        }
        // Shows the quantity label, a colon and the formatted sum.
        binding.totalQuantityText.text = String.format("%s: %s", getString(R.string.print_common_header_quantity), CommonUtils.formatAmount(totalQuantity))
    }

    /**
     * xoa
     */
    private fun deleteReceipt(refId: String?) {
        // The delete request runs in the background. On success afterDeleteCallback runs before
        // going back, so the caller hears of the delete while this screen is still open. On
        // failure errorMessage picks the reply. An exception is only logged, so the user sees
        // nothing.
        try {
            val requestHandle = RequestHandle()// handle request
            TaskRunner.execute(requestHandle, object : TaskCallback {
                override fun onPreExecute() {
                }

                override fun doInBackground() {
                    try {
                        val result = CommonService().deleteInwardOrInTransfer(storageType, refId)
                        activity?.runOnUiThread {
                            if (result.isSuccess) {
                                afterDeleteCallback?.invoke()
                                activity?.onBackPressed()
                            } else {
                                var title: String? = null
                                var message: String? = null
                                // Two known codes get a notification dialog with a formatted
                                // message, and any other code gets a generic toast.
                                when (result.errorMessage) {
                                    "DoesNotExists" -> {
                                        title = getString(R.string.notification)
                                        // The message gets the lower-cased type word and refNo.
                                        // Any type other than INWARD uses the transfer word.
                                        message = String.format(getString(R.string.does_not_exist_can_not_delete), if (storageType == StorageType.INWARD) getString(R.string.inward).lowercase() else getString(R.string.transfer).lowercase(), receipt?.refNo)
                                    }
                                    "HasProcessOutward" -> {
                                        title = getString(R.string.notification)
                                        message = String.format(getString(R.string.cannot_delete_inward), receipt?.refNo)
                                    }
                                    else -> {
                                        CommonUtils.showToast(activity, getString(R.string.common_msg_something_were_wrong))
                                    }
                                }
                                // Only the two known codes set both values, so the toast case
                                // opens no dialog.
                                if (title != null && message != null) {
                                    ContentDialog.factory.create(title, Html.fromHtml(message)).show(childFragmentManager, "")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        CommonUtils.logException(e)
                    }
                }
            })
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    companion object {
        /**
         * Receipt, branch and type are kept in the bundle too, so a fragment the system recreates
         * loads the same receipt. The delete callback is kept only in its field.
         */
        fun createInstance(baseReceipt: BaseReceipt, branch: Branch?, storageType: StorageType, afterDelete: () -> Unit): DetailTransferInwardFragment {
            val bundle = Bundle()
            bundle.putString("RECEIPT_JSON", Gson().toJson(baseReceipt))
            bundle.putString("BRANCH_JSON", Gson().toJson(branch))
            bundle.putSerializable("STORAGE_TYPE", storageType)
            val fragment = DetailTransferInwardFragment()
            fragment.arguments = bundle
            fragment.afterDeleteCallback = afterDelete
            // Setting the fields directly means initViews finds receipt non-null and skips reading
            // the bundle on a first start.
            fragment.storageType = storageType
            fragment.receipt = baseReceipt
            fragment.branch = branch
            return fragment
        }
    }
}
