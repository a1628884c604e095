/*
 * Response wrapper holding a RestaurantUtility list in Data; the setter stores, and the getter
 * returns, that same list reference.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class RestaurantUtilityResponse extends Base5FoodServiceResult {
    private List<RestaurantUtility> Data;

    public List<RestaurantUtility> getData() {
        return Data;
    }

    public void setData(List<RestaurantUtility> data) {
        Data = data;
    }
}
