package vn.com.cyretro.cukcukmanager.entities;

public class BaseNotificationServiceResult {
    private String ErrorMessage;
    private int ErrorType;
    private long LastSyncDate;
    private long NewId;
    private boolean Success;
    private String SummaryData;
    private int Total;

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public void setErrorMessage(String param) {
        this.ErrorMessage = param;
    }

    public int getErrorType() {
        return this.ErrorType;
    }

    public void setErrorType(int param) {
        this.ErrorType = param;
    }

    public long getLastSyncDate() {
        return this.LastSyncDate;
    }

    public void setLastSyncDate(long param) {
        this.LastSyncDate = param;
    }

    public long getNewId() {
        return this.NewId;
    }

    public void setNewId(long param) {
        this.NewId = param;
    }

    public boolean isSuccess() {
        return this.Success;
    }

    public void setSuccess(boolean param) {
        this.Success = param;
    }

    public String getSummaryData() {
        return this.SummaryData;
    }

    public void setSummaryData(String param) {
        this.SummaryData = param;
    }

    public int getTotal() {
        return this.Total;
    }

    public void setTotal(int param) {
        this.Total = param;
    }
}
