/*
 * Holds a restaurant's profile: identity and branch codes, address parts, map coordinates, contact
 * links, cover photos, currency, time zone, service time, rating and publish settings, each with a
 * getter and setter and no logic between them. Instances start empty from the no-argument
 * constructor, and nothing is validated, so any value a setter receives, null included, is stored
 * as is.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Restaurant {
  /**
   * Primitive fields such as AveragePrice, Latitude and Longitude read 0 when never set, which
   * cannot be told apart from a real zero; a restaurant left at coordinates 0,0 is not marked as
   * unset.
   */
  private double AveragePrice;
  /**
   * CUKCUKBranchId and CompanyCode are plain strings here, with no format check.
   */
  private String CUKCUKBranchId;
  private String CompanyCode;
  private String Country;
  private String CoverPhotoURL;
  private String Description;
  private String District;
  private String Facebook;
  private double Latitude;
  private double Longitude;
  private String MainCurrency;
  /**
   * OldCoverPhotoURL is a separate field from CoverPhotoURL; setting one never changes the other.
   */
  private String OldCoverPhotoURL;
  private String ProvinceId;
  private String ProvinceOrCity;
  /**
   * RatePoint is the only boxed number in this class, so it is null until set. For example, double
   * p = r.getRatePoint() on an instance with no prior setRatePoint throws NullPointerException
   * when the value is unboxed.
   */
  private Double RatePoint;
  private String RestaurantAddress;
  private String RestaurantCode;
  private String RestaurantName;
  private String RestaurantTel;
  private String ServiceTime;
  private String Street;
  /**
   * TimeZoneCode and TimeZoneValue are two separate strings and are not checked against each
   * other.
   */
  private String TimeZoneCode;
  private String TimeZoneValue;
  private String WardOrCommune;
  private String Website;
  /**
   * The boolean accessors drop the Is prefix: isShowMenuPrice pairs with setShowMenuPrice and
   * isPublish with setPublish, which is how JavaBeans naming pairs them into one property.
   */
  private boolean IsShowMenuPrice;
  /**
   * RestaurantId is a primitive long, so an unset restaurant reports 0 rather than null.
   */
  private long RestaurantId;
  private boolean OpenHourAllDay;
  private boolean IsPublish;
  /**
   * PublishStepManager is an int that starts at 0; nothing here ties it to IsPublish, so the two
   * change independently.
   */
  private int PublishStepManager;

  public Restaurant() {
  }

  public double getAveragePrice() {
    return AveragePrice;
  }

  public String getCUKCUKBranchId() {
    return CUKCUKBranchId;
  }

  public String getCompanyCode() {
    return CompanyCode;
  }

  public String getCountry() {
    return Country;
  }

  public String getCoverPhotoURL() {
    return CoverPhotoURL;
  }

  public String getDescription() {
    return Description;
  }

  public String getDistrict() {
    return District;
  }

  public String getFacebook() {
    return Facebook;
  }

  public double getLatitude() {
    return Latitude;
  }

  public double getLongitude() {
    return Longitude;
  }

  public String getMainCurrency() {
    return MainCurrency;
  }

  public String getOldCoverPhotoURL() {
    return OldCoverPhotoURL;
  }

  public String getProvinceId() {
    return ProvinceId;
  }

  public String getProvinceOrCity() {
    return ProvinceOrCity;
  }

  public Double getRatePoint() {
    return RatePoint;
  }

  public String getRestaurantAddress() {
    return RestaurantAddress;
  }

  public String getRestaurantCode() {
    return RestaurantCode;
  }

  public String getRestaurantName() {
    return RestaurantName;
  }

  public String getRestaurantTel() {
    return RestaurantTel;
  }

  public String getServiceTime() {
    return ServiceTime;
  }

  public String getStreet() {
    return Street;
  }

  public String getTimeZoneCode() {
    return TimeZoneCode;
  }

  public String getTimeZoneValue() {
    return TimeZoneValue;
  }

  public String getWardOrCommune() {
    return WardOrCommune;
  }

  public String getWebsite() {
    return Website;
  }

  public boolean isShowMenuPrice() {
    return IsShowMenuPrice;
  }

  public long getRestaurantId() {
    return RestaurantId;
  }

  public boolean isOpenHourAllDay() {
    return OpenHourAllDay;
  }

  public void setAveragePrice(double averagePrice) {
    AveragePrice = averagePrice;
  }

  public void setCUKCUKBranchId(String CUKCUKBranchId) {
    this.CUKCUKBranchId = CUKCUKBranchId;
  }

  public void setCompanyCode(String companyCode) {
    CompanyCode = companyCode;
  }

  public void setCountry(String country) {
    Country = country;
  }

  public void setCoverPhotoURL(String coverPhotoURL) {
    CoverPhotoURL = coverPhotoURL;
  }

  public void setDescription(String description) {
    Description = description;
  }

  public void setDistrict(String district) {
    District = district;
  }

  public void setFacebook(String facebook) {
    Facebook = facebook;
  }

  /**
   * No range check is made: setLatitude(200) stores 200 as given.
   */
  public void setLatitude(double latitude) {
    Latitude = latitude;
  }

  public void setLongitude(double longitude) {
    Longitude = longitude;
  }

  public void setMainCurrency(String mainCurrency) {
    MainCurrency = mainCurrency;
  }

  public void setOldCoverPhotoURL(String oldCoverPhotoURL) {
    OldCoverPhotoURL = oldCoverPhotoURL;
  }

  public void setOpenHourAllDay(boolean openHourAllDay) {
    OpenHourAllDay = openHourAllDay;
  }

  public void setProvinceId(String provinceId) {
    ProvinceId = provinceId;
  }

  public void setProvinceOrCity(String provinceOrCity) {
    ProvinceOrCity = provinceOrCity;
  }

  public void setRatePoint(Double ratePoint) {
    RatePoint = ratePoint;
  }

  public void setRestaurantAddress(String restaurantAddress) {
    RestaurantAddress = restaurantAddress;
  }

  public void setRestaurantCode(String restaurantCode) {
    RestaurantCode = restaurantCode;
  }

  public void setRestaurantId(long restaurantId) {
    RestaurantId = restaurantId;
  }

  public void setRestaurantName(String restaurantName) {
    RestaurantName = restaurantName;
  }

  public void setRestaurantTel(String restaurantTel) {
    RestaurantTel = restaurantTel;
  }

  public void setServiceTime(String serviceTime) {
    ServiceTime = serviceTime;
  }

  public void setShowMenuPrice(boolean showMenuPrice) {
    IsShowMenuPrice = showMenuPrice;
  }

  public void setStreet(String street) {
    Street = street;
  }

  public void setTimeZoneCode(String timeZoneCode) {
    TimeZoneCode = timeZoneCode;
  }

  public void setTimeZoneValue(String timeZoneValue) {
    TimeZoneValue = timeZoneValue;
  }

  public void setWardOrCommune(String wardOrCommune) {
    WardOrCommune = wardOrCommune;
  }

  public void setWebsite(String website) {
    Website = website;
  }

  public boolean isPublish() {
    return IsPublish;
  }

  public int getPublishStepManager() {
    return PublishStepManager;
  }

  public void setPublish(boolean publish) {
    IsPublish = publish;
  }

  public void setPublishStepManager(int publishStepManager) {
    PublishStepManager = publishStepManager;
  }

}
