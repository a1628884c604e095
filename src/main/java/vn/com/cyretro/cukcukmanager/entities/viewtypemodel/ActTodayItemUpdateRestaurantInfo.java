/*
 * Adds nothing to ViewTypeObjectWrapper. Only the type itself sets it apart.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class ActTodayItemUpdateRestaurantInfo extends ViewTypeObjectWrapper {
}
