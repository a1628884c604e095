/*
 * Holds one survey record as attached to a user: identifiers, name, apply type and company, a
 * start and an expiry date, counters, status flags and the URL where the survey is taken. Each
 * field has a plain getter and setter with no checks, so nothing here keeps StartDate before
 * ExpiredDate or keeps the counts non-negative; callers must hold those rules themselves.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

/**
 * Lớp đối tượng chứa thông tin khảo sát cho từng user
 */
public class SurveyForUser {


    private String ServeyID;
    private String ApplicationID;
    private String ServeyName;
    private int ApplyType;
    private String CompanyApply;
    /**
     * StartDate and ExpiredDate hold mutable java.util.Date references, and the getter and setter
     * pass along the same object, so changing a returned Date also changes this record.
     */
    private Date StartDate;
    private Date ExpiredDate;
    /**
     * CancelCount and NumberOfTimesAllowSurveyClose are plain ints that start at 0; this class
     * never compares them, so any limit on closing the survey is not enforced here.
     */
    private int CancelCount;
    private boolean Inactive;
    /**
     * Read through isFinishServey and written through setFinishServey, whose names drop the Is
     * prefix the field carries.
     */
    private boolean IsFinishServey;
    private boolean Confirmed;
    private String UrlPerformSurvey;
    private int NumberOfTimesAllowSurveyClose;


    public String getApplicationID() {
        return ApplicationID;
    }

    public int getApplyType() {
        return ApplyType;
    }

    public int getCancelCount() {
        return CancelCount;
    }

    public String getCompanyApply() {
        return CompanyApply;
    }

    public Date getExpiredDate() {
        return ExpiredDate;
    }

    public int getNumberOfTimesAllowSurveyClose() {
        return NumberOfTimesAllowSurveyClose;
    }

    public String getServeyID() {
        return ServeyID;
    }

    public String getServeyName() {
        return ServeyName;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public String getUrlPerformSurvey() {
        return UrlPerformSurvey;
    }

    public boolean isConfirmed() {
        return Confirmed;
    }

    public boolean isFinishServey() {
        return IsFinishServey;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setApplicationID(String applicationID) {
        ApplicationID = applicationID;
    }

    public void setApplyType(int applyType) {
        ApplyType = applyType;
    }

    public void setCancelCount(int cancelCount) {
        CancelCount = cancelCount;
    }

    public void setCompanyApply(String companyApply) {
        CompanyApply = companyApply;
    }

    public void setConfirmed(boolean confirmed) {
        Confirmed = confirmed;
    }

    public void setExpiredDate(Date expiredDate) {
        ExpiredDate = expiredDate;
    }

    public void setFinishServey(boolean finishServey) {
        IsFinishServey = finishServey;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public void setNumberOfTimesAllowSurveyClose(int numberOfTimesAllowSurveyClose) {
        NumberOfTimesAllowSurveyClose = numberOfTimesAllowSurveyClose;
    }

    public void setServeyID(String serveyID) {
        ServeyID = serveyID;
    }

    public void setServeyName(String serveyName) {
        ServeyName = serveyName;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setUrlPerformSurvey(String urlPerformSurvey) {
        UrlPerformSurvey = urlPerformSurvey;
    }
}
