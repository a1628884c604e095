/*
 * Notification payload for a request confirm, adding its own fields to BaseNotificationData. Gson
 * fills the ints, strings and the Date from the capitalised JSON keys. Confirm status and type are
 * kept as raw ints and turned into BookingStatus and OrderActionType only when the getters run.
 * The text getters normalise their values, so callers never receive null for the note or the plain
 * text.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import app.enums.BookingStatus;
import app.enums.OrderActionType;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.entities.BaseNotificationData;

/**
 * data cơ bản của một request confirm notification
 *
 */
public class RequestConfirmNotificationData extends BaseNotificationData {

    @SerializedName("ConfirmStatus")
    private int confirmStatus;

    @SerializedName("ConfirmType")
    private int confirmType;

    /**
     * Kept as a plain string rather than a typed object; nothing here interprets its contents.
     */
    @SerializedName("Data")
    private String data;

    @SerializedName("DeviceID")
    private String deviceID;

    @SerializedName("EmployeeID")
    private String employeeID;

    @SerializedName("EmployeeName")
    private String employeeName;

    @SerializedName("ManagerID")
    private String managerID;

    @SerializedName("ManagerName")
    private String managerName;

    @SerializedName("NormalText")
    private String normalText;

    @SerializedName("Note")
    private String note;

    @SerializedName("RequestConfirmID")
    private String requestConfirmID;

    @SerializedName("RequestDate")
    private Date requestDate;

    @SerializedName("TextNotification")
    private String textNotification;

    /**
     * Looks up the enum for the stored int on every call; the field itself is never changed by
     * reading.
     */
    public BookingStatus getConfirmStatus() {
        return BookingStatus.getType(confirmStatus);
    }

    public OrderActionType getConfirmType() {
        return OrderActionType.getType(confirmType);
    }

    /**
     * Returns the raw code without enum lookup, for callers that need the number itself, for
     * example to copy it into a feedback object.
     */
    public int getConfirmTypeValue() {
        return confirmType;
    }

    public String getData() {
        return data;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getEmployeeID() {
        return this.employeeID;
    }

    public String getEmployeeName() {
        return this.employeeName;
    }

    public String getManagerID() {
        return this.managerID;
    }

    public String getManagerName() {
        return this.managerName;
    }

    /**
     * A missing value becomes "", and surrounding whitespace is trimmed, e.g. "  ok \n" gives
     * "ok".
     */
    public String getNormalText() {
        if (this.normalText == null)
            return "";
        return this.normalText.trim();
    }

    /**
     * Same normalisation as getNormalText: null gives "", otherwise the value is trimmed.
     */
    public String getNote() {
        if (this.note == null)
            return "";
        return this.note.trim();
    }

    public String getRequestConfirmID() {
        return this.requestConfirmID;
    }

    public Date getRequestDate() {
        return this.requestDate;
    }

    public String getTextNotification() {
        return this.textNotification;
    }

    /**
     * Stores the enum's int code; a null status throws NullPointerException.
     */
    public void setConfirmStatus(BookingStatus status) {
        this.confirmStatus = status.getValue();
    }
}
