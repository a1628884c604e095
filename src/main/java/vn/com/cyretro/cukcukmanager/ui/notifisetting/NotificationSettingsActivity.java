/*
 * Loads, edits and saves the user's notification settings. initViews creates
 * NotificationConfigPresenterImpl and calls loadConfig, and the presenter answers through the
 * NotificationSettingsListener callbacks: onConfigChanged receives a NotificationConfig whose
 * content is a JSON string, parsed into ConfigContent. The rows shown are filtered by product type
 * and displayed with a MultiTypeAdapter whose row callbacks edit the NotificationConfigData items
 * in place. onSaveClicked serializes configContentData back into the config for saveConfig,
 * progress follows onRequestStarted and onRequestFinished, and a successful save closes the
 * screen. passCodeRequired drives the same resume pass code prompt as the holder screen.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.ui.base2.BaseActivity;
import notification.settings.callback.NotificationActionListener;
import notification.settings.callback.NotificationSettingsListener;
import app.dialog.NumericKeyboardDialog;
import multitype.MultiTypeAdapter;
import g7.NotificationConfigPresenterImpl;
import listutil.ListPredicate;
import listutil.ListUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.NotificationSettingViewBinder;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.ConfigContent;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfig;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj.NotificationConfigData;

public class NotificationSettingsActivity extends BaseActivity implements NotificationSettingsListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;

    /**
     * Created in initViews. It is used both for loading and for saving.
     */
    private NotificationActionListener presenter;

    /**
     * The last config delivered by the presenter. Save writes the edited JSON back into it, so it
     * must have arrived before ivSave is used.
     */
    private NotificationConfig notificationConfig;
    /**
     * The parsed content that onSaveClicked serializes. It holds every entry, including those the
     * filter hides.
     */
    private ConfigContent configContentData;
    /**
     * The full, unfiltered list from configContentData.
     */
    private List<NotificationConfigData> configDataList;
    private MultiTypeAdapter adapter;

    /**
     * Biến lưu giá trị xem cần phải nhập pass code hay ko
     */
    public static boolean passCodeRequired = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_settings;
    }

    @Override
    public void onConfigChanged(NotificationConfig notificationConfig) {
        try {
            this.notificationConfig = notificationConfig;
            String data = notificationConfig.getConfigContent();
            // Any failure from here on, including a null parse result or a null list, is handled
            // by the catch below: a toast appears and the screen closes.
            configContentData = GsonUtils.createGson().fromJson(data, ConfigContent.class);
            configDataList = configContentData.getListNotificationConfigData();
            List<NotificationConfigData> configListFilter;

            // Starter products keep only two types, RestaurantRevenueSituation and CancelInvoice.
            // Every other entry stays in the saved content but is not shown.
            if (CommonUtils.isStarterProduct()) {
                configListFilter = ListUtils.filter(configDataList, new ListPredicate<NotificationConfigData>() {
                    @Override
                    public boolean test(NotificationConfigData notificationConfigData) {
                        return notificationConfigData.getNotificationType() ==
                                MessageType.RestaurantRevenueSituation.getValue() ||
                                notificationConfigData.getNotificationType() == MessageType.CancelInvoice.getValue();
                    }
                });
            } else {
                configListFilter = ListUtils.filter(configDataList, new ListPredicate<NotificationConfigData>() {
                    @Override
                    public boolean test(NotificationConfigData notificationConfigData) {
                        // Other products show every entry whose name for this context is
                        // non-empty.
                        return !TextUtils.isEmpty(notificationConfigData.getNotificationName(NotificationSettingsActivity.this));
                    }
                });
            }
            // An empty filtered list is treated like a load failure.
            if (configListFilter.isEmpty()) {
                CommonUtils.showToast(this, getString(R.string.get_notification_config_fail));
                onBackPressed();
            } else {
                setupConfigList(configListFilter);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
            CommonUtils.showToast(this, getString(R.string.get_notification_config_fail));
            onBackPressed();
        }
    }

    /**
     * Each row callback changes one NotificationConfigData and then refreshes only that row by its
     * adapter position.
     */
    private void setupConfigList(List<NotificationConfigData> configDataList) {
        adapter = new MultiTypeAdapter(configDataList);
        adapter.register(NotificationConfigData.class,
                new NotificationSettingViewBinder(this, new NotificationSettingViewBinder.ItemActionListener() {
                    @Override
                    public void onActiveChanged(int position) {
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onChooseTimeClicked(int position, NotificationConfigData notificationConfigData) {
                        try {
                            Calendar now = Calendar.getInstance();
                            // The picker opens at the current hour with minute 0 in 24-hour mode.
                            // For example, at 14:37 it starts at 14:00.
                            int hour = now.get(Calendar.HOUR_OF_DAY); // Get hour in 24 hour format
                            TimePickerDialog tpd = TimePickerDialog.newInstance(
                                    (view, hourOfDay, minute, second) -> {
                                        try {
                                            // The new time carries today's date and the current
                                            // seconds. Only hour and minute are compared with the
                                            // existing times.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            calendar.set(Calendar.MINUTE, minute);
                                            Date newTime = calendar.getTime();
                                            List<Date> dateList = notificationConfigData.getListConfigTime();
                                            boolean isExisted = false;
                                            for (Date date : dateList) {
                                                if (newTime.getHours() == date.getHours() &&
                                                        newTime.getMinutes() == date.getMinutes()) {
                                                    isExisted = true;
                                                }
                                            }
                                            // Duplicates are ignored without any message. If 08:30
                                            // is already listed, choosing 08:30 again leaves the
                                            // list and the row unchanged.
                                            if (!isExisted) {
                                                notificationConfigData.addDate(newTime);
                                                adapter.notifyItemChanged(position);
                                            }
                                        } catch (Exception e) {
                                            CommonUtils.logException(e);
                                        }
                                    }, hour, 0, true);
                            tpd.setThemeDark(false);
                            tpd.setTitle(getString(R.string.update_res_info_label_choose_time));
                            tpd.show(getSupportFragmentManager(), "");
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void onWarningBeforeClicked(int position, NotificationConfigData notificationConfigData) {
                        // The keypad starts from the current number of days before the warning, in
                        // integer format.
                        new NumericKeyboardDialog(NotificationSettingsActivity.this, (double) notificationConfigData.getWarningBefore(), 1.0,
                                "Cảnh báo trước bao nhiêu ngày", new NumericKeyboardDialog.Callback() {
                            @Override
                            public void onCancel(NumericKeyboardDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onAccept(NumericKeyboardDialog dialog, Double data) {
                                // The entered value is truncated to an int, e.g. 3.0 becomes 3,
                                // before the row is redrawn.
                                notificationConfigData.setWarningBefore(data.intValue());
                                adapter.notifyItemChanged(position);
                                dialog.dismiss();
                            }
                        }, NumberFormatType.INTEGER).show(NotificationSettingsActivity.this.getSupportFragmentManager(), "");
                    }
                }));
        rcvContent.setAdapter(adapter);
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public String getScreenName() {
        return "Màn hình thiết lập thông báo";
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initProgressDialog();
        // The activity is passed as the callback listener and, in loadConfig, as the context.
        presenter = new NotificationConfigPresenterImpl(this);
        presenter.loadConfig(this);
    }

    @Override
    protected void initData() {
        // Clears both pass code flags when the screen opens, so a resume that follows without a
        // pause does not prompt.
        EnterPassCodeActivity.needPassCode = false;
        NotificationSettingsActivity.passCodeRequired = false;
    }

    @Override
    protected void initEvents() {
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivSave)
    public void onSaveClicked() {
        try {
            // The whole content is re-serialized, hidden entries included. Before any config has
            // loaded, notificationConfig is null and the resulting exception is only logged.
            notificationConfig.setConfigContent(GsonUtils.createGson().toJson(configContentData));
            presenter.saveConfig(notificationConfig, this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onSaveFailed() {
        CommonUtils.showToast(this, getString(R.string.update_notification_config_fail));
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onRequestStarted() {
        showProgress();
    }

    /**
     * Làm input mật khẩu khi khôi phục app ở background
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause so that returning from the background asks for the pass code.
        NotificationSettingsActivity.passCodeRequired = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only in initData, so after a pause every resume opens
        // EnterPassCodeActivity when a pass code exists.
        try {
            // Yêu cầu nhập passcode
            if (NotificationSettingsActivity.passCodeRequired) {
                if (CommonUtils.hasPassCode()) {
                    Intent intent = new Intent(this, EnterPassCodeActivity.class);
                    intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onRequestFinished() {
        hideProgress();
    }

    @Override
    public void onSaveSucceeded() {
        CommonUtils.showToast(this, getString(R.string.update_notification_config_succsess));
        // After the confirmation toast the screen closes.
        onBackPressed();
    }
}
