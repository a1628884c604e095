/*
 * Response wrapper whose JSON Data array parses into a list of CUKCUKPromotionComment, or null
 * when the key is absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionCommentsResponse extends BaseResponse {

    @SerializedName("Data")
    private List<CUKCUKPromotionComment> data;

    public List<CUKCUKPromotionComment> getData() {
        return data;
    }
}
