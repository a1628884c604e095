/*
 * Table booking states with a numeric code and fixed Vietnamese text. The text is not a string
 * resource, so it does not change with the app language.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum TableStatus {

    CHUA_NHAN_BAN(1, "Chưa nhận bàn"), DA_NHAN_BAN(2, "Đã nhận bàn"), DA_HUY(3, "Đã hủy");

    int messageCode;
    String value;

    TableStatus(final int messageCode, final String value) {
        this.messageCode = messageCode;
        this.value = value;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getValue() {
        return value;
    }
}
