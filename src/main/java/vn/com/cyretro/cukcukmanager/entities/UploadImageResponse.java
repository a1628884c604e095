/*
 * Models a service envelope for an image upload: a success flag, message and error text, a set of
 * string fields for report data, HTML and session state, and a single ImageObject that describes
 * the stored file. Every member is a plain field with a getter and setter, so the class keeps no
 * rule linking them. Success, error and data are set independently, and a caller must check each
 * one.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UploadImageResponse {

    /**
     * An int that reads 0 when it is absent, so a zero total and a missing one look the same.
     */
    private int total;
    private String reportConfig;
    private String newId;
    private String masterData;
    private String summaryData;
    private String html;
    private String html2;
    private String error;
    private String codeField;
    /**
     * Stored as a String, not a boolean or a number, so any test against it has to be a text
     * comparison.
     */
    private String sessionTimeOut;
    private boolean success;
    private String message;
    /**
     * Holds one ImageObject, not a list, and is null until set; callers that read
     * getData().getUrl() must check for null first.
     */
    private ImageObject data;


    public String getCodeField() {
        return codeField;
    }

    public ImageObject getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getHtml() {
        return html;
    }

    public String getHtml2() {
        return html2;
    }

    public String getMasterData() {
        return masterData;
    }

    public String getMessage() {
        return message;
    }

    public String getNewId() {
        return newId;
    }

    public String getReportConfig() {
        return reportConfig;
    }

    public String getSessionTimeOut() {
        return sessionTimeOut;
    }

    public String getSummaryData() {
        return summaryData;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    /**
     * ImageObject is an inner class, so a value built in Java code for this setter must come from
     * an enclosing UploadImageResponse, as in response.new ImageObject().
     */
    public void setData(ImageObject data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setHtml2(String html2) {
        this.html2 = html2;
    }

    public void setMasterData(String masterData) {
        this.masterData = masterData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setReportConfig(String reportConfig) {
        this.reportConfig = reportConfig;
    }

    public void setSessionTimeOut(String sessionTimeOut) {
        this.sessionTimeOut = sessionTimeOut;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSummaryData(String summaryData) {
        this.summaryData = summaryData;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Describes one stored file: its resource ID, type code, file and display names, extension and
     * URL, audit fields, status text and two flags. As a non-static inner class, each instance
     * keeps a hidden reference to the UploadImageResponse it was created from.
     */
    public class ImageObject {

        private String FileResourceID;
        /**
         * FileType and EditMode are int codes that read 0 when never set; nothing here names or
         * checks their allowed values.
         */
        private int FileType;
        private String FileName;
        private String DisplayName;
        private String Extension;
        private String Url;
        private int EditMode;
        private boolean IsGenerate;
        /**
         * The created and modified dates are plain strings and are not parsed into dates here.
         */
        private String CreatedDate;
        private String CreatedBy;
        private String ModifiedDate;
        private String ModifiedBy;
        /**
         * Status is free text rather than a numeric code, so matching against it is a string
         * comparison.
         */
        private String Status;
        private String ToolTipString;
        private String NameCompare;
        /**
         * IsGenerate and IsSystem default to false. They are read by isGenerate and isSystem but
         * set by setIsGenerate and setIsSystem, so JavaBeans introspection sees each pair as two
         * separate properties.
         */
        private boolean IsSystem;

        public String getCreatedBy() {
            return CreatedBy;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public int getEditMode() {
            return EditMode;
        }

        public String getExtension() {
            return Extension;
        }

        public String getFileName() {
            return FileName;
        }

        public String getFileResourceID() {
            return FileResourceID;
        }

        public int getFileType() {
            return FileType;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public String getNameCompare() {
            return NameCompare;
        }

        public String getStatus() {
            return Status;
        }

        public String getToolTipString() {
            return ToolTipString;
        }

        public String getUrl() {
            return Url;
        }

        public boolean isGenerate() {
            return IsGenerate;
        }

        public boolean isSystem() {
            return IsSystem;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public void setEditMode(int editMode) {
            EditMode = editMode;
        }

        public void setExtension(String extension) {
            Extension = extension;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public void setFileResourceID(String fileResourceID) {
            FileResourceID = fileResourceID;
        }

        public void setFileType(int fileType) {
            FileType = fileType;
        }

        public void setIsGenerate(boolean isGenerate) {
            IsGenerate = isGenerate;
        }

        public void setIsSystem(boolean isSystem) {
            IsSystem = isSystem;
        }

        public void setModifiedBy(String modifiedBy) {
            ModifiedBy = modifiedBy;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public void setNameCompare(String nameCompare) {
            NameCompare = nameCompare;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setToolTipString(String toolTipString) {
            ToolTipString = toolTipString;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
