package vn.com.cyretro.cukcukmanager.ui.notification;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.NotificationData;

/**
 * Keeps ArrayList<NotificationData> as a full generic type for Gson, which erasure would otherwise
 * lose.
 */
class RequestConfirmTypeToken extends TypeToken<ArrayList<NotificationData>> {
    final RequestConfirmNotificationFragment fragment;

    RequestConfirmTypeToken(RequestConfirmNotificationFragment fragment) {
        this.fragment = fragment;
    }
}
