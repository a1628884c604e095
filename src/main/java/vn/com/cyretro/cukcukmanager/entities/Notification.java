/*
 * Holds one notification row for display: title, time text, avatar bytes, user name, read flag and
 * notification type.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.enums.NotificationType;

public class Notification {
    private String title;
    /**
     * time is a preformatted String; nothing here parses it or orders notifications by it.
     */
    private String time;
    private byte[] userAvatar;
    private String userName;
    private boolean isRead;
    private NotificationType type;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public NotificationType getType() {
        return type;
    }

    /**
     * Returns the array itself, not a copy, so writing into it changes the stored avatar;
     * setUserAvatar likewise keeps the caller's array.
     */
    public byte[] getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public void setUserAvatar(byte[] userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
