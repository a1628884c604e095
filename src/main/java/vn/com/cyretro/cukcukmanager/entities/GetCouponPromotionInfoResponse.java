/*
 * Wraps a lookup result whose payload sits in one nested Data object, holding coupon info,
 * promotion info, the poster's name, avatar and user ID, counts, and a paged list of comments. The
 * shared result fields come from Base5FoodServiceResult. No field has @SerializedName, so when
 * Gson maps JSON, the keys must match the field names exactly, such as Data, AvatarId or
 * CouponInfo.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

public class  GetCouponPromotionInfoResponse extends Base5FoodServiceResult{
    /**
     * The field and its type share the name Data; in an expression a bare Data means this field,
     * and the accessor signatures write the type out in full as
     * GetCouponPromotionInfoResponse.Data.
     */
    private Data Data;

    public GetCouponPromotionInfoResponse.Data getData() {
        return Data;
    }

    public void setData(GetCouponPromotionInfoResponse.Data data) {
        Data = data;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing response, as in
     * response.new Data(), and each such instance keeps a reference to that response.
     */
    public class Data
    {
        private String AvatarId;

        private long CommentId;

        /**
         * Comments arrive as a paged result object rather than a plain list of comments.
         */
        private ServicePagingResult Comments;

        private String Content;

        private CUKCUKCouponInfo CouponInfo;

        /**
         * Kept as java.util.Date, so the date text in the JSON has to be in a form the serializer
         * in use can parse.
         */
        private Date CreatedDate;

        private String FullName;

        private long MasterId;

        private CUKCUKPromotionInfo PromotionInfo;

        private int UserCheckinCount;

        private String UserId;

        private int UserRateCount;

        public String getAvatarId() {
            return AvatarId;
        }

        public long getCommentId() {
            return CommentId;
        }

        public ServicePagingResult getComments() {
            return Comments;
        }

        public String getContent() {
            return Content;
        }

        public CUKCUKCouponInfo getCouponInfo() {
            return CouponInfo;
        }

        public Date getCreatedDate() {
            return CreatedDate;
        }

        public String getFullName() {
            return FullName;
        }

        public long getMasterId() {
            return MasterId;
        }

        public CUKCUKPromotionInfo getPromotionInfo() {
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

        public void setComments(ServicePagingResult comments) {
            Comments = comments;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setCouponInfo(CUKCUKCouponInfo couponInfo) {
            CouponInfo = couponInfo;
        }

        public void setCreatedDate(Date createdDate) {
            CreatedDate = createdDate;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public void setMasterId(long masterId) {
            MasterId = masterId;
        }

        public void setPromotionInfo(CUKCUKPromotionInfo promotionInfo) {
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
}
