/*
 * Runs the online login on an AsyncTask: start calls execute, doInBackground calls
 * AuthSvcClient.login and, on MSG_SUCCESS, stores the account before returning the code.
 * onPostExecute hands the code to the listener on the UI thread, but only while the activity is
 * not finishing. Any exception in the background, including one from saving the account, turns the
 * result into MSG_EXCEPTION.
 */
package vn.com.cyretro.cukcukmanager.ui.login;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.MessageCode;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.UserQuickLogin;
import vn.com.cyretro.cukcukmanager.service.AuthSvcClient;

/**
 * Online login: runs AuthSvcClient.login off the UI thread and hands the MessageCode value to the
 * listener on the UI thread. After a successful login the account is kept for the offline login,
 * the token refresh and the quick-login list.
 */
public class LoginRequestTask extends AsyncTask<Void, Void, Integer> {

    /**
     * result is a MessageCode value; it can also be null when login returns null.
     */
    public interface LoginResultListener {
        void onLoginResult(Integer result);
    }

    /**
     * Used only to check isFinishing before the listener is called.
     */
    private final LoginActivity activity;
    private final String companyCode;
    private final String userName;
    private final String password;
    private final LoginResultListener listener;
    /**
     * Sent as isConfirmConvertToNewPhoneNumber: the login screen confirms a changed phone number.
     */
    private final boolean isConfirm;

    public LoginRequestTask(LoginActivity activity, FragmentManager fragmentManager, String companyCode, String userName,
                            String password, LoginResultListener listener, boolean isConfirm) {
        this.activity = activity;
        this.companyCode = companyCode;
        this.userName = userName;
        this.password = password;
        this.listener = listener;
        this.isConfirm = isConfirm;
    }

    public void start() {
        // An AsyncTask runs once: a second start on the same instance throws
        // IllegalStateException.
        execute();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            Integer result = new AuthSvcClient().login(isConfirm, companyCode, userName, password);
            // The null check comes before the comparison because comparing an Integer with an int
            // unboxes it, and a null would throw.
            if (result != null && result == MessageCode.MSG_SUCCESS.getValue()) {
                // The account is stored on the background thread before the result reaches the
                // listener, so the listener already finds the new credentials stored.
                saveAccount();
            }
            return result;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Reached only after an exception; a login that succeeded but then failed in saveAccount
        // also returns MSG_EXCEPTION.
        return MessageCode.MSG_EXCEPTION.getValue();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        try {
            // A result that arrives after the activity started finishing is dropped without
            // calling the listener.
            if (listener != null && activity != null && !activity.isFinishing()) {
                listener.onLoginResult(result);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Stores the credentials as the offline login reads them and puts the account first in the
     * quick-login list (LIST_USER_QUICK_LOGIN), without duplicates.
     */
    private void saveAccount() {
        // Each of the three values goes through CommonUtils.echo before UserSession stores it.
        UserSession.setCompanyCodeCrypt(CommonUtils.echo(companyCode));
        UserSession.setUserNameCrypt(CommonUtils.echo(userName));
        UserSession.setPasswordCrypt(CommonUtils.echo(password));

        List<UserQuickLogin> users = GsonUtils.parseList(PreferenceHelper.getInstance()
                .getStringWithDefault("LIST_USER_QUICK_LOGIN", ""), UserQuickLogin.class);
        // A null parse result is replaced by an empty list, so the new account still gets stored.
        if (users == null) {
            users = new ArrayList<>();
        }
        // The loop runs backwards so that removing index i does not skip the next entry; matching
        // ignores case, so logging in as "ABC"/"admin" removes a stored "abc"/"Admin".
        for (int i = users.size() - 1; i >= 0; i--) {
            UserQuickLogin user = users.get(i);
            if (user.getCompanyCode() != null && user.getCompanyCode().equalsIgnoreCase(companyCode)
                    && user.getUserName() != null && user.getUserName().equalsIgnoreCase(userName)) {
                users.remove(i);
            }
        }
        UserQuickLogin user = new UserQuickLogin(companyCode, userName);
        user.setLoginTime(System.currentTimeMillis());
        // The new entry with the current time goes to index 0, so the list stays ordered from the
        // most recent login.
        users.add(0, user);
        PreferenceHelper.getInstance().putString("LIST_USER_QUICK_LOGIN", GsonUtils.createGson().toJson(users));
    }
}
