// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm;

import android.content.Context;

/**
 * Realm's entry point. init and setDefaultConfiguration only record what they are given; no
 * database can be opened, as the real one needs native code that does not run on the JVM.
 */
public class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        throw new UnsupportedOperationException("Realm cannot open a database in this build");
    }
}
