/*
 * Holds one row of revenue per delivery partner and order type, read from JSON through Gson's
 * SerializedName mapping, and orders rows so the largest total comes first. Every amount is a
 * primitive double except percent, which has no annotation and is a boxed Double that stays null
 * until setPercent is called.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportRevenueByDeliveryPartner implements Serializable, Comparable<ReportRevenueByDeliveryPartner> {
    /**
     * Each annotation names the JSON key that Gson reads into or writes from the field below it,
     * so the lowercase Java names can change without touching the key names.
     */
    @SerializedName("Amount")
    double amount;
    @SerializedName("DeliveryPartnerCode")
    String deliveryPartnerCode;
    @SerializedName("DeliveryPartnerID")
    String deliveryPartnerID;
    @SerializedName("DeliveryPartnerName")
    String deliveryPartnerName;
    @SerializedName("DeliveryPromotionAmount")
    double deliveryPromotionAmount;
    /**
     * Has no SerializedName, so Gson matches the key percent exactly as the field is spelled.
     */
    private Double percent;
    @SerializedName("OrderType")
    int orderType;
    @SerializedName("PromotionAmount")
    double promotionAmount;
    @SerializedName("RoundingAmount")
    double roundingAmount;
    @SerializedName("ServiceAmount")
    double serviceAmount;
    @SerializedName("TotalAmount")
    double totalAmount;
    @SerializedName("VATAmount")
    double vATAmount;

    public ReportRevenueByDeliveryPartner() {
    }

    /**
     * Reverses the natural order of totalAmount so that a sort puts the largest first: with totals
     * 100 and 250, the 100 row's compareTo against the 250 row returns 1, placing the 250 row
     * ahead. Equal totals return 0, leaving their relative order to the sort.
     */
    @Override
    public int compareTo(ReportRevenueByDeliveryPartner o) {
        if (this.getTotalAmount().doubleValue() < o.getTotalAmount().doubleValue()) {
            return 1;
        } else if (this.getTotalAmount().doubleValue() == o.getTotalAmount().doubleValue()) {
            return 0;
        } else {
            return -1;
        }
    }

    public double getAmount() {
        return amount;
    }

    public String getDeliveryPartnerCode() {
        return deliveryPartnerCode;
    }

    public String getDeliveryPartnerID() {
        return deliveryPartnerID;
    }

    public String getDeliveryPartnerName() {
        return deliveryPartnerName;
    }

    public double getDeliveryPromotionAmount() {
        return deliveryPromotionAmount;
    }

    public int getOrderType() {
        return orderType;
    }

    public Double getPercent() {
        return percent;
    }

    public double getPromotionAmount() {
        return promotionAmount;
    }

    public double getRoundingAmount() {
        return roundingAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    /**
     * Returns the primitive field boxed as a Double, so it is never null; compareTo unboxes it
     * again on every comparison.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public double getvATAmount() {
        return vATAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDeliveryPartnerCode(String deliveryPartnerCode) {
        this.deliveryPartnerCode = deliveryPartnerCode;
    }

    public void setDeliveryPartnerID(String deliveryPartnerID) {
        this.deliveryPartnerID = deliveryPartnerID;
    }

    public void setDeliveryPartnerName(String deliveryPartnerName) {
        this.deliveryPartnerName = deliveryPartnerName;
    }

    public void setDeliveryPromotionAmount(double deliveryPromotionAmount) {
        this.deliveryPromotionAmount = deliveryPromotionAmount;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public void setPromotionAmount(double promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setRoundingAmount(double roundingAmount) {
        this.roundingAmount = roundingAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setvATAmount(double vATAmount) {
        this.vATAmount = vATAmount;
    }
}
