// Stand-in for Firebase (com.google.firebase), written for this project; not the library's code.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the events logged and the screens set, in memory, in order, so a test can read them.
 * Nothing is sent anywhere. There is one instance per application, so a new application (as in
 * each Robolectric test) starts with empty records.
 */
public final class FirebaseAnalytics {

    /**
     * One logged event: its name and a copy of its parameters (null when none were given).
     */
    public static final class Event {

        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final Context appContext;
    private final List<Event> events = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    private FirebaseAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Event(name, params == null ? null : new Bundle(params)));
        }
    }

    /**
     * Records screenName; the activity and the class name override are not kept.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        synchronized (screens) {
            screens.add(screenName);
        }
    }

    /**
     * The events logged so far, oldest first (not in the library's API; for tests).
     */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /**
     * The screen names set so far, oldest first (not in the library's API; for tests).
     */
    public List<String> getScreens() {
        synchronized (screens) {
            return Collections.unmodifiableList(new ArrayList<>(screens));
        }
    }
}
