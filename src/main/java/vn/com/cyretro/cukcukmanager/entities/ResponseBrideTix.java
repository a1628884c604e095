/*
 * Holds the list found under the JSON key "data"; getData returns null when that key is absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseBrideTix {
    @SerializedName("data")
    private List<BrideTix> data;

    public List<BrideTix> getData() {
        return data;
    }

    public void setData(List<BrideTix> data) {
        this.data = data;
    }
}
