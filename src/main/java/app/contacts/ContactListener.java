/*
 * Receives a notice that loading has started, then the loaded phone numbers, which may be null.
 */
package app.contacts;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.PhoneNumberDevice;

public interface ContactListener {
    public void onStart();

    public void onLoaded(List<PhoneNumberDevice> phones);
}
