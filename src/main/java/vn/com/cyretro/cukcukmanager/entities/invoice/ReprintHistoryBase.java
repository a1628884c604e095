/*
 * Holds one reprint history record as plain fields, with a getter and a setter for each and no
 * validation or logic between them. Identity and links are string IDs, and the created and
 * modified user and date sit beside the send, resend and cancel details. The print payload is kept
 * as a single text field.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

public class ReprintHistoryBase {
    private String ReprintHistoryID;
    private String RefDetailID;
    private String BranchID;
    private String SendGroupID;
    /**
     * Every Date here is a mutable java.util.Date that is kept and returned by reference, so
     * changing a Date obtained from a getter also changes this record.
     */
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    /**
     * Starts false, and its accessors are isReprint and setReprint rather than getIsReprint.
     */
    private boolean IsReprint;
    private String CancelName;
    private Date CancelDate;
    /**
     * EditMode and PrintType are raw ints with no range check; both start at zero until set, and
     * any int is accepted.
     */
    private int EditMode;
    private String SenderName;
    private Date SendDate;
    private String ResenderName;
    private Date ResendDate;
    /**
     * Starts at zero, and the setter overwrites it, so nothing in this class increments the count
     * on each reprint.
     */
    private int ReprintCount;
    /**
     * Stored as one String with no parsing or size limit; null unless set.
     */
    private String DataContent;
    private String DeviceID;
    private int PrintType;

    public String getBranchID() {
        return BranchID;
    }

    public Date getCancelDate() {
        return CancelDate;
    }

    public String getCancelName() {
        return CancelName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getDataContent() {
        return DataContent;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public int getPrintType() {
        return PrintType;
    }

    public String getRefDetailID() {
        return RefDetailID;
    }

    public int getReprintCount() {
        return ReprintCount;
    }

    public String getReprintHistoryID() {
        return ReprintHistoryID;
    }

    public Date getResendDate() {
        return ResendDate;
    }

    public String getResenderName() {
        return ResenderName;
    }

    public Date getSendDate() {
        return SendDate;
    }

    public String getSendGroupID() {
        return SendGroupID;
    }

    public String getSenderName() {
        return SenderName;
    }

    public boolean isReprint() {
        return IsReprint;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCancelDate(Date cancelDate) {
        CancelDate = cancelDate;
    }

    public void setCancelName(String cancelName) {
        CancelName = cancelName;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setDataContent(String dataContent) {
        DataContent = dataContent;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setPrintType(int printType) {
        PrintType = printType;
    }

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public void setReprint(boolean reprint) {
        IsReprint = reprint;
    }

    /**
     * Accepts any int, negatives included, because there is no guard.
     */
    public void setReprintCount(int reprintCount) {
        ReprintCount = reprintCount;
    }

    /**
     * The ID is never generated here, so a new record has a null ID until a caller assigns one.
     */
    public void setReprintHistoryID(String reprintHistoryID) {
        ReprintHistoryID = reprintHistoryID;
    }

    public void setResendDate(Date resendDate) {
        ResendDate = resendDate;
    }

    public void setResenderName(String resenderName) {
        ResenderName = resenderName;
    }

    public void setSendDate(Date sendDate) {
        SendDate = sendDate;
    }

    public void setSendGroupID(String sendGroupID) {
        SendGroupID = sendGroupID;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }
}
