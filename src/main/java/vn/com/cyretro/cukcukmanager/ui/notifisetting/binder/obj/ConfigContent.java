/*
 * Gson model for the list of per-type notification settings under the JSON key
 * ListNotificationConfigData. The getter returns null when that key was absent and no list was
 * set.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigContent {
    @SerializedName("ListNotificationConfigData")
    private List<NotificationConfigData> listNotificationConfigData;


    public List<NotificationConfigData> getListNotificationConfigData() {
        return listNotificationConfigData;
    }

    public void setListNotificationConfigData(List<NotificationConfigData> listNotificationConfigData) {
        this.listNotificationConfigData = listNotificationConfigData;
    }
}
