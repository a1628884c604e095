/*
 * Read-only model of one post: its author, photos, like and comment counts, rating point,
 * restaurant details and a paged comment block. The class has no setters or explicit constructor,
 * so Gson fills the private fields by reflection through their @SerializedName keys. Keys missing
 * from the JSON leave numbers at zero, booleans false and objects null.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class DetailPostResult {
    /**
     * Gson parses a UUID from its standard hyphenated string form; a malformed string makes the
     * whole deserialization fail.
     */
    @SerializedName("AvatarId")private UUID avatarId;
    @SerializedName("CommentCount")private int commentCount;
    @SerializedName("Content")private String content;
    @SerializedName("CreatedDate")private String createdDate;
    @SerializedName("FullName")private String fullName;
    /**
     * Both the field and its getter are named iSLike; the JSON key is still IsLike.
     */
    @SerializedName("IsLike")private boolean iSLike;
    @SerializedName("IsDeleted")private boolean isDeleted;
    @SerializedName("IsCheckin")private boolean isCheckin;
    @SerializedName("LikeCount")private int likeCount;
    @SerializedName("Photos")private List<OptimizedPhoto> photos;
    @SerializedName("Point")private double point;
    /**
     * Post and restaurant ids are long, so JSON numbers beyond the int range still fit.
     */
    @SerializedName("PostId")private long postId;
    @SerializedName("RestaurantAddress")private String restaurantAddress;
    @SerializedName("RestaurantId")private long restaurantId;
    @SerializedName("RestaurantName")private String restaurantName;
    @SerializedName("UserCheckinCount")private int userCheckinCount;
    @SerializedName("UserId")private UUID userId;
    @SerializedName("UserRateCount")private int userRateCount;
    /**
     * Comments arrive nested as a paging object rather than as a plain list, held apart from the
     * commentCount field.
     */
    @SerializedName("Comments")private CommentPagingResult listComment;
    @SerializedName("Restaurant")private RestaurantOnFeedInfo restaurant;


    public UUID getAvatarId() {
        return avatarId;
    }
    public int getCommentCount() {
        return commentCount;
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
    public boolean iSLike() {
        return iSLike;
    }
    public boolean isDeleted() {
        return isDeleted;
    }
    public int getLikeCount() {
        return likeCount;
    }
    public List<OptimizedPhoto> getPhotos() {
        return photos;
    }
    public double getPoint() {
        return point;
    }
    public long getPostId() {
        return postId;
    }
    public String getRestaurantAddress() {
        return restaurantAddress;
    }
    public long getRestaurantId() {
        return restaurantId;
    }
    public String getRestaurantName() {
        return restaurantName;
    }
    public int getUserCheckinCount() {
        return userCheckinCount;
    }
    public UUID getUserId() {
        return userId;
    }
    public int getUserRateCount() {
        return userRateCount;
    }
    public boolean isCheckin() {
        return isCheckin;
    }

    public CommentPagingResult getListComment() {
        return listComment;
    }

    public RestaurantOnFeedInfo getRestaurant() {
        return restaurant;
    }
}
