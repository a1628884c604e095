/*
 * Response wrapper that adds a single RestaurantStatisticsResult payload, held in Data, to the
 * Base5FoodServiceResult it extends.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class RestaurantStatisticsResponse extends Base5FoodServiceResult {

    private RestaurantStatisticsResult Data;

    public RestaurantStatisticsResult getData() {
        return Data;
    }

    public void setData(RestaurantStatisticsResult data) {
        Data = data;
    }
}
