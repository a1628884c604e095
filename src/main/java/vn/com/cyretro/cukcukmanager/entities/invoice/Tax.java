/*
 * Holds one tax entry: its ID, description and rate.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

public class Tax {

    private String Description;

    private String TaxID;

    /**
     * Boxed Double, so it can be null; unboxing a null, as in double r = getTaxRate(), throws
     * NullPointerException.
     */
    private Double TaxRate;

    public String getDescription() {
        return Description;
    }

    public String getTaxID() {
        return TaxID;
    }

    public Double getTaxRate() {
        return TaxRate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setTaxID(String taxID) {
        TaxID = taxID;
    }

    public void setTaxRate(Double taxRate) {
        TaxRate = taxRate;
    }
}
