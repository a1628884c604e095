package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class RestaurantOnPreferentialComment {
    @SerializedName("RestaurantId")
    private long restaurantId;
    @SerializedName("RestaurantName")
    private String restaurantName;
    @SerializedName("RestaurantAddress")
    private String restaurantAddress;
    @SerializedName("CoverPhotoUrl")
    private String coverPhotoUrl;
    @SerializedName("CUKCUKBranchId")
    private String CUKCUKBranchId;
    @SerializedName("CompanyCode")
    private String companyCode;
    /**
     * A missing "IsChain" key reads as false and a missing "RestaurantId" as 0, since both are
     * primitives, and there are no setters to change them afterwards.
     */
    @SerializedName("IsChain")
    private boolean isChain;

    public String getCUKCUKBranchId() {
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
