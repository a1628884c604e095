/*
 * Collects the values for a notification list request: page number, page size, the last fetch time
 * as a string, a user ID and a notification type. The type is stored as a plain int that starts at
 * COMMON's value 1 and changes only through setNotificationType. No getter exposes it.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * param request lên interface loại xác nhận
 */
public class GetListNotificationParam  {
    private String feVersion;
    private int pageSize;
    private int page;
    private String lastGetDate;
    private int type = NotificationType.COMMON.getValue();
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * getType maps 2 to CONFIRM_REQUEST and every other number, such as 0, 1 or 7, to COMMON, so
     * an unknown code never fails.
     */
    public enum NotificationType{
        COMMON(1),
        CONFIRM_REQUEST(2);
        private final int value;
        NotificationType(int value) {
            this.value = value;
        }
        public static NotificationType getType(int value) {
            switch (value) {
                case 2:
                    return CONFIRM_REQUEST;
                default:
                    return COMMON;
            }
        }

        public int getValue() {
            return value;
        }
    }

    public String getFeVersion() {
        return feVersion;
    }

    public void setFeVersion(String feVersion) {
        this.feVersion = feVersion;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getLastGetDate() {
        return lastGetDate;
    }

    public void setLastGetDate(String lastGetDate) {
        this.lastGetDate = lastGetDate;
    }
    /**
     * Stores only the enum's int code, so CONFIRM_REQUEST becomes 2; passing null throws
     * NullPointerException.
     */
    public void setNotificationType(NotificationType type){
        this.type = type.getValue();
    }
}
