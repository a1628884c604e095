/*
 * A mutable holder of one restaurant's id, name, address and cover picture URL. The constructor
 * sets all four fields, and each field has its own getter and setter. It holds no logic beyond
 * storing the values.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * The restaurant as the food-community service shows it: id, name, address and cover photo.
 */
public class RestaurantInfo {
    /**
     * Numeric id kept as long; the other three fields are text and may be null if the caller
     * passes null.
     */
    private long id;
    private String name;
    private String address;
    private String coverPhotoURL;

    /**
     * Takes the values as given, with no checks on them.
     */
    public RestaurantInfo(long id, String name, String address, String coverPhotoURL) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.coverPhotoURL = coverPhotoURL;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoverPhotoURL() {
        return coverPhotoURL;
    }

    public void setCoverPhotoURL(String coverPhotoURL) {
        this.coverPhotoURL = coverPhotoURL;
    }
}
