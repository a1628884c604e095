/*
 * Wraps one Place object, set at construction and returned by getPlace.
 */
package app.holder;

import vn.com.cyretro.cukcukmanager.entities.Place;

public class PlaceHolder {
    private Place place;

    public PlaceHolder(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
