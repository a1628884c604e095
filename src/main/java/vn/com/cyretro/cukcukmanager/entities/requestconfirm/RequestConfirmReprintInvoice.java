/*
 * Read-only payload for an invoice reprint confirmation request. It identifies the invoice by
 * refID and refNo, the branch, and how many copies to reprint; all of these are set once in the
 * constructor and serialised by Gson under the keys shown.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

/**
 * data của request confirm in lại hóa đơn
 */
public class RequestConfirmReprintInvoice {

    @SerializedName("RefID")
    private final String refID;

    @SerializedName("RefNo")
    private final String refNo;

    @SerializedName("QuantityReprint")
    private final int quantityReprint;

    @SerializedName("BranchID")
    private final String branchID;

    /**
     * refID, refNo and branchID are all Strings, so mixing up their order compiles but puts values
     * under the wrong JSON keys.
     */
    public RequestConfirmReprintInvoice(String refID, String refNo, int quantityReprint, String branchID) {
        this.refID = refID;
        this.refNo = refNo;
        this.quantityReprint = quantityReprint;
        this.branchID = branchID;
    }

    public String getBranchID() {
        return branchID;
    }

    public int getQuantityReprint() {
        return quantityReprint;
    }

    public String getRefID() {
        return refID;
    }

    public String getRefNo() {
        return refNo;
    }
}
