/*
 * Carries an outward receipt as a master record, its detail lines and other voucher references,
 * with final getters and setters; unlike the inward and transfer responses it does not implement
 * EBaseDetailReceiptResponse.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.outward.INOutwardDetail;

public final class DetailInOutwardResponse {

    private ArrayList<INOutwardDetail> Detail;
    private ArrayList<VoucherReference> DetailOther;
    private InOutward Master;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public final ArrayList<INOutwardDetail> getDetail() {
        return Detail;
    }

    public final ArrayList<VoucherReference> getDetailOther() {
        return DetailOther;
    }

    public final InOutward getMaster() {
        return Master;
    }

    public final void setDetail(ArrayList<INOutwardDetail> detail) {
        Detail = detail;
    }

    public final void setDetailOther(ArrayList<VoucherReference> detailOther) {
        DetailOther = detailOther;
    }

    public final void setMaster(InOutward master) {
        Master = master;
    }

}
