/*
 * Groups three request holders, each pairing one master record with its detail rows and, for
 * inward and outward, a list of VoucherReference links. Every holder builds its master and empty
 * lists at construction, so getters return non-null values on a new object until a setter passes
 * null. Getters hand back the live lists and setters keep the passed reference, so adding to
 * getDetail() changes the holder itself.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.outward.INOutwardDetail;
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice;

/**
 * Has no state of its own; the nested classes are static, so each can be created without a Param
 * instance.
 */
public final class Param {
    public static final class AddEditInwardParam{
        private INInward master = new INInward();
        private ArrayList<INInwardDetail> detail = new ArrayList<>();
        private ArrayList<VoucherReference> reference = new ArrayList<>();

        public final ArrayList<INInwardDetail> getDetail() {
            return this.detail;
        }
        public final INInward getMaster() {
            return this.master;
        }
        public final ArrayList<VoucherReference> getReference() {
            return this.reference;
        }
        /**
         * Stores the given list itself, so later changes to the caller's list show up here, and
         * null is accepted.
         */
        public final void setDetail(ArrayList<INInwardDetail> detail) {
            this.detail = detail;
        }
        public final void setMaster(INInward master) {
            this.master = master;
        }
        public final void setReference(ArrayList<VoucherReference> reference) {
            this.reference = reference;
        }
    }

    /**
     * Unlike the other two holders, carries no reference list, only the transfer master and its
     * detail rows.
     */
    public final static class AddEditInTransferParam{
        private INTransfer master = new INTransfer();
        private ArrayList<INTransferDetail> detail = new ArrayList<>();

        public final ArrayList<INTransferDetail> getDetail() {
            return this.detail;
        }
        public final INTransfer getMaster() {
            return this.master;
        }
        public final void setDetail(ArrayList<INTransferDetail> detail) {
            this.detail = detail;
        }
        public final void setMaster(INTransfer master) {
            this.master = master;
        }
    }

    public static final class AddEditOutwardParam{
        private InOutward master = new InOutward();
        private ArrayList<INOutwardDetail> detail = new ArrayList<>();
        private ArrayList<VoucherReference> reference = new ArrayList<>();
        /**
         * The only holder field with no initial value, so it is null until setRefType runs.
         */
        private Integer refType;
        /**
         * Outward-only list of invoice records, started empty like the detail and reference lists.
         */
        private ArrayList<InOutwardSaInvoice> inOutwardInvoice = new ArrayList<>();

        public final ArrayList<INOutwardDetail> getDetail() {
            return this.detail;
        }
        public final ArrayList<InOutwardSaInvoice> getInOutwardInvoice() {
            return this.inOutwardInvoice;
        }
        public final InOutward getMaster() {
            return this.master;
        }
        public final Integer getRefType() {
            return this.refType;
        }
        public final ArrayList<VoucherReference> getReference() {
            return this.reference;
        }
        public final void setDetail(ArrayList<INOutwardDetail> detail) {
            this.detail = detail;
        }
        public final void setInOutwardInvoice(ArrayList<InOutwardSaInvoice> inOutwardInvoice) {
            this.inOutwardInvoice = inOutwardInvoice;
        }
        public final void setMaster(InOutward master) {
            this.master = master;
        }
        public final void setRefType(Integer refType) {
            this.refType = refType;
        }
        public final void setReference(ArrayList<VoucherReference> reference) {
            this.reference = reference;
        }
    }
}
