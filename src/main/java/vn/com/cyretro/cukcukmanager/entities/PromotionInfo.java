/*
 * Promotion details added on top of BaseCouponPromotionInfo: a numeric ID, a name and a photo
 * name, each read and written through plain accessors with no validation.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class PromotionInfo extends BaseCouponPromotionInfo {

    /**
     * A primitive long, so an unset ID reads as 0, not null.
     */
    private long PromotionId;
    private String PromotionName;
    private String PromotionPhotoName;

    public long getPromotionId() {
        return PromotionId;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public String getPromotionPhotoName() {
        return PromotionPhotoName;
    }

    public void setPromotionId(long promotionId) {
        PromotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public void setPromotionPhotoName(String promotionPhotoName) {
        PromotionPhotoName = promotionPhotoName;
    }
}
