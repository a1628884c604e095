/*
 * Payment payload on BaseNotificationData, where Gson maps the amount, the employee name, a
 * reference ID and number, and a list of PaymentObject entries from the keys in the annotations.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationOrderPaidData extends BaseNotificationData {
    @SerializedName("Amount")
    private double Amount;
    @SerializedName("EmployeeName")
    private String EmployeeName;
    @SerializedName("Payments")
    private List<PaymentObject> Payments;
    @SerializedName("RefID")
    private String RefID;
    @SerializedName("RefNo")
    private String RefNo;


    /**
     * Amount is a primitive double, so a missing value reads as 0.0, and nothing here checks it
     * against the entries in Payments.
     */
    public double getAmount() {
        return Amount;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public List<PaymentObject> getPayments() {
        return Payments;
    }

    public String getRefID() {
        return RefID;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setPayments(List<PaymentObject> payments) {
        Payments = payments;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }
}
