package vn.com.cyretro.cukcukmanager.enums;

/**
 * Enum hanh dong cho role
 */
public enum PermissionAction {

    /**
     * Each value string equals the constant name; renaming a constant leaves its stored string
     * unchanged.
     */
    View("View"),
    Add("Add"),
    Edit("Edit"),
    Delete("Delete"),
    Export("Export"),
    Execute("Execute"),
    Use("Use");

    /**
     * Gia tri
     */
    private final String value;

    /**
     * Dat gia tri
     *
     * @param value
     */
    PermissionAction(String value) {
        this.value = value;
    }

    /**
     * Lay gia tri
     *
     * @return
     */
    public String getValue() {
        return value;
    }
}
