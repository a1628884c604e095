/*
 * An immutable comment entry holding the comment id, author id, name, avatar id, text, account
 * type and creation time. Gson's SerializedName annotations link each capitalized JSON key to a
 * lowercase field, so renaming a field does not change the wire format. Values come either from
 * deserialization or from the full constructor; there are no setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import vn.com.cyretro.cukcukmanager.enums.AccountType;

public class BaseCommentResult {
    @SerializedName("CommentId")
    private long CommentId;
    @SerializedName("UserId")
    private UUID userId;
    @SerializedName("FullName")
    private String fullName;
    /**
     * The JSON key "AvatarId" fills a field named avatar, so the getter returns the raw id string
     * as received.
     */
    @SerializedName("AvatarId")
    private String avatar;
    @SerializedName("Comment")
    private String comment;
    /**
     * Gson turns the UserType value into an AccountType constant, matching either the constant's
     * name or a SerializedName placed on it.
     */
    @SerializedName("UserType")
    private AccountType userType;
    /**
     * The creation time is stored as received, as a string, and is never parsed.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    public BaseCommentResult(long commentId, UUID userId, String fullName, String avatar, String comment, AccountType userType, String createdDate) {
        CommentId = commentId;
        this.userId = userId;
        this.fullName = fullName;
        this.avatar = avatar;
        this.comment = comment;
        this.userType = userType;
        this.createdDate = createdDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentId() {
        return CommentId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFullName() {
        return fullName;
    }

    public UUID getUserId() {
        return userId;
    }

    public AccountType getUserType() {
        return userType;
    }
}
