package vn.com.cyretro.cukcukmanager.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Loại nền tảng
 */

public enum Platform {

    /**
     * Gson writes and reads each constant as its quoted number, so PC appears as "1" in JSON.
     */
    @SerializedName("1")
    PC(1),
    @SerializedName("2")
    ANDROID(2),
    @SerializedName("3")
    IOS(3),
    @SerializedName("4")
    WEB(4);

    private int value;

    /**
     * Đặt Nền tảng
     * @param value nền tảng
     */
    Platform(int value) {
        this.value = value;
    }

    /**
     * Lấy Nền tảng
     * @return nền tảng
     */
    public int getValue() {
        return value;
    }

}
