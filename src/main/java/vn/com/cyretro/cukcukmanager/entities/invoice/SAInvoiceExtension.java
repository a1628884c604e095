/*
 * Holds the extension record of one sales invoice: creation and modification stamps, order and
 * reference identifiers, table name, several int codes and two print counters. Besides plain
 * getters and setters, two methods raise the counters by one in place. Callers can either step a
 * counter up or overwrite it with setPrintCount or setPrintCountEntertainment, and both paths
 * write the same field.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

public class SAInvoiceExtension {
    private String CreatedBy;

    private Date CreatedDate;

    /**
     * EditMode, IncorrectType, PaymentType and RefType are raw int codes; nothing in this class
     * checks their range.
     */
    private int EditMode;

    private int IncorrectType;

    private String ModifiedBy;

    private Date ModifiedDate;

    private String OrderID;

    private String OrderNo;

    private int PaymentType;

    /**
     * Both counters start at 0 on a new object and change only through their increase method or
     * their setter.
     */
    private int PrintCount;

    private int PrintCountEntertainment;

    private Date RefDate;

    private String RefID;

    private String RefNo;

    private int RefType;

    private String SAInvoiceExtensionID;

    private String TableName;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public int getEditMode() {
        return EditMode;
    }

    public int getIncorrectType() {
        return IncorrectType;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public int getPrintCount() {
        return PrintCount;
    }

    public int getPrintCountEntertainment() {
        return PrintCountEntertainment;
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

    public String getSAInvoiceExtensionID() {
        return SAInvoiceExtensionID;
    }

    public String getTableName() {
        return TableName;
    }

    // <editor-fold defaultstate="collapsed" desc="Custom Method">
    public void increasePrintCount() {
        // Adds one to the current value rather than setting it, so two calls raise 3 to 5; past
        // Integer.MAX_VALUE the int wraps to Integer.MIN_VALUE.
        PrintCount += 1;
    }

    public void increasePrintCountEntertainment() {
        // Same step as increasePrintCount but on the separate entertainment counter, so raising
        // one counter leaves the other unchanged.
        PrintCountEntertainment += 1;
    }
    // </editor-fold>

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setIncorrectType(int incorrectType) {
        IncorrectType = incorrectType;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public void setPrintCount(int printCount) {
        // Overwrites the counter directly, so a later increasePrintCount continues from this
        // value; setting 0 restarts the count.
        PrintCount = printCount;
    }

    public void setPrintCountEntertainment(int printCountEntertainment) {
        PrintCountEntertainment = printCountEntertainment;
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

    public void setSAInvoiceExtensionID(String SAInvoiceExtensionID) {
        this.SAInvoiceExtensionID = SAInvoiceExtensionID;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }
}
