/*
 * Describes one location that Gson fills from the LocationID, LocationName, Kind and AreaGroupID
 * keys, or that code builds directly with the four-argument constructor.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

import com.google.gson.annotations.SerializedName;

public class Location2 {

    @SerializedName("LocationID")
    private String locationId;

    @SerializedName("LocationName")
    private String locationName;

    @SerializedName("Kind")
    private int kind;

    @SerializedName("AreaGroupID")
    private int areaGroupId;

    /**
     * Lets Gson and other callers create an empty instance, whose fields stay null or 0 until
     * deserialization sets them.
     */
    public Location2() {
    }

    public Location2(String locationId, String locationName, int kind, int areaGroupId) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.kind = kind;
        this.areaGroupId = areaGroupId;
    }

    public int getAreaGroupId() {
        return areaGroupId;
    }

    public String getLocationId() {
        return locationId;
    }

    public int getKind() {
        return kind;
    }

    public String getLocationName() {
        return locationName;
    }
}
