/*
 * Mutable employee record with personal, identity-document, address, employment-date, audit and
 * access fields, each read and written by one getter and one setter with no validation or derived
 * values. Name parts, address parts and date ranges are independent fields, so a caller that
 * changes one must update the related ones itself. Date fields keep the reference they were given,
 * int and boolean fields default to 0 and false, and every other field starts null. The class has
 * only the implicit no-argument constructor.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

public class Employee {
    private String EmployeeID;
    private String EmployeeCode;
    /**
     * FullName is not rebuilt from FirstName and LastName, and setting either part leaves it
     * unchanged.
     */
    private String FullName;
    private Date BirthDay;
    /**
     * Gender is a bare int code; no range is checked and the default is 0.
     */
    private int Gender;
    private String IdentifyNumber;
    /**
     * IdentifyNumberIssuedDate and IdentifyNumberIssuedPlace are separate from IdentifyNumber, so
     * setting a new number does not clear the earlier issue details.
     */
    private Date IdentifyNumberIssuedDate;
    private String IdentifyNumberIssuedPlace;
    /**
     * Email accepts any string; no format check is made.
     */
    private String Email;
    private String Mobile;
    /**
     * StatusID is a bare int code read back exactly as set; the default is 0.
     */
    private int StatusID;
    private String NativeAddress;
    private String JobPositionID;
    private Date ProbationDate;
    private Date ReceiveDate;
    private String PassportNumber;
    private Date PassportIssuedDate;
    private String PassportIssuedPlace;
    /**
     * Nothing requires PassportEffectFromDate to precede PassportEffectToDate; both are stored as
     * given, null included.
     */
    private Date PassportEffectFromDate;
    private Date PassportEffectToDate;
    private String BirthPlace;
    private String HomeLand;
    /**
     * HomeTel and Mobile are independent strings; neither is normalized or checked for format.
     */
    private String HomeTel;
    private String Nationality;
    /**
     * CurrentAddress is a single string kept apart from CurrentCountry, CurrentProvince,
     * CurrentDistrict and CurrentVillage, and NativeAddress is likewise apart from the Native
     * parts.
     */
    private String CurrentAddress;
    private Date TerminationDate;
    private String Religion;
    private String MaritalStatus;
    /**
     * Primitive boolean, so an employee never passed through setAllowAccessByTime reads as false.
     */
    private boolean AllowAccessByTime;
    /**
     * No other setter touches CreatedDate, CreatedBy, ModifiedDate or ModifiedBy, so changing a
     * field here leaves ModifiedDate as it was.
     */
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;
    /**
     * BranchID is stored as given and not checked against any branch list.
     */
    private String BranchID;
    private String CurrentCountry;
    private String CurrentProvince;
    private String CurrentDistrict;
    private String CurrentVillage;
    private String NativeCountry;
    private String NativeProvince;
    private String NativeDistrict;
    private String NativeVillage;
    private String FirstName;
    /**
     * Lower-case priority field, assigned through this.priority in its setter because the
     * parameter has the same name.
     */
    private int priority;
    private int RoleID;
    /**
     * UserID is held as a String and RoleID as an int; they start as null and 0.
     */
    private String UserID;
    private String LastName;

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this employee's
     * birthday.
     */
    public Date getBirthDay() {
        return BirthDay;
    }

    public String getBirthPlace() {
        return BirthPlace;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCurrentAddress() {
        return CurrentAddress;
    }

    public String getCurrentCountry() {
        return CurrentCountry;
    }

    public String getCurrentDistrict() {
        return CurrentDistrict;
    }

    public String getCurrentProvince() {
        return CurrentProvince;
    }

    public String getCurrentVillage() {
        return CurrentVillage;
    }

    public String getEmail() {
        return Email;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getFullName() {
        return FullName;
    }

    public int getGender() {
        return Gender;
    }

    public String getHomeLand() {
        return HomeLand;
    }

    public String getHomeTel() {
        return HomeTel;
    }

    public String getIdentifyNumber() {
        return IdentifyNumber;
    }

    public Date getIdentifyNumberIssuedDate() {
        return IdentifyNumberIssuedDate;
    }

    public String getIdentifyNumberIssuedPlace() {
        return IdentifyNumberIssuedPlace;
    }

    public String getJobPositionID() {
        return JobPositionID;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getNativeAddress() {
        return NativeAddress;
    }

    public String getNativeCountry() {
        return NativeCountry;
    }

    public String getNativeDistrict() {
        return NativeDistrict;
    }

    public String getNativeProvince() {
        return NativeProvince;
    }

    public String getNativeVillage() {
        return NativeVillage;
    }

    public Date getPassportEffectFromDate() {
        return PassportEffectFromDate;
    }

    public Date getPassportEffectToDate() {
        return PassportEffectToDate;
    }

    public Date getPassportIssuedDate() {
        return PassportIssuedDate;
    }

    public String getPassportIssuedPlace() {
        return PassportIssuedPlace;
    }

    public String getPassportNumber() {
        return PassportNumber;
    }

    /**
     * Returns 0 until setPriority runs.
     */
    public int getPriority() {
        return priority;
    }

    public Date getProbationDate() {
        return ProbationDate;
    }

    public Date getReceiveDate() {
        return ReceiveDate;
    }

    public String getReligion() {
        return Religion;
    }

    public int getRoleID() {
        return RoleID;
    }

    public int getStatusID() {
        return StatusID;
    }

    public Date getTerminationDate() {
        return TerminationDate;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * Exposed as isAllowAccessByTime, the bean-style name for a boolean getter.
     */
    public boolean isAllowAccessByTime() {
        return AllowAccessByTime;
    }

    public void setAllowAccessByTime(boolean allowAccessByTime) {
        AllowAccessByTime = allowAccessByTime;
    }

    /**
     * Keeps the given Date reference rather than a copy.
     */
    public void setBirthDay(Date birthDay) {
        BirthDay = birthDay;
    }

    public void setBirthPlace(String birthPlace) {
        BirthPlace = birthPlace;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCurrentAddress(String currentAddress) {
        CurrentAddress = currentAddress;
    }

    public void setCurrentCountry(String currentCountry) {
        CurrentCountry = currentCountry;
    }

    public void setCurrentDistrict(String currentDistrict) {
        CurrentDistrict = currentDistrict;
    }

    public void setCurrentProvince(String currentProvince) {
        CurrentProvince = currentProvince;
    }

    public void setCurrentVillage(String currentVillage) {
        CurrentVillage = currentVillage;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setHomeLand(String homeLand) {
        HomeLand = homeLand;
    }

    public void setHomeTel(String homeTel) {
        HomeTel = homeTel;
    }

    public void setIdentifyNumber(String identifyNumber) {
        IdentifyNumber = identifyNumber;
    }

    public void setIdentifyNumberIssuedDate(Date identifyNumberIssuedDate) {
        IdentifyNumberIssuedDate = identifyNumberIssuedDate;
    }

    public void setIdentifyNumberIssuedPlace(String identifyNumberIssuedPlace) {
        IdentifyNumberIssuedPlace = identifyNumberIssuedPlace;
    }

    /**
     * JobPositionID is an unchecked String key; any value, null included, is stored.
     */
    public void setJobPositionID(String jobPositionID) {
        JobPositionID = jobPositionID;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * Setting ModifiedDate does not also set ModifiedBy; callers set each audit field themselves.
     */
    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setNativeAddress(String nativeAddress) {
        NativeAddress = nativeAddress;
    }

    public void setNativeCountry(String nativeCountry) {
        NativeCountry = nativeCountry;
    }

    public void setNativeDistrict(String nativeDistrict) {
        NativeDistrict = nativeDistrict;
    }

    public void setNativeProvince(String nativeProvince) {
        NativeProvince = nativeProvince;
    }

    public void setNativeVillage(String nativeVillage) {
        NativeVillage = nativeVillage;
    }

    public void setPassportEffectFromDate(Date passportEffectFromDate) {
        PassportEffectFromDate = passportEffectFromDate;
    }

    public void setPassportEffectToDate(Date passportEffectToDate) {
        PassportEffectToDate = passportEffectToDate;
    }

    public void setPassportIssuedDate(Date passportIssuedDate) {
        PassportIssuedDate = passportIssuedDate;
    }

    public void setPassportIssuedPlace(String passportIssuedPlace) {
        PassportIssuedPlace = passportIssuedPlace;
    }

    public void setPassportNumber(String passportNumber) {
        PassportNumber = passportNumber;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * ProbationDate, ReceiveDate and TerminationDate are not ordered against each other; any
     * combination, null included, is stored.
     */
    public void setProbationDate(Date probationDate) {
        ProbationDate = probationDate;
    }

    public void setReceiveDate(Date receiveDate) {
        ReceiveDate = receiveDate;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    /**
     * Any int is accepted as RoleID, negative values included.
     */
    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    /**
     * Setting a TerminationDate does not change StatusID; each must be updated separately.
     */
    public void setTerminationDate(Date terminationDate) {
        TerminationDate = terminationDate;
    }

    /**
     * Stores the given String as UserID; null is accepted and later returned by getUserID.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }
}
