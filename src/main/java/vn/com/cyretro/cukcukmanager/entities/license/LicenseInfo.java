/*
 * Models a company license and exposes its per-branch details in one of two formats, chosen by
 * isNewLicense. One is a JSON list in StrListPackageDetail that is parsed into
 * LicensePackageDetail items. The other is an older JSON list in the LicenseBranchInfo string that
 * is parsed into LicenseBranchInfo items. Each format is turned into a map keyed by branch ID
 * through a private getter, and the public list methods read only those maps. Lookups catch and
 * log exceptions and fall back to an empty list or null instead of throwing.
 */
package vn.com.cyretro.cukcukmanager.entities.license;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.licensing.LicenseHelper;

import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;

public class LicenseInfo {
    /**
     * true: restrict remove data
     * and vice versa
     */
    private boolean DeleteDataRestricted;
    /**
     * true: restrict update data
     * and vice versa
     */
    private boolean EditDataRestricted;
    /**
     * true: restrict insert data
     * and vice versa
     */
    private boolean AddDataRestricted;
    /**
     * true: restrict login
     * and vice versa
     */
    private boolean LoginRestricted;
    private String StartDate; // Ngày bắt đầu

    /**
     * Rebuilt from the LicenseBranchInfo string by its getter, which replaces any earlier map on
     * every call.
     */
    @Expose
    private Map<String, LicenseBranchInfo> licenseBranchInfoByBranchID;
    /**
     * Built from StrListPackageDetail on first use and reused afterwards. If the parse throws, it
     * stays null and the next call tries again.
     */
    @Expose
    private Map<String, LicensePackageDetail> packageDetailByBranchID;

    protected String UpgradeLink;
    protected String NationalCompany = "vi"; // Quốc gia
    private String RegisterLink; // Đường dẫn đăng ký License
    private String PaymentLink; // Đường dẫn thanh toán
    private String ProductPackCode; // Mã gói sản phẩm
    protected int DeviceQuantity; // Số lượng thiết bị
    private int LicenseType; // Loại tính phí
    private int OverDay; // Số ngày quá hạn so với ngày hết hạn
    private int RemainDay; // Số ngày còn lại so với ngày hết hạn
    private String ExpiredDate; // Ngày hết hạn
    protected boolean IsDeviceManagement;


    /**
     * JSON text of the older per-branch list; a non-empty value lets isLicenseBranch be true
     * without the new format.
     */
    private String LicenseBranchInfo;
    private boolean IsLicenseBranch;
    /**
     * JSON text of the per-branch package list; being non-empty is one of the two conditions of
     * isNewLicense.
     */
    private String StrListPackageDetail;
    private boolean NotifyAllowTurnOff;

    public LicenseInfo() {
    }

    /**
     * Reparses the string into a fresh map on each call and skips entries without a branch ID. For
     * a repeated ID the later entry wins, so two items for branch B keep the second. If parsing
     * throws, the error is logged and the previous map, possibly null, is returned.
     */
    private Map<String, LicenseBranchInfo> getLicenseBranchInfoByBranchID() {
        try {
            List<LicenseBranchInfo> listData = GsonUtils.parseList(LicenseBranchInfo, LicenseBranchInfo.class);
            licenseBranchInfoByBranchID = new HashMap<>();
            for (LicenseBranchInfo licenseBranchInfo : listData) {
                if (!CommonUtils.isNullOrEmpty(licenseBranchInfo.getBranchID())) {
                    licenseBranchInfoByBranchID.put(licenseBranchInfo.getBranchID(), licenseBranchInfo);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return licenseBranchInfoByBranchID;
    }

    private Map<String, LicensePackageDetail> getPackageDetailByBranchID() {
        try {
            if (packageDetailByBranchID == null) {
                List<LicensePackageDetail> listData = GsonUtils.parseList(StrListPackageDetail, LicensePackageDetail.class);
                packageDetailByBranchID = new HashMap<>();
                // Items are walked as the base type and cast back, which holds because the list
                // was parsed as LicensePackageDetail.
                for (LicenseBranchInfo item : listData) {
                    if (!CommonUtils.isNullOrEmpty(item.getBranchID())) {
                        packageDetailByBranchID.put(item.getBranchID(), (LicensePackageDetail) item);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return packageDetailByBranchID;
    }

    /**
     * Unlike the branch-level check, no license type is excluded here: OverDay 2 with RemainDay -2
     * counts as overdue for any type.
     */
    public boolean checkIsOverDay() {
        try {
            int overDay = getOverDay();
            int remainDay = getRemainDay();
            return overDay > 0 && remainDay < 0;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return false;
        }
    }


    /**
     * Returns every branch entry from whichever format isNewLicense selects, or an empty list when
     * neither map is available.
     */
    public List<LicenseBranchInfo> getAllLicenseBranchInfo() {
        try {
            if (isNewLicense()) {
                return new ArrayList<>(getAllPackageDetails());
            } else if (getLicenseBranchInfoByBranchID() != null) {
                return new ArrayList<>(getLicenseBranchInfoByBranchID().values());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    public List<LicensePackageDetail> getAllPackageDetails() {
        try {
            if (getPackageDetailByBranchID() != null) {
                return new ArrayList<>(getPackageDetailByBranchID().values());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * A null or empty branch list returns an empty list at once. Otherwise the new format is
     * filtered to the given branches, and the older format returns every stored entry.
     */
    public List<LicenseBranchInfo> getLicenseBranchInfo(List<Branch> currentBranchList) {
        try {
            if (CommonUtils.isListEmpty(currentBranchList)) {
                return new ArrayList<>();
            }
            if (isNewLicense()) {
                return new ArrayList<>(getPackageDetails(currentBranchList));
            } else if (getLicenseBranchInfoByBranchID() != null) {
                return new ArrayList<>(getLicenseBranchInfoByBranchID().values());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    public String getNationalCompany() {
        return NationalCompany;
    }

    public int getOverDay() {
        return OverDay;
    }

    /**
     * Null when the branch has no entry or the map could not be built.
     */
    public LicensePackageDetail getPackageDetail(String branchID) {
        try {
            if (getPackageDetailByBranchID() != null) {
                return getPackageDetailByBranchID().get(branchID);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * Keeps the input order of the branches and drops any branch without a package detail.
     */
    public List<LicensePackageDetail> getPackageDetails(List<Branch> currentBranchList) {
        List<LicensePackageDetail> listData = new ArrayList<>();
        try {
            if (!CommonUtils.isListEmpty(currentBranchList)) {
                for (Branch branch : currentBranchList) {
                    LicensePackageDetail packageDetail = getPackageDetail(branch.getBranchID());
                    if (packageDetail != null) {
                        listData.add(packageDetail);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return listData;
    }

    public String getPaymentLink() {
        return PaymentLink;
    }

    public String getProductPackCode() {
        return ProductPackCode;
    }

    public String getRegisterLink() {
        return RegisterLink;
    }

    public int getRemainDay() {
        return RemainDay;
    }

    /**
     * Requires the IsLicenseBranch flag plus branch data behind it: either the new format or a
     * non-empty older JSON string.
     */
    public boolean isLicenseBranch() {
        return IsLicenseBranch && (isNewLicense() || !CommonUtils.isNullOrEmpty(LicenseBranchInfo));
    }

    /**
     * The package-list format applies only when its JSON text is present and LicenseHelper does
     * not classify this license as Vietnamese.
     */
    public boolean isNewLicense() {
        return (!CommonUtils.isNullOrEmpty(StrListPackageDetail) && !LicenseHelper.isVietnamLicense(this));
    }

    public boolean isNotifyAllowTurnOff() {
        return NotifyAllowTurnOff;
    }

    public void setOverDay(int overDay) {
        OverDay = overDay;
    }

    public void setRemainDay(int remainDay) {
        RemainDay = remainDay;
    }
}
