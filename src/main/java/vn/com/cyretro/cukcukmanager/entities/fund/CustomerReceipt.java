/*
 * Mutable holder for one customer receipt line: ids and the number, date and type of the voucher
 * it refers to, a description, three money amounts, a sort order and an edit mode. Each setter
 * stores its value alone, so no field is derived from another. Keeping the amounts consistent is
 * left to callers.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

public class CustomerReceipt
{
    private String CustomerReceiptID;//Mã Phiếu thu
    private String VoucherRefID;    //Mã Tham chiếu
    /**
     * An int code; its allowed values are not defined in this class.
     */
    private int VoucherRefType;    //Bảng tham chiếu
    private String VoucherRefNo;    //Số chứng từ tham chiếu
    /**
     * The getter and setter pass the same Date object, so changing it outside also changes this
     * field.
     */
    private Date VoucherRefDate;      //Ngày tham chiếu
    private String RefID;               //Mã tham chiếu
    private String EditVersion;
    private String Description;         //Diễn giải
    /**
     * The three amounts are independent doubles. setReceiveAmount does not update RemainAmount:
     * with ReceivableAmount 500 and ReceiveAmount set to 200, RemainAmount keeps its old value
     * unless setRemainAmount(300) is also called.
     */
    private double ReceivableAmount;  //Số tiền phải thu
    private double ReceiveAmount; //Số tiền thu
    private double RemainAmount; //Số còn lại
    /**
     * Defaults to 0 and is not checked for duplicates.
     */
    private int SortOrder;           //Sắp xếp
    /**
     * An int code with no meaning defined here; it defaults to 0.
     */
    private int EditMode;

    public String getCustomerReceiptID()
    {
        return CustomerReceiptID;
    }

    public void setCustomerReceiptID(String customerReceiptID)
    {
        CustomerReceiptID = customerReceiptID;
    }

    public String getVoucherRefID()
    {
        return VoucherRefID;
    }

    public void setVoucherRefID(String voucherRefID)
    {
        VoucherRefID = voucherRefID;
    }

    public int getVoucherRefType()
    {
        return VoucherRefType;
    }

    public void setVoucherRefType(int voucherRefType)
    {
        VoucherRefType = voucherRefType;
    }

    public String getVoucherRefNo()
    {
        return VoucherRefNo;
    }

    public void setVoucherRefNo(String voucherRefNo)
    {
        VoucherRefNo = voucherRefNo;
    }

    public Date getVoucherRefDate()
    {
        return VoucherRefDate;
    }

    public void setVoucherRefDate(Date voucherRefDate)
    {
        VoucherRefDate = voucherRefDate;
    }

    public String getRefID()
    {
        return RefID;
    }

    public void setRefID(String refID)
    {
        RefID = refID;
    }

    public String getEditVersion()
    {
        return EditVersion;
    }

    public void setEditVersion(String editVersion)
    {
        EditVersion = editVersion;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public double getReceivableAmount()
    {
        return ReceivableAmount;
    }

    public void setReceivableAmount(double receivableAmount)
    {
        ReceivableAmount = receivableAmount;
    }

    public double getReceiveAmount()
    {
        return ReceiveAmount;
    }

    public void setReceiveAmount(double receiveAmount)
    {
        ReceiveAmount = receiveAmount;
    }

    public double getRemainAmount()
    {
        return RemainAmount;
    }

    public void setRemainAmount(double remainAmount)
    {
        RemainAmount = remainAmount;
    }

    public int getSortOrder()
    {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        SortOrder = sortOrder;
    }

    public int getEditMode()
    {
        return EditMode;
    }

    public void setEditMode(int editMode)
    {
        EditMode = editMode;
    }
}
