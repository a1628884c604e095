package contract;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.DefaultInformation;
import vn.com.cyretro.cukcukmanager.entities.Place;
import vn.com.cyretro.cukcukmanager.entities.RestaurantParam;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;

/**
 * The restaurant information editor as its pages see it (UpdateRestaurantInfoActivity): the
 * restaurant being edited, the default information, the type references and places, and moving
 * between the pages.
 */
public interface RestaurantDataManager {
    RestaurantParam getRestaurantParam();

    DefaultInformation getDefaultInformation();

    ArrayList<RestaurantTypeReference> getRestaurantTypeReferences();

    ArrayList<RestaurantTypeReference> getTypeReferences(int level, String brandId);

    ArrayList<Place> filterPlaces(String prefix, int level);

    Place findPlace(String locationName);

    void showPlaceChooser(ArrayList<Place> places, Place parent, String locationID);

    /** The editor walks the first set-up of the restaurant, page by page. */
    boolean isShowInfoFlow();

    void goPrevious();

    void onBack();
}
