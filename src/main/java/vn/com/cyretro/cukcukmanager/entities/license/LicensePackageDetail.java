/*
 * Extends the branch license record with package flags. The package code is resolved through
 * ProductPackType, and the remaining days are derived from the overdue counter.
 */
package vn.com.cyretro.cukcukmanager.entities.license;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.ProductPackType;

public class LicensePackageDetail extends LicenseBranchInfo {
    private String PackageCode; //Code gói
    private boolean IsUseOrderOnlineLicense; // Có sử dụng License đặt hàng online không ?

    private boolean IsUseSelfOrderLicense;
    private boolean IsUseLomasLicense;
    private int IsUseBranchType;
    private Date ExpiredDate;

    public LicensePackageDetail() {
    }

    public ProductPackType getPackageCode() {
        return ProductPackType.getProductPackCodeType(PackageCode);
    }

    /**
     * Always the negation of OverDay, so OverDay 5 gives -5. The inherited overdue check therefore
     * reduces to OverDay being positive and the type not being 2.
     */
    @Override
    public int getRemainDay() {
        int overDay = super.getOverDay();
        return -overDay;
    }

    public boolean isUseOrderOnlineLicense() {
        return IsUseOrderOnlineLicense;
    }
}
