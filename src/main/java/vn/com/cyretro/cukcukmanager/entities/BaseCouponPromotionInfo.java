/*
 * A plain holder of restaurant details for coupon promotions: id, branch id, cover photo URL,
 * name, address, company code and chain flag. Every field is read and written through a matching
 * getter or setter, with no checks or derived values.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class BaseCouponPromotionInfo {
    private long RestaurantId;
    private String CUKCUKBranchId;
    private String CoverPhotoUrl;
    private String RestaurantName;
    private String RestaurantAddress;
    private String CompanyCode;
    /**
     * Read through isChain and written through setChain, so the accessors drop the "Is" prefix
     * that the field carries.
     */
    private boolean IsChain;

    public String getCUKCUKBranchId() {
        return CUKCUKBranchId;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCoverPhotoUrl() {
        return CoverPhotoUrl;
    }

    public String getRestaurantAddress() {
        return RestaurantAddress;
    }

    /**
     * A primitive long, so a record whose id was never set reads as 0 rather than null.
     */
    public long getRestaurantId() {
        return RestaurantId;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public boolean isChain() {
        return IsChain;
    }

    public void setCUKCUKBranchId(String CUKCUKBranchId) {
        this.CUKCUKBranchId = CUKCUKBranchId;
    }

    public void setChain(boolean chain) {
        IsChain = chain;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        CoverPhotoUrl = coverPhotoUrl;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        RestaurantAddress = restaurantAddress;
    }

    public void setRestaurantId(long restaurantId) {
        RestaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        RestaurantName = restaurantName;
    }
}
