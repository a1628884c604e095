/*
 * Holds one promotion line for a receipt footer: a count, an ID, a name, and a receipt type kept
 * in two forms, an int code and a PromotionReceiptType. The two type getters fill each form from
 * the other on demand.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import vn.com.cyretro.cukcukmanager.enums.PromotionReceiptType;

public class FooterPromotionReceipt {
    private int numPromotion;
    private String promotionID;
    private String promotionName;
    private int footerPromotionReceiptType;
    private PromotionReceiptType EFooterPromotionReceiptType;

    public FooterPromotionReceipt() {
    }

    public FooterPromotionReceipt(int numPromotion, String promotionID, String promotionName) {
        this.numPromotion = numPromotion;
        this.promotionID = promotionID;
        this.promotionName = promotionName;
    }

    /**
     * Lazily converts the int code through PromotionReceiptType.getFooterPromotionReceiptType and
     * caches the result; once the enum is non-null, later calls return it even after
     * setFooterPromotionReceiptType changes the int.
     */
    public PromotionReceiptType getEFooterPromotionReceiptType() {
        if (EFooterPromotionReceiptType == null) {
            EFooterPromotionReceiptType = PromotionReceiptType.getFooterPromotionReceiptType(footerPromotionReceiptType);
        }
        return EFooterPromotionReceiptType;
    }

    public int getFooterPromotionReceiptType() {
        // Back-fills the int from the enum only while the int is still 0: after
        // setEFooterPromotionReceiptType(t) on a new object, this returns t.getValue() and stores
        // it, while a non-zero int is returned unchanged.
        if (footerPromotionReceiptType == 0 && EFooterPromotionReceiptType != null) {
            footerPromotionReceiptType = EFooterPromotionReceiptType.getValue();
        }
        return footerPromotionReceiptType;
    }

    public int getNumPromotion() {
        return numPromotion;
    }

    public String getPromotionID() {
        return promotionID;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setEFooterPromotionReceiptType(PromotionReceiptType EFooterPromotionReceiptType) {
        this.EFooterPromotionReceiptType = EFooterPromotionReceiptType;
    }

    public void setFooterPromotionReceiptType(int footerPromotionReceiptType) {
        this.footerPromotionReceiptType = footerPromotionReceiptType;
    }

    public void setNumPromotion(int numPromotion) {
        this.numPromotion = numPromotion;
    }

    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
