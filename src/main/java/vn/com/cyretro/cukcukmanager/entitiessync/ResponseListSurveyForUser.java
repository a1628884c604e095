/*
 * Response envelope for a user's survey list. It matches the advertisement response in shape, but
 * data is a typed List of SurveyForUser instead of a raw string.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.SurveyForUser;

/**
 * Description : Class chứa response danh sách khảo sát cho user
 * */
public  class  ResponseListSurveyForUser {
    private List<SurveyForUser> data;
    private int errorType;
    /**
     * total is stored apart from data; it need not equal data.size(), and data may be null while
     * total is nonzero.
     */
    private int total;
    private boolean success;
    private int warningType;

    /**
     * Returns the stored list reference, or null if none was set.
     */
    public List<SurveyForUser> getData() {
        return data;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getTotal() {
        return total;
    }

    public int getWarningType() {
        return warningType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<SurveyForUser> data) {
        this.data = data;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }
}
