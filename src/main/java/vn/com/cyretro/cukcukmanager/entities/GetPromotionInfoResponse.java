/*
 * Holds a promotion lookup result: the poster's name, avatar and user ID, check-in and rating
 * counts, content and date, plus PromotionInfo. All of these sit directly on the response rather
 * than in a nested object. Shared result fields come from Base5FoodServiceResult, and with no
 * @SerializedName the JSON keys must equal the field names, such as AvatarId and PromotionInfo.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class GetPromotionInfoResponse extends Base5FoodServiceResult {
    private String AvatarId;

    private long CommentId;

    private String Content;

    private Date CreatedDate;

    private String FullName;

    /**
     * The field and its type share the name PromotionInfo; in an expression the bare name means
     * this field, so code here that needs the type's static members must qualify the type name.
     */
    private PromotionInfo PromotionInfo;

    private int UserCheckinCount;

    private String UserId;

    private int UserRateCount;

    public String getAvatarId() {
        return AvatarId;
    }

    public long getCommentId() {
        return CommentId;
    }

    public String getContent() {
        return Content;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getFullName() {
        return FullName;
    }

    public PromotionInfo getPromotionInfo() {
        return PromotionInfo;
    }

    public int getUserCheckinCount() {
        return UserCheckinCount;
    }

    public String getUserId() {
        return UserId;
    }

    public int getUserRateCount() {
        return UserRateCount;
    }

    public void setAvatarId(String avatarId) {
        AvatarId = avatarId;
    }

    public void setCommentId(long commentId) {
        CommentId = commentId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setPromotionInfo(PromotionInfo promotionInfo) {
        PromotionInfo = promotionInfo;
    }

    public void setUserCheckinCount(int userCheckinCount) {
        UserCheckinCount = userCheckinCount;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserRateCount(int userRateCount) {
        UserRateCount = userRateCount;
    }
}
