/*
 * Wraps a reply that carries a list of SharedContact items, an error type, a message and a success
 * flag. Getters and setters pass values straight through. The Success field is declared after the
 * methods but behaves like the others and starts as false.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class SharedContactResponse {
    private List<SharedContact> Data;
    private int ErrorType;
    private String Message;

    public List<SharedContact> getData() {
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

    public void setData(List<SharedContact> data) {
        this.Data = data;
    }

    public void setErrorType(int errorType) {
        this.ErrorType = errorType;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    private boolean Success;
}
