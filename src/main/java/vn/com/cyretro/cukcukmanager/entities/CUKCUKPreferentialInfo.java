/*
 * Holds restaurant details that Gson fills from JSON, each field bound to its JSON key by
 * @SerializedName rather than by the Java field name. There are no setters, so after parsing the
 * values can only be read. A key missing from the JSON leaves its field at the Java default: null,
 * false or 0.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class CUKCUKPreferentialInfo {
    @SerializedName("CompanyCode")
    private String companyCode;
    @SerializedName("CUKCUKBranchId")
    private UUID CUKCUKBranchId;
    @SerializedName("RestaurantAddress")
    private String restaurantAddress;
    @SerializedName("RestaurantName")
    private String restaurantName;
    @SerializedName("IsChain")
    private boolean isChain;
    @SerializedName("CoverPhotoUrl")
    private String coverPhotoUrl;
    @SerializedName("RestaurantId")
    private long restaurantId;

    /**
     * Gson uses this no-argument constructor to create the object before it writes the fields
     * directly.
     */
    public CUKCUKPreferentialInfo() {
    }

    public UUID getCUKCUKBranchId() {
        return CUKCUKBranchId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public long getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public boolean isChain() {
        return isChain;
    }
}
