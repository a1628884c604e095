/*
 * Maps the int codes 0, 1 and 2 to the constants NONE, CALCULATOR_DEBT and ANOTHER_INCOME, and
 * back through getValue.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Added to debt or pay-in type
 * Enum
 */
public enum AddedToDebtOrPayinType
{
    NONE(0),
    CALCULATOR_DEBT(1),
    ANOTHER_INCOME(2);

    private int value;

    AddedToDebtOrPayinType(int value)
    {
        this.value = value;
    }

    /**
     * Any code other than 1 or 2 gives NONE, including 0, negative values and 5;
     * getType(getValue()) returns the same constant for all three constants.
     */
    public static AddedToDebtOrPayinType getType(int type)
    {
        switch (type)
        {
            case 1:
                return AddedToDebtOrPayinType.CALCULATOR_DEBT;
            case 2:
                return AddedToDebtOrPayinType.ANOTHER_INCOME;
            default:
                return AddedToDebtOrPayinType.NONE;
        }
    }

    public int getValue()
    {
        return value;
    }
}
