/*
 * Mutable holder for one budget item's id, code, name, inactive flag and an int type code. The
 * nested enum gives the allowed codes: 0 means pay-in and 1 means payout.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public class BudgetItem
{
    private String BudgetItemID;// ID khoản mục
    private String BudgetItemCode; // Mã khoản mục
    private String BudgetItemName; // Tên khoản mục
    /**
     * Stores the int from BudgetItemType.getValue(), not the enum itself; nothing here stops other
     * values.
     */
    private int BudgetItemType;  //0-> Khoản mục thu, 1->k mục chi
    private boolean Inactive;

    /**
     * There is no lookup from int to constant, so callers compare the stored int with getValue().
     */
    public enum BudgetItemType
    {
        BudgetItemPayIn(0),//Khoản mục thu
        BudgetItemPayout(1);//Khoản mục chi

        private int value;
        BudgetItemType(int value)
        {
            this.value = value;
        }
        public int getValue()
        {
            return value;
        }
    }

    public String getBudgetItemID()
    {
        return BudgetItemID;
    }

    public void setBudgetItemID(String budgetItemID)
    {
        BudgetItemID = budgetItemID;
    }

    public String getBudgetItemCode()
    {
        return BudgetItemCode;
    }

    public void setBudgetItemCode(String budgetItemCode)
    {
        BudgetItemCode = budgetItemCode;
    }

    public String getBudgetItemName()
    {
        return BudgetItemName;
    }

    public void setBudgetItemName(String budgetItemName)
    {
        BudgetItemName = budgetItemName;
    }

    /**
     * The field and the nested enum share a name; in an expression Java resolves the name to the
     * field, so this returns the int.
     */
    public int getBudgetItemType()
    {
        return BudgetItemType;
    }

    public void setBudgetItemType(int budgetItemType)
    {
        BudgetItemType = budgetItemType;
    }

    public boolean isInactive()
    {
        return Inactive;
    }

    public void setInactive(boolean inactive)
    {
        Inactive = inactive;
    }
}
