// Stand-in for Google Play services (com.google.android.gms), written for this project; not the library's code.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
