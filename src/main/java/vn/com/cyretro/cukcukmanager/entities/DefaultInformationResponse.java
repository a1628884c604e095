/*
 * Wraps a DefaultInformation payload with a success flag, a message and a numeric error type, all
 * mapped by field name.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class DefaultInformationResponse {
    /**
     * Stays null when the reply has no Data key, so null-check it even after isSuccess returns
     * true.
     */
    private DefaultInformation Data;
    private boolean Success;
    private String Message;
    private int ErrorType;

    public DefaultInformation getData() {
        return  Data;
    }

    public void setData(DefaultInformation data) { this.Data = data;
    }

    public boolean isSuccess() {
        return  Success;
    }

    public void setSuccess(boolean success) { this.Success = success;
    }

    public String getMessage() {
        return  Message;
    }

    public void setMessage(String message) { this.Message = message;
    }

    public int getErrorType() {
        return  ErrorType;
    }

    public void setErrorType(int errorType) { this.ErrorType = errorType;
    }
}
