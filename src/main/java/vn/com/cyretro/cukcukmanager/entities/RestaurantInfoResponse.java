/*
 * Wraps a RestaurantParam result on top of the Base5FoodServiceResult fields and makes it
 * Parcelable, so it can be passed between Android components.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RestaurantInfoResponse extends Base5FoodServiceResult implements Parcelable {
  public static final Creator<RestaurantInfoResponse> CREATOR = new Creator<RestaurantInfoResponse>() {
    @Override
    public RestaurantInfoResponse createFromParcel(Parcel in) {
      return new RestaurantInfoResponse(in);
    }

    @Override
    public RestaurantInfoResponse[] newArray(int size) {
      return new RestaurantInfoResponse[size];
    }
  };
  private RestaurantParam Data;

  protected RestaurantInfoResponse(Parcel in) {
    Data = in.readParcelable(RestaurantParam.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public RestaurantParam getData() {
    return Data;
  }

  public void setData(RestaurantParam data) {
    Data = data;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only Data is written, and the parcel constructor reads only Data back, so inherited fields
    // are not carried; the write order and the read order must stay matched.
    dest.writeParcelable(Data, flags);
  }
}
