/*
 * Gson model for a version-check reply: a success flag, an error message and type, two
 * force-update flags, and a nested DataContent with the latest version's name, file details and
 * link.
 */
package vn.com.cyretro.cukcukmanager.service;

import com.google.gson.annotations.SerializedName;

public class VersionInfoMobileResponse {
    /**
     * When the key is absent from the reply, Gson leaves this null, so check it before reading the
     * nested values.
     */
    @SerializedName("Data")
    private DataContent Data;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    @SerializedName("ErrorType")
    private int ErrorType;
    @SerializedName("ForceServerUpdate")
    private boolean ForceServerUpdate;
    @SerializedName("ForceUpdate")
    private boolean ForceUpdate;
    @SerializedName("Success")
    private boolean Success;

    public DataContent getData() {
        return Data;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public boolean isForceServerUpdate() {
        return ForceServerUpdate;
    }

    public boolean isForceUpdate() {
        return ForceUpdate;
    }

    public boolean isSuccess() {
        return Success;
    }

    /**
     * There are setters for every top-level field except Data, which is filled only during
     * deserialization.
     */
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setForceServerUpdate(boolean forceServerUpdate) {
        ForceServerUpdate = forceServerUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        ForceUpdate = forceUpdate;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    /**
     * Read-only: with no setters, these fields are filled only by Gson.
     */
    public static class DataContent {
        @SerializedName("FileExtention")
        private String FileExtention;
        @SerializedName("FileName")
        private String FileName;
        @SerializedName("FullName")
        private String FullName;
        /**
         * The key is spelled exactly as the server sends it; the Java field can be renamed, but
         * the annotation text must stay the same.
         */
        @SerializedName("LastestVersion")
        private String LastestVersion;
        @SerializedName("Link")
        private String Link;

        public String getFileExtention() {
            return FileExtention;
        }

        public String getFileName() {
            return FileName;
        }

        public String getFullName() {
            return FullName;
        }

        public String getLastestVersion() {
            return LastestVersion;
        }

        public String getLink() {
            return Link;
        }
    }
}
