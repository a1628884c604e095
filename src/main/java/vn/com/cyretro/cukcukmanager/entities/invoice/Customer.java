/*
 * Mutable customer record whose fields are filled either one by one through setters or in bulk by
 * the nineteen-argument constructor. Getters and setters only read and assign fields, and no field
 * is computed from another, so whoever fills the several phone, name and address fields must keep
 * them consistent. Boxed types hold the membership ID and the amount and may be null, while the
 * flags and counters are primitives that default to false or 0.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

public class Customer {
    private String CustomerID;
    /**
     * RefType is held as text rather than a number, so callers pass and read it as a String.
     */
    private String RefType;
    private String CustomerCode;
    private String CustomerName;
    private String Tel;
    private String FirstName;
    private String LastName;
    /**
     * ContactPrefix is assigned only by setContactPrefix; both constructors leave it at 0.
     */
    private int ContactPrefix;
    private String CompanyTaxCode;
    private String HouseNumber;
    private String Street;
    private String District;
    private String ProvinceOrCity;
    private String PostalCode;
    private String Email;
    private String CompanyName;
    /**
     * Birthday holds whatever Date reference the constructor or setter receives, so changing that
     * Date object afterwards also changes the value seen here.
     */
    private Date Birthday;
    /**
     * NormalizedTel, StandardTel and NormalizedTelTemp are separate from Tel: setTel does not
     * update them, and each must be set on its own.
     */
    private String NormalizedTel;
    private String StandardTel;
    private String Address;
    private int EditMode;
    private String Description;
    private String MemberCardNo;
    private boolean Inactive;
    private String CustomerCategoryID;
    private String CustomerCategoryCode;
    private String CustomerCategoryName;
    private String NormalizedTelTemp;
    /**
     * Boxed Long, so it is null until setMemberShipID runs; unboxing it to a long while null
     * throws NullPointerException.
     */
    private Long MemberShipID;
    private String MemberShipCode;
    private String CustomerNameNoUnicodeTemp;
    private String MemberLevelID;
    private String MemberLevelName;
    /**
     * Exposed through isSmsSent and setSmsSent rather than the field name; defaults to false.
     */
    private boolean IsSmsSent;
    /**
     * Boxed Double that may be null, for example when the constructor receives null; callers
     * unboxing getAmount() to a double must handle that case.
     */
    private Double Amount;

    /**
     * Leaves every String, Date and boxed field null, every int 0 and both booleans false.
     */
    public Customer() {

    }

    /**
     * Assigns only the nineteen given fields, in the order received; FirstName, LastName,
     * ContactPrefix, HouseNumber, Street, District, ProvinceOrCity, PostalCode, the three extra
     * phone fields, EditMode, MemberShipID, MemberShipCode, CustomerNameNoUnicodeTemp and
     * IsSmsSent keep their defaults. Most parameters are Strings, so swapping two of them, such as
     * customerCategoryName and customerCategoryCode, still compiles and call sites must follow
     * this order exactly.
     */
    public Customer(String customerID, String refType, String customerCode, String customerName, String tel, Date birthday, String companyName, String companyTaxCode, String address, String description, String memberCardNo, String memberLevelID, String customerCategoryID, String customerCategoryName, String customerCategoryCode, String memberLevelName, boolean inactive, String email, Double amount) {
        CustomerID = customerID;
        RefType = refType;
        CustomerCode = customerCode;
        CustomerName = customerName;
        Tel = tel;
        Birthday = birthday;
        CompanyName = companyName;
        CompanyTaxCode = companyTaxCode;
        // Address is stored as one string and is not built from HouseNumber, Street, District or
        // ProvinceOrCity.
        Address = address;
        Description = description;
        MemberCardNo = memberCardNo;
        MemberLevelID = memberLevelID;
        CustomerCategoryID = customerCategoryID;
        CustomerCategoryName = customerCategoryName;
        CustomerCategoryCode = customerCategoryCode;
        MemberLevelName = memberLevelName;
        Inactive = inactive;
        Email = email;
        Amount = amount;
    }

    public String getAddress() {
        return Address;
    }

    public Double getAmount() {
        return Amount;
    }

    public Date getBirthday() {
        return Birthday;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanyTaxCode() {
        return CompanyTaxCode;
    }

    public int getContactPrefix() {
        return ContactPrefix;
    }

    public String getCustomerCategoryCode() {
        return CustomerCategoryCode;
    }

    public String getCustomerCategoryID() {
        return CustomerCategoryID;
    }

    public String getCustomerCategoryName() {
        return CustomerCategoryName;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }


    /**
     * Returns the value exactly as set; this class never fills it from CustomerName.
     */
    public String getCustomerNameNoUnicodeTemp() {
        return CustomerNameNoUnicodeTemp;
    }

    public String getDescription() {
        return Description;
    }

    public String getDistrict() {
        return District;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getHouseNumber() {
        return HouseNumber;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMemberCardNo() {
        return MemberCardNo;
    }

    public String getMemberLevelID() {
        return MemberLevelID;
    }

    public String getMemberLevelName() {
        return MemberLevelName;
    }

    public String getMemberShipCode() {
        return MemberShipCode;
    }

    public Long getMemberShipID() {
        return MemberShipID;
    }

    public String getNormalizedTel() {
        return NormalizedTel;
    }

    public String getNormalizedTelTemp() {
        return NormalizedTelTemp;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getProvinceOrCity() {
        return ProvinceOrCity;
    }

    public String getRefType() {
        return RefType;
    }

    public String getStandardTel() {
        return StandardTel;
    }

    public String getStreet() {
        return Street;
    }

    public String getTel() {
        return Tel;
    }

    /**
     * True only after the constructor or setInactive was given true.
     */
    public boolean isInactive() {
        return Inactive;
    }

    public boolean isSmsSent() {
        return IsSmsSent;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Null is accepted here and is what getAmount then returns.
     */
    public void setAmount(Double amount) {
        Amount = amount;
    }

    public void setBirthday(Date birthday) {
        Birthday = birthday;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanyTaxCode(String companyTaxCode) {
        CompanyTaxCode = companyTaxCode;
    }

    public void setContactPrefix(int contactPrefix) {
        ContactPrefix = contactPrefix;
    }

    public void setCustomerCategoryCode(String customerCategoryCode) {
        CustomerCategoryCode = customerCategoryCode;
    }

    public void setCustomerCategoryID(String customerCategoryID) {
        CustomerCategoryID = customerCategoryID;
    }

    public void setCustomerCategoryName(String customerCategoryName) {
        CustomerCategoryName = customerCategoryName;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerNameNoUnicodeTemp(String customerNameNoUnicodeTemp) {
        CustomerNameNoUnicodeTemp = customerNameNoUnicodeTemp;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDistrict(String district) {
        District = district;
    }

    /**
     * EditMode is a plain int with no allowed range enforced here.
     */
    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setHouseNumber(String houseNumber) {
        HouseNumber = houseNumber;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMemberCardNo(String memberCardNo) {
        MemberCardNo = memberCardNo;
    }

    public void setMemberLevelID(String memberLevelID) {
        MemberLevelID = memberLevelID;
    }

    public void setMemberLevelName(String memberLevelName) {
        MemberLevelName = memberLevelName;
    }

    public void setMemberShipCode(String memberShipCode) {
        MemberShipCode = memberShipCode;
    }

    public void setMemberShipID(Long memberShipID) {
        MemberShipID = memberShipID;
    }

    public void setNormalizedTel(String normalizedTel) {
        NormalizedTel = normalizedTel;
    }

    public void setNormalizedTelTemp(String normalizedTelTemp) {
        NormalizedTelTemp = normalizedTelTemp;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setProvinceOrCity(String provinceOrCity) {
        ProvinceOrCity = provinceOrCity;
    }

    /**
     * Accepts any string, null included; no check against known reference types is made.
     */
    public void setRefType(String refType) {
        RefType = refType;
    }

    public void setSmsSent(boolean smsSent) {
        IsSmsSent = smsSent;
    }

    public void setStandardTel(String standardTel) {
        StandardTel = standardTel;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setTel(String tel) {
        Tel = tel;
    }
}
