/*
 * A response whose "Data" key Gson reads into a list of coupon comments. The list has no setter
 * and stays null if the key is absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponCommentsResponse extends BaseResponse {
    @SerializedName("Data")
    private List<CUKCUKCouponComment> data;

    public CouponCommentsResponse() {
    }

    public List<CUKCUKCouponComment> getData() {
        return data;
    }
}
