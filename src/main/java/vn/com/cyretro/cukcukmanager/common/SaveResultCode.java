package vn.com.cyretro.cukcukmanager.common;

/**
 * Codes that the booking service puts in the Message of a refused SaveBooking: the booking's
 * guests have already taken their table, or the booking no longer exists.
 */
public enum SaveResultCode {
    DA_NHAN_BAN("DA_NHAN_BAN"),
    KHONG_TON_TAI("KHONG_TON_TAI");

    private final String message;

    SaveResultCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
