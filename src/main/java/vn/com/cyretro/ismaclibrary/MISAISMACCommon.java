package vn.com.cyretro.ismaclibrary;

/**
 * Small helpers of the notification library.
 */
public class MISAISMACCommon {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
