/*
 * Holds order figures grouped by status (serving, paid and cancelled), each as a quantity and an
 * amount, with in-restaurant, take-away and delivery pairs, plus a list of ActTodayItemDetailInfo
 * rows. Every field is independent, and no method computes a total from its parts. Whoever fills
 * the object decides whether an overall figure and its channel figures agree.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import java.util.List;

public class OrderActToday extends ViewTypeObjectWrapper {
    /**
     * The serving group holds the overall pair, then the in-restaurant pair. Quantities are
     * doubles like the amounts, so a count of 3 is held as 3.0. The take-away and delivery serving
     * pairs are declared further down, not next to these.
     */
    private double servingOrderQuantity;
    private double servingOrderAmount;
    private double servingOrderInRestaurantQuantity;
    private double servingOrderInRestaurantAmount;

    /**
     * The delivery payment pair sits here, between the serving and take-away serving groups.
     * Declaration order does not follow the status grouping, so match fields and setters by name,
     * not by position.
     */
    private double deliveryPaymentOrderQuantity;
    private double deliveryPaymentOrderAmount;

    private double takeAwayServingOrderQuantity;
    private double takeAwayServingOrderAmount;

    /**
     * The payment group holds the overall pair, then the in-restaurant pair. Its take-away and
     * delivery pairs are declared separately below.
     */
    private double paymentOrderQuantity;
    private double paymentOrderAmount;
    private double paymentOrderInRestaurantQuantity;
    private double paymentOrderInRestaurantAmount;

    private double takeAwayPaymentOrderQuantity;
    private double takeAwayPaymentOrderAmount;

    private double deliveryServingOrderQuantity;
    private double deliveryServingOrderAmount;

    /**
     * The cancel group holds the overall and in-restaurant pairs. Unlike the other groups, its
     * take-away and delivery pairs follow it directly.
     */
    private double cancelOrderQuantity;
    private double cancelOrderAmount;
    private double cancelOrderInRestaurantQuantity;
    private double cancelOrderInRestaurantAmount;

    private double takeAwayCancelOrderQuantity;
    private double takeAwayCancelOrderAmount;

    private double deliveryCancelOrderQuantity;
    private double deliveryCancelOrderAmount;

    /**
     * Detail rows for the breakdown. The no-argument constructor leaves this null, and the other
     * constructor stores the passed reference.
     */
    private List<ActTodayItemDetailInfo> itemDetailInfoList;

    /**
     * Leaves all 24 numeric fields at 0.0 and the list null. Callers fill in the values through
     * the setters.
     */
    public OrderActToday() {
    }

    /**
     * Sets only the list. All 24 numeric fields stay 0.0 until their setters run.
     */
    public OrderActToday(List<ActTodayItemDetailInfo> itemDetailInfoList) {
        this.itemDetailInfoList = itemDetailInfoList;
    }

    /**
     * The getters and setters below are plain field access. They are arranged alphabetically by
     * field name, not in the declaration order above.
     */
    public double getCancelOrderAmount() {
        return cancelOrderAmount;
    }

    public double getCancelOrderInRestaurantAmount() {
        return cancelOrderInRestaurantAmount;
    }

    public double getCancelOrderInRestaurantQuantity() {
        return cancelOrderInRestaurantQuantity;
    }

    public double getCancelOrderQuantity() {
        return cancelOrderQuantity;
    }

    public double getDeliveryCancelOrderAmount() {
        return deliveryCancelOrderAmount;
    }

    public double getDeliveryCancelOrderQuantity() {
        return deliveryCancelOrderQuantity;
    }

    public double getDeliveryPaymentOrderAmount() {
        return deliveryPaymentOrderAmount;
    }

    public double getDeliveryPaymentOrderQuantity() {
        return deliveryPaymentOrderQuantity;
    }

    public double getDeliveryServingOrderAmount() {
        return deliveryServingOrderAmount;
    }

    public double getDeliveryServingOrderQuantity() {
        return deliveryServingOrderQuantity;
    }

    public List<ActTodayItemDetailInfo> getItemDetailInfoList() {
        return itemDetailInfoList;
    }

    public double getPaymentOrderAmount() {
        return paymentOrderAmount;
    }

    public double getPaymentOrderInRestaurantAmount() {
        return paymentOrderInRestaurantAmount;
    }

    public double getPaymentOrderInRestaurantQuantity() {
        return paymentOrderInRestaurantQuantity;
    }

    public double getPaymentOrderQuantity() {
        return paymentOrderQuantity;
    }

    public double getServingOrderAmount() {
        return servingOrderAmount;
    }

    public double getServingOrderInRestaurantAmount() {
        return servingOrderInRestaurantAmount;
    }

    public double getServingOrderInRestaurantQuantity() {
        return servingOrderInRestaurantQuantity;
    }

    /**
     * Returns the stored value as is. For example, with servingOrderQuantity 5 and in-restaurant
     * 3, nothing guarantees that take-away plus delivery equals 2.
     */
    public double getServingOrderQuantity() {
        return servingOrderQuantity;
    }

    public double getTakeAwayCancelOrderAmount() {
        return takeAwayCancelOrderAmount;
    }

    public double getTakeAwayCancelOrderQuantity() {
        return takeAwayCancelOrderQuantity;
    }

    public double getTakeAwayPaymentOrderAmount() {
        return takeAwayPaymentOrderAmount;
    }

    public double getTakeAwayPaymentOrderQuantity() {
        return takeAwayPaymentOrderQuantity;
    }

    public double getTakeAwayServingOrderAmount() {
        return takeAwayServingOrderAmount;
    }

    public double getTakeAwayServingOrderQuantity() {
        return takeAwayServingOrderQuantity;
    }

    public void setCancelOrderAmount(double cancelOrderAmount) {
        this.cancelOrderAmount = cancelOrderAmount;
    }

    public void setCancelOrderInRestaurantAmount(double cancelOrderInRestaurantAmount) {
        this.cancelOrderInRestaurantAmount = cancelOrderInRestaurantAmount;
    }

    public void setCancelOrderInRestaurantQuantity(double cancelOrderInRestaurantQuantity) {
        this.cancelOrderInRestaurantQuantity = cancelOrderInRestaurantQuantity;
    }

    public void setCancelOrderQuantity(double cancelOrderQuantity) {
        this.cancelOrderQuantity = cancelOrderQuantity;
    }

    public void setDeliveryCancelOrderAmount(double deliveryCancelOrderAmount) {
        this.deliveryCancelOrderAmount = deliveryCancelOrderAmount;
    }

    public void setDeliveryCancelOrderQuantity(double deliveryCancelOrderQuantity) {
        this.deliveryCancelOrderQuantity = deliveryCancelOrderQuantity;
    }

    public void setDeliveryPaymentOrderAmount(double deliveryPaymentOrderAmount) {
        this.deliveryPaymentOrderAmount = deliveryPaymentOrderAmount;
    }

    public void setDeliveryPaymentOrderQuantity(double deliveryPaymentOrderQuantity) {
        this.deliveryPaymentOrderQuantity = deliveryPaymentOrderQuantity;
    }

    public void setDeliveryServingOrderAmount(double deliveryServingOrderAmount) {
        this.deliveryServingOrderAmount = deliveryServingOrderAmount;
    }

    public void setDeliveryServingOrderQuantity(double deliveryServingOrderQuantity) {
        this.deliveryServingOrderQuantity = deliveryServingOrderQuantity;
    }

    /**
     * Replaces the stored reference. The previous list is not changed.
     */
    public void setItemDetailInfoList(List<ActTodayItemDetailInfo> itemDetailInfoList) {
        this.itemDetailInfoList = itemDetailInfoList;
    }

    public void setPaymentOrderAmount(double paymentOrderAmount) {
        this.paymentOrderAmount = paymentOrderAmount;
    }

    public void setPaymentOrderInRestaurantAmount(double paymentOrderInRestaurantAmount) {
        this.paymentOrderInRestaurantAmount = paymentOrderInRestaurantAmount;
    }

    public void setPaymentOrderInRestaurantQuantity(double paymentOrderInRestaurantQuantity) {
        this.paymentOrderInRestaurantQuantity = paymentOrderInRestaurantQuantity;
    }

    public void setPaymentOrderQuantity(double paymentOrderQuantity) {
        this.paymentOrderQuantity = paymentOrderQuantity;
    }

    public void setServingOrderAmount(double servingOrderAmount) {
        this.servingOrderAmount = servingOrderAmount;
    }

    public void setServingOrderInRestaurantAmount(double servingOrderInRestaurantAmount) {
        this.servingOrderInRestaurantAmount = servingOrderInRestaurantAmount;
    }

    public void setServingOrderInRestaurantQuantity(double servingOrderInRestaurantQuantity) {
        this.servingOrderInRestaurantQuantity = servingOrderInRestaurantQuantity;
    }

    public void setServingOrderQuantity(double servingOrderQuantity) {
        this.servingOrderQuantity = servingOrderQuantity;
    }

    public void setTakeAwayCancelOrderAmount(double takeAwayCancelOrderAmount) {
        this.takeAwayCancelOrderAmount = takeAwayCancelOrderAmount;
    }

    public void setTakeAwayCancelOrderQuantity(double takeAwayCancelOrderQuantity) {
        this.takeAwayCancelOrderQuantity = takeAwayCancelOrderQuantity;
    }

    public void setTakeAwayPaymentOrderAmount(double takeAwayPaymentOrderAmount) {
        this.takeAwayPaymentOrderAmount = takeAwayPaymentOrderAmount;
    }

    public void setTakeAwayPaymentOrderQuantity(double takeAwayPaymentOrderQuantity) {
        this.takeAwayPaymentOrderQuantity = takeAwayPaymentOrderQuantity;
    }

    public void setTakeAwayServingOrderAmount(double takeAwayServingOrderAmount) {
        this.takeAwayServingOrderAmount = takeAwayServingOrderAmount;
    }

    public void setTakeAwayServingOrderQuantity(double takeAwayServingOrderQuantity) {
        this.takeAwayServingOrderQuantity = takeAwayServingOrderQuantity;
    }
}
