/*
 * Adds to BaseResponse a getter-only list of CUKCUKRatePostResult that Gson fills from the JSON
 * key "Data". The list is null when that key is absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatePostResponse extends BaseResponse{

    @SerializedName("Data")
    private List<CUKCUKRatePostResult> data;

    public List<CUKCUKRatePostResult> getData() {
        return data;
    }
}
