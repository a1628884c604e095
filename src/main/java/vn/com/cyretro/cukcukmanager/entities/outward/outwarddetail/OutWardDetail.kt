/*
 * Holds one outward document that Gson builds from the JSON keys "Master", "Detail" and
 * "DetailOther", and flattens it into the models the screens use. The getters copy master fields
 * into a summary view, a standard header or a return header, and map each detail line into a
 * standard or return line. No getter reads detailOther. Each getter reads the current properties
 * on every call, so they can be called in any order and any number of times; a null master yields
 * models whose fields are all null.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail

import com.google.gson.annotations.SerializedName

data class OutWardDetail(
    @SerializedName("Detail")
    var detail: List<ItemOutWardCommon?>?,
    @SerializedName("Master")
    var master: ItemOutWardDetailCommon?,
    @SerializedName("DetailOther")
    var detailOther: List<DetailOtherOutWard?>?
) {
    /**
     * Builds the summary header from master alone. With a null master the refType checks are all
     * false, so it takes the non-return branch and returns all nulls.
     */
    fun getDetailView(): ItemOutWardDetailView {
        val refNo = master?.refNo
        val refDate = master?.refDate
        val amount = master?.totalAmount
        // Return documents show the receiver's name and address instead of the account object's
        val isRefType = master?.refType == OutWardRefType.RETURN_ITEM_DEBT.value
                || master?.refType == OutWardRefType.RETURN_ITEM_CASH.value
                || master?.refType == OutWardRefType.RETURN_ITEM_BANK.value

        // For example, a refType equal to RETURN_ITEM_CASH.value picks receiverName and address,
        // while any other refType, including null, picks accountObjectName and contactAddress.
        val name = if (isRefType) {
            master?.receiverName
        } else {
            master?.accountObjectName
        }
        val locate = if (isRefType) {
            master?.address
        } else {
            master?.contactAddress
        }

        val description = master?.journalMemo
        return ItemOutWardDetailView(
            refNo = refNo,
            refDate = refDate,
            totalAmount = amount,
            fullName = name,
            address = locate,
            journalMemo = description
        )
    }
    /**
     * Arguments are positional, so their order must match ItemOutWardDetail's parameter order;
     * many neighbours share a type, so reordering either side would misassign values without a
     * compile error.
     */
    fun getItemOutWardDetail(): ItemOutWardDetail {
        return ItemOutWardDetail(
            master?.accountObjectCode,
            master?.accountObjectID,
            master?.accountObjectName,
            master?.branchID,
            master?.contactAddress,
            master?.contactName,
            master?.editVersion,
            master?.iNCancelReasonID,
            master?.iNCancelReasonName,
            master?.isAmountAudit,
            master?.isInvoiceStock,
            master?.isProcessFood,
            master?.journalMemo,
            master?.reasonType,
            master?.refDate,
            master?.refID,
            master?.refNo,
            master?.refType,
            master?.toBranchID,
            master?.toBranchName,
            master?.totalAmount
        )
    }
    /**
     * A null detail list gives null, not an empty list. A null entry still produces an ItemOutWard
     * whose fields are all null, so the result has exactly as many lines as detail, in the same
     * order.
     */
    fun getItemOutWard(): List<ItemOutWard>? {
        return detail?.map { item ->
            ItemOutWard(
                amount = item?.amount,
                expireDate = item?.expireDate,
                inventoryItemCode = item?.inventoryItemCode,
                inventoryItemID = item?.inventoryItemID,
                inventoryItemName = item?.inventoryItemName,
                lotNo = item?.lotNo,
                note = item?.note,
                quantity = item?.quantity,
                quantityInStock = item?.quantityInStock,
                quantityRequest = item?.quantityRequest,
                refDetailID = item?.refDetailID,
                refID = item?.refID,
                sortOrder = item?.sortOrder,
                stockID = item?.stockID,
                stockName = item?.stockName,
                unitID = item?.unitID,
                unitName = item?.unitName,
                unitPrice = item?.unitPrice
            )
        }
    }
    /**
     * Unlike getDetailView, this does no refType check: it copies the bank, payer, vendor and
     * cash-journal fields whatever the document type, leaving the choice of header to the caller.
     */
    fun getItemOutWardDetailReturn(): ItemOutWardDetailReturn {
        return ItemOutWardDetailReturn(
            address = master?.address,
            bankAccountID = master?.bankAccountID,
            bankName = master?.bankName,
            bankReconside = master?.bankReconside,
            bankReconsideDate = master?.bankReconsideDate,
            branchID = master?.branchID,
            cAJournalMemo = master?.cAJournalMemo,
            cARefDate = master?.cARefDate,
            cARefNo = master?.cARefNo,
            editVersion = master?.editVersion,
            employeeCode = master?.employeeCode,
            employeeID = master?.employeeID,
            fullName = master?.fullName,
            journalMemo = master?.journalMemo,
            payerAddress = master?.payerAddress,
            payerName = master?.payerName,
            receiverName = master?.receiverName,
            refDate = master?.refDate,
            refID = master?.refID,
            refNo = master?.refNo,
            refType = master?.refType,
            returnType = master?.returnType,
            totalAmount = master?.totalAmount,
            vendorCode = master?.vendorCode,
            vendorID = master?.vendorID,
            vendorName = master?.vendorName
        )
    }

    /**
     * Mirrors getItemOutWard, with the same null and length rules, but also carries the
     * purchase-invoice links and VAT rate and amount that return lines need.
     */
    fun getItemOutWardReturn(): List<ItemOutWardReturn>? {
        return detail?.map { item ->
            ItemOutWardReturn(
                amount = item?.amount,
                budgetItemID = item?.budgetItemID,
                expireDate = item?.expireDate,
                inventoryItemCode = item?.inventoryItemCode,
                inventoryItemID = item?.inventoryItemID,
                inventoryItemName = item?.inventoryItemName,
                lotNo = item?.lotNo,
                note = item?.note,
                pUInvoiceDetailID = item?.pUInvoiceDetailID,
                pUInvoiceID = item?.pUInvoiceID,
                quantity = item?.quantity,
                refDetailID = item?.refDetailID,
                refID = item?.refID,
                sortOrder = item?.sortOrder,
                stockID = item?.stockID,
                stockName = item?.stockName,
                unitID = item?.unitID,
                unitName = item?.unitName,
                unitPrice = item?.unitPrice,
                vATAmount = item?.vATAmount,
                vATRate = item?.vATRate
            )
        }
    }
}
