/*
 * Result of saving employee information: a success flag, a message, an error type, and old and new
 * mobile and home phone numbers. Each field has a @SerializedName equal to its own name, so the
 * JSON keys stay fixed even if the fields are renamed.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

import com.google.gson.annotations.SerializedName;

/**
 * Đối tượng thể hiện trường cho lưu thông tin Nhân viên
 */
public class SaveEmployeeResultObject {
    @SerializedName("Success")
    private boolean Success;
    @SerializedName("Message")
    private String Message;
    /**
     * ErrorType is a String here, unlike the int ErrorType in ResponseObjectResult and the other
     * response classes.
     */
    @SerializedName("ErrorType")
    private String ErrorType;
    /**
     * The four phone fields form two old/new pairs, MobileOld/MobileNew and HomeTelOld/HomeTelNew.
     * They are stored independently, and nothing compares or links the old and new values.
     */
    @SerializedName("MobileOld")
    private String MobileOld;
    @SerializedName("HomeTelOld")
    private String HomeTelOld;
    @SerializedName("MobileNew")
    private String MobileNew;
    @SerializedName("HomeTelNew")
    private String HomeTelNew;

    public String getErrorType() {
        return ErrorType;
    }

    public String getHomeTelNew() {
        return HomeTelNew;
    }

    public String getHomeTelOld() {
        return HomeTelOld;
    }

    public String getMessage() {
        return Message;
    }

    public String getMobileNew() {
        return MobileNew;
    }

    public String getMobileOld() {
        return MobileOld;
    }

    /**
     * Returns false when Success was never set or deserialised.
     */
    public boolean isSuccess() {
        return Success;
    }

    public void setErrorType(String errorType) {
        ErrorType = errorType;
    }

    public void setHomeTelNew(String homeTelNew) {
        HomeTelNew = homeTelNew;
    }

    public void setHomeTelOld(String homeTelOld) {
        HomeTelOld = homeTelOld;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMobileNew(String mobileNew) {
        MobileNew = mobileNew;
    }

    public void setMobileOld(String mobileOld) {
        MobileOld = mobileOld;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
