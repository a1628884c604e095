/*
 * Carries an inward receipt as a master record, its detail lines and voucher references, exposed
 * through EBaseDetailReceiptResponse. getMaster returns the inward record and getDetail a new list
 * of the lines viewed as EDetail.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DetailInInwardResponse implements EBaseDetailReceiptResponse {

    private INInward INInward;
    private ArrayList<INInwardDetail> INInwardDetails;
    private ArrayList<VoucherReference> VoucherReferences;

    @Override
    public  ArrayList<EDetail> getDetail() {
        Iterable details = this.INInwardDetails;
        ArrayList result ;
        if (details != null) {
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(details, 10));
            Iterator iterator = details.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                EDetail detail = (EDetail) item;
                collection.add(detail);
            }

            result = new ArrayList(collection);
        } else {
            result = null;
        }

        return result;
    }

    public final INInward getINInward() {
        return this.INInward;
    }

    public final ArrayList<INInwardDetail> getINInwardDetails() {
        return this.INInwardDetails;
    }

    @Override
    public EMaster getMaster() {
        return this.INInward;
    }

    @Override
    public  ArrayList<VoucherReference> getVoucherReference() {
        return this.VoucherReferences;
    }

    public final ArrayList<VoucherReference> getVoucherReferences() {
        return this.VoucherReferences;
    }

    public final void setINInward(INInward inward) {
        this.INInward = inward;
    }

    public final void setINInwardDetails(ArrayList<INInwardDetail> inwardDetails) {
        this.INInwardDetails = inwardDetails;
    }

    public final void setVoucherReferences(ArrayList<VoucherReference> voucherReferences) {
        this.VoucherReferences = voucherReferences;
    }

}
