/*
 * Holds one reprint record tied to a send group as plain fields, with a getter and a setter for
 * each and no logic. It links to a send group, a reference and a reference detail by string ID. It
 * tracks the send type, edit mode, send date, reprint count and reprint flag alongside the created
 * and modified user and date.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

public class ReprintKitchenBarBase {
    private String ReprintKitchenBarID;
    private String SendGroupID;
    /**
     * RefID has no counterpart in the reprint history record, which links only by RefDetailID.
     */
    private String RefID;
    private String RefDetailID;
    /**
     * A raw int rather than the SendType enum that PrintInfoWrapper carries, so no enum value is
     * checked here; it starts at zero.
     */
    private int SendType;
    private int EditMode;
    /**
     * Date fields are kept and returned by reference, so changing a returned Date alters this
     * record.
     */
    private Date SendDate;
    /**
     * Starts at zero and changes only through setReprintCount, which accepts any int.
     */
    private int ReprintCount;
    private boolean IsReprint;
    private String CreatedBy;
    private Date CreatedDate;
    private String ModifiedBy;
    private Date ModifiedDate;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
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

    public String getRefDetailID() {
        return RefDetailID;
    }

    public String getRefID() {
        return RefID;
    }

    public int getReprintCount() {
        return ReprintCount;
    }

    public String getReprintKitchenBarID() {
        return ReprintKitchenBarID;
    }

    public Date getSendDate() {
        return SendDate;
    }

    public String getSendGroupID() {
        return SendGroupID;
    }

    public int getSendType() {
        return SendType;
    }

    public boolean isReprint() {
        return IsReprint;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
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

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setReprint(boolean reprint) {
        IsReprint = reprint;
    }

    public void setReprintCount(int reprintCount) {
        ReprintCount = reprintCount;
    }

    public void setReprintKitchenBarID(String reprintKitchenBarID) {
        ReprintKitchenBarID = reprintKitchenBarID;
    }

    public void setSendDate(Date sendDate) {
        SendDate = sendDate;
    }

    public void setSendGroupID(String sendGroupID) {
        SendGroupID = sendGroupID;
    }

    public void setSendType(int sendType) {
        SendType = sendType;
    }
}
