/*
 * Holds a person's profile record: first and last name, ids, gender, creation and modification
 * stamps, identity-document details, and permanent and temporary address parts. Many fields are
 * typed Object, so equality and hashing depend on whatever runtime values are stored there. A full
 * constructor copies arguments into the matching fields, a masked one nulls selected arguments,
 * and a no-argument one nulls everything. The class has no setters, only three getters, and is not
 * Parcelable, so instances are built once and then only read or compared.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInformation {
   /**
    * Object-typed fields accept any value, and equals and hashCode use that value's own methods.
    * For example, an Integer 1 and a Long 1 stored here make two records unequal.
    */
   private Object address;
   private Object backImageIdentity;
   private Object birthDay;
   private Object createdBy;
   /**
    * Date and stamp fields are kept as raw Strings or Objects; nothing in this class parses or
    * checks their format.
    */
   private String createdDate;
   private Object district;
   private String firstName;
   private Object fontImageIdentity;
   /**
    * Boxed so that it can be null, and compared by value in equals.
    */
   private Integer gender;
   /**
    * toString prints this field under the label id= rather than recordId.
    */
   private String recordId;
   private Object identifyNumber;
   private Object identifyNumberIssuedDate;
   private Object identifyNumberIssuedPlace;
   private String joinedDate;
   private String lastName;
   private Object modifiedBy;
   private String modifiedDate;
   private Object province;
   private Object temporaryAddress;
   private Object temporaryDistrict;
   private Object temporaryProvince;
   private Object temporaryWard;
   private String userId;
   private Object ward;

   /**
    * Copies arguments into the matching fields without null or type checks.
    */
   public UserInformation(Object address, Object backImageIdentity, Object birthDay, Object createdBy, String createdDate, Object district, String firstName, Object fontImageIdentity, Integer gender, String recordId, Object identifyNumber, Object identifyNumberIssuedDate, Object identifyNumberIssuedPlace, String joinedDate, String lastName, Object modifiedBy, String modifiedDate, Object province, Object temporaryAddress, Object temporaryDistrict, Object temporaryProvince, Object temporaryWard, User user, String userId, Object ward) {
      this.address = address;
      this.backImageIdentity = backImageIdentity;
      this.birthDay = birthDay;
      this.createdBy = createdBy;
      this.createdDate = createdDate;
      this.district = district;
      this.firstName = firstName;
      this.fontImageIdentity = fontImageIdentity;
      this.gender = gender;
      this.recordId = recordId;
      this.identifyNumber = identifyNumber;
      this.identifyNumberIssuedDate = identifyNumberIssuedDate;
      this.identifyNumberIssuedPlace = identifyNumberIssuedPlace;
      this.joinedDate = joinedDate;
      this.lastName = lastName;
      this.modifiedBy = modifiedBy;
      this.modifiedDate = modifiedDate;
      this.province = province;
      this.temporaryAddress = temporaryAddress;
      this.temporaryDistrict = temporaryDistrict;
      this.temporaryProvince = temporaryProvince;
      this.temporaryWard = temporaryWard;
      this.userId = userId;
      this.ward = ward;
   }

   // Replaces every argument whose bit is set in mask with its default value.
   public UserInformation(Object address, Object backImageIdentity, Object birthDay, Object createdBy, String createdDate, Object district, String firstName, Object fontImageIdentity, Integer gender, String recordId, Object identifyNumber, Object identifyNumberIssuedDate, Object identifyNumberIssuedPlace, String joinedDate, String lastName, Object modifiedBy, String modifiedDate, Object province, Object temporaryAddress, Object temporaryDistrict, Object temporaryProvince, Object temporaryWard, User user, String userId, Object ward, int mask, DefaultConstructorMarker marker) {
      // The bit with value 2^n covers parameter n in signature order, from 1 for address up to
      // 16777216 for ward, 25 bits in all, and each default is null. For example, mask 64 | 16384
      // clears only firstName and lastName.
      this((mask & 1) != 0 ? null : address,
            (mask & 2) != 0 ? null : backImageIdentity,
            (mask & 4) != 0 ? null : birthDay,
            (mask & 8) != 0 ? null : createdBy,
            (mask & 16) != 0 ? null : createdDate,
            (mask & 32) != 0 ? null : district,
            (mask & 64) != 0 ? null : firstName,
            (mask & 128) != 0 ? null : fontImageIdentity,
            (mask & 256) != 0 ? null : gender,
            (mask & 512) != 0 ? null : recordId,
            (mask & 1024) != 0 ? null : identifyNumber,
            (mask & 2048) != 0 ? null : identifyNumberIssuedDate,
            (mask & 4096) != 0 ? null : identifyNumberIssuedPlace,
            (mask & 8192) != 0 ? null : joinedDate,
            (mask & 16384) != 0 ? null : lastName,
            (mask & 32768) != 0 ? null : modifiedBy,
            (mask & 65536) != 0 ? null : modifiedDate,
            (mask & 131072) != 0 ? null : province,
            (mask & 262144) != 0 ? null : temporaryAddress,
            (mask & 524288) != 0 ? null : temporaryDistrict,
            (mask & 1048576) != 0 ? null : temporaryProvince,
            (mask & 2097152) != 0 ? null : temporaryWard,
            (mask & 4194304) != 0 ? null : user,
            (mask & 8388608) != 0 ? null : userId,
            (mask & 16777216) != 0 ? null : ward);
   }

   public UserInformation() {
      // 33554431 is 2^25 - 1 and sets every bit, so all fields end up null.
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33554431, null);
   }

   /**
    * firstName, lastName and userId are the only fields with getters; each returns the stored
    * value, which may be null.
    */
   public final String getFirstName() {
      return this.firstName;
   }

   public final String getLastName() {
      return this.lastName;
   }

   public final String getUserId() {
      return this.userId;
   }

   @Override
   public boolean equals(Object other) {
      // Checks identity first, then type. The instanceof test also rejects null before any field
      // is read.
      if (this == other) {
         return true;
      } else if (!(other instanceof UserInformation)) {
         return false;
      } else {
         // Compares fields with Intrinsics.areEqual in declaration order and stops at the first
         // mismatch. Nulls on both sides count as equal.
         if (!Intrinsics.areEqual(this.address, ((UserInformation)other).address)) {
            return false;
         } else if (!Intrinsics.areEqual(this.backImageIdentity, ((UserInformation)other).backImageIdentity)) {
            return false;
         } else if (!Intrinsics.areEqual(this.birthDay, ((UserInformation)other).birthDay)) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdBy, ((UserInformation)other).createdBy)) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdDate, ((UserInformation)other).createdDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.district, ((UserInformation)other).district)) {
            return false;
         } else if (!Intrinsics.areEqual(this.firstName, ((UserInformation)other).firstName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fontImageIdentity, ((UserInformation)other).fontImageIdentity)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gender, ((UserInformation)other).gender)) {
            return false;
         } else if (!Intrinsics.areEqual(this.recordId, ((UserInformation)other).recordId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.identifyNumber, ((UserInformation)other).identifyNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.identifyNumberIssuedDate, ((UserInformation)other).identifyNumberIssuedDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.identifyNumberIssuedPlace, ((UserInformation)other).identifyNumberIssuedPlace)) {
            return false;
         } else if (!Intrinsics.areEqual(this.joinedDate, ((UserInformation)other).joinedDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastName, ((UserInformation)other).lastName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.modifiedBy, ((UserInformation)other).modifiedBy)) {
            return false;
         } else if (!Intrinsics.areEqual(this.modifiedDate, ((UserInformation)other).modifiedDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.province, ((UserInformation)other).province)) {
            return false;
         } else if (!Intrinsics.areEqual(this.temporaryAddress, ((UserInformation)other).temporaryAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.temporaryDistrict, ((UserInformation)other).temporaryDistrict)) {
            return false;
         } else if (!Intrinsics.areEqual(this.temporaryProvince, ((UserInformation)other).temporaryProvince)) {
            return false;
         } else if (!Intrinsics.areEqual(this.temporaryWard, ((UserInformation)other).temporaryWard)) {
            return false;
         } else if (!Intrinsics.areEqual((Object)null, (Object)null)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, ((UserInformation)other).userId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.ward, ((UserInformation)other).ward);
         }
      }
   }

   @Override
   public int hashCode() {
      // A 31-multiplier fold in declaration order with null as 0. The slot after temporaryWard
      // adds a constant 0, and the userId step applies its pending *31, so the chain spans 25
      // slots. With only ward set to a value of hash w, the result is w. With only address set, it
      // is the address hash times 31^24, wrapped to int.
      Object value = this.address;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.backImageIdentity;
      int step = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.birthDay;
      result = (step + (value != null ? value.hashCode() : 0)) * 31;
      value = this.createdBy;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      String text = this.createdDate;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      value = this.district;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      text = this.firstName;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      value = this.fontImageIdentity;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      Integer number = this.gender;
      result = (step + (number != null ? number.hashCode() : 0)) * 31;
      text = this.recordId;
      step = (result + (text != null ? text.hashCode() : 0)) * 31;
      value = this.identifyNumber;
      result = (step + (value != null ? value.hashCode() : 0)) * 31;
      value = this.identifyNumberIssuedDate;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.identifyNumberIssuedPlace;
      result = (step + (value != null ? value.hashCode() : 0)) * 31;
      text = this.joinedDate;
      step = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.lastName;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      value = this.modifiedBy;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      text = this.modifiedDate;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      value = this.province;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.temporaryAddress;
      result = (step + (value != null ? value.hashCode() : 0)) * 31;
      value = this.temporaryDistrict;
      step = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.temporaryProvince;
      result = (step + (value != null ? value.hashCode() : 0)) * 31;
      value = this.temporaryWard;
      step = (result + (value != null ? value.hashCode() : 0)) * 31 + 0;
      text = this.userId;
      result = (step * 31 + (text != null ? text.hashCode() : 0)) * 31;
      value = this.ward;
      return result + (value != null ? value.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Prints every field in declaration order, with recordId under the label id=. The output
      // also includes a user= entry, which is written as null.
      return "UserInformation(address=" + this.address + ", backImageIdentity=" + this.backImageIdentity + ", birthDay=" + this.birthDay + ", createdBy=" + this.createdBy + ", createdDate=" + this.createdDate + ", district=" + this.district + ", firstName=" + this.firstName + ", fontImageIdentity=" + this.fontImageIdentity + ", gender=" + this.gender + ", id=" + this.recordId + ", identifyNumber=" + this.identifyNumber + ", identifyNumberIssuedDate=" + this.identifyNumberIssuedDate + ", identifyNumberIssuedPlace=" + this.identifyNumberIssuedPlace + ", joinedDate=" + this.joinedDate + ", lastName=" + this.lastName + ", modifiedBy=" + this.modifiedBy + ", modifiedDate=" + this.modifiedDate + ", province=" + this.province + ", temporaryAddress=" + this.temporaryAddress + ", temporaryDistrict=" + this.temporaryDistrict + ", temporaryProvince=" + this.temporaryProvince + ", temporaryWard=" + this.temporaryWard + ", user=" + (Object)null + ", userId=" + this.userId + ", ward=" + this.ward + ")";
   }
}
