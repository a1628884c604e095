/*
 * Holds general display settings and two feature flags. The settings are digit counts for amounts,
 * coefficients, quantities and unit prices; decimal and group separators; the currency symbol,
 * code and position; a negative-number pattern; and the language and time zone. Each value is a
 * plain field with a getter and setter and no validation, so counts can be negative and strings
 * can be null. The class formats nothing itself; it only carries the values for callers.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Dữ liệu chung của setting
 *
 */

public class SettingGeneralFor5Food {

    //region Field
    private int AmountDecimalDigits;
    private int CoefficientDecimalDigits;
    /**
     * A boolean whose accessors drop the Is prefix: isExportVATBill and setExportVATBill.
     */
    private boolean IsExportVATBill;
    /**
     * The separators are Strings, not chars, so they may be empty or longer than one character.
     */
    private String GeneralDecimalSeparator;
    private String GeneralGroupSeparator;
    /**
     * Kept as a String even though its name reads as a flag, so callers compare its text rather
     * than test a boolean. Its getter and setter keep the Is prefix.
     */
    private String IsUseMemberShip5Food;
    private String LanguageCode;
    private String MainCurrency;
    /**
     * An int code whose values the class neither interprets nor limits.
     */
    private int NumberNegativePattern;
    /**
     * Also a plain int code with no range check, set independently of SymbolCurrency.
     */
    private int PositionCurrency;
    private int QuantityDecimalDigits;
    private String SymbolCurrency;
    /**
     * The time zone code and value are two independent strings; setting one does not update the
     * other.
     */
    private String TimeZoneCode;
    private String TimeZoneValue;
    private int UnitPriceDecimalDigits;
    //endregion Field

    public int getAmountDecimalDigits() {
        return AmountDecimalDigits;
    }

    public int getCoefficientDecimalDigits() {
        return CoefficientDecimalDigits;
    }

    public String getGeneralDecimalSeparator() {
        return GeneralDecimalSeparator;
    }

    public String getGeneralGroupSeparator() {
        return GeneralGroupSeparator;
    }

    public String getIsUseMemberShip5Food() {
        return IsUseMemberShip5Food;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public String getMainCurrency() {
        return MainCurrency;
    }

    public int getNumberNegativePattern() {
        return NumberNegativePattern;
    }

    public int getPositionCurrency() {
        return PositionCurrency;
    }

    public int getQuantityDecimalDigits() {
        return QuantityDecimalDigits;
    }

    public String getSymbolCurrency() {
        return SymbolCurrency;
    }

    public String getTimeZoneCode() {
        return TimeZoneCode;
    }

    public String getTimeZoneValue() {
        return TimeZoneValue;
    }

    public int getUnitPriceDecimalDigits() {
        return UnitPriceDecimalDigits;
    }

    public boolean isExportVATBill() {
        return IsExportVATBill;
    }

    public void setAmountDecimalDigits(int amountDecimalDigits) {
        AmountDecimalDigits = amountDecimalDigits;
    }

    public void setCoefficientDecimalDigits(int coefficientDecimalDigits) {
        CoefficientDecimalDigits = coefficientDecimalDigits;
    }

    public void setExportVATBill(boolean exportVATBill) {
        IsExportVATBill = exportVATBill;
    }

    public void setGeneralDecimalSeparator(String generalDecimalSeparator) {
        GeneralDecimalSeparator = generalDecimalSeparator;
    }

    public void setGeneralGroupSeparator(String generalGroupSeparator) {
        GeneralGroupSeparator = generalGroupSeparator;
    }

    public void setIsUseMemberShip5Food(String isUseMemberShip5Food) {
        IsUseMemberShip5Food = isUseMemberShip5Food;
    }

    public void setLanguageCode(String languageCode) {
        LanguageCode = languageCode;
    }

    public void setMainCurrency(String mainCurrency) {
        MainCurrency = mainCurrency;
    }

    public void setNumberNegativePattern(int numberNegativePattern) {
        NumberNegativePattern = numberNegativePattern;
    }

    public void setPositionCurrency(int positionCurrency) {
        PositionCurrency = positionCurrency;
    }

    public void setQuantityDecimalDigits(int quantityDecimalDigits) {
        QuantityDecimalDigits = quantityDecimalDigits;
    }

    public void setSymbolCurrency(String symbolCurrency) {
        SymbolCurrency = symbolCurrency;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        TimeZoneCode = timeZoneCode;
    }

    public void setTimeZoneValue(String timeZoneValue) {
        TimeZoneValue = timeZoneValue;
    }

    public void setUnitPriceDecimalDigits(int unitPriceDecimalDigits) {
        UnitPriceDecimalDigits = unitPriceDecimalDigits;
    }
}
