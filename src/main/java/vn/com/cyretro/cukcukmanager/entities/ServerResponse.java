/*
 * Holds a generic server reply in which every value except the exception is a String, including
 * success and total, so callers must parse them. The annotation makes Gson map the JSON key
 * Exception to the exception field; the other fields are public and keyed by their own names. The
 * no-argument constructor leaves every field null, and the full constructor assigns each argument
 * to the field of the same name.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class ServerResponse   {

    /**
     * The fields are public as well as having accessors, so direct writes skip the setters; the
     * setters themselves only assign.
     */
    public String data;
    public String total;
    public String success;
    @SerializedName("Exception")
    public ExceptionRespone exception;
    public String error;
    public String message;
    public String html;
    public String html2;
    public String codeField;

    public ServerResponse() {
    }

    public ServerResponse(String data, String total, String success, ExceptionRespone exception, String error, String message, String html, String html2, String codeField) {
        this.data = data;
        this.total = total;
        this.success = success;
        this.exception = exception;
        this.error = error;
        this.message = message;
        this.html = html;
        this.html2 = html2;
        this.codeField = codeField;
    }

    public String getCodeField() {
        return codeField;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public ExceptionRespone getException() {
        return exception;
    }

    public String getHtml() {
        return html;
    }

    public String getHtml2() {
        return html2;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the raw string, so a success check must compare text rather than test a boolean.
     */
    public String getSuccess() {
        return success;
    }

    public String getTotal() {
        return total;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setException(ExceptionRespone exception) {
        this.exception = exception;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setHtml2(String html2) {
        this.html2 = html2;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
