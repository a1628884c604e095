/*
 * Read-only record linking a role to a permission within a subsystem, with an active flag. It has
 * no constructor arguments and no setters. Its fields are filled only by code that writes fields
 * directly, such as reflection-based JSON parsing, and otherwise stay null or false.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class PermissionOfRoleInSubSystemMaping {
    private String PermissionID;
    private String PermissionName;
    private String RegisPermisionForSubSystemID;
    private String RoleID;
    private String SubSystemCode;
    private String SubSystemID;
    private String SubSystemName;
    private boolean IsActive;

    public String getPermissionID() {
        return PermissionID;
    }

    public String getPermissionName() {
        return PermissionName;
    }

    public String getRegisPermisionForSubSystemID() {
        return RegisPermisionForSubSystemID;
    }

    public String getRoleID() {
        return RoleID;
    }

    public String getSubSystemCode() {
        return SubSystemCode;
    }

    public String getSubSystemID() {
        return SubSystemID;
    }

    public String getSubSystemName() {
        return SubSystemName;
    }

    public boolean isActive() {
        return IsActive;
    }
}
