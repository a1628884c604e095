/*
 * Background task that fills an inward voucher from a chosen outward voucher. It fetches that
 * voucher's rows and clears the fragment's rows through resetDetails. Each fetched row becomes a
 * new row linked back to its source row and voucher, and the reference list is replaced with one
 * entry pointing at the source voucher. An empty answer or an exception leaves everything as it
 * was.
 */
package app.detail

import app.task.TaskCallback
import com.google.gson.Gson
import vn.com.cyretro.cukcukmanager.common.CommonUtils
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardDetail
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference
import vn.com.cyretro.cukcukmanager.service.CommonService

class VoucherReferenceLoader(
    private val reference: VoucherReference,
    private val owner: AddEditInwardFragment
) : TaskCallback {
    override fun onPreExecute() {

    }

    override fun doInBackground() {
        try {
            val detail = CommonService().getVoucherDetail(
                reference,
                owner.branch?.branchID
            )
            val defaultStock = owner.stocks?.firstOrNull { stock ->
                stock.inactive == false
            }
            if (!detail.isNullOrEmpty()) {
                owner. resetDetails()
                owner.param?.detail?.addAll(
                    detail.map {
                        val inward = Gson().fromJson(
                            Gson().toJson(it),
                            INInwardDetail::class.java
                        )
                        // The stock is always overwritten with the first active stock, unlike rows
                        // picked from the material list, and it becomes null while no stock has
                        // loaded.
                        inward.stockID = defaultStock?.stockID
                        inward.stockName = defaultStock?.stockName
                        inward.stockCode = defaultStock?.stockCode
                        inward.editMode = 1
                        // The source row's refDetailID and refID are kept as the outward link
                        // before being replaced on save.
                        inward.outwardRefDetailID = it.refDetailID
                        inward.outwardRefID = it.refID
                        inward
                    }
                )
                // Totals are redrawn on the UI thread, while the reference list below is rebuilt
                // on this background thread.
                owner.activity?.runOnUiThread {
                    refreshTotals(this@VoucherReferenceLoader.owner)
                }
                owner.param?.reference?.clear()
                val voucherReference = VoucherReference()
                voucherReference.refTypeReference = reference.refType
                voucherReference.refNoReference = reference.refNo
                voucherReference.refIDReference = reference.refID
                // The reference number and type are copied from the master as they stand when this
                // runs.
                voucherReference.refNo = owner.param?.master?.refNo
                voucherReference.refType = owner.param?.master?.refType
                voucherReference.editMode = 1
                owner.param?.reference?.add(voucherReference)
            }
        } catch (ex: java.lang.Exception) {
            CommonUtils.logException(ex)
        }
    }

    private fun refreshTotals(ownerAddEditInwardFragment: AddEditInwardFragment) {
        ownerAddEditInwardFragment.updateTotals()
    }

}
