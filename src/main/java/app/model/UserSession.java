/*
 * Holds a user's name, login flag, email, product ID and product name. Constructors set only the
 * first three fields, and setLoggedIn is the only way to change anything after construction. The
 * no-argument constructor passes mask 7, giving a null name and email and loggedIn false.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserSession {
    private String name;
    private boolean loggedIn;
    private String email;
    private String productId;
    private String productName;

    public UserSession() {
        this(null, false, null, 7, null);
    }

    public UserSession(String name, boolean loggedIn, String email) {
        this.name = name;
        this.loggedIn = loggedIn;
        this.email = email;
    }

    // Each bit set in mask replaces the matching argument with its default
    public UserSession(String name, boolean loggedIn, String email, int mask, DefaultConstructorMarker marker) {
        // Bit 2 resets loggedIn to false rather than null, since it is a primitive.
        this((mask & 1) != 0 ? null : name,
                (mask & 2) != 0 ? false : loggedIn,
                (mask & 4) != 0 ? null : email);
    }


    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    /**
     * Changes the login flag in place, so every holder of this same instance sees the new value.
     */
    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
