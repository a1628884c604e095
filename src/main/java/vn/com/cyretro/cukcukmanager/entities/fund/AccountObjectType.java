package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Account object type
 * param value -> Account object type
 * Enum
 */
public enum AccountObjectType
{
    Customer(1),// Khách hàng
    Supplier(2),// Nhà cung cấp
    Employee(3);// Nhân viên

    private int value;

    AccountObjectType(int value)
    {
        this.value = value;
    }

    /**
     * Any value other than 1, 2 or 3, such as 0 or -1, falls back to Customer and does not fail.
     */
    public static AccountObjectType getType(int type)
    {
        switch (type)
        {
            case 1:
                return AccountObjectType.Customer;
            case 2:
                return AccountObjectType.Supplier;
            case 3:
                return AccountObjectType.Employee;
            default:
                return AccountObjectType.Customer;
        }
    }

    /**
     * getType(getValue()) returns the same constant.
     */
    public int getValue()
    {
        return value;
    }
}
