/*
 * Adds a coupon id, name and photo name to the inherited coupon and promotion fields. It has no
 * @SerializedName annotations, so any name-based mapping uses these capitalised field names.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class CouponInfo extends BaseCouponPromotionInfo {
    private long CouponId;
    private String CouponName;
    private String CouponPhotoName;

    public CouponInfo() {
    }

    public long getCouponId() {
        return CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public String getCouponPhotoName() {
        return CouponPhotoName;
    }

    public void setCouponId(long couponId) {
        CouponId = couponId;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponPhotoName(String couponPhotoName) {
        CouponPhotoName = couponPhotoName;
    }
}
