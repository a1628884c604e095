/*
 * Starts a READ_CONTACTS permission request for the given activity and returns the l_2<Boolean>
 * produced by calling l on a new b_2 built around it.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.Manifest;
import android.app.Activity;

import a2.b_2;
import d2.l_2;

public class ContactPermissionHelper {

    public static l_2<Boolean> requestReadContacts(Activity activity) {
        b_2 rxPermissions = new b_2(activity);
        return rxPermissions.l(Manifest.permission.READ_CONTACTS);
    }
}
