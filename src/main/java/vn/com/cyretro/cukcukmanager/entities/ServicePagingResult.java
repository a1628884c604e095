/*
 * Paging result adding Page and TokenPage, read by Gson from those JSON keys; with no setters,
 * only deserialization fills them.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Kết quả dạng phân trang
 *
 */

public class ServicePagingResult extends BaseResponse {
    @SerializedName("Page")
    private int page;
    @SerializedName("TokenPage")
    private String tokenPage;

    public int getPage() {
        return page;
    }

    public String getTokenPage() {
        return tokenPage;
    }
}
