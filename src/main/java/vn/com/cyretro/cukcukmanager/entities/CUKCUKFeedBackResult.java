package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * model lưu trữ dữ liệu 1 comment trong mục phản hồi đặt đồ ăn trước
 */
public class CUKCUKFeedBackResult {
    /**
     * id ảnh user comment
     */
    @SerializedName("AvatarId")
    private UUID avatarId;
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
     * tên user comment
     */
    @SerializedName("FullName")
    private String fullName;
    /**
     * số lượng comment con
     */
    @SerializedName("ResCmntCount")
    private int resCmntCount;
    /**
     * id user comment
     */
    @SerializedName("UserId")
    private UUID userId;

    /**
     * avatarId and userId are typed UUID, so a malformed value fails parsing of the whole comment.
     * resCmntCount is the reported reply count, not the size of a list held here.
     */
    public UUID getAvatarId() {
        return avatarId;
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

    public int getResCmntCount() {
        return resCmntCount;
    }

    public UUID getUserId() {
        return userId;
    }
}
