/*
 * Holds one cancellation-reason row: a position, the reason's name and ID, a quantity, a percent,
 * and an int type code. The three constructors fill progressively more of these fields, and the
 * setters can fill the rest afterward. Each field is independent, and the class derives nothing
 * from the others.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class ItemsCancelledChildInfo extends ViewTypeObjectWrapper {
    private int position;
    private String nameReason;
    private String cancelReasonID;
    private double quantity;
    /**
     * percent is stored as passed in, not computed from quantity. Its range and scale are left
     * entirely to the caller.
     */
    private double percent;
    /**
     * The values this int may take are not defined here. It stays 0 unless the six-argument
     * constructor or setType assigns it.
     */
    private int type;

    public ItemsCancelledChildInfo() {
    }

    /**
     * This form leaves cancelReasonID null and type at 0.
     */
    public ItemsCancelledChildInfo(int position, String nameReason, double quantity, double percent) {
        this.position = position;
        this.nameReason = nameReason;
        this.quantity = quantity;
        this.percent = percent;
    }

    /**
     * Adds the reason ID but still leaves type at 0, so it differs from the six-argument form only
     * in that field.
     */
    public ItemsCancelledChildInfo(int position, String nameReason, String cancelReasonID, double quantity, double percent) {
        this.position = position;
        this.nameReason = nameReason;
        this.cancelReasonID = cancelReasonID;
        this.quantity = quantity;
        this.percent = percent;
    }

    public ItemsCancelledChildInfo(int position, String nameReason, String cancelReasonID, double quantity, double percent, int type) {
        this.position = position;
        this.nameReason = nameReason;
        this.cancelReasonID = cancelReasonID;
        this.quantity = quantity;
        this.percent = percent;
        this.type = type;
    }

    public String getCancelReasonID() {
        return cancelReasonID;
    }

    public String getNameReason() {
        return nameReason;
    }

    public double getPercent() {
        return percent;
    }

    public int getPosition() {
        return position;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getType() {
        return type;
    }

    public void setCancelReasonID(String cancelReasonID) {
        this.cancelReasonID = cancelReasonID;
    }

    public void setNameReason(String nameReason) {
        this.nameReason = nameReason;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
