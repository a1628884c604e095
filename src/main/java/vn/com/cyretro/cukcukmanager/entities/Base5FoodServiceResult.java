/*
 * A plain result holder for a service call: success flag, error message and type, new id, last
 * sync time, total and summary text. It carries no serialization annotations, so a
 * reflection-based mapper such as Gson would match keys on these exact capitalized field names.
 * Setters and getters only copy values and never check them.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Base5FoodServiceResult {
    private String ErrorMessage;
    private int ErrorType;
    /**
     * Kept as a long number rather than a date object; the class does no conversion.
     */
    private long LastSyncDate;
    private long NewId;
    /**
     * A primitive defaults to false, so a payload that omits the flag reads as a failure.
     */
    private boolean Success;
    private String SummaryData;
    private int Total;

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public int getErrorType() {
        return this.ErrorType;
    }

    public void setErrorType(int ErrorType) {
        this.ErrorType = ErrorType;
    }

    public long getLastSyncDate() {
        return this.LastSyncDate;
    }

    public void setLastSyncDate(long LastSyncDate) {
        this.LastSyncDate = LastSyncDate;
    }

    public long getNewId() {
        return NewId;
    }

    public void setNewId(long newId) {
        NewId = newId;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getSummaryData() {
        return this.SummaryData;
    }

    public void setSummaryData(String SummaryData) {
        this.SummaryData = SummaryData;
    }

    public int getTotal() {
        return this.Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
