package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class DetailPostResultWrapper extends BaseResponse {
    @SerializedName("Data")private DetailPostResult data;
    @SerializedName("Success")private boolean success;

    public DetailPostResult getData() {
        return data;
    }
    /**
     * Returns this class's own success field rather than any BaseResponse state.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

}
