/*
 * Holds one promotion record (start and expiry dates, image and icon links, three voucher counts,
 * a point value, project id and name, texts and a list of rule strings) and lets it pass through
 * an Android Parcel. The full constructor stores every argument as given, the masked constructor
 * swaps chosen arguments for null, and the no-argument constructor uses the mask to build an
 * all-null instance. equals, hashCode, toString and writeToParcel all walk the same fourteen
 * fields in declaration order, so a new field has to be added to each. The nested creator must
 * read exactly what writeToParcel wrote, in the same order, for a round trip to rebuild an equal
 * object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.parcel.Parcelize;

@Parcelize
public final class PromotionEntity implements Parcelable {
   private String expiredDate;
   private String imageLink;
   /**
    * The five Integer fields are boxed so they can hold null. The parcel records that null as a
    * leading 0 flag rather than as a value.
    */
   private Integer limitNumberOfVoucher;
   private Integer numberOfSharedVoucher;
   private Integer numberOfVoucher;
   private Integer point;
   private Integer promotionProjectID;
   private String promotionProjectName;
   private String startDate;
   private String subContent;
   private String title;
   private String icon;
   private String valueDescription;
   /**
    * Null and an empty list are different values for equals and hashCode. writeStringList and
    * createStringArrayList keep the two apart across a parcel round trip.
    */
   private ArrayList<String> ruleDescription;
   /**
    * Android finds the creator through a public static final field named CREATOR, so its name and
    * modifiers must stay as they are.
    */
   public static final Creator<PromotionEntity> CREATOR = new PromotionEntityCreator();

   /**
    * Stores each argument unchanged, with no null or range checks; any of them may be null.
    */
   public PromotionEntity(String expiredDate, String imageLink, Integer limitNumberOfVoucher, Integer numberOfSharedVoucher, Integer numberOfVoucher, Integer point, Integer promotionProjectID, String promotionProjectName, String startDate, String subContent, String title, String icon, String valueDescription, ArrayList<String> ruleDescription) {
      this.expiredDate = expiredDate;
      this.imageLink = imageLink;
      this.limitNumberOfVoucher = limitNumberOfVoucher;
      this.numberOfSharedVoucher = numberOfSharedVoucher;
      this.numberOfVoucher = numberOfVoucher;
      this.point = point;
      this.promotionProjectID = promotionProjectID;
      this.promotionProjectName = promotionProjectName;
      this.startDate = startDate;
      this.subContent = subContent;
      this.title = title;
      this.icon = icon;
      this.valueDescription = valueDescription;
      this.ruleDescription = ruleDescription;
   }

   // Replaces every argument whose bit is set in mask with its default value.
   public PromotionEntity(String expiredDate, String imageLink, Integer limitNumberOfVoucher, Integer numberOfSharedVoucher, Integer numberOfVoucher, Integer point, Integer promotionProjectID, String promotionProjectName, String startDate, String subContent, String title, String icon, String valueDescription, ArrayList ruleDescription, int mask, DefaultConstructorMarker marker) {
      // The bit with value 2^n selects the parameter at position n, from 1 for expiredDate up to
      // 8192 for ruleDescription, and every default here is null. For example, mask 3 clears
      // expiredDate and imageLink and keeps the other twelve arguments. The marker argument is
      // never read.
      this((mask & 1) != 0 ? null : expiredDate,
            (mask & 2) != 0 ? null : imageLink,
            (mask & 4) != 0 ? null : limitNumberOfVoucher,
            (mask & 8) != 0 ? null : numberOfSharedVoucher,
            (mask & 16) != 0 ? null : numberOfVoucher,
            (mask & 32) != 0 ? null : point,
            (mask & 64) != 0 ? null : promotionProjectID,
            (mask & 128) != 0 ? null : promotionProjectName,
            (mask & 256) != 0 ? null : startDate,
            (mask & 512) != 0 ? null : subContent,
            (mask & 1024) != 0 ? null : title,
            (mask & 2048) != 0 ? null : icon,
            (mask & 4096) != 0 ? null : valueDescription,
            (mask & 8192) != 0 ? null : ruleDescription);
   }

   /**
    * 16383 is 2^14 - 1 and sets all fourteen mask bits, so every placeholder null is replaced by a
    * null default and every field ends up null.
    */
   public PromotionEntity() {
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
   }

   public final String getExpiredDate() {
      return this.expiredDate;
   }

   public final String getIcon() {
      return this.icon;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are reported.
      return 0;
   }

   public final String getImageLink() {
      return this.imageLink;
   }

   @Override
   public boolean equals(Object other) {
      // Checks identity first, then type. The instanceof test also rejects null before any field
      // is read.
      if (this == other) {
         return true;
      } else if (!(other instanceof PromotionEntity)) {
         return false;
      } else {
         // Fields are compared in declaration order and the first mismatch returns false.
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so Integers
         // compare by value and ruleDescription compares element by element, in order.
         if (!Intrinsics.areEqual(this.expiredDate, ((PromotionEntity)other).expiredDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageLink, ((PromotionEntity)other).imageLink)) {
            return false;
         } else if (!Intrinsics.areEqual(this.limitNumberOfVoucher, ((PromotionEntity)other).limitNumberOfVoucher)) {
            return false;
         } else if (!Intrinsics.areEqual(this.numberOfSharedVoucher, ((PromotionEntity)other).numberOfSharedVoucher)) {
            return false;
         } else if (!Intrinsics.areEqual(this.numberOfVoucher, ((PromotionEntity)other).numberOfVoucher)) {
            return false;
         } else if (!Intrinsics.areEqual(this.point, ((PromotionEntity)other).point)) {
            return false;
         } else if (!Intrinsics.areEqual(this.promotionProjectID, ((PromotionEntity)other).promotionProjectID)) {
            return false;
         } else if (!Intrinsics.areEqual(this.promotionProjectName, ((PromotionEntity)other).promotionProjectName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startDate, ((PromotionEntity)other).startDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.subContent, ((PromotionEntity)other).subContent)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, ((PromotionEntity)other).title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.icon, ((PromotionEntity)other).icon)) {
            return false;
         } else if (!Intrinsics.areEqual(this.valueDescription, ((PromotionEntity)other).valueDescription)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.ruleDescription, ((PromotionEntity)other).ruleDescription);
         }
      }
   }

   public final Integer getPoint() {
      return this.point;
   }

   public final Integer getPromotionProjectID() {
      return this.promotionProjectID;
   }

   /**
    * Returns the stored list object itself, so changing its contents afterwards changes this
    * object's equals and hashCode results.
    */
   public final ArrayList<String> getRuleDescription() {
      return this.ruleDescription;
   }

   @Override
   public int hashCode() {
      // A standard 31-multiplier fold over the fields in equals order, with null counting as 0;
      // result and step simply take turns as the accumulator, and int overflow wraps. Example: if
      // every field is null except an empty ruleDescription, each step multiplies 0, and the final
      // addition of the empty list's hash 1 gives 1.
      String text = this.expiredDate;
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.imageLink;
      int step = (result + (text != null ? text.hashCode() : 0)) * 31;
      Integer number = this.limitNumberOfVoucher;
      result = (step + (number != null ? number.hashCode() : 0)) * 31;
      number = this.numberOfSharedVoucher;
      step = (result + (number != null ? number.hashCode() : 0)) * 31;
      number = this.numberOfVoucher;
      result = (step + (number != null ? number.hashCode() : 0)) * 31;
      number = this.point;
      step = (result + (number != null ? number.hashCode() : 0)) * 31;
      number = this.promotionProjectID;
      result = (step + (number != null ? number.hashCode() : 0)) * 31;
      text = this.promotionProjectName;
      step = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.startDate;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      text = this.subContent;
      step = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.title;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      text = this.icon;
      step = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.valueDescription;
      result = (step + (text != null ? text.hashCode() : 0)) * 31;
      ArrayList<String> rules = this.ruleDescription;
      return result + (rules != null ? rules.hashCode() : 0);
   }

   public final String getStartDate() {
      return this.startDate;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getValueDescription() {
      return this.valueDescription;
   }

   @Override
   public String toString() {
      // Prints every field in declaration order. Null fields appear as the text null, and the list
      // appears in ArrayList's bracketed form.
      return "PromotionEntity(expiredDate=" + this.expiredDate + ", imageLink=" + this.imageLink + ", limitNumberOfVoucher=" + this.limitNumberOfVoucher + ", numberOfSharedVoucher=" + this.numberOfSharedVoucher + ", numberOfVoucher=" + this.numberOfVoucher + ", point=" + this.point + ", promotionProjectID=" + this.promotionProjectID + ", promotionProjectName=" + this.promotionProjectName + ", startDate=" + this.startDate + ", subContent=" + this.subContent + ", title=" + this.title + ", icon=" + this.icon + ", valueDescription=" + this.valueDescription + ", ruleDescription=" + this.ruleDescription + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // writeString also encodes null, so the matching readString calls restore absent strings as
      // null.
      out.writeString(this.expiredDate);
      out.writeString(this.imageLink);
      // Each nullable Integer is written as a flag int: 0 for null, or 1 followed by the value.
      // For example, limitNumberOfVoucher null and numberOfSharedVoucher 5 put 0, 1, 5 into the
      // stream.
      Integer value = this.limitNumberOfVoucher;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.numberOfSharedVoucher;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.numberOfVoucher;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.point;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.promotionProjectID;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      // The six remaining strings and then the list follow the five Integers. Moving any write
      // here without moving its read in createFromParcel shifts every later field.
      out.writeString(this.promotionProjectName);
      out.writeString(this.startDate);
      out.writeString(this.subContent);
      out.writeString(this.title);
      out.writeString(this.icon);
      out.writeString(this.valueDescription);
      out.writeStringList(this.ruleDescription);
   }

   public static final class PromotionEntityCreator implements Creator<PromotionEntity> {
      @Override
      public final PromotionEntity createFromParcel(Parcel in) {
         // Java evaluates constructor arguments left to right. Each readInt() == 0 test therefore
         // consumes a flag, and only when the flag is non-zero does the next readInt take the
         // value, which mirrors writeToParcel's layout.
         return new PromotionEntity(in.readString(), in.readString(), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readInt() == 0 ? null : Integer.valueOf(in.readInt()), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.createStringArrayList());
      }

      @Override
      public final PromotionEntity[] newArray(int size) {
         // Returns an array of nulls of the requested size for the framework to fill.
         return new PromotionEntity[size];
      }
   }
}
