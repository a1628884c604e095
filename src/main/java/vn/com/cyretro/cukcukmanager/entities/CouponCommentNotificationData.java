/*
 * Adds a coupon id and name to the inherited notification data. No field has @SerializedName, so
 * any name-based mapping uses these capitalised names.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class CouponCommentNotificationData extends BaseNotificationData {
    private long CouponId;
    private String CouponName;

    public CouponCommentNotificationData() {
    }

    public long getCouponId() {
        return CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponId(long couponId) {
        CouponId = couponId;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }
}
