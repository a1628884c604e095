/*
 * Response wrapper carrying a list of RestaurantTypeReference entries in Data on top of
 * Base5FoodServiceResult; Data stays null until set.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;

public class RestaurantTypeResponse extends Base5FoodServiceResult {
    private ArrayList<RestaurantTypeReference> Data;

    public ArrayList<RestaurantTypeReference> getData() {
        return Data;
    }

    public void setData(ArrayList<RestaurantTypeReference> data) {
        Data = data;
    }
}
