package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * model lưu trữ dữ liệu 1 comment của phản hồi đặt đồ ăn trước
 */
public class CUKCUKPreferentialCommentDetail {
    /**
     * id ảnh của người tạo comment
     */
    @SerializedName("AvatarId")
    private String avatarId;
    /**
     * id comment
     */
    @SerializedName("CommentId")
    private long commentId;
    /**
     * thông tin phân trang của comment con
     */
    @SerializedName("Comments")
    private SubCommentPagingResult commentPagingResult;
    /**
     * nội dung comment
     */
    @SerializedName("Content")
    private String content;
    /**
     * ngày tạo comment
     */
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * họ tên user tạo comment
     */
    @SerializedName("FullName")
    private String fullName;
    /**
     * thông tin nhà hàng
     */
    @SerializedName("Restaurant")
    private RestaurantOnPreferentialComment restaurant;
    /**
     * số lượt checkin
     */
    @SerializedName("UserCheckinCount")
    private int userCheckinCount;
    /**
     * id user tạo comment
     */
    @SerializedName("UserId")
    private String userId;
    /**
     * số lượt tạo đánh giá
     */
    @SerializedName("UserRateCount")
    private int userRateCount;

    /**
     * Unlike CUKCUKFeedBackResult, avatarId and userId are plain strings here. Any text is
     * accepted, and comparisons match exact text, case included. Only getters exist, and a key
     * absent from the JSON leaves its count at 0 and its reference at null.
     */
    public String getAvatarId() {
        return avatarId;
    }

    public long getCommentId() {
        return commentId;
    }

    public SubCommentPagingResult getCommentPagingResult() {
        return commentPagingResult;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFullName() {
        return fullName;
    }

    public RestaurantOnPreferentialComment getRestaurant() {
        return restaurant;
    }

    public int getUserCheckinCount() {
        return userCheckinCount;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserRateCount() {
        return userRateCount;
    }
}
