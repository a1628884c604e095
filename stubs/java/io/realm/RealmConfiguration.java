// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm;

/**
 * The settings of a Realm file. They are kept but not used: this stand-in opens no database.
 */
public class RealmConfiguration {

    private final String name;
    private final long schemaVersion;
    private final boolean c;
    private final boolean a;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        c = builder.c;
        a = builder.a;
    }

    public static class Builder {

        private String name = "default.realm";
        private long schemaVersion;
        private boolean c;
        private boolean a;

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * An option under its obfuscated name (probably deleteRealmIfMigrationNeeded); recorded only.
         */
        public Builder c() {
            this.c = true;
            return this;
        }

        /**
         * An option under its obfuscated name (probably allowWritesOnUiThread); recorded only.
         */
        public Builder a(boolean value) {
            this.a = value;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
