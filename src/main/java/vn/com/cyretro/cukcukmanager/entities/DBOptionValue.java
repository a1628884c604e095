/*
 * Holds separator, currency, decimal-digit, restaurant and time-zone options in private fields
 * with no accessors, so only reflection, such as Gson's field binding, can set or read them.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class DBOptionValue {
    private String	GeneralDecimalSeparator;
    private String	GeneralGroupSeparator;
    private String	PositionCurrency;
    private String	SymbolCurrency;
    private String	MainCurrency;
    private String	Denomination;
    private int AmountDecimalDigits;
    private int QuantityDecimalDigits;
    private int UnitPriceDecimalDigits;
    private int CoefficientDecimalDigits;
    private boolean IsRestaurantChain;
    private int RestaurantType;
    private int NumberNegativePattern;
    private String TimeZoneCode;
    private String TimeZoneValue;
}
