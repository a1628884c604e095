/*
 * A wrapper around the JSON "BlackList" array, which Gson turns into a list of
 * DeviceCapabilityObject entries. The list is created by deserialization or by the setter; if the
 * key is absent, the getter returns null.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlackList {
    @SerializedName("BlackList")
    private List<DeviceCapabilityObject> deviceCapabilityObjects;

    public List<DeviceCapabilityObject> getDeviceCapabilityObjects() {
        return deviceCapabilityObjects;
    }

    public void setDeviceCapabilityObjects(List<DeviceCapabilityObject> deviceCapabilityObjects) {
        this.deviceCapabilityObjects = deviceCapabilityObjects;
    }
}
