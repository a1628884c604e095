/*
 * Maps a JSON response with "Data", "ErrorType" and "Success" keys onto one nested
 * kitchen-quantity object, an int error code and a flag.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class ResponseQuantityInventoryItemFromKitchen {

    /**
     * Null when "Data" is absent; a missing "ErrorType" reads as 0 and a missing "Success" as
     * false.
     */
    @SerializedName("Data")
    private DataQuantityInventoryItemFromKitchen data;
    @SerializedName("ErrorType")
    private int errorType;
    @SerializedName("Success")
    private boolean isSuccess;

    public DataQuantityInventoryItemFromKitchen getData() {
        return data;
    }

    public int getErrorType() {
        return errorType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(DataQuantityInventoryItemFromKitchen data) {
        this.data = data;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
