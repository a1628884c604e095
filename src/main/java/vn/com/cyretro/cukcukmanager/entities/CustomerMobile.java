/*
 * Holds one customer's id, code, name, phone and company name, all set together by the only
 * constructor and changed one by one through setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class CustomerMobile {
    private String CustomerID;
    private String CustomerCode;
    private String CustomerName;
    private String Tel;
    private String CompanyName;

    /**
     * All five arguments are Strings, so passing them in the wrong order still compiles and
     * silently swaps values.
     */
    public CustomerMobile(String customerID, String customerCode, String customerName, String tel, String companyName) {
        CustomerID = customerID;
        CustomerCode = customerCode;
        CustomerName = customerName;
        Tel = tel;
        CompanyName = companyName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getTel() {
        return Tel;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setTel(String tel) {
        Tel = tel;
    }
}
