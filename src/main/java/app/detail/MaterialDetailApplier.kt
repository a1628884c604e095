/*
 * Callback handed to the material detail screen. When invoked it copies the edited unit, stock,
 * quantity, price, expiry date and note from the Material onto the same INInwardDetail object the
 * list holds. It then recomputes that row's amount as price times quantity and has the fragment
 * refresh its totals.
 */
package app.detail

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardDetail
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material

class MaterialDetailApplier(
    private val detail: INInwardDetail,
    private val owner: AddEditInwardFragment,
    private val material: Material
) : () -> Unit {

    override fun invoke() {
        applyMaterialToDetail()
    }

    private fun applyMaterialToDetail() {
        detail.unitName = material.unitName
        detail.unitID = material.unitID
        detail.stockID = material.stockID
        detail.stockName = material.stockName
        detail.stockCode = material.stockCode
        detail.quantity = material.selectQuantity
        detail.unitPrice = material.unitPrice
        detail.expireDate = material.expireDate
        detail.note = material.note
        detail.amount = (detail.unitPrice ?: 0.0) * (detail.quantity ?: 0.0)
        owner.updateTotals()
    }
}
