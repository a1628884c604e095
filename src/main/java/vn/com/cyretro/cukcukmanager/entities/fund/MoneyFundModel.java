/*
 * Holds one fund-book entry's reference, date, amount, reason and object name, and turns its int
 * RefType into a MoneyFundRefType on demand through getType.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

/*
* Class bản ghi trong sổ quỹ
* */

public class MoneyFundModel {
    private String ObjectName;
    private String Reason;
    private Date RefDate;
    private String RefID;
    private String RefNo;
    /**
     * Raw code; if left at 0 it still decodes, falling back to INCOME_CASH in
     * MoneyFundRefType.getType.
     */
    private int RefType;
    /**
     * Boxed Double, so it can be null, and unboxing it without a null check throws
     * NullPointerException.
     */
    private Double TotalAmount;

    public String getObjectName() {
        return ObjectName;
    }

    public String getReason() {
        return Reason;
    }

    public Date getRefDate() {
        return RefDate;
    }

    public String getRefID() {
        return RefID;
    }

    public String getRefNo() {
        return RefNo;
    }

    public int getRefType() {
        return RefType;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    /**
     * Computed again on every call from the current RefType rather than cached, so it follows
     * setRefType; for example, RefType 5505 gives EXPENSE_BANK.
     */
    public MoneyFundRefType getType(){
        return MoneyFundRefType.getType(getRefType());
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }
}
