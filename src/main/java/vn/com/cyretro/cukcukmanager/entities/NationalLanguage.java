/*
 * Holds a record that links a language ID and a location ID under its own NationalLanguageID. It
 * also keeps a status code, default and generated flags, and fields recording who created or
 * changed it and when.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class NationalLanguage {
    private String CreatedBy;
    /**
     * CreatedDate and ModifiedDate are Date objects, and the getters return the stored Date
     * itself, so changing it with setTime changes this record too.
     */
    private Date CreatedDate;
    private int EditMode;
    private boolean IsDefault;
    private boolean IsGenerate;
    private String LanguageID;
    /**
     * LanguageStatus is an int with no defined values or check in this class.
     */
    private int LanguageStatus;
    private String LocationID;
    private String ModifiedBy;
    private Date ModifiedDate;
    private String NationalLanguageID;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getLanguageID() {
        return LanguageID;
    }

    public int getLanguageStatus() {
        return LanguageStatus;
    }

    public String getLocationID() {
        return LocationID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getNationalLanguageID() {
        return NationalLanguageID;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public boolean isGenerate() {
        return IsGenerate;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * The boolean accessors are isDefault/setDefault and isGenerate/setGenerate, so bean tools see
     * properties named default and generate, while field-based mapping uses IsDefault and
     * IsGenerate.
     */
    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setGenerate(boolean generate) {
        IsGenerate = generate;
    }

    public void setLanguageID(String languageID) {
        LanguageID = languageID;
    }

    public void setLanguageStatus(int languageStatus) {
        LanguageStatus = languageStatus;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNationalLanguageID(String nationalLanguageID) {
        NationalLanguageID = nationalLanguageID;
    }
}
