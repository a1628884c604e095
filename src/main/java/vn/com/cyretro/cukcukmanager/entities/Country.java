/*
 * Holds a country's code, display text and location id, each bound by Gson to its JSON key and
 * with a plain getter and setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class Country {
    /**
     * The fields are package-private, so classes in this package can also read or write them
     * without the accessors.
     */
    @SerializedName("CountryCode")
    String countryCode;
    @SerializedName("DisplayText")
    String displayText;
    @SerializedName("LocationID")
    String locationID;

    public Country() {
    }



    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }
}
