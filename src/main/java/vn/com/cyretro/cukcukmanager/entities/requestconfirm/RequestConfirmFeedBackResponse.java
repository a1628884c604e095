/*
 * Wraps a server reply about a request confirm; of its fields only the notification data (through
 * getRequest) and the success flag are readable.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

/**
 * Phản hồi của request confirm feedback
 */
public class RequestConfirmFeedBackResponse {

    private RequestConfirmNotificationData data;

    private int errorType;

    private boolean success;

    private int total;

    private int warningType;

    public RequestConfirmNotificationData getRequest() {
        return this.data;
    }

    public boolean isSuccess() {
        return this.success;
    }

}
