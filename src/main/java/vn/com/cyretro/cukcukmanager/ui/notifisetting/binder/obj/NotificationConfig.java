/*
 * Gson model for one user's notification configuration record, mapping the JSON keys ID, UserID
 * and ConfigContent. The config content stays a plain string here and this class neither parses
 * nor checks it.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj;

import com.google.gson.annotations.SerializedName;

public class NotificationConfig {
    @SerializedName("ConfigContent")
    private String configContent;
    @SerializedName("ID")
    private String ID;
    @SerializedName("UserID")
    private String userID;

    public String getConfigContent() {
        return configContent;
    }

    public String getID() {
        return ID;
    }

    public String getUserID() {
        return userID;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
