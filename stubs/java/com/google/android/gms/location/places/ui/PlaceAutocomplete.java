// Stand-in for Google Play services (com.google.android.gms), written for this project; not the library's code.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * The place search screen of Play services, which is not on this device: build() makes the intent
 * that would open it, and getPlace/getStatus read the result intent it answers with. In this
 * stand-in the result carries the picked place as a LatLng extra "selected_place", and a failure
 * as an int extra "status_code" with a String extra "status_message".
 */
public class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;

    private static final String EXTRA_PLACE = "selected_place";
    private static final String EXTRA_STATUS_CODE = "status_code";
    private static final String EXTRA_STATUS_MESSAGE = "status_message";

    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity) {
            return new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE")
                    .setPackage("com.google.android.gms")
                    .putExtra("mode", mode);
        }
    }

    /**
     * The picked place, or null when the intent carries none.
     */
    public static Place getPlace(Context context, Intent intent) {
        final LatLng latLng = intent.getParcelableExtra(EXTRA_PLACE);
        if (latLng == null) {
            return null;
        }
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    /**
     * The failure status, or null when the intent carries none.
     */
    public static Status getStatus(Context context, Intent intent) {
        if (!intent.hasExtra(EXTRA_STATUS_CODE)) {
            return null;
        }
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, 0), intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
