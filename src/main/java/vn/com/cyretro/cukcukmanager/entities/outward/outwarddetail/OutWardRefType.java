/*
 * Maps each outward reference type to a numeric code and an Android string resource for its title,
 * and converts a code back to a constant through the singleton Companion. getType compares the
 * code against each constant's value in turn and returns the first match, otherwise ALL. The codes
 * are unique across the constants but are not declared in numeric order: OTHER, 2097, follows
 * EXPORT_DESTROY, 2098.
 */
package vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail;

import kotlin.jvm.internal.DefaultConstructorMarker;

import vn.com.cyretro.cukcukmanager.R;

public enum OutWardRefType {
    /**
     * getType maps both -1 and every unmatched code to this constant, so a result of ALL does not
     * show which of the two was passed.
     */
    ALL(-1, R.string.common_label_item_all),
    RETURN_ITEM_DEBT(304, R.string.OutWardRefType_RETURN_ITEM_DEBT),
    RETURN_ITEM_CASH(307, R.string.OutWardRefType_RETURN_ITEM_CASH),
    RETURN_ITEM_BANK(308, R.string.OutWardRefType_RETURN_ITEM_BANK),
    WAREHOUSE_CHECK(2091, R.string.OutWardRefType_WAREHOUSE_CHECK),
    EXPORT_SALE(2092, R.string.OutWardRefType_EXPORT_SALE),
    TRANSFER_FROM_OTHER_RESTAURANT(2096, R.string.OutWardRefType_TRANSFER_FROM_OTHER_RESTAURANT),
    EXPORT_DESTROY(2098, R.string.OutWardRefType_EXPORT_DESTROY),
    OTHER(2097, R.string.OutWardRefType_OTHER);

    public static final Companion Companion;
    private final int value;
    private final int titleResource;

    private OutWardRefType(int value, int titleResource) {
        this.value = value;
        this.titleResource = titleResource;
    }

    public final int getTitleResource() {
        return this.titleResource;
    }

    public final int getValue() {
        return this.value;
    }

    static {
        // Created once during class initialization with a null marker, which the constructor
        // ignores.
        Companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to ALL for unknown values
        public final OutWardRefType getType(int value) {
            // A new constant needs its own branch in this chain, or its code will map to ALL. For
            // example, getType(2097) reaches the final ternary and yields OTHER, while
            // getType(2093) yields ALL.
            OutWardRefType type;
            if (value == OutWardRefType.ALL.getValue()) {
                type = OutWardRefType.ALL;
            } else if (value == OutWardRefType.RETURN_ITEM_DEBT.getValue()) {
                type = OutWardRefType.RETURN_ITEM_DEBT;
            } else if (value == OutWardRefType.RETURN_ITEM_CASH.getValue()) {
                type = OutWardRefType.RETURN_ITEM_CASH;
            } else if (value == OutWardRefType.RETURN_ITEM_BANK.getValue()) {
                type = OutWardRefType.RETURN_ITEM_BANK;
            } else if (value == OutWardRefType.WAREHOUSE_CHECK.getValue()) {
                type = OutWardRefType.WAREHOUSE_CHECK;
            } else if (value == OutWardRefType.EXPORT_SALE.getValue()) {
                type = OutWardRefType.EXPORT_SALE;
            } else if (value == OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT.getValue()) {
                type = OutWardRefType.TRANSFER_FROM_OTHER_RESTAURANT;
            } else if (value == OutWardRefType.EXPORT_DESTROY.getValue()) {
                type = OutWardRefType.EXPORT_DESTROY;
            } else {
                type = value == OutWardRefType.OTHER.getValue() ? OutWardRefType.OTHER : OutWardRefType.ALL;
            }

            return type;
        }
    }
}
