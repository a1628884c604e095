/*
 * Holds one row of cancel-reason statistics: the reason's id and name, a quantity, a rate and an
 * integer reason type, each with a plain getter and setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class CancelReasonStatusResultData {
    private String CancelReasonID;
    private String CancelReasonName;
    /**
     * Stored as a double, not an int, so fractional quantities are kept as given.
     */
    private double Quantity;
    private double Rate;
    private int TypeCancelReason;

    public String getCancelReasonID() {
        return CancelReasonID;
    }

    public String getCancelReasonName() {
        return CancelReasonName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getRate() {
        return Rate;
    }

    public int getTypeCancelReason() {
        return TypeCancelReason;
    }

    public void setCancelReasonID(String cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public void setCancelReasonName(String cancelReasonName) {
        CancelReasonName = cancelReasonName;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public void setTypeCancelReason(int typeCancelReason) {
        TypeCancelReason = typeCancelReason;
    }
}
