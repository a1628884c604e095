/*
 * Holds a branch and restaurant profile as twenty-one String fields: codes, names, contact and
 * address parts, tax code, restaurant type and style lists, language and time zone. Each field has
 * one plain getter and one plain setter with no checks, so any value, null or empty included, is
 * kept as given. There is no @SerializedName here, so Gson with default naming would match JSON
 * keys to the capitalised field names exactly, and renaming a field would change its key.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class DefaultInformation {

    public String getBranchCode() {
        return  BranchCode;
    }
    public String getBranchName() {
        return  BranchName;
    }
    public String getRestaurantName() {
        return  RestaurantName;
    }
    /**
     * Restaurant type is a String here, while DBOptionValue keeps its RestaurantType as an int, so
     * moving a value between the two needs an explicit conversion.
     */
    public String getRestaurantType() {
        return  RestaurantType;
    }
    public String getTel() {
        return  Tel;
    }
    public String getAddress() {
        return  Address;
    }
    public String getDistrict() {
        return  District;
    }
    public String getProvinceOrCity() {
        return  ProvinceOrCity;
    }
    public String getCountry() {
        return  Country;
    }
    public String getTaxCode() {
        return  TaxCode;
    }
    /**
     * Each list field and its Detail counterpart is a single String; this class does no splitting
     * or parsing of it.
     */
    public String getListRestaurantType() {
        return  ListRestaurantType;
    }
    public String getListRestaurantTypeDetail() {
        return  ListRestaurantTypeDetail;
    }
    public String getListRestaurantStyle() {
        return  ListRestaurantStyle;
    }
    public String getListRestaurantStyleDetail() {
        return  ListRestaurantStyleDetail;
    }
    /**
     * Time zone code and time zone value are separate Strings with no conversion between them, so
     * setting one does not update the other.
     */
    public String getTimeZoneCode() {
        return  TimeZoneCode;
    }
    public String getLanguageCode() {
        return  LanguageCode;
    }
    public String getTimeZoneValue() { return  TimeZoneValue;
    }
    /**
     * BranchID and ZoneID are plain Strings, not UUIDs, so no format is checked when they are set.
     */
    public String getBranchID() { return  BranchID;
    }
    public String getZoneID() { return  ZoneID;
    }
    public String getStreet() { return  Street;
    }
    public String getWardOrCommune() { return  WardOrCommune;
    }

    public void setBranchName(String branchName) { this.BranchName = branchName;
    }

    public void setBranchCode(String branchCode) { this.BranchCode = branchCode;
    }

    public void setRestaurantName(String restaurantName) { this.RestaurantName = restaurantName;
    }

    public void setRestaurantType(String restaurantType) { this.RestaurantType = restaurantType;
    }

    public void setTel(String tel) { this.Tel = tel;
    }

    public void setAddress(String address) { this.Address = address;
    }

    public void setDistrict(String district) { this.District = district;
    }

    public void setProvinceOrCity(String provinceOrCity) { this.ProvinceOrCity = provinceOrCity;
    }

    public void setCountry(String country) { this.Country = country;
    }

    public void setTaxCode(String taxCode) { this.TaxCode = taxCode;
    }

    public void setListRestaurantType(String listRestaurantType) { this.ListRestaurantType = listRestaurantType;
    }

    public void setListRestaurantTypeDetail(String listRestaurantTypeDetail) { this.ListRestaurantTypeDetail = listRestaurantTypeDetail;
    }

    public void setListRestaurantStyle(String listRestaurantStyle) { this.ListRestaurantStyle = listRestaurantStyle;
    }

    public void setListRestaurantStyleDetail(String listRestaurantStyleDetail) { this.ListRestaurantStyleDetail = listRestaurantStyleDetail;
    }

    public void setTimeZoneCode(String timeZoneCode) { this.TimeZoneCode = timeZoneCode;
    }

    public void setLanguageCode(String languageCode) { this.LanguageCode = languageCode;
    }

    public void setTimeZoneValue(String timeZoneValue) { this.TimeZoneValue = timeZoneValue;
    }

    public void setBranchID(String branchID) { this.BranchID = branchID;
    }

    public void setZoneID(String zoneID) { this.ZoneID = zoneID;
    }

    public void setStreet(String street) { this.Street = street;
    }

    public void setWardOrCommune(String wardOrCommune) { this.WardOrCommune = wardOrCommune;
    }

    /**
     * Fields are declared after the accessors, in a slightly different order from them; mapping by
     * name is unaffected by that order.
     */
    private String BranchCode;
    private String BranchName;
    private String RestaurantName;
    private String RestaurantType;
    private String Tel;
    /**
     * Address is stored apart from the separate parts Street, WardOrCommune, District,
     * ProvinceOrCity and Country, and nothing here combines them into it.
     */
    private String Address;
    private String District;
    private String Country;
    private String ProvinceOrCity;
    private String TaxCode;
    private String ListRestaurantType;
    private String ListRestaurantTypeDetail;
    private String ListRestaurantStyle;
    private String ListRestaurantStyleDetail;
    private String TimeZoneCode;
    private String LanguageCode;
    private String TimeZoneValue;
    private String BranchID;
    private String ZoneID;
    private String Street;
    private String WardOrCommune;

}
