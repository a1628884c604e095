/*
 * Wraps a license response: Gson fills the license info and the branch-device list from the keys
 * named in the annotations, and the error code is set separately. Both checks delegate to
 * LicenseInfo and return false when no license info was parsed.
 */
package vn.com.cyretro.cukcukmanager.entities.license;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.BranchWithDevice;

public class LicenseData {
    @SerializedName("LicesenObjectInfo")
    private LicenseInfo LicesenObjectInfo;
    @SerializedName("ListBranchWithDevice")
    private List<BranchWithDevice> ListBranchWithDevice;
    private int errorType;
    private int errorTypeService; // lỗi của service

    public LicenseData() {
    }

    public boolean checkIsOverDay() {
        if (LicesenObjectInfo != null) {
            return LicesenObjectInfo.checkIsOverDay();
        }
        return false;
    }

    /**
     * A starter pack means a non-empty product pack code that ProductPackType maps to CUKCUK_STT.
     * A missing info object or an empty code yields false before any lookup.
     */
    public boolean checkIsStarter() {
        LicenseInfo licesenObjectInfo = LicesenObjectInfo;
        if (licesenObjectInfo == null) return false;
        
        String productPackCode = licesenObjectInfo.getProductPackCode();
        return !CommonUtils.isNullOrEmpty(productPackCode) && ProductPackType.CUKCUK_STT == ProductPackType.getProductPackCodeType(productPackCode);
    }

    public int getErrorType() {
        return errorType;
    }

    public LicenseInfo getLicesenObjectInfo() {
        return LicesenObjectInfo;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
