/*
 * Notification record that, unlike NotificationData, keeps its created and modified timestamps as
 * raw strings and adds audit and sync fields such as CreatedBy, EditMode, IsGenerate and
 * SynchronizeID. It extends ItemNotification and is a plain bean in which each field has a getter
 * and setter that store or return the value unchanged, with no parsing of the date strings and no
 * checks.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;

import vn.com.cyretro.ismaclibrary.notification.ItemNotification;

public class NotificationNoSync extends ItemNotification {
    private String BranchID ;
    private String CreatedBy ;
    /**
     * Timestamps are stored as text rather than Date, so any ordering or formatting falls to the
     * caller, which must parse them itself.
     */
    private String CreatedDate ;
    private String Data ;
    /**
     * EditMode is a plain int code that this class gives no meaning to, and it defaults to 0.
     */
    private int EditMode ;
    private boolean IsGenerate ;
    private boolean IsRead ;
    private String ModifiedBy ;
    private String ModifiedDate ;
    private String NotificationDataID ;
    private int NotificationType ;
    private String NotificationUserID ;
    private String ObjectId;
    private String SynchronizeID ;
    /**
     * This is a raw ArrayList with no element type, so each element comes back as Object and
     * callers must cast it, whereas NotificationData types its list as NotificationUser.
     */
    private ArrayList Users ;

    public String getBranchID() {
        return BranchID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getData() {
        return Data;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getNotificationDataID() {
        return NotificationDataID;
    }



    public int getNotificationType() {
        return NotificationType;
    }

    public String getNotificationUserID() {
        return NotificationUserID;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public String getSynchronizeID() {
        return SynchronizeID;
    }

    public ArrayList getUsers() {
        return Users;
    }

    /**
     * Boolean accessors follow the is/set pattern, isGenerate and setGenerate, dropping the Is
     * prefix of the field name.
     */
    public boolean isGenerate() {
        return IsGenerate;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setEditMode(int EditMode) {
        this.EditMode = EditMode;
    }

    public void setGenerate(boolean IsGenerate) {
        this.IsGenerate = IsGenerate;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public void setNotificationDataID(String NotificationDataID) {
        this.NotificationDataID = NotificationDataID;
    }

    public void setNotificationType(int NotificationType) {
        this.NotificationType = NotificationType;
    }

    public void setNotificationUserID(String NotificationUserID) {
        this.NotificationUserID = NotificationUserID;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setSynchronizeID(String SynchronizeID) {
        this.SynchronizeID = SynchronizeID;
    }

    public void setUsers(ArrayList users) {
        Users = users;
    }
}
