package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * model lưu trữ dữ liêu 1 comment voucher đặt đồ ăn trước
 */
public class CUKCUKCouponComment extends CUKCUKFeedBackResult {
    /**
     * Only getters exist, so these values arrive through Gson deserialization. Author, content and
     * reply count come from CUKCUKFeedBackResult.
     */
    @SerializedName("CommentId")
    private long commentId;
    /**
     * Kept apart from couponInfo's own couponId; nothing here keeps the two equal.
     */
    @SerializedName("CouponId")
    private long couponId;
    /**
     * thông tin voucher
     */
    @SerializedName("CouponInfo")
    private CUKCUKCouponInfo couponInfo;
    /**
     * danh sách comment con
     */
    @SerializedName("ResComment")
    private SubCommentResult resComment;

    public long getCommentId() {
        return commentId;
    }

    public long getCouponId() {
        return couponId;
    }

    public CUKCUKCouponInfo getCouponInfo() {
        return couponInfo;
    }

    public SubCommentResult getResComment() {
        return resComment;
    }
}
