/*
 * Carries a stock transfer as a master record and its detail lines behind
 * EBaseDetailReceiptResponse; it holds no voucher references, so getVoucherReference always
 * answers null.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DetailInTransferResponse implements EBaseDetailReceiptResponse {

    private INTransfer INTransfer;
    private ArrayList<INTransferDetail> INTransferDetail;

    @Override
    public  ArrayList<EDetail> getDetail() {
        Iterable details = this.INTransferDetail;
        if (details != null) {
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(details, 10));
            Iterator iterator = details.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                EDetail detail = (EDetail) item;
                collection.add(detail);
            }

            List list = CollectionsKt.toMutableList(collection);
            if (list != null) {
                return new ArrayList(list);
            }
        }

        return null;
    }

    public final INTransfer getINTransfer() {
        return this.INTransfer;
    }

    public final ArrayList<INTransferDetail> getINTransferDetail() {
        return this.INTransferDetail;
    }

    @Override
    public EMaster getMaster() {
        return this.INTransfer;
    }

    @Override
    public  ArrayList<VoucherReference> getVoucherReference() {
        return EBaseDetailReceiptResponse.DefaultImpls.getVoucherReference(this);
    }

    public final void setINTransfer(INTransfer transfer) {
        this.INTransfer = transfer;
    }

    public final void setINTransferDetail(ArrayList<INTransferDetail> transferDetail) {
        this.INTransferDetail = transferDetail;
    }
}
