/*
 * Holds a flat set of number and currency display settings, with digit counts as ints and
 * separators, currency texts and position as strings, each with a plain getter and setter. Nothing
 * is validated, converted or defaulted beyond Java's own defaults: unset ints read 0 and unset
 * strings read null.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class RegionCurrencySetting {

    /**
     * Digit counts accept any int, including negatives, so code that formats with them cannot rely
     * on a range being enforced here.
     */
    private int amountDecimalDigits;
    private int coefficientDecimalDigits;
    private String denomination;
    /**
     * Separators are Strings, not chars, so they may be empty or longer than one character.
     * Nothing here checks that the decimal and group separators differ.
     */
    private String generalDecimalSeparator;
    private String generalGroupSeparator;
    private String mainCurrency;
    /**
     * An int code that this class does not interpret; it is stored and returned unchanged.
     */
    private int numberNegativePattern;
    /**
     * Kept as free text, with no set of allowed positions enforced.
     */
    private String positionCurrency;
    private int quantityDecimalDigits;
    private int quantityInventoryItemDecimalDigits;
    private String symbolCurrency;
    private int unitPriceDecimalDigits;

    public int getAmountDecimalDigits() {
        return amountDecimalDigits;
    }

    public int getCoefficientDecimalDigits() {
        return coefficientDecimalDigits;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getGeneralDecimalSeparator() {
        return generalDecimalSeparator;
    }

    public String getGeneralGroupSeparator() {
        return generalGroupSeparator;
    }

    public String getMainCurrency() {
        return mainCurrency;
    }

    public int getNumberNegativePattern() {
        return numberNegativePattern;
    }

    public String getPositionCurrency() {
        return positionCurrency;
    }

    public int getQuantityDecimalDigits() {
        return quantityDecimalDigits;
    }

    /**
     * Reads and writes quantityInventoryItemDecimalDigits, but the accessor pair is spelled with
     * "Quantiy". Renaming either the field or the accessors leaves the other name unchanged.
     */
    public int getQuantiyInventoryItemDecimalDigits() {
        return quantityInventoryItemDecimalDigits;
    }

    public String getSymbolCurrency() {
        return symbolCurrency;
    }

    public int getUnitPriceDecimalDigits() {
        return unitPriceDecimalDigits;
    }

    public void setAmountDecimalDigits(int amountDecimalDigits) {
        this.amountDecimalDigits = amountDecimalDigits;
    }

    public void setCoefficientDecimalDigits(int coefficientDecimalDigits) {
        this.coefficientDecimalDigits = coefficientDecimalDigits;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public void setGeneralDecimalSeparator(String generalDecimalSeparator) {
        this.generalDecimalSeparator = generalDecimalSeparator;
    }

    public void setGeneralGroupSeparator(String generalGroupSeparator) {
        this.generalGroupSeparator = generalGroupSeparator;
    }

    public void setMainCurrency(String mainCurrency) {
        this.mainCurrency = mainCurrency;
    }

    public void setNumberNegativePattern(int numberNegativePattern) {
        this.numberNegativePattern = numberNegativePattern;
    }

    public void setPositionCurrency(String positionCurrency) {
        this.positionCurrency = positionCurrency;
    }

    public void setQuantityDecimalDigits(int quantityDecimalDigits) {
        this.quantityDecimalDigits = quantityDecimalDigits;
    }

    public void setQuantiyInventoryItemDecimalDigits(int quantityInventoryItemDecimalDigits) {
        this.quantityInventoryItemDecimalDigits = quantityInventoryItemDecimalDigits;
    }

    public void setSymbolCurrency(String symbolCurrency) {
        this.symbolCurrency = symbolCurrency;
    }

    public void setUnitPriceDecimalDigits(int unitPriceDecimalDigits) {
        this.unitPriceDecimalDigits = unitPriceDecimalDigits;
    }
}
