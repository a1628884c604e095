package vn.com.cyretro.cukcukmanager.common;

/**
 * All types of number format.
 */
public enum NumberFormatType {
    /**
     * Used to format a quantity.
     */
    QUANTITY,
    /**
     * Used to format a money unit price.
     */
    UNIT_PRICE,
    /**
     * Used to format a money value.
     */
    MONEY,
    /**
     * Used to format a percentage value.
     */
    PERCENTAGE,
    /**
     * Used to format an integer number (without fraction).
     */
    INTEGER
}
