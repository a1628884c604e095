/*
 * Holds one opening-hours entry for a restaurant: a day, a from time and a to time, its IDs and an
 * entity state.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class RestaurantOpenHour {
  private int RestaurantOpenHourId;
  private long RestaurantId;
  private int Day;
  private int FromTime;
  private int ToTime;
  private int MISAEntityState;

  public RestaurantOpenHour() {
  }

  /**
   * Equality looks only at Day. An entry with Day 2, FromTime 1 and ToTime 5 equals one with Day
   * 2, FromTime 9 and ToTime 12, so List.contains, indexOf and remove treat them as the same. Any
   * object that is not a RestaurantOpenHour, null included, falls back to Object identity and is
   * unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof RestaurantOpenHour) {
      return ((RestaurantOpenHour) obj).getDay() == getDay();
    }
    return super.equals(obj);
  }

  public int getDay() {
    return Day;
  }

  public int getFromTime() {
    return FromTime;
  }

  public int getMISAEntityState() {
    return MISAEntityState;
  }

  public long getRestaurantId() {
    return RestaurantId;
  }

  public int getRestaurantOpenHourId() {
    return RestaurantOpenHourId;
  }

  public int getToTime() {
    return ToTime;
  }

  public void setDay(int day) {
    Day = day;
  }

  public void setFromTime(int fromTime) {
    FromTime = fromTime;
  }

  public void setMISAEntityState(int MISAEntityState) {
    this.MISAEntityState = MISAEntityState;
  }

  public void setRestaurantId(long restaurantId) {
    RestaurantId = restaurantId;
  }

  public void setRestaurantOpenHourId(int restaurantOpenHourId) {
    RestaurantOpenHourId = restaurantOpenHourId;
  }

  public void setToTime(int toTime) {
    ToTime = toTime;
  }
}
