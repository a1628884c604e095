/*
 * Read-only holder of a name and a code, with no setters or constructor arguments.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.entities;

public class CheckingLabel {
    private String name;
    private String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
