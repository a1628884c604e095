package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class RestaurantOnFeedInfo {

  @SerializedName("CompanyCode")
  private String companyCode;
  /**
   * Parsed as a UUID, unlike the String branch ID in other entities; a JSON value that is not a
   * UUID string makes deserialization fail.
   */
  @SerializedName("CUKCUKBranchId")
  private UUID CUKCUKBranchId;
  @SerializedName("RestaurantId")
  private long restaurantId;
  @SerializedName("RestaurantName")
  private String restaurantName;
  @SerializedName("RestaurantAddress")
  private String restaurantAddress;
  @SerializedName("CoverPhotoUrl")
  private String coverPhotoUrl;
  @SerializedName("RatePoint")
  private double ratePoint;
  @SerializedName("RateCount")
  private int rateCount;
  @SerializedName("IsSave")
  private boolean isSave;


  public UUID getCUKCUKBranchId() {
    return CUKCUKBranchId;
  }

  public String getCompanyCode() {
    return companyCode;
  }

  public String getCoverPhotoUrl() {
    return coverPhotoUrl;
  }

  public int getRateCount() {
    return rateCount;
  }

  public double getRatePoint() {
    return ratePoint;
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

  public boolean isSave() {
    return isSave;
  }
}
