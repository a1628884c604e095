// Stand-in for Firebase (com.google.firebase), written for this project; not the library's code.
package com.google.firebase;

import android.content.Context;

/**
 * The Firebase app of this process. It holds the application context; nothing else needs setting up.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Makes the app on the first call for an application and returns it; later calls for the same
     * application return the same app.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new FirebaseApp(appContext);
        }
        return instance;
    }
}
