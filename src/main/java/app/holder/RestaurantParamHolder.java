/*
 * Wraps one RestaurantParam in a package-visible field set at construction.
 */
package app.holder;

import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;

public class RestaurantParamHolder {
    RestaurantParam param;

    public RestaurantParamHolder(RestaurantParam param) {
        this.param = param;
    }
}
