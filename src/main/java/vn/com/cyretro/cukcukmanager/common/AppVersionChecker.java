package vn.com.cyretro.cukcukmanager.common;

import android.os.Build;
import android.text.TextUtils;

/**
 * Kiểm tra cập nhật phiên bản.
 */
public class AppVersionChecker
{
    /**
     * Kém phiên bản quá tối thiểu.
     */
    private static void enforceMinVersion()
    {
        try
        {
            // A missing or empty value falls back to 47. A non-numeric value throws
            // NumberFormatException, which is logged.
            String savedMinver = PreferenceHelper.getInstance().getString("PREF_MIN_FORCE_VERSION_CODE_APP");
            int minVersion;
            if (!TextUtils.isEmpty(savedMinver))
            {
                minVersion = Integer.valueOf(savedMinver);
            }
            else
            {
                minVersion = 47;
            }
            if (minVersion > 0)
            {
                // Credentials are reset only when the stored minimum is positive and below 47.
                if (47 > minVersion)
                {
                    // Buộc đăng nhập lại.
                    UserSession.setCredentialsValidated(false);
                }
            }
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    /**
     * Kiểm tra phiên bản của app.
     */
    public static void checkAppVersion()
    {
        try
        {
            // Nếu chưa tồn tại Setting.
            if (PreferenceHelper.getInstance().containsKey("PREF_MIN_FORCE_VERSION_CODE_APP") == false)
            {
                if (UserSession.isCredentialsValidated())
                {
                    UserSession.setCredentialsValidated(false);
                }
            }
            else
            {
                // Xét phiên bản tối thiểu.
                enforceMinVersion();

                // Nếu tồn tại: so sánh phiên bản trước đó để yêu cầu đăng nhập lại hoặc hiện lại tính năng mới.
                try
                {
                    // A missing value defaults to 58, which skips the below-58 branch.
                    int prevVersionCode = Integer.parseInt(PreferenceHelper.getInstance().getStringWithDefault("PREF_FE_VERSION_CODE_APP", "58"));
                    if (prevVersionCode < 58)
                    {
                        // Nếu phiên bản trước đó nhỏ hơn 58 thì đăng nhập lại.
                        UserSession.setCredentialsValidated(false);
                        // On API 28 and above, the stored encrypted values are cleared. Below
                        // that, each one is replaced by the output of decryptString.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        {
                            /*
                             * Xóa bỏ mã công ty, tên đăng nhập và mật khẩu đã mã hóa.
                             */
                            {
                                UserSession.setCompanyCodeCrypt("");
                                UserSession.setPasswordCrypt("");
                                UserSession.setUserNameCrypt("");
                            }
                        }
                        else
                        {
                            UserSession.setCompanyCodeCrypt(CommonUtils.decryptString(UserSession.getCompanyCodeCrypt()));
                            UserSession.setUserNameCrypt(CommonUtils.decryptString(UserSession.getUserNameCrypt()));
                            UserSession.setPasswordCrypt(CommonUtils.decryptString(UserSession.getPasswordCrypt()));
                        }

                    }
                    // On any upgrade, the hide lists are cleared so the new-feature dialog and
                    // banner show again.
                    if (prevVersionCode < AppConfig.VERSION_CODE)
                    {
                        // Ẩn thông báo tính năng mới đã lưu => Cần hiện lại tính năng mới.
                        {
                            PreferenceHelper.getInstance().remove("LIST_USER_HIDE_NEW_FEATURE_DIALOG");
                            PreferenceHelper.getInstance().remove("LIST_USER_HIDE_NEW_FEATURE_BANNER");
                        }
                    }
                }
                catch (Exception e)
                {
                    CommonUtils.logException(e);
                }
            }

            // Written on every run, so the next run takes the else branch and treats this build's
            // code as the previous version.
            PreferenceHelper.getInstance().putString("PREF_MIN_FORCE_VERSION_CODE_APP", String.valueOf(47));
            PreferenceHelper.getInstance().putString("PREF_FE_VERSION_CODE_APP", String.valueOf(AppConfig.VERSION_CODE));
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }
}
