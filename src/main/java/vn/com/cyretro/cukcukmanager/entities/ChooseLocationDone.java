package vn.com.cyretro.cukcukmanager.entities;

/**
 * EventBus event: the user picked the restaurant's place on the map.
 */
public class ChooseLocationDone {
    private final double latitude;
    private final double longitude;

    public ChooseLocationDone(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
