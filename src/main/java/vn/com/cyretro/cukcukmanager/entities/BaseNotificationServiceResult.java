/*
 * A plain result holder for notification service calls, with the same seven fields as
 * Base5FoodServiceResult: success flag, error message and type, new id, last sync time, summary
 * text and total. It has no annotations, so any reflective mapper matches on the capitalized field
 * names. Each accessor only copies a value in or out.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class BaseNotificationServiceResult {
    private String ErrorMessage;
    private int ErrorType;
    /**
     * Stored as a raw long; the class never converts it to a date.
     */
    private long LastSyncDate;
    private long NewId;
    /**
     * Defaults to false, so an unset or missing value reads as a failed call.
     */
    private boolean Success;
    private String SummaryData;
    private int Total;

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public int getErrorType() {
        return this.ErrorType;
    }

    public void setErrorType(int errorType) {
        this.ErrorType = errorType;
    }

    public long getLastSyncDate() {
        return this.LastSyncDate;
    }

    public void setLastSyncDate(long lastSyncDate) {
        this.LastSyncDate = lastSyncDate;
    }

    public long getNewId() {
        return this.NewId;
    }

    public void setNewId(long newId) {
        this.NewId = newId;
    }

    public boolean isSuccess() {
        return this.Success;
    }

    public void setSuccess(boolean success) {
        this.Success = success;
    }

    public String getSummaryData() {
        return this.SummaryData;
    }

    public void setSummaryData(String summaryData) {
        this.SummaryData = summaryData;
    }

    public int getTotal() {
        return this.Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }
}
