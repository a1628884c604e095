/*
 * Wraps a list of EventManager records with a success flag, a message and an error type, all
 * mapped by field name.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class EventManagerResponse {
    private boolean Success;
    private String Message;
    private int ErrorType;
    /**
     * This is a plain List, not a RealmList, so deserialized events stay unmanaged until they are
     * copied into Realm; it is null when the key is absent.
     */
    private List<EventManager> Data;

    public List<EventManager> getData() {
        return Data;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setData(List<EventManager> data) {
        Data = data;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
