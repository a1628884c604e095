package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

/**
 * Photos of a restaurant
 */
public class PhotoListData {
    private final long restaurantId;
    private final List<OptimizedPhoto> photos;

    /**
     * Constructs a PhotoListData
     *
     * @param restaurantId id of restaurant
     * @param photos       photos of the restaurant
     */
    public PhotoListData(long restaurantId, List<OptimizedPhoto> photos) {
        // The list reference is stored as given, so later changes to the caller's list show
        // through getPhotos().
        this.restaurantId = restaurantId;
        this.photos = photos;
    }

    /**
     * Gets list of photos
     *
     * @return list of photos
     */
    public List<OptimizedPhoto> getPhotos() {
        return photos;
    }

    /**
     * Gets id of restaurant
     *
     * @return id of restaurant
     */
    public long getRestaurantId() {
        return restaurantId;
    }

}
