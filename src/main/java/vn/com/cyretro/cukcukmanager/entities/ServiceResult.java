/*
 * Result wrapper that deserializes the JSON key Data into one CUKCUKPreferentialCommentDetail and
 * exposes it through a getter only.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Kết quả dạng đối tượng
 *
 */

public class ServiceResult extends  BaseResponse {
    @SerializedName("Data")
    private CUKCUKPreferentialCommentDetail data;

    public CUKCUKPreferentialCommentDetail getData() {
        return data;
    }
}
