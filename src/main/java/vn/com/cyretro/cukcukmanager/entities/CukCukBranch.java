/*
 * Lists a branch's identity, address, flags, licence dates and audit fields with no methods at
 * all. The private fields can be reached only inside this class, while the rest are
 * package-private.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.enums.EditAction;

public class CukCukBranch {

    private int id;
    private    UUID branchId;
    private    String branchCode;
    private    String branchName;
    private    String tel;
    private    String address;
    private    String district;
    private    String country;
    private    String provinceOrCity;
    /**
     * From here on, fields without private can be read and written directly by any class in the
     * same package.
     */
    String wardOrCommune;
    private    String companyCode;
    boolean isPublish;
    boolean isPublish5Food;
    boolean isRestaurantChain;
    Date licenseExpiredDate;
    Date userModifiedDate;
    String userModifyBy;
    Date modifiedDate;
    String modifiedBy;
    Date licenseEffectiveDate;

    /**
     * Uses the EditAction enum, and is null until some code assigns it.
     */
    EditAction misaEntityState;
    String description;
    Date createdDate;
    String createdBy;

    String street;




}
