/*
 * Realm-stored record of an event: id, name, description, a resource string, start and end dates,
 * a promotion type with a rate and an amount, and an inactive flag. Extending RealmObject means
 * that on a managed instance the getters and setters read and write the stored row, so calling a
 * setter on such an instance needs an open write transaction.
 */
package vn.com.cyretro.cukcukmanager.entities;

import io.realm.RealmObject;

import java.util.Date;

public class EventManager extends RealmObject {
    private String EventID;
    private String EventName;
    private String Description;
    private String FileResource;
    private Date StartDate;
    private Date EndDate;
    /**
     * Type, rate and amount are stored side by side; nothing here decides whether the rate or the
     * amount applies for a given type.
     */
    private int PromotionType;
    private double PromotionRate;
    private double PromotionAmount;
    private boolean Inactive;

    public String getDescription() {
        return Description;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public String getEventID() {
        return EventID;
    }

    public String getEventName() {
        return EventName;
    }

    public String getFileResource() {
        return FileResource;
    }

    public double getPromotionAmount() {
        return PromotionAmount;
    }

    public double getPromotionRate() {
        return PromotionRate;
    }

    public int getPromotionType() {
        return PromotionType;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public void setFileResource(String fileResource) {
        FileResource = fileResource;
    }

    public void setPromotionAmount(double promotionAmount) {
        PromotionAmount = promotionAmount;
    }

    public void setPromotionRate(double promotionRate) {
        PromotionRate = promotionRate;
    }

    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }
}
