/*
 * Plain data holder for one shift entry, with Gson mapping the JSON keys "ShiftID" and "ShiftName"
 * onto its two string fields through the annotations below.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import com.google.gson.annotations.SerializedName;

public class ShiftFilter {
    @SerializedName("ShiftID")
    private String shiftID;
    @SerializedName("ShiftName")
    private String shiftName;

    /**
     * No-argument constructor for frameworks that build the object first and fill it afterwards;
     * both fields stay null until set.
     */
    public ShiftFilter() {
    }

    public ShiftFilter(String shiftID, String shiftName) {
        this.shiftID = shiftID;
        this.shiftName = shiftName;
    }

    public String getShiftID() {
        return shiftID;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
}
