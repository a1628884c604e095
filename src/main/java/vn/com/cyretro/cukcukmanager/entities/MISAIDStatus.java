/*
 * Carries the status part of a login response: a code, an error code, a message, a type string and
 * an error flag, each stored as set.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class MISAIDStatus {
    private int Code;
    private int ErrorCode;
    private String Message;
    private String Type;
    /**
     * The flag field is named _Error, and its accessors is_Error and set_Error keep the
     * underscore.
     */
    private boolean _Error;

    public int getCode() {
        return Code;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public boolean is_Error() {
        return _Error;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setType(String type) {
        Type = type;
    }

    public void set_Error(boolean _Error) {
        this._Error = _Error;
    }
}
