/*
 * Maps stored print template numbers 1 to 4 to template constants, and getValue turns a constant
 * back into its number.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Mẫu in bếp và in tạm tính
 */
public enum PrintTemplate {

    //Mẫu in 1
    PRINT_TEMPLATE_1(1),
    //Mẫu in 2
    PRINT_TEMPLATE_2(2),
    //Mẫu in 3
    PRINT_TEMPLATE_3(3),
    //Mẫu in 4
    PRINT_TEMPLATE_4(4);

    private final int value;

    PrintTemplate(int value) {
        this.value = value;
    }

    public static PrintTemplate getPrintTemplate(int input) {
        switch (input) {
            case 1:
                return PRINT_TEMPLATE_1;
            case 2:
                return PRINT_TEMPLATE_2;
            case 3:
                return PRINT_TEMPLATE_3;
            case 4:
                return PRINT_TEMPLATE_4;
            // Any other number, including 0, falls back to PRINT_TEMPLATE_2 and not to the first
            // template, so an unset value selects template 2.
            default:
                return PRINT_TEMPLATE_2;
        }
    }

    public int getValue() {
        return value;
    }
}
