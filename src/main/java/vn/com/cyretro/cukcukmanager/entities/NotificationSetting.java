/*
 * Groups three NameValuePair<Integer> values, ordering, restaurant and type, in a plain bean with
 * one getter and setter each and no defaults, so all three start as null.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class NotificationSetting {
    private NameValuePair<Integer> ordering ;
    private NameValuePair<Integer> restaurant ;
    private NameValuePair<Integer> type ;

    public NameValuePair<Integer> getOrdering() {
        return ordering;
    }

    public NameValuePair<Integer> getRestaurant() {
        return restaurant;
    }

    public NameValuePair<Integer> getType() {
        return type;
    }

    public void setOrdering(NameValuePair<Integer> ordering) {
        this.ordering = ordering;
    }

    public void setRestaurant(NameValuePair<Integer> restaurant) {
        this.restaurant = restaurant;
    }

    public void setType(NameValuePair<Integer> type) {
        this.type = type;
    }
}
