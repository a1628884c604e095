/*
 * Decides whether the app should run without a warning on this device by comparing its Build
 * identifiers with a black list stored as JSON in the asset DeviceCapabilityList.
 * checkDeviceCapability is the entry point: it first returns any verdict saved in preferences.
 * Otherwise isDeviceAllowed builds the current device record, reads and parses the asset with
 * Gson, and scans the list. A blocked verdict is saved, so later calls skip the asset entirely.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.os.Build;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;

import vn.com.cyretro.cukcukmanager.entities.BlackList;
import vn.com.cyretro.cukcukmanager.entities.DeviceCapabilityObject;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Class check capability of device
 */

public class DeviceCapabilityChecker {
    // Returns false when the current device matches an entry of the black list
    private static boolean isDeviceAllowed() {
        boolean result = true;
        try {

            DeviceCapabilityObject currentDevice = getCurrentDeviceInfo();
            String capabilityListRaw = readCapabilityList();
            BlackList blackList = GsonUtils.createGson().fromJson(capabilityListRaw, BlackList.class);
            boolean checkEquals = false;
            for (int i = 0; i < blackList.getDeviceCapabilityObjects().size(); i++) {
                // A match needs all five fields equal, compared case-sensitively; a device that
                // differs in any one of them, such as the model alone, is not matched.
                checkEquals =
                        currentDevice.getDeviceName().equals(blackList.getDeviceCapabilityObjects().get(i).getDeviceName()) &&
                                currentDevice.getDeviceProductName().equals(blackList.getDeviceCapabilityObjects().get(i).getDeviceProductName()) &&
                                currentDevice.getDeviceModel().equals(blackList.getDeviceCapabilityObjects().get(i).getDeviceModel()) &&
                                currentDevice.getBrandName().equals(blackList.getDeviceCapabilityObjects().get(i).getBrandName()) &&
                                currentDevice.getManufacturer().equals(blackList.getDeviceCapabilityObjects().get(i).getManufacturer());
                if (checkEquals) return false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean checkDeviceCapability() {
        try {
            // Once the key exists, its stored value is returned and the black list is not read
            // again.
            if (PreferenceHelper.getInstance().contains("DisableDeviceCapabilityWarning"))
                return PreferenceHelper.getInstance().getBoolean("DisableDeviceCapabilityWarning");
            if (!isDeviceAllowed()) {
                // Only the blocked outcome is saved; an allowed device is checked again on every
                // call.
                PreferenceHelper.getInstance().putBoolean("DisableDeviceCapabilityWarning", false);
                return false;
            } else
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the preference store or the check, including ones isDeviceAllowed
        // does not catch, ends here with false.
        return false;
    }

    private static DeviceCapabilityObject getCurrentDeviceInfo() {
        DeviceCapabilityObject object = new DeviceCapabilityObject();
        try {
            String device = Build.DEVICE;
            String product = Build.PRODUCT;
            String model = Build.MODEL;
            String brand = Build.BRAND;
            String manufacturer = Build.MANUFACTURER;
            object.setDeviceName(device);
            object.setDeviceProductName(product);
            object.setDeviceModel(model);
            object.setBrandName(brand);
            object.setManufacturer(manufacturer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private static String readCapabilityList() {
        String json = null;
        try {
            // The whole asset is read into one buffer and decoded as UTF-8; an IOException leaves
            // the result null.
            InputStream is = MISAApplication.getAppContext().getAssets().open("DeviceCapabilityList");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
