/*
 * Carries the details of a birthday-promotion confirmation as an immutable object: every field is
 * public final and set once, either by the constructor or by Gson, whose @SerializedName tags map
 * the camel-case fields to capitalized JSON keys. PromotionConfirm nests the promotion's identity
 * and its type and object codes inside the same payload.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

public class ConfirmUsingBirthdayPromotion {
    /**
     * Changing a key string here breaks matching with the JSON even when the Java field name stays
     * the same.
     */
    @SerializedName("RefID")
    public final String refID;
    @SerializedName("OrderID")
    public final String orderID;
    @SerializedName("RefNo")
    public final String refNo;
    @SerializedName("OrderNo")
    public final String orderNo;
    @SerializedName("TableName")
    public final String tableName;
    /**
     * A primitive double, so a missing key leaves 0.0 instead of null.
     */
    @SerializedName("TotalAmount")
    public final double totalAmount;
    @SerializedName("ReasonName")
    public final String reasonName;
    @SerializedName("Promotion")
    public final PromotionConfirm promotion;
    @SerializedName("Description")
    public final String description;
    @SerializedName("CustomerName")
    public final String customerName;
    @SerializedName("CustomerTel")
    public final String customerTel;

    public ConfirmUsingBirthdayPromotion(String refID, String orderID, String refNo, String orderNo,
                                         String tableName, double totalAmount,
                                         String reasonName, PromotionConfirm promotion, String description,
                                         String customerName, String customerTel) {
        this.refID = refID;
        this.orderID = orderID;
        this.refNo = refNo;
        this.orderNo = orderNo;
        this.tableName = tableName;
        this.totalAmount = totalAmount;
        this.reasonName = reasonName;
        this.promotion = promotion;
        this.description = description;
        this.customerName = customerName;
        this.customerTel = customerTel;
    }

    public static class PromotionConfirm {
        @SerializedName("PromotionID")
        public final String promotionID;
        @SerializedName("PromotionName")
        public final String promotionName;
        @SerializedName("PromotionType")
        public final int promotionType;
        @SerializedName("PromotionObject")
        public final int promotionObject;

        /**
         * Package-private, so code outside this package gets instances only through
         * reflection-based creation such as Gson.
         */
        PromotionConfirm(String promotionID, String promotionName, int promotionType, int promotionObject) {
            this.promotionID = promotionID;
            this.promotionName = promotionName;
            this.promotionType = promotionType;
            this.promotionObject = promotionObject;
        }
    }
}
