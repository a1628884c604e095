/*
 * Holds a nullable expiry date string, available and temporary point counts and a user ID,
 * compared and hashed by value. The no-argument constructor passes mask 15, so all four fields
 * start null. Getters cover the date and both counts, while userID can only be reached through
 * equals, hashCode and toString. All three of those methods read the four fields in declaration
 * order.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointEntity {
    private String expiredDate;
    private Integer pointAvaliable;
    private Integer temporarilyPoints;
    private String userID;

    public PointEntity() {
        // 15 sets the four low bits, one for each constructor argument.
        this(null, null, null, null, 15, null);
    }

    public PointEntity(String expiredDate, Integer pointAvaliable, Integer temporarilyPoints, String userID) {
        this.expiredDate = expiredDate;
        this.pointAvaliable = pointAvaliable;
        this.temporarilyPoints = temporarilyPoints;
        this.userID = userID;
    }

    // Each bit set in mask replaces the matching argument with null
    public PointEntity(String expiredDate, Integer pointAvaliable, Integer temporarilyPoints, String userID, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (2 + 4) nulls both point counts and keeps the date and user ID.
        this((mask & 1) != 0 ? null : expiredDate,
                (mask & 2) != 0 ? null : pointAvaliable,
                (mask & 4) != 0 ? null : temporarilyPoints,
                (mask & 8) != 0 ? null : userID);
    }


    public final String getExpiredDate() {
        return this.expiredDate;
    }

    /**
     * Null when unset; a caller doing arithmetic must unbox with care.
     */
    public final Integer getPointAvaliable() {
        return this.pointAvaliable;
    }

    public final Integer getTemporarilyPoints() {
        return this.temporarilyPoints;
    }


    /**
     * Two instances that differ only in userID are not equal, even though userID has no getter.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PointEntity)) {
            return false;
        } else {
            PointEntity p = (PointEntity)other;
            if (!Intrinsics.areEqual(this.expiredDate, p.expiredDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pointAvaliable, p.pointAvaliable)) {
                return false;
            } else if (!Intrinsics.areEqual(this.temporarilyPoints, p.temporarilyPoints)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userID, p.userID);
            }
        }
    }

    /**
     * For example, with expiredDate null, pointAvaliable 10, temporarilyPoints null and userID
     * null: ((0 + 10) * 31 + 0) * 31 + 0 = 9610.
     */
    public int hashCode() {
        String expiredDate = this.expiredDate;
        int hash = (expiredDate == null ? 0 : expiredDate.hashCode()) * 31;
        Integer number = this.pointAvaliable;
        int nextHash = (hash + (number == null ? 0 : number.hashCode())) * 31;
        number = this.temporarilyPoints;
        hash = (nextHash + (number == null ? 0 : number.hashCode())) * 31;
        String userID = this.userID;
        return hash + (userID == null ? 0 : userID.hashCode());
    }

    /**
     * userID appears here as well, making this the only readable view of it.
     */
    public String toString() {
        return "PointEntity(expiredDate=" + this.expiredDate + ", pointAvaliable=" + this.pointAvaliable + ", temporarilyPoints=" + this.temporarilyPoints + ", userID=" + this.userID + ")";
    }
}
