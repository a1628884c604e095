/*
 * Answers licence questions from one LicenseData that is kept in a static field and also stored as
 * JSON in preferences under LICENSE_INFO_NEW_CACHE. saveLicenseData and clearLicenseCache write
 * both copies. getCachedLicenseData refills the field from preferences while it is null, and every
 * query reaches the licence through it. The four per-branch checks apply only outside Vietnam or
 * only in Germany. When their rule does not apply, when no licence is cached, or after a logged
 * exception, they return true. Two further checks compare dates stored in preferences with the
 * start of today to decide whether a licence check is due.
 */
package app.licensing;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseData;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseInfo;
import vn.com.cyretro.cukcukmanager.entities.license.LicensePackageDetail;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

public class LicenseHelper {
    /**
     * Null means nothing has been loaded or saved yet; getCachedLicenseData then rereads the
     * preference on each call.
     */
    private static LicenseData cachedLicense = null;

    /**
     * Returns null when no licence is cached, when the licence holds no licence object, or when
     * reading it throws.
     */
    public static LicenseInfo getLicenseInfo() {
        try {
            LicenseData licenseData = getCachedLicenseData();
            if (licenseData != null) {
                return licenseData.getLicesenObjectInfo();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return null;
    }

    public static boolean hasUnlicensedBranch() {
        try {
            LicenseInfo licenseInfo = getLicenseInfo();
            // In Vietnam, or with no cached licence, the loop is skipped and the method falls
            // through to true. An empty branch list outside Vietnam gives false.
            if (AppSettingsManager.getCountry() != LanguageCode.VIETNAM && (licenseInfo != null)) {
                List<Branch> branches = CommonUtils.getBranchList();
                for (Branch branch : branches) {
                    // Returns true at the first branch that passes isBranchLicenseValid. That
                    // check also passes branches that have no package detail.
                    if (isBranchLicenseValid(branch)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        // Reached in Vietnam, without a licence, or after a logged exception such as iterating a
        // null branch list.
        return true;
    }

    public static boolean isBranchLicenseValid(Branch branch) {
        try {
            LicenseInfo licenseInfo = getLicenseInfo();
            if (AppSettingsManager.getCountry() != LanguageCode.VIETNAM && (licenseInfo != null)) {
                if (branch == null) {
                    return false;
                }
                // A branch passes only when its package is CUKCUK_ENT or carries an online-order
                // licence, and is not over its day. For example, a CUKCUK_PRO package without
                // online ordering fails. A branch with no package detail skips this block and ends
                // as true.
                LicensePackageDetail isBranchHasPackage = licenseInfo.getPackageDetail(branch.getBranchID());
                if (isBranchHasPackage != null) {
                    if ((isBranchHasPackage.getPackageCode() == ProductPackType.CUKCUK_ENT
                            || isBranchHasPackage.isUseOrderOnlineLicense())
                            && !isBranchHasPackage.checkIsOverDay()) {
                        return true;
                    }
                    return false;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return true;
    }

    /**
     * Returns false as soon as any branch ID matches a licence branch entry that is not over its
     * day. Empty lists, or no such match, give true. An exception gives false.
     */
    public static boolean hasNoValidBranchLicense(List<Branch> branches, List<LicenseBranchInfo> licenseBranchInfos) {
        try {
            for (Branch branch : branches) {
                for (LicenseBranchInfo licenseBranchInfo : licenseBranchInfos) {
                    // TextUtils.equals treats two null IDs as equal, so a branch and an entry that
                    // both lack an ID can match.
                    if (TextUtils.equals(branch.getBranchID(), licenseBranchInfo.getBranchID()) && !licenseBranchInfo.checkIsOverDay()) {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return false;
        }
        return true;
    }

    public static boolean hasUnlicensedGermanBranch() {
        try {
            LicenseInfo licenseInfo = getLicenseInfo();
            // Same shape as hasUnlicensedBranch, but it applies only in Germany and uses the
            // German rule for each branch.
            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY && (licenseInfo != null)) {
                List<Branch> branches = CommonUtils.getBranchList();
                for (Branch branch : branches) {
                    if (isGermanBranchLicenseValid(branch)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return true;
    }

    public static boolean isGermanBranchLicenseValid(Branch branch) {
        try {
            LicenseInfo licenseInfo = getLicenseInfo();
            if (AppSettingsManager.getCountry() == LanguageCode.GERMANY && (licenseInfo != null)) {
                if (branch == null) {
                    return false;
                }
                LicensePackageDetail isBranchHasPackage = licenseInfo.getPackageDetail(branch.getBranchID());
                if (isBranchHasPackage != null) {
                    // German rule: CUKCUK_ENT or CUKCUK_PRO that is not over its day passes. The
                    // online-order flag plays no part here.
                    boolean isEnt = isBranchHasPackage.getPackageCode() == ProductPackType.CUKCUK_ENT;
                    boolean isPro = isBranchHasPackage.getPackageCode() == ProductPackType.CUKCUK_PRO;
                    if ((isEnt || isPro) && !isBranchHasPackage.checkIsOverDay()) {
                        return true;
                    }
                    return false;
                }
            } else {
                // Outside Germany, or without a licence, the answer is true at once.
                return true;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return true;
    }

    public static void clearLicenseCache() {
        try {
            cachedLicense = null;
            // Both copies must go. Clearing only the field would let getCachedLicenseData reload
            // the stored JSON on the next call.
            PreferenceHelper.getInstance().remove("LICENSE_INFO_NEW_CACHE");
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public static void saveLicenseData(LicenseData licenseData) {
        try {
            // The field is set first, so the new licence is served from memory even if serializing
            // or storing it fails and is only logged.
            cachedLicense = licenseData;
            PreferenceHelper.getInstance().putString("LICENSE_INFO_NEW_CACHE", GsonUtils.createGson().toJson(licenseData));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /** Paid features (such as the in-stock report) need a licence that is not the starter pack. */
    public static boolean hasFeatureAccess() {
        // getCachedLicenseData logs its own failures and returns whatever is cached, so a null
        // here denies access.
        LicenseData licenseData = getCachedLicenseData();
        return licenseData != null && licenseData.getLicesenObjectInfo() != null && !licenseData.checkIsStarter();
    }

    public static LicenseData getCachedLicenseData() {
        try {
            if (cachedLicense == null) {
                // Loads only while the field is null. An empty or absent value leaves it null, so
                // the preference is read again on the next call.
                String cachedData = PreferenceHelper.getInstance().getStringWithDefault("LICENSE_INFO_NEW_CACHE", "");
                if (!CommonUtils.isNullOrEmpty(cachedData)) {
                    // A parse failure is logged and the field stays null.
                    cachedLicense = GsonUtils.createGson().fromJson(cachedData, LicenseData.class);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return cachedLicense;
    }

    public static boolean isVietnamLicense(LicenseInfo licenseInfo) {
        try {
            // A null licence counts as not Vietnamese, while an exception falls through to true.
            if (licenseInfo == null) return false;
            // Objects.equals keeps a null national company from throwing; that case yields false.
            return Objects.equals(licenseInfo.getNationalCompany(), LanguageCode.VIETNAM.getCodeLanguage());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return true;
    }

    public static boolean isForeignBranchCheckDue(String branchId) {
        try {
            // The key joins the branch ID and the employee ID, so each employee is tracked per
            // branch. With no stored value the default 0 does not equal today's start, so the
            // check is due.
            long foreignCheckDate = PreferenceHelper.getInstance().getLong(
                    "LICENSE_DATE_CHECKED_BRANCH_FOREIGN_" + branchId + UserSession.getEmployeeId(), 0L);
            return foreignCheckDate != CommonUtils.getStartOfDay(new Date()).getTime();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        // A failure reports the check as not due.
        return false;
    }

    public static boolean isLicenseCheckDue() {
        try {
            String checkedDate = PreferenceHelper.getInstance().getString("LICENSE_DATE_CHECKED");
            // With no stored date the check is due. Otherwise it is due whenever the stored day
            // differs from today, earlier or later.
            if (!CommonUtils.isNullOrEmpty(checkedDate)) {
                Date today = CommonUtils.getStartOfDay(new Date());
                Date storedDate = CommonUtils.getStartOfDay(CommonUtils.parseDateTimeOrNow(checkedDate));
                return storedDate.compareTo(today) != 0;
            }
            return true;
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        // An exception reports the check as not due, unlike the empty case above.
        return false;
    }

    /**
     * Eager singleton. Its one instance method, getAllLicenseBranchInfo, reads the same static
     * cache as the static methods.
     */
    private static final LicenseHelper INSTANCE = new LicenseHelper();

    public static LicenseHelper getInstance() {
        return INSTANCE;
    }

    /** The branch licences of the cached licence; empty without one. */
    public List<vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo> getAllLicenseBranchInfo() {
        LicenseInfo licenseInfo = getLicenseInfo();
        if (licenseInfo == null || licenseInfo.getAllLicenseBranchInfo() == null) {
            return new java.util.ArrayList<>();
        }
        return licenseInfo.getAllLicenseBranchInfo();
    }
}
