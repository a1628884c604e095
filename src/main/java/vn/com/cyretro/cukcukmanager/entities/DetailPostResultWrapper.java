package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class DetailPostResultWrapper extends BaseResponse {
    @SerializedName("Data")private DetailPostResult data;

    public DetailPostResult getData() {
        return data;
    }
    /**
     * Success comes from BaseResponse: a second field of that JSON name makes Gson refuse the class.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }

}
