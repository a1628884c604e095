package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Paper size of a printer page (PrintInfoBase.pageType); the tax rows are laid out for it.
 */
public enum InvoiceTaxType {
    K80(80);

    private final int value;

    InvoiceTaxType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static InvoiceTaxType getPageType(int value) {
        for (InvoiceTaxType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
