/*
 * Models one app version, with its release details and the list of NewFeature entries announced
 * for it, mapped from JSON by Gson through the annotated keys. The setters let the same fields be
 * filled or changed in code.
 */
package vn.com.cyretro.cukcukmanager.entities.newfeature;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VersionInfo {
    @SerializedName("VersionID")
    private String versionID;
    @SerializedName("VersionName")
    private String versionName;
    /**
     * Parsed as an int, unlike the string ID and name.
     */
    @SerializedName("VersionNumber")
    private int versionNumber;
    @SerializedName("InActive")
    private boolean inActive;
    @SerializedName("IsLatest")
    private boolean isLatest;
    @SerializedName("HelpID")
    private String helpID;
    @SerializedName("NewFeatures")
    private ArrayList<NewFeature> newFeatures;

    public VersionInfo() {
    }

    public String getHelpID() {
        return helpID;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object. It is null
     * when the JSON had no NewFeatures key and no setter ran.
     */
    public ArrayList<NewFeature> getNewFeatures() {
        return newFeatures;
    }

    public String getVersionID() {
        return versionID;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public boolean isInActive() {
        return inActive;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setHelpID(String helpID) {
        this.helpID = helpID;
    }

    public void setInActive(boolean inActive) {
        this.inActive = inActive;
    }

    /**
     * Sets the field read by isLatest, which maps to the IsLatest key.
     */
    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setNewFeatures(ArrayList<NewFeature> newFeatures) {
        this.newFeatures = newFeatures;
    }

    public void setVersionID(String versionID) {
        this.versionID = versionID;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
