/*
 * Presenter that saves and loads a notification config through CommonService on an AsyncTask and
 * reports progress to the view it was built with. Each call checks the network first, then signals
 * onRequestStarted and runs the service call off the main thread. In onPostExecute, which runs on
 * the main thread, it signals onRequestFinished and then the outcome. Exceptions thrown while
 * starting a request are logged and dropped, so a caller gets no error back from either method.
 */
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

public class NotificationConfigPresenterImpl implements NotificationActionListener {
    /**
     * The only state in the class: set once in the constructor and read by both methods and by
     * their task callbacks, which run later.
     */
    private NotificationSettingsListener view;

    public NotificationConfigPresenterImpl(NotificationSettingsListener view) {
        this.view = view;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void saveConfig(NotificationConfig config, Activity activity) {
        // This catch only covers the network check and starting the task; doInBackground runs
        // later on another thread, so an exception there is not caught here.
        try {
            // With no connection the view gets onNoNetwork and no request is started.
            if (!CommonUtils.isNetworkConnected()) {
                view.onNoNetwork();
                return;
            }
            // The view is notified before the task starts, so this callback always comes before
            // onRequestFinished.
            view.onRequestStarted();
            new AsyncTask<Void, Void, NotificationResult>() {
                @Override
                protected NotificationResult doInBackground(Void... voids) {
                    // Runs on a background thread and makes a new CommonService for each call; the
                    // activity is handed through to the service.
                    return new CommonService().updateNotificationConfig(config, activity);
                }

                @Override
                protected void onPostExecute(NotificationResult result) {
                    super.onPostExecute(result);
                    // onRequestFinished runs on every completion, before any result callback. A
                    // null result gets no further callback. Success maps to onSaveSucceeded and
                    // failure to onSaveFailed.
                    if (view != null) {
                        view.onRequestFinished();
                        if (result != null) {
                            if (result.isSuccess()) {
                                view.onSaveSucceeded();
                            } else {
                                view.onSaveFailed();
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
    public void loadConfig(Activity activity) {
        // Follows the same order as saveConfig, but each view call here has a null check, and the
        // value handed to the view on completion is the loaded config itself.
        try {
            if (!CommonUtils.isNetworkConnected()) {
                if (view != null) {
                    view.onNoNetwork();
                }
                return;
            }
            if (view != null) {
                view.onRequestStarted();
            }
            new AsyncTask<Void, Void, NotificationConfig>() {
                @Override
                protected NotificationConfig doInBackground(Void... voids) {
                    // Runs on a background thread; its return value goes to onPostExecute on the
                    // main thread.
                    return new CommonService().getNotificationConfig(activity);
                }

                @Override
                protected void onPostExecute(NotificationConfig config) {
                    super.onPostExecute(config);
                    if (view != null) {
                        view.onRequestFinished();
                        // A null config leaves the view with only onRequestFinished.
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
