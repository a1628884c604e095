package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Model tai khoan ngan hang
 * Model
 */
public class BankAccountModel
{
    /**
     * There is no constructor, so the strings start null and SortOrder starts at 0 until the
     * setters fill them.
     */
    private String BankAccountID;// ID tài khoản ngân hàng
    private String BankAccountNumber;// Số tài khoản
    private String BankName; //Tên ngân hàng
    /**
     * This class only stores the value and does not order anything by it.
     */
    private int SortOrder; // Sắp xếp

    public String getBankAccountID()
    {
        return BankAccountID;
    }

    public void setBankAccountID(String bankAccountID)
    {
        BankAccountID = bankAccountID;
    }

    public String getBankAccountNumber()
    {
        return BankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber)
    {
        BankAccountNumber = bankAccountNumber;
    }

    public String getBankName()
    {
        return BankName;
    }

    public void setBankName(String bankName)
    {
        BankName = bankName;
    }

    public int getSortOrder()
    {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        SortOrder = sortOrder;
    }
}
