/*
 * Realm-stored contact entry holding a number, name, avatar and invited flag. Every public getter
 * and setter, and the four-argument constructor, goes through the realmGet$/realmSet$ accessors. A
 * Realm proxy subclass overrides those accessors to read and write the database for a managed
 * object; on an unmanaged instance they just use the plain fields. Equality is by name and number,
 * ignoring case.
 */
package vn.com.cyretro.cukcukmanager.entities;

import io.realm.RealmObject;
import io.realm.vn_com_cyretro_cukcukmanager_entities_PhoneNumberDeviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PhoneNumberDevice extends RealmObject implements vn_com_cyretro_cukcukmanager_entities_PhoneNumberDeviceRealmProxyInterface {
    private String avatar;
    private boolean isInvited;
    private String name;
    private String number;

    /**
     * A Realm proxy needs its object context injected before any field access, so both
     * constructors do this first. The four-argument constructor sets its fields only afterwards.
     */
    public PhoneNumberDevice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public PhoneNumberDevice(String number, String avatar, String name, boolean isInvited) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$number(number);
        realmSet$avatar(avatar);
        realmSet$name(name);
        realmSet$isInvited(isInvited);
    }

    /**
     * Two entries match only when both have a non-null name and number and each pair matches
     * ignoring case. For example, "Anna"/"0912" equals "ANNA"/"0912", but a null name on either
     * side gives false. Anything that is not a PhoneNumberDevice falls back to RealmObject's
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PhoneNumberDevice) {
            PhoneNumberDevice phoneNumberDevice = (PhoneNumberDevice) o;
            return phoneNumberDevice.getName() != null && phoneNumberDevice.getNumber() != null &&
                    realmGet$name() != null && realmGet$number() != null &&
                    phoneNumberDevice.getName().equalsIgnoreCase(realmGet$name()) && phoneNumberDevice.getNumber().equalsIgnoreCase(realmGet$number());
        }
        return super.equals(o);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getNumber() {
        return realmGet$number();
    }

    public boolean isInvited() {
        return realmGet$isInvited();
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public boolean realmGet$isInvited() {
        return isInvited;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$isInvited(boolean isInvited) {
        this.isInvited = isInvited;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setInvited(boolean invited) {
        realmSet$isInvited(invited);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }
}
