package vn.com.cyretro.cukcukmanager.invoices;

import support.MainScreen;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.SettingInvoiceReport;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/** A signed-in session of company demo, and the invoice list's filter as the user left it. */
final class InvoiceScreens {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";

    private InvoiceScreens() {
    }

    /** Signs in as admin (keeping the credentials that signing in again reads) and starts the program. */
    static AppActivity signIn() throws InterruptedException {
        MainScreen.signIn();
        UserSession.setCompanyCodeCrypt("demo");
        UserSession.setUserNameCrypt("admin");
        UserSession.setPasswordCrypt("Admin@123");
        return MainScreen.start();
    }

    /** The filter the list restores: branch 1 and the days the user chose with "Other" (dd/MM/yyyy). */
    static void rememberPeriod(String from, String to) {
        SettingInvoiceReport setting = new SettingInvoiceReport();
        setting.setBrandId(BRANCH_1);
        setting.setFilterTimeSetting(DatePeriod.Custom);
        setting.setFromDate(CommonUtils.parseDate("dd/MM/yyyy", from));
        setting.setToDate(CommonUtils.parseDate("dd/MM/yyyy", to));
        PreferenceHelper.getInstance().putString("InvoiceSettingCachedemo", GsonUtils.createGson().toJson(setting));
    }
}
