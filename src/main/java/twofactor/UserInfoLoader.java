/*
 * Background task that fetches the account's alternative verification contacts for
 * OtherMethodDialog. doInBackground looks them up by the user name in the stored login result. It
 * then hands them to the dialog on the UI thread, where bindUserData fills the rows.
 */
package twofactor;

import android.app.Activity;

import app.task.TaskCallback;

import kotlin.jvm.internal.Intrinsics;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.MISAIDResult;
import vn.com.cyretro.cukcukmanager.entities.UserDataOtherWayAuthenMisaID;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public final class UserInfoLoader implements TaskCallback {
    final MISAIDResult result;
    final OtherMethodDialog dialog;

    UserInfoLoader(MISAIDResult result, OtherMethodDialog dialog) {
        this.result = result;
        this.dialog = dialog;
    }

    /**
     * A null reply leaves the dialog's rows untouched.
     */
    private static final void notifyUserLoaded(UserDataOtherWayAuthenMisaID id, OtherMethodDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (id != null) {
            dialog.bindUserData(id);
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void doInBackground() {
        // Failures, including a null user in the result, are logged, and the dialog is not
        // updated.
        try {
            CommonService service = new CommonService();
            String userName = result.getUser().getUserName();
            if (userName == null) {
                userName = "";
            }
            // A null user name is sent as an empty string.
            UserDataOtherWayAuthenMisaID otherWayUser = service.getOtherWayAuthenMisaid(userName);
            Activity activity = dialog.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> notifyUserLoaded(otherWayUser, dialog));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
