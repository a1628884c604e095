/*
 * Holds the outcome a service call returns: a success flag, an error type and message, a new ID, a
 * total and summary text, each bound to its JSON key through @SerializedName. Every field has a
 * plain getter and setter, and no method checks that the fields agree with each other.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Dữ liệu trả về sau khi gọi service
 */
public class FiveFoodServiceOutput {
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getNewId() {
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

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSummaryData(String summaryData) {
        this.summaryData = summaryData;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @SerializedName("ErrorType")
    private int errorType;

    @SerializedName("NewId")
    private String newId;

    /**
     * Primitive, so it can never be null: when the JSON has no Success key it keeps the Java
     * default false, and likewise a missing ErrorType or Total reads as 0.
     */
    @SerializedName("Success")
    private boolean success;

    @SerializedName("SummaryData")
    private String summaryData;

    @SerializedName("Total")
    private int total;
}
