package callback;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.DefaultInformation;
import vn.com.cyretro.cukcukmanager.entities.Place;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;

/**
 * The restaurant information screen as its tabs see it (RestaurantInformationActivity): the
 * restaurant shown, whether it may be saved, its type references and places.
 */
public interface RestaurantDataManager {
    boolean isSaveEnabled();

    RestaurantParam getRestaurantParam();

    DefaultInformation getDefaultInformation();

    ArrayList<RestaurantTypeReference> getRestaurantTypes();

    ArrayList<RestaurantTypeReference> getRestaurantTypesByCategory(int cuisineCategoryType, String parentId);

    Place findPlaceByName(String name);

    ArrayList<Place> getPlacesByLocation(String locationID, int kind);

    void showChoosePlaceDialog(ArrayList<Place> places, Place selectedPlace, String mode);

    void onRefresh();

    void onBack();
}
