/*
 * Adds a promotion comment's ids, the promotion it refers to and a nested reply to the inherited
 * feedback fields, all filled by Gson from the named JSON keys and exposed read-only.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class CUKCUKPromotionComment extends CUKCUKFeedBackResult {
    @SerializedName("CommentId")
    private long commentId;
    @SerializedName("PromotionId")
    private long promotionId;
    /**
     * Parsed as a nested JSON object. Its own PromotionId is stored apart from the promotionId
     * field above, so the two are not kept in step.
     */
    @SerializedName("PromotionInfo")
    private CUKCUKPromotionInfo promotionInfo;
    @SerializedName("ResComment")
    private SubCommentResult resComment;

    public long getCommentId() {
        return commentId;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public CUKCUKPromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public SubCommentResult getResComment() {
        return resComment;
    }
}
