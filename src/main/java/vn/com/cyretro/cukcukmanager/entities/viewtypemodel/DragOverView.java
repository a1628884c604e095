/*
 * Bundles an OrderActToday, a CustomerActToday and an ActTodayItemStatisticRestaurantInfo into one
 * ViewTypeObjectWrapper object, so the three parts travel together.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

/**
 * With only the implicit constructor, each of the three parts is null until its setter runs.
 * Readers should expect null for any part not yet supplied.
 */
public class DragOverView extends ViewTypeObjectWrapper {
    private OrderActToday orderActToday;
    private CustomerActToday customerActToday;
    private ActTodayItemStatisticRestaurantInfo actTodayItemStatisticRestaurantInfo;

    public ActTodayItemStatisticRestaurantInfo getActTodayItemStatisticRestaurantInfo() {
        return actTodayItemStatisticRestaurantInfo;
    }

    public CustomerActToday getCustomerActToday() {
        return customerActToday;
    }

    public OrderActToday getOrderActToday() {
        return orderActToday;
    }

    public void setActTodayItemStatisticRestaurantInfo(ActTodayItemStatisticRestaurantInfo actTodayItemStatisticRestaurantInfo) {
        this.actTodayItemStatisticRestaurantInfo = actTodayItemStatisticRestaurantInfo;
    }

    public void setCustomerActToday(CustomerActToday customerActToday) {
        this.customerActToday = customerActToday;
    }

    public void setOrderActToday(OrderActToday orderActToday) {
        this.orderActToday = orderActToday;
    }
}
