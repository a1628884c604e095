/*
 * Wraps a SettingGeneralFor5Food payload with an error type, a message and a success flag. Unlike
 * RestaurantTypeResponse and similar wrappers, it extends no base result class, and Success starts
 * false.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Result khi lấy dữ liệu chung của setting
 */

public class SettingGeneralFor5FoodResult {

    //region Field
    private SettingGeneralFor5Food Data;
    private int ErrorType;
    private String Message;
    private boolean Success;
    //endregion Field

    public SettingGeneralFor5Food getData() {
        // Returns null until setData is called or a deserializer fills it.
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

    public void setData(SettingGeneralFor5Food data) {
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
