// Stand-in for Google Play services (com.google.android.gms), written for this project; not the library's code.
package com.google.android.gms.maps.model;

/**
 * A circle added to a map; it keeps the centre its options had when it was added.
 */
public final class Circle {

    private final LatLng center;

    public Circle(CircleOptions options) {
        this.center = options.getCenter();
    }

    public LatLng getCenter() {
        return center;
    }
}
