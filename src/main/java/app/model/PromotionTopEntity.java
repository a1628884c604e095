/*
 * Wraps an optional PromotionEntity together with a link string and a result-code string, and
 * makes the whole Parcelable. The nested entity is written inline into the same Parcel after a
 * presence flag. The creator hands the Parcel to PromotionEntity.CREATOR at that same point, so
 * the entity's own write and read order governs the middle of the stream. equals and hashCode rely
 * on the nested entity's field-by-field versions.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.parcel.Parcelize;

@Parcelize
public final class PromotionTopEntity implements Parcelable {
   /**
    * May be null. The parcel then holds a single 0 flag in place of the entity's fields.
    */
   private PromotionEntity promotionInfor;
   private String link;
   private String resultCode;
   /**
    * Android finds the creator through this public static final field named CREATOR.
    */
   public static final Creator<PromotionTopEntity> CREATOR = new PromotionTopEntityCreator();

   public PromotionTopEntity(PromotionEntity promotionInfor, String link, String resultCode) {
      this.promotionInfor = promotionInfor;
      this.link = link;
      this.resultCode = resultCode;
   }

   // Replaces every argument whose bit is set in mask with its default value.
   public PromotionTopEntity(PromotionEntity promotionInfor, String link, String resultCode, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : promotionInfor,
            (mask & 2) != 0 ? null : link,
            (mask & 4) != 0 ? null : resultCode);
   }

   public PromotionTopEntity() {
      // Mask 7 sets all three bits, giving null for the entity, link and resultCode.
      this(null, null, null, 7, null);
   }

   public final String getLink() {
      return this.link;
   }

   public final PromotionEntity getPromotionInfor() {
      return this.promotionInfor;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getResultCode() {
      return this.resultCode;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PromotionTopEntity)) {
         return false;
      } else {
         // areEqual on promotionInfor calls PromotionEntity.equals, so two wrappers match when
         // their entities match field by field, even if they are different objects.
         if (!Intrinsics.areEqual(this.promotionInfor, ((PromotionTopEntity)other).promotionInfor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.link, ((PromotionTopEntity)other).link)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.resultCode, ((PromotionTopEntity)other).resultCode);
         }
      }
   }

   @Override
   public int hashCode() {
      PromotionEntity info = this.promotionInfor;
      // A 31-fold over the three fields. All null gives 0, and a wrapper whose only non-null field
      // is an entity with hash h gives h * 961.
      int result = (info != null ? info.hashCode() : 0) * 31;
      String text = this.link;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.resultCode;
      return result + (text != null ? text.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "PromotionTopEntity(promotionInfor=" + this.promotionInfor + ", link=" + this.link + ", resultCode=" + this.resultCode + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // Layout: a lone flag 0 for a null entity, or flag 1 followed by everything the entity
      // writes; then link and resultCode as strings. The flags argument is passed through
      // unchanged.
      PromotionEntity info = this.promotionInfor;
      if (info == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         info.writeToParcel(out, flags);
      }

      out.writeString(this.link);
      out.writeString(this.resultCode);
   }

   public static final class PromotionTopEntityCreator implements Creator<PromotionTopEntity> {
      @Override
      public final PromotionTopEntity createFromParcel(Parcel in) {
         // Arguments evaluate left to right. The flag is read first, then the nested creator
         // consumes exactly the entity's fields, which leaves the stream positioned at link and
         // resultCode.
         return new PromotionTopEntity(in.readInt() == 0 ? null : PromotionEntity.CREATOR.createFromParcel(in), in.readString(), in.readString());
      }

      @Override
      public final PromotionTopEntity[] newArray(int size) {
         // Returns an array of nulls of the requested size.
         return new PromotionTopEntity[size];
      }
   }
}
