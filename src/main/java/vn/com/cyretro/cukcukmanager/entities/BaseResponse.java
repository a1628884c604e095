/*
 * A read-only service reply: success flag, error message and type, new id, total and summary text.
 * Gson's SerializedName links each capitalized JSON key to a lowercase field. With no setters, the
 * values can only come from deserialization, and any key missing from the payload leaves its field
 * at the Java default.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("Success")
    private boolean success;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("ErrorType")
    private int errorType;
    @SerializedName("NewId")
    private long newId;
    @SerializedName("Total")
    private int total;
    @SerializedName("SummaryData")
    private String summaryData;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public long getNewId() {
        return newId;
    }

    public String getSummaryData() {
        return summaryData;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }
}
