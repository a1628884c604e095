// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm;

/**
 * The proxy interface that Realm's annotation processor generates for the PhoneNumberDevice
 * model: one realmGet$/realmSet$ pair per field.
 */
public interface vn_com_cyretro_cukcukmanager_entities_PhoneNumberDeviceRealmProxyInterface {

    String realmGet$avatar();

    void realmSet$avatar(String value);

    boolean realmGet$isInvited();

    void realmSet$isInvited(boolean value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$number();

    void realmSet$number(String value);
}
