/*
 * Holds an optional total count and a list of HistoryPointEntity records, compared and hashed by
 * value. The no-argument constructor passes mask 3, so both start null. Equality of the list
 * depends on ArrayList.equals, which compares elements in order using HistoryPointEntity.equals.
 * Only the list has a getter.
 */
package app.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryResponse {
    private Integer totalItem;
    private ArrayList<HistoryPointEntity> listItem;

    public HistoryResponse() {
        this(null, null, 3, null);
    }

    public HistoryResponse(Integer totalItem, ArrayList<HistoryPointEntity> listItem) {
        this.totalItem = totalItem;
        this.listItem = listItem;
    }

    // Each bit set in mask replaces the matching argument with null
    public HistoryResponse(Integer totalItem, ArrayList listItem, int mask, DefaultConstructorMarker marker) {
        // Takes a raw ArrayList, so element types are not checked when the list is stored.
        this((mask & 1) != 0 ? null : totalItem, (mask & 2) != 0 ? null : listItem);
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible inside this
     * object.
     */
    public final ArrayList<HistoryPointEntity> getListItem() {
        return this.listItem;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HistoryResponse)) {
            return false;
        } else {
            HistoryResponse p = (HistoryResponse)other;
            if (!Intrinsics.areEqual(this.totalItem, p.totalItem)) {
                return false;
            } else {
                // Two lists with the same entities in a different order are not equal.
                return Intrinsics.areEqual(this.listItem, p.listItem);
            }
        }
    }

    public int hashCode() {
        Integer totalItem = this.totalItem;
        int hash = (totalItem == null ? 0 : totalItem.hashCode()) * 31;
        ArrayList<HistoryPointEntity> listItem = this.listItem;
        // Combines totalItem * 31 with the list hash, which comes from each element's hashCode.
        return hash + (listItem == null ? 0 : listItem.hashCode());
    }

    public String toString() {
        return "HistoryResponse(totalItem=" + this.totalItem + ", listItem=" + this.listItem + ")";
    }
}
