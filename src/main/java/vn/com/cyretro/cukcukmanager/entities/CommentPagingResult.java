/*
 * Adds a page of comments, read from the JSON key "Data", to the inherited paging fields. The list
 * has no setter and is null when the key is absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentPagingResult extends ServicePagingResult {

    @SerializedName("Data")
    private List<PostCommentResult> data;

    public CommentPagingResult() {
    }

    public List<PostCommentResult> getData() {
        return data;
    }


}
