/*
 * Package-private data holder with a detail string, an int type code and a message. Because it
 * shares the package, an unqualified Exception in this package, as in ResponseObjectResult, means
 * this class and not java.lang.Exception.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

/**
 * It extends nothing, so it is not a Throwable and cannot be thrown or caught.
 */
class Exception {
    private String ExceptionDetail;
    private int ExceptionType;
    private String Message;

    public Exception() {
    }

    public String getExceptionDetail() {
        return ExceptionDetail;
    }

    public int getExceptionType() {
        return ExceptionType;
    }

    public String getMessage() {
        return Message;
    }

    public void setExceptionDetail(String exceptionDetail) {
        ExceptionDetail = exceptionDetail;
    }

    public void setExceptionType(int exceptionType) {
        ExceptionType = exceptionType;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
