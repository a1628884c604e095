/*
 * Adds a coupon's numeric ID, name and photo name to the fields inherited from
 * CUKCUKPreferentialInfo, each bound to a JSON key through Gson's SerializedName.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson also fills the inherited fields from the same JSON object, since it walks superclass
 * fields; getCouponId returns 0 when its key is missing.
 */
public class CUKCUKCouponInfo extends CUKCUKPreferentialInfo {
    /**
     * id voucher
     */
    @SerializedName("CouponId")
    private long couponId;
    /**
     * tên voucher
     */
    @SerializedName("CouponName")
    private String couponName;
    /**
     * ảnh voucher
     */
    @SerializedName("CouponPhotoName")
    private String couponPhotoName;

    public long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponPhotoName() {
        return couponPhotoName;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPhotoName(String couponPhotoName) {
        this.couponPhotoName = couponPhotoName;
    }
}
