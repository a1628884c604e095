/*
 * Generic response envelope holding a success flag, error type and message, a raw String payload,
 * HTML content fields, a total, a transaction ID and an error object. It only stores and returns
 * values. Unset strings read as null, ints as 0 and Success as false.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

public class ResponseObjectResult {
    private String CodeField;
    /**
     * Data is kept as a raw String, so any structured payload must be parsed by the reader.
     */
    private String Data;
    private String ErrorMessage;
    private int ErrorType;
    /**
     * The type here is this package's Exception data class, with detail, type and message, not
     * java.lang.Exception.
     */
    private Exception Exception;
    private String HtmlContent;
    private String HtmlContent2;
    private String Message;
    private boolean Success;
    private int Total;
    /**
     * TransactionID has a getter but no setter in this class, so ordinary Java code cannot assign
     * it.
     */
    private String TransactionID;

    public String getCodeField() {
        return CodeField;
    }

    public String getData() {
        return Data;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public Exception getException() {
        return Exception;
    }

    public String getHtmlContent() {
        return HtmlContent;
    }

    public String getHtmlContent2() {
        return HtmlContent2;
    }

    public String getMessage() {
        return Message;
    }

    public int getTotal() {
        return Total;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    /**
     * Defaults to false when never set, so an unset result reads as a failure.
     */
    public boolean isSuccess() {
        return Success;
    }

    public void setCodeField(String codeField) {
        CodeField = codeField;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public void setHtmlContent(String htmlContent) {
        HtmlContent = htmlContent;
    }

    public void setHtmlContent2(String htmlContent2) {
        HtmlContent2 = htmlContent2;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
