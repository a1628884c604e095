/*
 * Common view of a receipt response: master record, detail lines and voucher references.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import java.util.ArrayList;

public interface EBaseDetailReceiptResponse {

    ArrayList<EDetail> getDetail();

    EMaster getMaster();

    ArrayList<VoucherReference> getVoucherReference();

    /**
     * Static null default for voucher references, called explicitly by implementers since it is
     * not a default method.
     */
    public final class DefaultImpls {
        public static ArrayList<VoucherReference> getVoucherReference(EBaseDetailReceiptResponse response) {
            return null;
        }
    }
}
