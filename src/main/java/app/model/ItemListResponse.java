/*
 * Holds a generic list of items and an optional total, both null after the no-argument
 * constructor, which passes mask 3. Only the items list can be read back.
 */
package app.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemListResponse<D> {
    private ArrayList<D> items;
    private Integer total;

    public ItemListResponse() {
        this(null, null, 3, null);
    }

    public ItemListResponse(ArrayList<D> items, Integer total) {
        this.items = items;
        this.total = total;
    }

    // Each bit set in mask replaces the matching argument with null
    public ItemListResponse(ArrayList items, Integer total, int mask, DefaultConstructorMarker marker) {
        // The raw ArrayList parameter lets any element type be stored under any D without a check.
        this((mask & 1) != 0 ? null : items, (mask & 2) != 0 ? null : total);
    }

    public final ArrayList<D> getItems() {
        return this.items;
    }
}
