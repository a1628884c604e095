/*
 * Keeps the signed-in user's session data as static accessors over one shared PreferenceHelper.
 * Each getter and setter pair uses the same fixed key. saveUserInfo copies a UserInfo into these
 * keys in one step. A boolean flag records whether credentials were validated. addEmployeeToList
 * and isEmployeeAllowed use JSON string lists of employee IDs, stored under caller-chosen keys, to
 * gate actions per employee.
 */
package vn.com.cyretro.cukcukmanager.common;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.UserInfo;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

public class UserSession {

    /**
     * Fetched once when the class loads, and every method here reads and writes through this same
     * instance.
     */
    private static PreferenceHelper prefs = PreferenceHelper.getInstance();


    // GETTER
    public static String getAvatarUrl() {
        // The key is spelled "AvartarURL" in both this getter and setAvatarUrl. Changing one
        // spelling without the other makes stored avatars unreadable.
        return prefs.getString("AvartarURL");
    }

    public static String getCompanyCodeCrypt() {
        return prefs.getString("CompanyCodeCrypt");
    }

    public static String getEmail() {
        return prefs.getString("Email");
    }

    public static String getEmployeeId() {
        return prefs.getString("EmployeeID");
    }

    public static String getFullName() {
        return prefs.getString("FullName");
    }

    public static String getListRole() {
        return prefs.getString("ListRole");
    }

    public static String getPasswordCrypt() {
        return prefs.getString("PasswordCrypt");
    }

    public static String getUserNameCrypt() {
        return prefs.getString("UserNameCrypt");
    }


    /**
     * Appends the current employee ID to the list stored under preferenceId unless it is already
     * there. When loadList gives null nothing is written, so the list must already exist to be
     * extended.
     */
    public static void addEmployeeToList(String preferenceId) {
        try {
            List<String> listEmp = GsonUtils.loadList(preferenceId, String.class);
            if (listEmp != null && !listEmp.contains(getEmployeeId())) {
                listEmp.add(getEmployeeId());
                // The whole list is serialized again and overwrites the previous JSON under the
                // same key.
                prefs.putString(preferenceId, GsonUtils.createGson().toJson(listEmp));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public static boolean isCredentialsValidated() {
        return prefs.getBoolean("CredentialsValidated");
    }

    /**
     * Được sử dụng để xác định phiên đăng nhập có bị vẩn đề về authentication hay không
     */
    public static boolean isCredentialsInvalid() {
        // This tests only whether the key exists, not its value. After
        // setCredentialsValidated(false) it returns false while isCredentialsValidated also
        // returns false.
        return !prefs.contains("CredentialsValidated");
    }

    /**
     * Kiểm tra một nhân viên có được phép thực hiện một tác vụ hay không. (Được khai báo trong preferenceId)
     */
    public static boolean isEmployeeAllowed(String preferenceId) {
        try {
            // Outside the Vietnam country setting every employee is allowed, and no list is read.
            if (AppSettingsManager.getCountry() != LanguageCode.VIETNAM) return true;
            List<String> listEmployees = GsonUtils.loadList(preferenceId, String.class);
            // Only a stored list that lacks the current ID denies access. A missing list or any
            // exception falls through to true.
            if (listEmployees != null) {
                return listEmployees.contains(getEmployeeId());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return true;
    }


    // SETTER

    public static void setAvatarUrl(String avatarUri) {
        prefs.putString("AvartarURL", avatarUri);
    }

    public static void setCompanyCodeCrypt(String companyCodeCrypt) {
        prefs.putString("CompanyCodeCrypt", companyCodeCrypt);
    }

    public static void setCredentialsValidated(boolean validated) {
        prefs.putBoolean("CredentialsValidated", validated);
    }

    public static void setEmail(String email) {
        prefs.putString("Email", email);
    }

    public static void setEmployeeId(String employeeID) {
        prefs.putString("EmployeeID", employeeID);
    }

    public static void setFullName(String fullName) {
        prefs.putString("FullName", fullName);
    }

    public static void setGender(int gender) {
        // Gender is stored as an int under "Gender"; no getter for it appears here.
        prefs.putInt("Gender", gender);
    }

    public static void setListRole(String listRole) {
        prefs.putString("ListRole", listRole);
    }

    public static void setPasswordCrypt(String password) {
        prefs.putString("PasswordCrypt", password);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // A null userInfo leaves every stored value unchanged. Password and user name are never
        // touched by this method.
        if (userInfo != null) {
            UserSession.setEmployeeId(userInfo.getEmployeeID());
            UserSession.setFullName(userInfo.getFullName());
            UserSession.setEmail(userInfo.getEmail());
            UserSession.setListRole(userInfo.getListRole());
            // The avatar URL joins the stored "CompanyCode" preference as the host prefix, a fixed
            // domain suffix, and the relative path from UserInfo.
            UserSession.setAvatarUrl("http://" + PreferenceHelper.getInstance().getString("CompanyCode") + ".app-vn.example" + userInfo.getAvartarURL());
            UserSession.setGender(userInfo.getGender());
        }
    }

    public static void setUserNameCrypt(String userName) {
        prefs.putString("UserNameCrypt", userName);
    }
}
