/*
 * Carries one tax rate record, made of an ID, a description and the rate, each with a plain getter
 * and setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Lớp đối tượng chứa thông tin thuế suất
 */

public class Tax {

    private String TaxID;
    private String Description;
    /**
     * A boxed Double, so it is null until set; unboxing it to a double while it is null throws
     * NullPointerException.
     */
    private Double TaxRate;

    // ---------------------- GET AND SET METHOD --------------//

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
