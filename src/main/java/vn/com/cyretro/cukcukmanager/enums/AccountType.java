/*
 * Defines the two account kinds; Gson reads and writes them by their annotated names "0" and "1".
 */
package vn.com.cyretro.cukcukmanager.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Kiểu tài khoản
 */
public enum AccountType {

    @SerializedName("0")
    CUSTOMER(0),
    @SerializedName("1")
    RESTAURANT(1);

    /**
     * Gson ignores this number; only the annotations decide the JSON form.
     */
    private int value;

    AccountType(int value) {
        this.value = value;
    }
}
