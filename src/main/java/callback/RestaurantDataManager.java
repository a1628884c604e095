package callback;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.DefaultInformation;
import vn.com.cyretro.cukcukmanager.entities.Place;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;

/**
 * The restaurant information screen as its tabs see it (RestaurantInformationActivity): the
 * restaurant shown, whether it may be saved, its type references and places. Its tabs are the
 * editor's pages, so it is also the editor's host under the editor's names.
 */
public interface RestaurantDataManager extends contract.RestaurantDataManager {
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

    @Override
    default ArrayList<RestaurantTypeReference> getRestaurantTypeReferences() {
        return getRestaurantTypes();
    }

    @Override
    default ArrayList<RestaurantTypeReference> getTypeReferences(int level, String brandId) {
        return getRestaurantTypesByCategory(level, brandId);
    }

    @Override
    default ArrayList<Place> filterPlaces(String prefix, int level) {
        return getPlacesByLocation(prefix, level);
    }

    @Override
    default Place findPlace(String locationName) {
        return findPlaceByName(locationName);
    }

    @Override
    default void showPlaceChooser(ArrayList<Place> places, Place parent, String locationID) {
        showChoosePlaceDialog(places, parent, locationID);
    }

    /** The information screen edits a restaurant that exists: no first set-up. */
    @Override
    default boolean isShowInfoFlow() {
        return false;
    }

    @Override
    default void goPrevious() {
        onBack();
    }
}
