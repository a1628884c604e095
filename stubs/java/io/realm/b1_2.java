// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm;

/**
 * The proxy interface that Realm generates for the PhoneNumberDevice model (its name is the
 * obfuscated one the app uses): one realmGet$/realmSet$ pair per field.
 */
public interface b1_2 {

    String realmGet$avatar();

    void realmSet$avatar(String value);

    boolean realmGet$isInvited();

    void realmSet$isInvited(boolean value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$number();

    void realmSet$number(String value);
}
