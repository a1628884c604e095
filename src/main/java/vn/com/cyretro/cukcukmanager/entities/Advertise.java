/*
 * A Realm-persisted advertisement record holding its code, name, three links, a nation, a display
 * flag, a sort position and two on/off flags. Extending RealmObject makes the class a Realm model,
 * so each field becomes a stored column under the name it is declared with. The class holds no
 * logic; every member is a plain getter or setter over its own field.
 */
package vn.com.cyretro.cukcukmanager.entities;

import io.realm.RealmObject;

public class Advertise extends RealmObject {
    private int AdvertiseID;
    private String AdvertiseCode;
    private String AdvertiseName;
    private String LinkBanner;
    private String LinkFull;
    private String LinkEvent;
    private String Nation;
    /**
     * Read through isShowLinkFull and written through setShowLinkFull, so the accessor names drop
     * the "Is" prefix that the field carries.
     */
    private boolean IsShowLinkFull;
    private int SortOrder;
    private boolean Inactive;
    /**
     * Unlike the other fields this one starts in lowercase, and Realm keys columns by field name,
     * so renaming it changes which column it maps to.
     */
    private boolean isHiddenFromUser;

    public int getAdvertiseID() {
        return this.AdvertiseID;
    }

    public void setAdvertiseID(int AdvertiseID) {
        this.AdvertiseID = AdvertiseID;
    }

    public String getAdvertiseCode() {
        return this.AdvertiseCode;
    }

    public void setAdvertiseCode(String AdvertiseCode) {
        this.AdvertiseCode = AdvertiseCode;
    }

    public String getAdvertiseName() {
        return this.AdvertiseName;
    }

    public void setAdvertiseName(String AdvertiseName) {
        this.AdvertiseName = AdvertiseName;
    }

    /**
     * Exposed as isHiddenFromUser and setHiddenFromUser; the getter returns the stored flag
     * unchanged.
     */
    public boolean isHiddenFromUser() {
        return isHiddenFromUser;
    }

    public void setHiddenFromUser(boolean hiddenFromUser) {
        isHiddenFromUser = hiddenFromUser;
    }

    public boolean isInactive() {
        return this.Inactive;
    }

    public void setInactive(boolean Inactive) {
        this.Inactive = Inactive;
    }

    public String getLinkBanner() {
        return this.LinkBanner;
    }

    public void setLinkBanner(String LinkBanner) {
        this.LinkBanner = LinkBanner;
    }

    public String getLinkEvent() {
        return this.LinkEvent;
    }

    public void setLinkEvent(String LinkEvent) {
        this.LinkEvent = LinkEvent;
    }

    public String getLinkFull() {
        return this.LinkFull;
    }

    public void setLinkFull(String LinkFull) {
        this.LinkFull = LinkFull;
    }

    public String getNation() {
        return this.Nation;
    }

    public void setNation(String Nation) {
        this.Nation = Nation;
    }

    public boolean isShowLinkFull() {
        return this.IsShowLinkFull;
    }

    public void setShowLinkFull(boolean IsShowLinkFull) {
        this.IsShowLinkFull = IsShowLinkFull;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int SortOrder) {
        this.SortOrder = SortOrder;
    }
}
