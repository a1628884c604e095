package vn.com.cyretro.cukcukmanager.common;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.entities.PermissionOfRoleInSubSystemMaping;
import vn.com.cyretro.cukcukmanager.enums.PermissionAction;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceSettingKey;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

/**
 * Decides country-specific features from the cached national code and from cached setting names.
 */
public class AppSettingsManager {
    /**
     * Instance
     */
    private static AppSettingsManager instance;

    /**
     * Lấy ra instance
     *
     * @return
     */
    public static AppSettingsManager getInstance() {
        // Created lazily with no synchronization.
        if (instance == null) {
            instance = new AppSettingsManager();
        }
        return instance;
    }

    private static LanguageCode country;
    private static HashMap<LanguageCode, List<InvoiceSettingKey>> permissionsByCountry;

    public AppSettingsManager() {
        // Each new instance resets the static map, which is shared by all instances.
        permissionsByCountry = new HashMap<>();
    }

    /**
     * Lấy ra mã ngôn ngữ quốc gia
     *
     * @return {@link String}
     */
    public static String getLanguageCode() {
        LanguageCode country = getCountry();
        switch (country) {
            case GERMANY:
                return "de";
            case MYANMAR:
                return "mm";
            default:
                return "vn";
        }
    }

    /**
     * Lấy ra quốc gia hiện tại của user sử dụng
     *
     * @return
     */
    public static LanguageCode getCountry() {
        // With no stored national code this returns VIETNAM without touching the static country
        // field.
        try {
            if (NationalLanguageCache.getNationalCode() == null) {
                return LanguageCode.VIETNAM;
            }
            // If this throws, the value cached by an earlier call is returned, or VIETNAM on
            // the first call.
            country = LanguageCode.getENationalByValue(NationalLanguageCache.getNationalCode());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return country != null ? country : LanguageCode.VIETNAM;
    }

    /**
     * Kiểm tra cấu hình có nằm trong danh sách đã lưu không
     *
     * @param languageCode {@link LanguageCode}
     * @param permission   {@link InvoiceSettingKey}
     * @return
     */
    private boolean hasPermissionValue(LanguageCode languageCode, InvoiceSettingKey permission) {
        // languageCode is not consulted. Only CommonUtils.cachedNames is searched, with a
        // case-insensitive match on the key's value.
        try {
            String[] names = CommonUtils.cachedNames;
            for (String key : names) {
                if (key.equalsIgnoreCase(permission.getValue())) {
                    return true;
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return false;
    }

    public static boolean isVietnam() {
        return getCountry() == LanguageCode.VIETNAM;

    }

    /**
     * Có hiển thị chức năng không kết nối không?
     * hiển thị với quốc gia hiện tại là Việt Nam hoặc là đức và có check hiển thị là còn check đk đó thì hiện ko ẩn thì ẩn
     *
     * @return
     */
    public static boolean shouldShowNoSync() {
        // nếu hiện tại là user việt Nam thì không ẩn hoặc là quốc gia là Đức có key check bật chức năng thì không ẩn
        return getCountry() == LanguageCode.VIETNAM || (getCountry() == LanguageCode.GERMANY && PreferenceHelper.getInstance().getBoolean("CACHED_SHOW_NO_SYNC"));
    }

    /**
     * Có cấu hình chưa
     *
     * @param permission
     * @return
     */
    public boolean hasPermission(InvoiceSettingKey permission) {
        return hasPermissionValue(null, permission);
    }

    /**
     * Kiểm tra xem có cho phép tính thuế với phí dịch vụ không
     *
     * @param settingsJson
     * @return
     */
    public boolean isServiceFeeTaxed(String settingsJson) {
        if (this.hasPermission(InvoiceSettingKey.APPLY_TAX_TO_SERVICE_FEE)) {
            return CommonUtils.isTaxForServiceEnabled(settingsJson);
        }
        return true;
    }

    /**
     * Kiếm tra có sử dụng restrict không
     *
     * @return
     */
    public boolean isUseRestricted() {
        // Applies only to QL, SUPERVISOR and QLCHUOI roles with a non-empty permission list.
        List<PermissionOfRoleInSubSystemMaping> listPermission = CommonUtils.getInventoryStockRoles();
        if (((CommonUtils.getCurrentUserRole() == UserRole.QL || CommonUtils.getCurrentUserRole() == UserRole.SUPERVISOR) && listPermission != null && listPermission.size() > 0) || (CommonUtils.getCurrentUserRole() == UserRole.QLCHUOI && listPermission != null && listPermission.size() > 0)) {
            for (PermissionOfRoleInSubSystemMaping item : listPermission) {
                // The first entry whose ID equals the Use permission decides the result:
                // restricted when that entry is inactive.
                if (item.getPermissionID().equals(PermissionAction.Use.getValue())) {
                    return !item.isActive();
                }
            }
        }
        // No matching role, no list, or no Use entry means not restricted.
        return false;
    }

    /**
     * Kiểm tra xem có cho in trực tiếp từ máy in không ?
     *
     * @param languageCode
     * @return
     */
    public boolean isDirectPrintViaPc(String languageCode) {
        // The result depends only on whether PRINT_DIRECT_VIA_PC_NEW is among the cached setting
        // names.
        return hasPermission(InvoiceSettingKey.PRINT_DIRECT_VIA_PC_NEW);
    }

    /**
     * Bật xác nhận trên App Quản lý
     *
     * @return
     */
    public boolean isConfirmOnAppManager() {
        // The confirmation feature exists only for Vietnam.
        if (!isVietnam()) {
            return false;
        }
        //kiểm tra cấu hình cho appQuản lý
        List<DBOption> listOption = CommonUtils.getDbOptions();
        if (!CommonUtils.isListEmpty(listOption)) {
            for (DBOption option : listOption) {
                // The option ID is matched case-insensitively. A null or empty value counts as
                // enabled, as does "1".
                if (option.getOptionID().equalsIgnoreCase("ConfirmOnAppManager")) {
                    if (CommonUtils.isNullOrEmpty(option.getOptionValue()) || option.getOptionValue().equals("1")) {
                        return true;
                    }
                }
            }
        }
        // Any other value leaves the feature off, as does a missing option.
        return false;
    }
}
