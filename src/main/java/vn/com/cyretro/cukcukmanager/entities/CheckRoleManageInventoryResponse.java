/*
 * Holds a permission-check reply parsed by Gson: a success flag, an integer error type and a list
 * of role-to-subsystem permission mappings.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckRoleManageInventoryResponse {
    @SerializedName("ErrorType")
    private int ErrorType;
    /**
     * The JSON key string must match the source character for character. If it differs, the list
     * silently stays null.
     */
    @SerializedName("ListPermissionOfRoleInSubSystemMaping")
    private List<PermissionOfRoleInSubSystemMaping> permissionOfRoleInSubSystemMapings;
    /**
     * A missing key leaves false, so an empty or partial reply reads as a failure.
     */
    @SerializedName("Success")
    private boolean Success;

    public int getErrorType() {
        return ErrorType;
    }

    public List<PermissionOfRoleInSubSystemMaping> getPermissionOfRoleInSubSystemMapings() {
        return permissionOfRoleInSubSystemMapings;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public void setPermissionOfRoleInSubSystemMapings(List<PermissionOfRoleInSubSystemMaping> permissionOfRoleInSubSystemMapings) {
        this.permissionOfRoleInSubSystemMapings = permissionOfRoleInSubSystemMapings;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
