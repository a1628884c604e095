package vn.com.cyretro.cukcukmanager.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vn.com.cyretro.cukcukmanager.common.AppVersionChecker;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrder;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.service.MyFirebaseMessagingService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.notificationholder.NotificationHolderActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.requestconfirm.DetailRequestConfirmActivity;

/**
 * The launcher. Checks the app's version (an upgrade may ask for a new sign-in), then opens the
 * main screen when a signed-in session is stored, the login screen otherwise, and hands on the
 * extras it was started with (a tapped notification carries IS_LAUNCH_BY_NOTI and its payload).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Each opening counts the week and the month without the app from now again.
            CommonUtils.cancelAlarms(this);
            CommonUtils.scheduleLongTimeAlarms(this);
            AppVersionChecker.checkAppVersion();
            Class<?> next = UserSession.isCredentialsValidated() ? AppActivity.class : LoginActivity.class;
            Intent intent = new Intent(this, next);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
                // A tapped push: the messaging service names the type NotificationType, the
                // screens that open it read NOTIFICATION_TYPE.
                if (next == AppActivity.class && getIntent().getBooleanExtra("IS_LAUNCH_BY_NOTI", false)) {
                    int type = getIntent().getIntExtra(MyFirebaseMessagingService.KEY_NOTIFICATION_TYPE, -1);
                    intent.putExtra("NOTIFICATION_TYPE", type);
                    intent.setClass(this, pushTarget(MessageType.getType(type)));
                    // A new or changed order opens that order, as the list's row of it does.
                    if (intent.getComponent().getClassName().equals(OrderDetailActivity.class.getName())) {
                        NotificationOrder order = GsonUtils.createGson().fromJson(getIntent().getStringExtra("KEY_NOTIFICATION_ORDER_DATA"), NotificationOrder.class);
                        intent.putExtras(OrderDetailActivity.createBundleWithOrderId(order.getObjectId()));
                    }
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
            startActivity(new Intent(this, UserSession.isCredentialsValidated() ? AppActivity.class : LoginActivity.class));
        }
        finish();
    }

    /** The screen that shows a tapped push of this type. */
    private static Class<?> pushTarget(MessageType type) {
        if (type == null) return AppActivity.class;
        switch (type) {
            case CancelInvoice:
            case EditInvoice:
            case OrderPaid:
            case MaterialsMinimumChartOption:
            case AutoOutward:
            case CancelOrder:
            case SelreBex:
                return NotificationHolderActivity.class;
            case RequestConfirm:
                return DetailRequestConfirmActivity.class;
            case AddOrder:
            case CancelDish:
                return OrderDetailActivity.class;
            default:
                return AppActivity.class;
        }
    }
}
