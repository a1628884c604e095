/*
 * Holds the settings of one notification type as read by Gson: whether it is active or locked, a
 * list of times, the numeric type code and a warning-before value. The accessors add small
 * defaults. The time list is created empty on first access, so it is never returned as null, and a
 * zero warning-before reads back as 7. getNotificationName turns the type code into a localized
 * label through MessageType and string resources.
 */
package vn.com.cyretro.cukcukmanager.ui.notifisetting.binder.obj;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.enums.MessageType;

public class NotificationConfigData {
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsLock")
    private boolean isLock;
    @SerializedName("ListConfigTime")
    private List<Date> listConfigTime = null;
    @SerializedName("NotificationType")
    private int notificationType;
    @SerializedName("WarningBeforeDate")
    private int warningBefore;


    public void addDate(Date date) {
        // Null dates are dropped without notice, and any other date is appended to the lazily
        // created list, duplicates included.
        if (date != null) {
            getListConfigTime().add(date);
        }
    }

    public List<Date> getListConfigTime() {
        if (listConfigTime == null) {
            listConfigTime = new ArrayList<>();
        }
        return listConfigTime;
    }

    public String getNotificationName(Context context) {
        String notificationName = "";
        // Codes that MessageType.getType does not recognise, and recognised types with no case
        // below, leave the name as the empty string.
        if (MessageType.getType(notificationType) != null) {
            switch (MessageType.getType(notificationType)) {
                case CancelDish:
                    notificationName = context.getResources().getString(R.string.title_cancel_dish_notification);
                    break;
                case CancelInvoice:
                    notificationName = context.getResources().getString(R.string.title_cancel_invoice_notification);
                    break;
                case CancelOrder:
                    notificationName = context.getResources().getString(R.string.title_cancel_order_notification);
                    break;
                case AddOrder:
                    notificationName = context.getResources().getString(R.string.title_add_order_notification);
                    break;
                case RestaurantRevenueSituation:
                    notificationName = context.getResources().getString(R.string.title_restaurant_revenue_situation_notification);
                    break;
                case EditInvoice:
                    notificationName = context.getResources().getString(R.string.title_edit_invoice_notification);
                    break;
                case MaterialsExpireBefore:
                    notificationName = context.getResources().getString(R.string.title_material_expire_before_notification);
                    break;
                case MaterialsMinimumChartOption:
                    notificationName = context.getResources().getString(R.string.title_material_minimum_chart_option_notification);
                    break;
                case AutoOutward:
                    notificationName = context.getResources().getString(R.string.title_auto_out_ward_notification);
                    break;
                case MaterialOutOfStock:
                    notificationName = context.getResources().getString(R.string.title_material_out_of_stock_notification);
                    break;
                case OrderPaid:
                    notificationName = context.getResources().getString(R.string.title_order_paid_notification);
                    break;

                case SelreBex:
                    notificationName = context.getResources().getString(R.string.menu_ware_house_checking);
                    break;
                case RequestConfirm:
                    notificationName = context.getResources().getString(R.string.notification_setting_request_confirm);
                    break;
            }
        }

        return notificationName;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getWarningBefore() {
        // Zero counts as unset. A stored 0 returns 7, and any other value, for example 3, is
        // returned unchanged, so setWarningBefore(0) reads back as 7.
        return warningBefore==0?7:warningBefore;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * The row's switch handler calls this, so the bound list item itself carries the edited state.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Stores the given list reference as it is. Passing null makes the next getListConfigTime call
     * replace it with a new empty list.
     */
    public void setListConfigTime(List<Date> listConfigTime) {
        this.listConfigTime = listConfigTime;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }


    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setWarningBefore(int warningBefore) {
        this.warningBefore = warningBefore;
    }
}
