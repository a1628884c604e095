/*
 * Adds a promotion id, name and photo name to the restaurant details it inherits, and Gson fills
 * both sets from one JSON object. Only these three fields have setters, so they can be changed
 * after parsing while the inherited restaurant fields stay read-only.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class CUKCUKPromotionInfo extends CUKCUKPreferentialInfo {
    @SerializedName("PromotionId")
    private long promotionId;
    @SerializedName("PromotionName")
    private String promotionName;
    @SerializedName("PromotionPhotoName")
    private String promotionPhotoName;

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionPhotoName() {
        return promotionPhotoName;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionPhotoName(String promotionPhotoName) {
        this.promotionPhotoName = promotionPhotoName;
    }
}
