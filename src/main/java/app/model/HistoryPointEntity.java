/*
 * Holds one record of 23 nullable fields, compared, hashed and printed by value. The no-argument
 * constructor nulls every field through the masked constructor, which maps one bit per parameter
 * onto the full constructor. Only five fields have getters: point type, points, purchase user
 * name, value description and time. equals, hashCode and toString still cover all 23 fields in
 * declaration order, so a field added later must be added to all three to keep equal objects
 * hashing alike.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryPointEntity {
    private String historyID;
    private String id;
    /**
     * Declared as Object, so equality and hashing of orderCode, orderValue, orderValueBefore,
     * userDevice and userIp rely on whatever runtime type is stored.
     */
    private Object orderCode;
    private Object orderValue;
    private Object orderValueBefore;
    private Integer pointType;
    private Integer points;
    private String productCode;
    private String productName;
    private String purchaseUserID;
    private String purchaseUserName;
    private String valueDescription;
    private String referralCode;
    private String referralName;
    private String representativeID;
    private Integer sessionType;
    private Integer status;
    /**
     * Kept as a plain String; nothing here parses or checks its format.
     */
    private String time;
    private Integer type;
    private Object userDevice;
    private String userID;
    private String userIDReceive;
    private Object userIp;

    public HistoryPointEntity() {
        // 8388607 is 2^23 - 1, so all 23 low bits are set and every field is replaced with null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388607, null);
    }

    /**
     * Parameters purchasedUserID and purchasedUserName are stored into purchaseUserID and
     * purchaseUserName. Values are assigned as given, with no null checks or copying.
     */
    public HistoryPointEntity(String historyID, String id, Object orderCode, Object orderValue, Object orderValueBefore, Integer pointType, Integer points, String productCode, String productName, String purchasedUserID, String purchasedUserName, String valueDescription, String referralCode, String referralName, String representativeID, Integer sessionType, Integer status, String time, Integer type, Object userDevice, String userID, String userIDReceive, Object userIp) {
        this.historyID = historyID;
        this.id = id;
        this.orderCode = orderCode;
        this.orderValue = orderValue;
        this.orderValueBefore = orderValueBefore;
        this.pointType = pointType;
        this.points = points;
        this.productCode = productCode;
        this.productName = productName;
        this.purchaseUserID = purchasedUserID;
        this.purchaseUserName = purchasedUserName;
        this.valueDescription = valueDescription;
        this.referralCode = referralCode;
        this.referralName = referralName;
        this.representativeID = representativeID;
        this.sessionType = sessionType;
        this.status = status;
        this.time = time;
        this.type = type;
        this.userDevice = userDevice;
        this.userID = userID;
        this.userIDReceive = userIDReceive;
        this.userIp = userIp;
    }

    // Each bit set in mask replaces the matching argument with null
    public HistoryPointEntity(String historyID, String id, Object orderCode, Object orderValue, Object orderValueBefore, Integer pointType, Integer points, String productCode, String productName, String purchasedUserID, String purchasedUserName, String valueDescription, String referralCode, String referralName, String representativeID, Integer sessionType, Integer status, String time, Integer type, Object userDevice, String userID, String userIDReceive, Object userIp, int mask, DefaultConstructorMarker marker) {
        // Bit k (value 2^k) clears the k-th parameter, counted from 0. For example, mask 96 = 32 +
        // 64 nulls pointType and points and keeps the rest. A mask of 0 passes every argument
        // through unchanged.
        this((mask & 1) != 0 ? null : historyID,
                (mask & 2) != 0 ? null : id,
                (mask & 4) != 0 ? null : orderCode,
                (mask & 8) != 0 ? null : orderValue,
                (mask & 16) != 0 ? null : orderValueBefore,
                (mask & 32) != 0 ? null : pointType,
                (mask & 64) != 0 ? null : points,
                (mask & 128) != 0 ? null : productCode,
                (mask & 256) != 0 ? null : productName,
                (mask & 512) != 0 ? null : purchasedUserID,
                (mask & 1024) != 0 ? null : purchasedUserName,
                (mask & 2048) != 0 ? null : valueDescription,
                (mask & 4096) != 0 ? null : referralCode,
                (mask & 8192) != 0 ? null : referralName,
                (mask & 16384) != 0 ? null : representativeID,
                (mask & 32768) != 0 ? null : sessionType,
                (mask & 65536) != 0 ? null : status,
                (mask & 131072) != 0 ? null : time,
                (mask & 262144) != 0 ? null : type,
                (mask & 524288) != 0 ? null : userDevice,
                (mask & 1048576) != 0 ? null : userID,
                (mask & 2097152) != 0 ? null : userIDReceive,
                (mask & 4194304) != 0 ? null : userIp);
    }

    /**
     * The getters return the stored references directly; a caller must handle null for any of
     * them.
     */
    public final Integer getPointType() {
        return this.pointType;
    }

    public final Integer getPoints() {
        return this.points;
    }

    public final String getPurchaseUserName() {
        return this.purchaseUserName;
    }

    /**
     * Returned as stored, with no parsing or formatting.
     */
    public final String getTime() {
        return this.time;
    }


    public final String getValueDescription() {
        return this.valueDescription;
    }


    /**
     * Fields are checked one by one in declaration order, and the first mismatch returns false.
     * Two nulls count as equal through areEqual, and an instance of any other class is never
     * equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HistoryPointEntity)) {
            return false;
        } else {
            HistoryPointEntity p = (HistoryPointEntity)other;
            if (!Intrinsics.areEqual(this.historyID, p.historyID)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, p.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderCode, p.orderCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderValue, p.orderValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderValueBefore, p.orderValueBefore)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pointType, p.pointType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.points, p.points)) {
                return false;
            } else if (!Intrinsics.areEqual(this.productCode, p.productCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.productName, p.productName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.purchaseUserID, p.purchaseUserID)) {
                return false;
            } else if (!Intrinsics.areEqual(this.purchaseUserName, p.purchaseUserName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.valueDescription, p.valueDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.referralCode, p.referralCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.referralName, p.referralName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.representativeID, p.representativeID)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionType, p.sessionType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, p.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, p.time)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, p.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userDevice, p.userDevice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userID, p.userID)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userIDReceive, p.userIDReceive)) {
                return false;
            } else {
                // Reached only when the other 22 fields already match.
                return Intrinsics.areEqual(this.userIp, p.userIp);
            }
        }
    }

    /**
     * Uses the 31-multiplier scheme: the running value is (previous + fieldHash) * 31 for each
     * field, with null contributing 0. hash and nextHash just take turns holding that value. For
     * example, if every field is null except userIDReceive with hash 1, the result is 1 * 31 = 31.
     * Int overflow wraps silently.
     */
    public int hashCode() {
        String text = this.historyID;
        int hash = (text == null ? 0 : text.hashCode()) * 31;
        text = this.id;
        int nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        Object value = this.orderCode;
        hash = (nextHash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.orderValue;
        nextHash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.orderValueBefore;
        hash = (nextHash + (value == null ? 0 : value.hashCode())) * 31;
        Integer number = this.pointType;
        nextHash = (hash + (number == null ? 0 : number.hashCode())) * 31;
        number = this.points;
        hash = (nextHash + (number == null ? 0 : number.hashCode())) * 31;
        text = this.productCode;
        nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.productName;
        hash = (nextHash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.purchaseUserID;
        nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.purchaseUserName;
        hash = (nextHash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.valueDescription;
        nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.referralCode;
        hash = (nextHash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.referralName;
        nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.representativeID;
        hash = (nextHash + (text == null ? 0 : text.hashCode())) * 31;
        number = this.sessionType;
        nextHash = (hash + (number == null ? 0 : number.hashCode())) * 31;
        number = this.status;
        hash = (nextHash + (number == null ? 0 : number.hashCode())) * 31;
        text = this.time;
        nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        number = this.type;
        hash = (nextHash + (number == null ? 0 : number.hashCode())) * 31;
        value = this.userDevice;
        nextHash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        text = this.userID;
        hash = (nextHash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.userIDReceive;
        nextHash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        value = this.userIp;
        // The last field is added without a final multiplication by 31, so an object whose only
        // non-null field is userIp hashes to exactly that field's hash.
        hash = nextHash + (value == null ? 0 : value.hashCode());
        return hash;
    }

    /**
     * Every field is printed, including those without getters, and nulls appear as the text null.
     */
    public String toString() {
        return "HistoryPointEntity(historyID=" + this.historyID + ", id=" + this.id + ", orderCode=" + this.orderCode + ", orderValue=" + this.orderValue + ", orderValueBefore=" + this.orderValueBefore + ", pointType=" + this.pointType + ", points=" + this.points + ", productCode=" + this.productCode + ", productName=" + this.productName + ", purchaseUserID=" + this.purchaseUserID + ", purchaseUserName=" + this.purchaseUserName + ", valueDescription=" + this.valueDescription + ", referralCode=" + this.referralCode + ", referralName=" + this.referralName + ", representativeID=" + this.representativeID + ", sessionType=" + this.sessionType + ", status=" + this.status + ", time=" + this.time + ", type=" + this.type + ", userDevice=" + this.userDevice + ", userID=" + this.userID + ", userIDReceive=" + this.userIDReceive + ", userIp=" + this.userIp + ")";
    }
}
