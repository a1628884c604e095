package vn.com.cyretro.ismaclibrary.notification;

/**
 * One notification as the app caches it (JSON under LIST_NOTIFICATION_CUKCUK): its id, texts,
 * creation date as sent, whether it was read or must be read, and its source type.
 */
public class NotificationEntity {
    private int NotificationID;
    private String Title;
    private String SubContent;
    private String DetailUri;
    private String CreateDate;
    private boolean ForceRead;
    private String ContentDetail;
    private boolean Read;
    private int Type;

    public int getNotificationID() {
        return NotificationID;
    }

    public void setNotificationID(int notificationID) {
        NotificationID = notificationID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubContent() {
        return SubContent;
    }

    public void setSubContent(String subContent) {
        SubContent = subContent;
    }

    public String getDetailUri() {
        return DetailUri;
    }

    public void setDetailUri(String detailUri) {
        DetailUri = detailUri;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isForceRead() {
        return ForceRead;
    }

    public void setForceRead(boolean forceRead) {
        ForceRead = forceRead;
    }

    public String getContentDetail() {
        return ContentDetail;
    }

    public void setContentDetail(String contentDetail) {
        ContentDetail = contentDetail;
    }

    public boolean isRead() {
        return Read;
    }

    public void setRead(boolean read) {
        Read = read;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
