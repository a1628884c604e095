/*
 * Holds one shared contact record: share and event ids, the contact's name and mobile number, and
 * an int status. Field names start with a capital letter while setter parameters do not. Each
 * setter copies its argument across unchanged, with no check on the id or phone format.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class SharedContact {
    private String ShareID;
    private String EventID;
    private String SharedContactName;
    private String SharedContactMobile;
    private int Status;

    public String getEventID() {
        return EventID;
    }

    public String getShareID() {
        return ShareID;
    }

    public String getSharedContactMobile() {
        return SharedContactMobile;
    }

    public String getSharedContactName() {
        return SharedContactName;
    }

    /**
     * Status is an int that reads 0 until setStatus is called. This class does not define what its
     * values mean.
     */
    public int getStatus() {
        return Status;
    }

    public void setEventID(String eventId) {
        this.EventID = eventId;
    }

    public void setShareID(String shareId) {
        this.ShareID = shareId;
    }

    public void setSharedContactMobile(String sharedContactMobile) {
        this.SharedContactMobile = sharedContactMobile;
    }

    public void setSharedContactName(String sharedContactName) {
        this.SharedContactName = sharedContactName;
    }

    public void setStatus(int status) {
        this.Status = status;
    }
}
