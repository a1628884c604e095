/*
 * Carries one rating post as parsed from JSON: its score, post id, photos, a nested comment reply
 * and the restaurant it belongs to, on top of the inherited feedback fields. Every field has a
 * getter and a setter, so an instance can be built or adjusted by hand as well as received from
 * Gson.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CUKCUKRatePostResult extends CUKCUKFeedBackResult {
    /**
     * Gson builds this list from the JSON array, and it stays null when the key is absent, so
     * check it before iterating. The setter keeps the caller's list itself, so later changes to
     * that list show through here.
     */
    @SerializedName("Photos")
    private List<OptimizedPhoto> photos;
    /**
     * A double, so a fractional score such as 4.5 keeps its decimals. A missing key leaves 0.0,
     * which looks the same as a real zero score.
     */
    @SerializedName("Point")
    private double point;
    @SerializedName("PostId")
    private long postId;
    @SerializedName("ResComment")
    private PostCommentResult resComment;
    /**
     * These restaurant fields use the same JSON keys as CUKCUKPreferentialInfo, but this class
     * does not inherit from it, so each type fills its own copies.
     */
    @SerializedName("RestaurantAddress")
    private String restaurantAddress;
    @SerializedName("RestaurantId")
    private long restaurantId;
    @SerializedName("RestaurantName")
    private String restaurantName;
    @SerializedName("CoverPhotoUrl")
    private String coverPhotoUrl;

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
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

    public PostCommentResult getResComment() {
        return resComment;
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

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public void setPhotos(List<OptimizedPhoto> photos) {
        this.photos = photos;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setResComment(PostCommentResult resComment) {
        this.resComment = resComment;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public void setRestaurantId(long restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }
}
