/*
 * Notification payload that adds a promotion's numeric ID and name to BaseNotificationData. The ID
 * defaults to 0 when absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class PromotionCommentNotificationData extends BaseNotificationData {
    private long PromotionId;
    private String PromotionName;

    public long getPromotionId() {
        return PromotionId;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public void setPromotionId(long promotionId) {
        PromotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

}
