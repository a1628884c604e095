package listener;

import vn.com.cyretro.cukcukmanager.entities.Advertise;

/**
 * Told when the user opens or closes an advertising banner of the overview.
 */
public interface AdvertiseListener {
    void onAdvertiseClick(Advertise advertise);

    void onAdvertiseHidden(Advertise advertise);
}
