/*
 * Bundles a Restaurant with its utility, opening-hour, type-reference and option lists, plus a
 * publish type, a user ID and an FE version, and makes the bundle Parcelable. Only the three
 * scalar fields go through the parcel: writeToParcel writes PublishType, UserId and FEVersion in
 * that order, and the parcel constructor reads them back in the same order.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RestaurantParam implements Parcelable {
  public static final Creator<RestaurantParam> CREATOR = new Creator<RestaurantParam>() {
    @Override
    public RestaurantParam createFromParcel(Parcel in) {
      return new RestaurantParam(in);
    }

    @Override
    public RestaurantParam[] newArray(int size) {
      return new RestaurantParam[size];
    }
  };
  /**
   * RestaurantObject and the four lists are not parceled, so a copy rebuilt from a parcel has all
   * of them null, even if the sender had filled them.
   */
  private Restaurant RestaurantObject;
  private List<RestaurantUtility> ListRestaurantUtility;
  private List<RestaurantOpenHour> ListRestaurantOpenHour;
  private List<RestaurantTypeReference> ListRestaurantTypeReference;
  private List<RestaurantDBOption> ListRestaurantDBOption;
  private int PublishType;
  private String UserId;
  private String FEVersion;


  /**
   * The empty constructor leaves every reference null and PublishType at 0; callers fill the
   * fields through the setters.
   */
  public RestaurantParam() {
  }

  protected RestaurantParam(Parcel in) {
    PublishType = in.readInt();
    UserId = in.readString();
    FEVersion = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getFEVersion() {
    return FEVersion;
  }

  public List<RestaurantDBOption> getListRestaurantDBOption() {
    return ListRestaurantDBOption;
  }

  public List<RestaurantOpenHour> getListRestaurantOpenHour() {
    return ListRestaurantOpenHour;
  }

  public List<RestaurantTypeReference> getListRestaurantTypeReference() {
    return ListRestaurantTypeReference;
  }

  public List<RestaurantUtility> getListRestaurantUtility() {
    return ListRestaurantUtility;
  }

  public int getPublishType() {
    return PublishType;
  }

  public Restaurant getRestaurantObject() {
    return RestaurantObject;
  }

  public String getUserId() {
    return UserId;
  }

  public void setFEVersion(String FEVersion) {
    this.FEVersion = FEVersion;
  }

  /**
   * The list setters store the caller's list itself, not a copy, so later changes to that list
   * show through the getters.
   */
  public void setListRestaurantDBOption(
          List<RestaurantDBOption> listRestaurantDBOption) {
    ListRestaurantDBOption = listRestaurantDBOption;
  }

  public void setListRestaurantOpenHour(
          List<RestaurantOpenHour> listRestaurantOpenHour) {
    ListRestaurantOpenHour = listRestaurantOpenHour;
  }

  public void setListRestaurantTypeReference(
          List<RestaurantTypeReference> listRestaurantTypeReference) {
    ListRestaurantTypeReference = listRestaurantTypeReference;
  }

  public void setListRestaurantUtility(
          List<RestaurantUtility> listRestaurantUtility) {
    ListRestaurantUtility = listRestaurantUtility;
  }

  public void setPublishType(int publishType) {
    PublishType = publishType;
  }

  public void setRestaurantObject(Restaurant restaurantObject) {
    RestaurantObject = restaurantObject;
  }

  public void setUserId(String userId) {
    UserId = userId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Adding a field means writing it here and reading it at the same position in the parcel
    // constructor; a mismatch shifts every later read.
    dest.writeInt(PublishType);
    dest.writeString(UserId);
    dest.writeString(FEVersion);
  }
}
