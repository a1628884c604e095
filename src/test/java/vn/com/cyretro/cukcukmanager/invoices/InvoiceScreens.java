package vn.com.cyretro.cukcukmanager.invoices;

import static support.AppTest.waitFor;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.SettingInvoiceReport;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/** A signed-in session of company demo, and the invoice list's filter as the user left it. */
final class InvoiceScreens {

    static final String BRANCH_1 = "b0000000-0000-0000-0000-000000000001";

    private InvoiceScreens() {
    }

    /** Signs in as admin through the stand-in, as LoginActivity and LoginRequestTask do, and opens the main screen. */
    static AppActivity signIn() {
        PreferenceHelper.getInstance().putString2("CompanyCode", "demo");
        AtomicReference<Integer> result = new AtomicReference<>();
        new Thread(() -> result.set(new AuthSvcClient().login(false, "demo", "admin", "Admin@123"))).start();
        waitFor(() -> result.get() != null);
        if (result.get() != MessageCode.MSG_SUCCESS.getValue()) {
            throw new AssertionError("sign-in refused: " + result.get());
        }
        UserSession.setCompanyCodeCrypt("demo");
        UserSession.setUserNameCrypt("admin");
        UserSession.setPasswordCrypt("Admin@123");
        UserSession.setCredentialsValidated(true);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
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
