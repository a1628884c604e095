/*
 * One recipient entry of a notification, of the kind NotificationData holds in its Users list.
 * Each entry carries a user's ID, name and avatar, the IDs tying it to a notification, and an
 * interaction time, all exposed through plain accessors.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class NotificationUser {
    private String AvatarID ;
    /**
     * InteractionDate is a mutable java.util.Date, and the getter hands back the stored instance,
     * so changing that object changes this entry.
     */
    private Date InteractionDate;
    /**
     * NotificationDataID and NotificationUserID share their names with fields in NotificationData,
     * and nothing here makes them match the record that holds this entry.
     */
    private String NotificationDataID ;
    private String NotificationUserID ;
    private String UserId ;
    private String UserName ;

    public String getAvatarID() {
        return AvatarID;
    }

    public Date getInteractionDate() {
        return InteractionDate;
    }

    public String getNotificationDataID() {
        return NotificationDataID;
    }

    public String getNotificationUserID() {
        return NotificationUserID;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAvatarID(String AvatarID) {
        this.AvatarID = AvatarID;
    }

    public void setInteractionDate(Date InteractionDate) {
        this.InteractionDate = InteractionDate;
    }

    public void setNotificationDataID(String NotificationDataID) {
        this.NotificationDataID = NotificationDataID;
    }

    public void setNotificationUserID(String NotificationUserID) {
        this.NotificationUserID = NotificationUserID;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
