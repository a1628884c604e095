/*
 * Result data returned after login: a JWT token, branch, database option and language lists, a
 * ';'-separated feature string, product type, user info and an employee-save result. Gson maps one
 * JSON key explicitly, "NationalLanguage". The other fields keep their capitalised names, which
 * Gson by default uses as the JSON keys. Getters return stored references, except getListFeature,
 * which builds a new array on each call.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.entities.JWTToken;
import vn.com.cyretro.cukcukmanager.entities.MISAIDResult;
import vn.com.cyretro.cukcukmanager.entities.NationalLanguage;
import vn.com.cyretro.cukcukmanager.entities.UserInfo;

/**
 * Dữ liệu trả về sau khi Login
 */
public class LoginResult {
    /**
     * Fields without private, such as this one, are also readable and writable directly by other
     * classes in this package.
     */
    JWTToken JWTToken;
    ArrayList<Branch> ListBranch;
    ArrayList<DBOption> ListDBOption;
    private String ListFeature;

    /**
     * Maps the JSON key "NationalLanguage" onto the field ListNationalLanguage, whose name differs
     * from the key.
     */
    @SerializedName("NationalLanguage")
    ArrayList<NationalLanguage> ListNationalLanguage;
    private MISAIDResult MISAIDResult;
    String National;
    private int ProductType;
    SaveEmployeeResultObject SaveEmployeeResultObject;
    /**
     * Defaults to false; it is the only field here with a flag getter/setter pair
     * (isCheckNotifyNosync and setCheckNotifyNosync).
     */
    private boolean IsCheckNotifyNosync;
    UserInfo UserInfo;

    public vn.com.cyretro.cukcukmanager.entities.JWTToken getJwtToken() {
        return JWTToken;
    }

    public ArrayList<Branch> getListBranch() {
        return ListBranch;
    }

    public ArrayList<DBOption> getListDBOption() {
        return ListDBOption;
    }

    /**
     * Splits ListFeature on ';' each time it is called, returning a fresh array. "A;;B" gives
     * ["A", "", "B"], and trailing empty pieces are dropped, so "A;B;" gives ["A", "B"]. If
     * ListFeature was never set, calling split on null throws NullPointerException.
     */
    public String[] getListFeature() {
        return ListFeature.split(";");
    }

    public ArrayList<NationalLanguage> getListNationalLanguage() {
        return ListNationalLanguage;
    }

    public vn.com.cyretro.cukcukmanager.entities.MISAIDResult getMISAIDResult() {
        return MISAIDResult;
    }

    public String getNational() {
        return National;
    }

    public int getProductType() {
        return ProductType;
    }

    public vn.com.cyretro.cukcukmanager.entitiessync.SaveEmployeeResultObject getSaveEmployeeResultObject() {
        return SaveEmployeeResultObject;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public boolean isCheckNotifyNosync() {
        return IsCheckNotifyNosync;
    }

    public void setCheckNotifyNosync(boolean checkNotifyNosync) {
        IsCheckNotifyNosync = checkNotifyNosync;
    }

    public void setListBranch(ArrayList<Branch> listBranch) {
        ListBranch = listBranch;
    }

    public void setListDBOption(ArrayList<DBOption> listDBOption) {
        ListDBOption = listDBOption;
    }

    public void setListFeature(String listFeature) {
        ListFeature = listFeature;
    }

    public void setListNationalLanguage(ArrayList<NationalLanguage> listNationalLanguage) {
        ListNationalLanguage = listNationalLanguage;
    }

    public void setMISAIDResult(MISAIDResult misaIDResult) {
        MISAIDResult = misaIDResult;
    }

    public void setNational(String national) {
        National = national;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public void setSaveEmployeeResultObject(SaveEmployeeResultObject saveEmployeeResultObject) {
        SaveEmployeeResultObject = saveEmployeeResultObject;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }
}
