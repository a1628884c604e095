/*
 * Holds the reply to a confirmation request, filled through setters and written to or read from
 * JSON by Gson under the capitalised keys named in each @SerializedName. Confirm status and type
 * are stored as plain ints. Callers may set them directly or from BookingStatus and
 * OrderActionType, whose getValue() supplies the int. Because the JSON carries only the number,
 * both kinds of setter produce the same output for the same value.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import app.enums.BookingStatus;
import app.enums.OrderActionType;

/**
 * đối tượng trả về kết quả của một request confirm
 */
public class RequestConfirmFeedBack {

    @SerializedName("BranchID")
    private String branchID;

    @SerializedName("CompanyCode")
    private String companyCode;

    /**
     * Raw status code. When set from an enum it is whatever BookingStatus.getValue() returns, and
     * it stays 0 if never set or absent from the JSON.
     */
    @SerializedName("ConfirmStatus")
    private int confirmStatus;

    @SerializedName("ConfirmType")
    private int confirmType;

    @SerializedName("ManagerID")
    private String managerID;

    @SerializedName("RequestConfirmID")
    private String requestConfirmID;

    public String getBranchID() {
        return this.branchID;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public int getConfirmStatus() {
        return this.confirmStatus;
    }

    public int getConfirmType() {
        return this.confirmType;
    }

    public String getManagerID() {
        return this.managerID;
    }

    public String getRequestConfirmID() {
        return this.requestConfirmID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    /**
     * Converts the enum to its int code; passing null throws NullPointerException, because
     * getValue() is called on it.
     */
    public void setConfirmStatus(BookingStatus status) {
        this.confirmStatus = status.getValue();
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    /**
     * Same as the int overload except the code comes from OrderActionType.getValue(), so a null
     * type throws NullPointerException.
     */
    public void setConfirmType(OrderActionType type) {
        this.confirmType = type.getValue();
    }

    /**
     * Does exactly what setConfirmType(int) does; both write the same field.
     */
    public void setConfirmTypeValue(int value) {
        this.confirmType = value;
    }

    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    public void setRequestConfirmID(String requestConfirmID) {
        this.requestConfirmID = requestConfirmID;
    }
}
