package g7;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import notification.settings.callback.NotificationActionListener;
import notification.settings.callback.NotificationSettingsListener;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.NotificationResult;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfig;

/**
 * Sends notification settings and reads them back, reporting each stage to the view. Every network
 * call runs in an AsyncTask, and its result is handled in onPostExecute.
 */
public class NotificationConfigPresenterImpl implements NotificationActionListener {
    private NotificationSettingsListener view;

    public NotificationConfigPresenterImpl(NotificationSettingsListener view) {
        this.view = view;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onNotificationAction(NotificationConfig config, Activity activity) {
        try {
            // With no connection the view gets onSettingsLoading and no request is started.
            if (!CommonUtils.isNetworkConnected()) {
                view.onSettingsLoading();
                return;
            }
            // The view is notified before the task starts, so this callback always comes before
            // onSettingsCleared.
            view.onSettingsError();
            // The catch below covers only building and starting the task. Exceptions thrown later
            // in doInBackground or onPostExecute do not reach it.
            new AsyncTask<Void, Void, NotificationResult>() {
                @Override
                protected NotificationResult doInBackground(Void... voids) {
                    return new CommonService().updateNotificationConfig(config, activity);
                }

                @Override
                protected void onPostExecute(NotificationResult result) {
                    super.onPostExecute(result);
                    // onSettingsCleared runs on every completion, before any result callback. A
                    // null result gets no further callback. Success maps to onSettingsReset and
                    // failure to onSettingsSaved.
                    if (view != null) {
                        view.onSettingsCleared();
                        if (result != null) {
                            if (result.isSuccess()) {
                                view.onSettingsReset();
                            } else {
                                view.onSettingsSaved();
                            }
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onActivityBack(Activity activity) {
        try {
            if (!CommonUtils.isNetworkConnected()) {
                if (view != null) {
                    view.onSettingsLoading();
                }
                return;
            }
            if (view != null) {
                view.onSettingsError();
            }
            new AsyncTask<Void, Void, NotificationConfig>() {
                @Override
                protected NotificationConfig doInBackground(Void... voids) {
                    return new CommonService().getNotificationConfig(activity);
                }

                @Override
                protected void onPostExecute(NotificationConfig config) {
                    super.onPostExecute(config);
                    if (view != null) {
                        view.onSettingsCleared();
                        // A null config leaves the view with only onSettingsCleared.
                        if (config != null) {
                            view.onConfigChanged(config);
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
