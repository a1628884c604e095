/*
 * Gives the same coupon-comment list as CouponCommentsResponse under the key "Data", but with the
 * inherited paging fields instead.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponsPagingResult extends ServicePagingResult {
    @SerializedName("Data")
    private List<CUKCUKCouponComment> data;

    public CouponsPagingResult() {
    }

    public List<CUKCUKCouponComment> getData() {
        return data;
    }
}
