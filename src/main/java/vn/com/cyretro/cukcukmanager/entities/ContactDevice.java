/*
 * Holds one contact: an id, a name, an avatar string and its phone numbers. It can be built empty,
 * with three values, or with all four, and every field has a getter and a setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;

public class ContactDevice {
    private long id;
    private String contactname;
    private String avatar;
    /**
     * Declared as ArrayList, not List, so callers must pass that concrete class.
     */
    private ArrayList<PhoneNumberDevice> phoneNumbers;

    public ContactDevice() {
    }

    /**
     * Leaves phoneNumbers null, so callers of getPhoneNumbers must handle null for contacts built
     * this way.
     */
    public ContactDevice(long id, String contactname, String avatar) {
        this.id = id;
        this.contactname = contactname;
        this.avatar = avatar;
    }

    /**
     * Keeps the given list itself, so later changes to it show through getPhoneNumbers.
     */
    public ContactDevice(long id, String contactname, String avatar, ArrayList<PhoneNumberDevice> phoneNumbers) {
        this.id = id;
        this.contactname = contactname;
        this.avatar = avatar;
        this.phoneNumbers = phoneNumbers;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContactname() {
        return contactname;
    }

    public long getId() {
        return id;
    }

    public ArrayList<PhoneNumberDevice> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhoneNumbers(ArrayList<PhoneNumberDevice> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
