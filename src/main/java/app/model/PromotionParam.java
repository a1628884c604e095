/*
 * Carries query settings for fetching promotions: a point range from fromPoint to toPoint, a page
 * limit and offset, a single product code or a list of codes, and a search text. The full
 * constructor stores its arguments unchanged. The masked constructor fills in defaults instead of
 * nulls for most slots (0 for the points and offset, 10 for limit, a fresh empty list for
 * productCodes, null for the two strings), and the no-argument constructor selects every default.
 * equals, hashCode and toString cover the same seven fields in declaration order.
 */
package app.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionParam {
   private Integer fromPoint;
   private Integer limit;
   private Integer offset;
   private String productCode;
   private ArrayList<String> productCodes;
   private Integer toPoint;
   private String searchValue;

   /**
    * 127 is 2^7 - 1, so all seven defaults apply: fromPoint 0, limit 10, offset 0, productCode
    * null, an empty productCodes list, toPoint 0 and searchValue null.
    */
   public PromotionParam() {
      this(null, null, null, null, null, null, null, 127, null);
   }

   /**
    * Stores each argument as given, without null or range checks.
    */
   public PromotionParam(Integer fromPoint, Integer limit, Integer offset, String productCode, ArrayList<String> productCodes, Integer toPoint, String searchValue) {
      this.fromPoint = fromPoint;
      this.limit = limit;
      this.offset = offset;
      this.productCode = productCode;
      this.productCodes = productCodes;
      this.toPoint = toPoint;
      this.searchValue = searchValue;
   }

   // Replaces every argument whose bit is set in mask with its default value.
   public PromotionParam(Integer fromPoint, Integer limit, Integer offset, String productCode, ArrayList productCodes, Integer toPoint, String searchValue, int mask, DefaultConstructorMarker marker) {
      // Unlike the entity classes, most defaults here are not null. For example, mask 2 replaces
      // only limit with 10 and keeps every other argument. Each call with bit 16 set creates its
      // own empty list, so two defaulted instances never share a productCodes object.
      this((mask & 1) != 0 ? Integer.valueOf(0) : fromPoint,
            (mask & 2) != 0 ? Integer.valueOf(10) : limit,
            (mask & 4) != 0 ? Integer.valueOf(0) : offset,
            (mask & 8) != 0 ? null : productCode,
            (mask & 16) != 0 ? new ArrayList() : productCodes,
            (mask & 32) != 0 ? Integer.valueOf(0) : toPoint,
            (mask & 64) != 0 ? null : searchValue);
   }

   public final Integer getFromPoint() {
      return this.fromPoint;
   }

   public final String getProductCode() {
      return this.productCode;
   }

   /**
    * Returns the stored list itself, so changes made through it alter this object's equals and
    * hashCode.
    */
   public final ArrayList<String> getProductCodes() {
      return this.productCodes;
   }

   public final Integer getToPoint() {
      return this.toPoint;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PromotionParam)) {
         return false;
      } else {
         // Null-safe comparisons in declaration order. productCodes compares element by element in
         // order, so the same codes listed in a different order count as unequal.
         if (!Intrinsics.areEqual(this.fromPoint, ((PromotionParam)other).fromPoint)) {
            return false;
         } else if (!Intrinsics.areEqual(this.limit, ((PromotionParam)other).limit)) {
            return false;
         } else if (!Intrinsics.areEqual(this.offset, ((PromotionParam)other).offset)) {
            return false;
         } else if (!Intrinsics.areEqual(this.productCode, ((PromotionParam)other).productCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.productCodes, ((PromotionParam)other).productCodes)) {
            return false;
         } else if (!Intrinsics.areEqual(this.toPoint, ((PromotionParam)other).toPoint)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.searchValue, ((PromotionParam)other).searchValue);
         }
      }
   }

   @Override
   public int hashCode() {
      // A 31-multiplier fold with null as 0. The productCodes term is added at the end of the
      // productCode step, and the toPoint step then applies the pending *31, so the result matches
      // a plain left-to-right fold over all seven fields. Example, the all-default object: limit
      // contributes 10 and the empty list 1, giving 10, 310, 9610, 297911, 9235241 and finally
      // 286292471.
      Integer number = this.fromPoint;
      int result = (number != null ? number.hashCode() : 0) * 31;
      number = this.limit;
      int step = (result + (number != null ? number.hashCode() : 0)) * 31;
      number = this.offset;
      result = (step + (number != null ? number.hashCode() : 0)) * 31;
      String text = this.productCode;
      step = (result + (text != null ? text.hashCode() : 0)) * 31 + (this.productCodes != null ? this.productCodes.hashCode() : 0);
      number = this.toPoint;
      result = (step * 31 + (number != null ? number.hashCode() : 0)) * 31;
      text = this.searchValue;
      return result + (text != null ? text.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Prints all seven fields, including limit, offset and searchValue, which have no getters
      // here.
      return "PromotionParam(fromPoint=" + this.fromPoint + ", limit=" + this.limit + ", offset=" + this.offset + ", productCode=" + this.productCode + ", productCodes=" + this.productCodes + ", toPoint=" + this.toPoint + ", searchValue=" + this.searchValue + ")";
   }
}
