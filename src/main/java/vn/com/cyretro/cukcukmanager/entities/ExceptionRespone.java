/*
 * Holds an error reply as three Strings, namely type, message and detail, each with a plain getter
 * and setter and matched by its capitalised field name.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ExceptionRespone {
    private String ExceptionType;
    private String Message;
    /**
     * The detail is kept as one unparsed String.
     */
    private String ExceptionDetail;

    public String getExceptionDetail() {
        return ExceptionDetail;
    }

    public String getExceptionType() {
        return ExceptionType;
    }

    public String getMessage() {
        return Message;
    }

    public void setExceptionDetail(String exceptionDetail) {
        ExceptionDetail = exceptionDetail;
    }

    public void setExceptionType(String exceptionType) {
        ExceptionType = exceptionType;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
