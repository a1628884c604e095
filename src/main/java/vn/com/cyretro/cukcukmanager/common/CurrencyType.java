/*
 * Pairs each currency code with a display symbol and maps a code string back to its constant.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum CurrencyType {
    VND("VND","\u00f0"),
    USD("USD","$");

    String value;
    String symbol;

    CurrencyType(String value,String symbol){
        this.value =value;
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getValue() {
        return value;
    }

    /**
     * Codes are compared with case-sensitive equals in declaration order, so an unknown or null
     * code gives null.
     */
    public static CurrencyType getUnitCurrencyType(String currencyType){
        for (CurrencyType currency: values())
            if (currency.getValue().equals(currencyType))
                return currency;
        return null;
    }
}
