/*
 * Extends ServicePagingResult with the page's list of SubCommentResult items, which Gson fills
 * from the Data key. The class has no setter for the list.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCommentPagingResult extends ServicePagingResult {
    @SerializedName("Data")
    private List<SubCommentResult> data;

    public List<SubCommentResult> getData() {
        return data;
    }
}
