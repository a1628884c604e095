/*
 * Renders a mixed list of notifications as three kinds of RecyclerView row, chosen by each item's
 * runtime class. NotificationData becomes a data row, NotificationEntity becomes an entity row,
 * and any other item becomes a no-sync row. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the position to that holder's bind.
 * Data rows decode their JSON payload with Gson according to MessageType and fill string-resource
 * formats; no-sync rows decode two nested JSON layers. All holders read the shared items list,
 * context and listener, and clicks report a position and a TYPE_ constant to the listener given to
 * setListener.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.DeliveryType;
import model.OrderStatus;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.CircularImageView;
import vn.com.cyretro.cukcukmanager.entities.BaseNotificationData;
import vn.com.cyretro.cukcukmanager.entities.MaterialOutOfStockNotification;
import vn.com.cyretro.cukcukmanager.entities.NotificationAutoOutWard;
import vn.com.cyretro.cukcukmanager.entities.NotificationBookingDeliveryFromWebData;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.NotificationInStock;
import vn.com.cyretro.cukcukmanager.entities.NotificationMaterialOutOfStock;
import vn.com.cyretro.cukcukmanager.entities.NotificationNoSync;
import vn.com.cyretro.cukcukmanager.entities.NotificationNoSyncChild;
import vn.com.cyretro.cukcukmanager.entities.NotificationNoSyncDetailChild;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrder;
import vn.com.cyretro.cukcukmanager.entities.NotificationOrderPaidData;
import vn.com.cyretro.cukcukmanager.entities.NotificationRestaurantRevenue;
import vn.com.cyretro.cukcukmanager.entities.NotificationSAInvoice;
import vn.com.cyretro.cukcukmanager.entities.NotificationUser;
import vn.com.cyretro.cukcukmanager.entities.NotificationSelreBex;
import vn.com.cyretro.cukcukmanager.entities.PaymentObject;
import vn.com.cyretro.cukcukmanager.entities.ReportOtherRestaurantNotificationData;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentType2;
import vn.com.cyretro.cukcukmanager.service.UrlHelper;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.enums.ENotificationType;
import vn.com.cyretro.ismaclibrary.notification.ItemNotification;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

/**
 * Views come from each holder's bind. Click wiring is split between onBindViewHolder, which sets
 * listeners for data and entity rows, and the entity and no-sync holders' own constructors.
 */
public class NotificationAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the same list object that was passed to the constructor; replaceItems and getItems
     * work on it in place. The constructor must get a non-null list, because getItemViewType and
     * replaceItems dereference it without a check.
     */
    private List<ItemNotification> items;
    /**
     * Used to read string, drawable and color resources and as the Glide context; the holders read
     * it directly, so it must be set before any row is bound.
     */
    public Context context;
    /**
     * The TYPE_ constants serve both as RecyclerView view types and as the typeData argument
     * passed to the listener, so they must stay distinct from one another.
     */
    public static int TYPE_DATA = 0;
    public static int TYPE_ENTITY = 1;

    /**
     * Covers every item that is neither NotificationData nor NotificationEntity, including a null
     * element.
     */
    public static int TYPE_NO_SYNC = 2;

    /**
     * A null argument is ignored and leaves the current rows as they are. The list from getItems
     * must not be passed back in: clear() would empty it before addAll copies from it, and the
     * adapter would end up with no rows.
     */
    public void replaceItems(List<ItemNotification> appNotificationModels) {
        if (appNotificationModels != null) {
            // Clearing and refilling the stored list, instead of replacing the reference, keeps
            // the caller's list and the adapter's list the same object.
            items.clear();
            items.addAll(appNotificationModels);
            // A full refresh is used because the old and new lists are not compared, so every
            // visible row is rebound.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the order-paid message from the payment list. It returns "" for a null item or a null
     * or empty payment list. With one payment, the single-payment format gets that payment's name.
     * With several, a "Name: amount, Name: amount." summary fills the multi-payment format, and
     * every voucher entry is merged into the first voucher. Both formats receive the order total
     * from getAmount(), not a sum of the payments. A branch prefix is added in front when the
     * branch name is not empty.
     */
    private String buildOrderPaidText(NotificationOrderPaidData item) {
        String titleNotification = "";

        if (item != null) {
            String paymentText;
            String employeeName;
            String refNo;
            StringBuilder title;
            // Holds whatever getPayments() returned; the voucher merge below removes entries from
            // this same list.
            List<PaymentObject> paymentObjectList = item.getPayments();
            String singlePaymentFormat = context.getString(R.string.label_format_notify_order_paid);
            String multiPaymentFormat = context.getString(R.string.label_format_notify_order_paid_2);
            double totalAmountPayment;


            // Truong hop thanh toan 1 hinh thuc
            if (paymentObjectList == null || paymentObjectList.isEmpty()) {
                // Returning here also skips the branch prefix, so an order with no payments shows
                // an empty line.
                return titleNotification;
            } else if (paymentObjectList.size() == 1) {

                // Only the name is taken from the single payment; the amount placed in the text is
                // the order total from item.getAmount().
                paymentText = paymentObjectList.get(0).getName();
                // The format gets employee name, ref no, payment text, then the formatted total.
                employeeName = item.getEmployeeName() != null ? item.getEmployeeName() : "";
                // Null employee name and ref no become "" so that String.format never prints the
                // word null for them.
                refNo = item.getRefNo() != null ? item.getRefNo() : "";

                titleNotification = String.format(singlePaymentFormat, employeeName, refNo, paymentText, CommonUtils.formatAmount(item.getAmount()));
            } else {
                //Truong hop thanh toan nhieu hinh thuc
                title = new StringBuilder();
                // The loop bound calls size() each time, so it shrinks as later voucher entries
                // are removed inside the loop body.
                for (int i = 0; i < paymentObjectList.size(); i++) {
                    PaymentObject paymentObject = paymentObjectList.get(i);

                    // Starts from this entry's own amount; for a voucher it grows as later
                    // vouchers are folded in.
                    totalAmountPayment = paymentObject.getAmount();

                    // Nếu là trả bằng voucher
                    if (paymentObject.getPaymentType() == PaymentType2.VOUCHER.getValue()) {
                        // Kiểm tra trong mảng còn phần tử voucher không -> nếu có thì lấy tổng
                        for (int j = paymentObjectList.size() - 1; j > i; j--) {
                            // Scanning from the end down to i+1 means each removal only shifts
                            // entries that have already been scanned. Example: [Cash 100, Voucher
                            // 20, Card 50, Voucher 30]. At i=1, j=3 is a voucher, so the total
                            // becomes 50 and that entry is removed. j=2 is Card and is skipped.
                            // The output becomes "Cash: 100, Voucher: 50, Card: 50." in
                            // formatAmount's style.
                            if (paymentObjectList.get(j).getPaymentType() == PaymentType2.VOUCHER.getValue()) {
                                totalAmountPayment = totalAmountPayment + paymentObjectList.get(j).getAmount();
                                // Removing the merged voucher keeps it from being printed again
                                // when the outer loop reaches it.
                                paymentObjectList.remove(j);
                            }

                        }
                    }

                    // The separator is checked against the size after this step's removals, so the
                    // last entry that survives the merge ends with "." and every earlier one ends
                    // with ", ".
                    title.append(paymentObject.getName()).append(": ").append(CommonUtils.formatAmount(totalAmountPayment)).append(i < paymentObjectList.size() - 1 ? ", " : ".");
                }
                paymentText = title.toString();
                employeeName = item.getEmployeeName() != null ? item.getEmployeeName() : "";
                refNo = item.getRefNo() != null ? item.getRefNo() : "";
                titleNotification = String.format(multiPaymentFormat, employeeName, refNo, paymentText, CommonUtils.formatAmount(item.getAmount()));
            }


            // The branch label goes in front of the whole message and is added only when a branch
            // name is present.
            if (!TextUtils.isEmpty(item.getBranchName())) {
                titleNotification = context.getString(R.string.request_confirm_notification_branch_name, item.getBranchName()) + titleNotification;
            }
        }


        return titleNotification;
    }

    /**
     * Returns a bracketed label for the order type. At-restaurant orders show the table name
     * through the table format, or the generic table-service label when the name is empty. Types
     * without a case return "". If OrderType.getOrderType returns null, the enum switch throws
     * NullPointerException; its callers in bind catch and log it.
     */
    private String getOrderTypeLabel(NotificationOrder data, int orderType) {
        String orderTypeLabel = "";
        switch (OrderType.getOrderType(orderType)) {
            case AT_RESTAURANT:
                orderTypeLabel = TextUtils.isEmpty(data.getTableName()) ? String.format("(%s)", context.getString(R.string.text_table_service)) : String.format(context.getString(R.string.format_table_notification), data.getTableName());
                break;
            case BRING_HOME:
                orderTypeLabel = String.format("(%s)", context.getString(R.string.daily_label_take_away));
                break;
            case BOOKING:
                orderTypeLabel = String.format("(%s)", context.getString(R.string.daily_label_booking));
                break;
            case DELIVERY:
                orderTypeLabel = String.format("(%s)", context.getString(R.string.daily_label_delivery));
                break;
        }
        return orderTypeLabel;
    }

    /**
     * Holder for NotificationData rows, using the item_notification_5food layout. A row shows
     * either the circular user avatar with the small badge (the report types) or a coloured icon
     * chosen by setIconAndBackground (every other handled type). Row clicks are set on itemView in
     * onBindViewHolder, not in this constructor.
     */
    public class NotificationDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private LinearLayout container;
        /**
         * Circular avatar loaded through Glide; it is visible only when the row keeps
         * icon5FoodIsVisible.
         */
        private CircularImageView avatarView;
        /**
         * Shows a drawable icon on a coloured circle, set through setIconAndBackground.
         */
        private ImageView avatarV2View;
        private TextView contentView;
        private TextView timeView;
        /**
         * Badge shown next to the user avatar; hidden whenever setIconAndBackground runs.
         */
        private ImageView icon5FoodView;

        /**
         * One Gson from GsonUtils per holder, reused by every bind on this row to decode
         * item.getData().
         */
        private Gson gson;


        public NotificationDataViewHolder(final View itemView) {
            super(itemView);
            // If a lookup fails, the exception is printed and the fields stay null; later use of
            // them in bind throws, and bind's catch logs it.
            try {
                container = itemView.findViewById(R.id.containerRoot);
                avatarView = itemView.findViewById(R.id.imgNotification);
                avatarV2View = itemView.findViewById(R.id.imgNotificationV2);
                contentView = itemView.findViewById(R.id.tvContent);
                icon5FoodView = itemView.findViewById(R.id.ic5Food);
                timeView = itemView.findViewById(R.id.tvTime);
                gson = GsonUtils.createGson();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            try {
                // getAdapterPosition() reads the position at click time, which can be
                // RecyclerView.NO_POSITION (-1) while the list is being updated.
                listener.onItemClick(getAdapterPosition(), TYPE_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses only the first user's avatar ID. Returns "" for a null or empty list, or when
         * UrlHelper throws, and the empty result makes bind skip the Glide load.
         */
        public String getAvatarUrl(ArrayList<NotificationUser> users) {
            String url = "";
            try {
                if (users != null && users.size() > 0) {
                    url = UrlHelper.getUserAvatar5FoodURL(users.get(0).getAvatarID());
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            return url;
        }

        /**
         * Picks the online-order message by confirm status. Confirm uses branch, employee and
         * customer. UnConfirm uses the ship format, or the store format when the online type
         * equals DeliveryType.Store, and fills branch, customer, item list and rounded total.
         * Cancel adds the cancel reason. Any other status, a null entity, or an exception returns
         * "".
         */
        private String buildBookingDeliveryText(NotificationBookingDeliveryFromWebData entity) {
            String result = "";
            try {
                if (entity != null) {
                    // A null result here makes the enum switch throw NullPointerException; the
                    // catch below logs it and "" is returned.
                    OrderStatus orderStatusResult = OrderStatus.getStatusConfirmByValue(entity.getConfirmStatus());
                    switch (orderStatusResult) {
                        case Confirm:
                            // Each null name is replaced by "" before formatting, so the word null
                            // never reaches the text.
                            String mContextSummaryStringFormat = String.format(context.getString(R.string.content_format_notify_order_online_confirm),
                                    entity.getBranchName() != null ? entity.getBranchName() : "",
                                    entity.getEmployeeName() != null ? entity.getEmployeeName() : "",
                                    entity.getCustomerName() != null ? entity.getCustomerName() : "");
                            // replace removes every "[]" in the formatted text. This means a
                            // format that puts an argument inside square brackets leaves no empty
                            // pair behind when that argument is "".
                            if (mContextSummaryStringFormat.contains("[]")) {
                                result = mContextSummaryStringFormat.replace("[]", "");
                            } else {
                                result = mContextSummaryStringFormat;
                            }
                            break;
                        case UnConfirm:
                            String contentFormat = context.getString(R.string.content_format_notify_order_online_ship);

                            // Only orders whose online type equals DeliveryType.Store switch to
                            // the store wording; every other value keeps the ship wording.
                            if (entity.getOrderOnlineType() == DeliveryType.Store.getValue()) {
                                contentFormat = context.getString(R.string.content_format_notify_order_online_store);
                            }
                            String mContextSummaryString = String.format(contentFormat,
                                    entity.getBranchName() != null ? entity.getBranchName() : "",
                                    entity.getCustomerName() != null ? entity.getCustomerName() : "",
                                    entity.buildStringItem(),
                                    CommonUtils.formatAmountRounded(Double.valueOf(entity.getTotalAmount())));

                            if (mContextSummaryString.contains("[]")) {
                                result = mContextSummaryString.replace("[]", "");
                            } else {
                                result = mContextSummaryString;
                            }
                            break;
                        // The cancel format takes four arguments, the last being the reason; a
                        // null or empty reason becomes "".
                        case Cancel:
                            String mCancelFormatContent = String.format(context.getString(R.string.content_format_notify_order_online_cancel),
                                    entity.getBranchName() != null ? entity.getBranchName() : "",
                                    entity.getEmployeeName() != null ? entity.getEmployeeName() : "",
                                    entity.getCustomerName() != null ? entity.getCustomerName() : "",
                                    TextUtils.isEmpty(entity.getCancelReason()) ? "" : entity.getCancelReason()
                            );

                            if (mCancelFormatContent.contains("[]")) {
                                result = mCancelFormatContent.replace("[]", "");
                            } else {
                                result = mCancelFormatContent;
                            }
                            break;
                    }
                }

            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
            // Still "" when the status matched no case or the body threw.
            return result;
        }


        /**
         * Builds the list of user names for report messages. One user fills the one-person format.
         * Two users fill the two-person format. Three or more fill the multi-person format with
         * the first two names and the count of the rest; for example, five users give users 0 and
         * 1 plus "3". A null or empty list, or a failure, gives "".
         */
        private String buildUserNamesText(ArrayList<NotificationUser> users) {
            String personList = "";
            if (users != null && users.size() > 0) {
                try {
                    if (users.size() == 1) {
                        personList = String.format(context.getString(R.string.notification_format_person),
                                users.get(0).getUserName());
                    } else if (users.size() == 2) {
                        personList = String.format(context.getString(R.string.notification_format_two_person),
                                users.get(0).getUserName(), users.get(1).getUserName()
                        );
                    } else {
                        personList = String.format(context.getString(R.string.notification_format_persons),
                                users.get(0).getUserName(), users.get(1).getUserName(),
                                String.valueOf(users.size() - 2));
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
            return personList;
        }


        /**
         * Joins at most three names with ", " and appends "..." when there are more. For example,
         * ["A","B","C","D"] builds "A", then ", B", then ", C", and at i=3 adds "..." and stops,
         * giving "A, B, C...". Exactly three names give "A, B, C" with no ellipsis. A null list
         * gives "".
         */
        private String joinInventoryNames(List<String> names) {
            StringBuilder sb = new StringBuilder();
            if (names != null) {
                for (int i = 0; i < names.size(); i++) {
                    // Hitting index 3 means a fourth name exists, so the ellipsis is added and the
                    // rest are never read.
                    if (i > 2) {
                        sb.append("...");
                        break;
                    }
                    String name = names.get(i);
                    if (i != 0) {
                        sb.append(", ");
                    }
                    sb.append(name);
                }
            }
            return sb.toString();
        }

        /**
         * Switches the row from avatar mode to icon mode. Because holders are reused, every
         * non-report case calls this on each bind, so a row reused from an avatar item does not
         * keep the avatar visible.
         */
        private void setIconAndBackground(int iconResId, int bgResId) {
            this.avatarV2View.setVisibility(View.VISIBLE);
            this.avatarView.setVisibility(View.GONE);
            avatarV2View.setImageResource(iconResId);
            avatarV2View.setBackgroundResource(bgResId);
            icon5FoodView.setVisibility(View.GONE);
        }

        /**
         * Fills the row for the NotificationData at position. The cast relies on getItemViewType
         * sending only NotificationData items to this holder. Content comes from the MessageType
         * case, the time from the modified date, and the background and time colour from the read
         * flag. Any exception, including Gson errors or a null decoded payload, is logged and can
         * leave the row partly updated.
         */
        void bind(int position) {
            try {
                if (items.get(position) != null) {
                    // "Branch mode" means more than one branch in CommonUtils' branch list; most
                    // cases choose between a branch format and a non_branch format based on it.
                    boolean isEnableBranch = CommonUtils.getBranchList().size() > 1;
                    NotificationData item = (NotificationData) (items.get(position));
                    String content = "";
                    // Stays true only for the report cases, which do not call
                    // setIconAndBackground; it decides below whether the avatar path runs.
                    boolean icon5FoodIsVisible = true;
                    // MessageType.getType maps the raw notification type; a null result is handled
                    // just below.
                    MessageType type = MessageType.getType(item.getNotificationType());
                    // Types that MessageType cannot map return here, once the row's text, time
                    // and pictures are cleared so that a recycled row shows nothing of its
                    // previous item.
                    if (type == null) {
                        contentView.setText("");
                        timeView.setText("");
                        avatarView.setVisibility(View.GONE);
                        avatarV2View.setVisibility(View.GONE);
                        icon5FoodView.setVisibility(View.GONE);
                        return;
                    }
                    // Built for every type, although only the report cases use the names and only
                    // avatar rows use the URL.
                    String users = buildUserNamesText(item.getUsers());
                    String avatarUrl = getAvatarUrl(item.getUsers());

                    switch (type) {
                        // The report cases name the branch only when
                        // CommonUtils.isRestaurantChain() is true and there is more than one
                        // branch. This is a stricter test than isEnableBranch, which the other
                        // cases use.
                        case ReportAddress:
                            BaseNotificationData baseNotificationDataReport = gson.fromJson(item.getData(), BaseNotificationData.class);
                            if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                content = String.format(context.getString(R.string.notification_format_report_address), users, baseNotificationDataReport.getBranchName());
                            } else {
                                content = String.format(context.getString(R.string.notification_format_report_address_not_chain), users);
                            }
                            break;

                        case ReportTel:
                            BaseNotificationData baseNotificationDataReportPhone = gson.fromJson(item.getData(), BaseNotificationData.class);
                            if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                content = String.format(context.getString(R.string.notification_format_report_phonenumber), users, baseNotificationDataReportPhone.getBranchName());
                            } else {
                                content = String.format(context.getString(R.string.notification_format_report_phonenumber_not_chain), users);
                            }
                            break;
                        case ReportLocation:
                            BaseNotificationData baseNotificationDataReportLocation = gson.fromJson(item.getData(), BaseNotificationData.class);
                            if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                content = String.format(context.getString(R.string.notification_format_report_location), users, baseNotificationDataReportLocation.getBranchName());
                            } else {
                                content = String.format(context.getString(R.string.notification_format_report_location_not_chain), users);
                            }
                            break;
                        case ReportOther:
                            // ReportOther decodes a richer type so that the free-text report
                            // content can fill the format's last argument.
                            ReportOtherRestaurantNotificationData baseNotificationDataReportOther = gson.fromJson(item.getData(), ReportOtherRestaurantNotificationData.class);
                            if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                content = String.format(context.getString(R.string.notification_format_report_restaurant_wrong_info), users, baseNotificationDataReportOther.getBranchName(), baseNotificationDataReportOther.getReportContent());
                            } else {
                                content = String.format(context.getString(R.string.notification_format_report_restaurant_wrong_info_not_chain), users, baseNotificationDataReportOther.getReportContent());
                            }
                            break;
                        case ReporClosedRestaurant:
                            BaseNotificationData baseNotifiData = gson.fromJson(item.getData(), BaseNotificationData.class);
                            if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                                content = String.format(context.getString(R.string.notification_format_report_restaurant_closed), users, baseNotifiData.getBranchName());
                            } else {
                                content = String.format(context.getString(R.string.notification_format_report_restaurant_closed_not_chain), users);
                            }
                            break;
                        // Both branches pass the formatted total through nullToEmpty; the branch
                        // name is included only in branch mode.
                        case RestaurantRevenueSituation:
                            NotificationRestaurantRevenue aItem = gson.fromJson(item.getData(), NotificationRestaurantRevenue.class);
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_restaurant_revenue_situation), CommonUtils.nullToEmpty(aItem.getBranchName()), CommonUtils.nullToEmpty(CommonUtils.formatAmount(aItem.getTotalAmount())));
                            } else {
                                content = String.format(context.getString(R.string.notification_restaurant_revenue_situation_non_branch), CommonUtils.nullToEmpty(CommonUtils.formatAmount(aItem.getTotalAmount())));
                            }
                            setIconAndBackground(R.drawable.ic_notify_revenue, R.drawable.bg_circle_blue);
                            icon5FoodIsVisible = false;
                            break;
                        // Adds a table segment only when a table name exists. It fills the order
                        // number, table segment and detail name, with the branch name in front in
                        // branch mode.
                        case AddOrder:
                            NotificationOrder addOrderItem = gson.fromJson(item.getData(), NotificationOrder.class);
                            String detailNameString = addOrderItem.getDetailName();
                            String tableNameString = "";
                            // With an empty table name, tableNameString stays "", so the table
                            // part drops out of the message.
                            if (!TextUtils.isEmpty(addOrderItem.getTableName()))
                                tableNameString = String.format(context.getString(R.string.format_table_notification), CommonUtils.nullToEmpty(addOrderItem.getTableName()));

                            String addOrderContent = "";
                            if (isEnableBranch) {
                                addOrderContent = String.format(context.getString(R.string.notification_add_order),
                                        CommonUtils.nullToEmpty(addOrderItem.getBranchName()),
                                        CommonUtils.nullToEmpty(String.valueOf(addOrderItem.getOrderNo())),
                                        CommonUtils.nullToEmpty(tableNameString),
                                        CommonUtils.nullToEmpty(detailNameString)
                                );
                            } else {
                                addOrderContent = String.format(context.getString(R.string.notification_add_order_non_branch),
                                        addOrderItem.getOrderNo(),
                                        tableNameString,
                                        detailNameString

                                );
                            }
                            // The creator's name is added after a space only when it is not empty.
                            if (!TextUtils.isEmpty(addOrderItem.getCreatedEmployeeName())) {
                                addOrderContent = addOrderContent + " " + String.format(context.getString(R.string.notification_add_order_employee), addOrderItem.getCreatedEmployeeName());
                            }

                            content = addOrderContent;
                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_notify_new_order, R.drawable.bg_circle_blue);

                            break;
                        case CancelOrder:
                            NotificationOrder cancelOrderItem = gson.fromJson(item.getData(), NotificationOrder.class);
                            // The order-type label fills a format argument; an unknown order type
                            // gives "" through nullToEmpty.
                            String orderTypeLabel = getOrderTypeLabel(cancelOrderItem, cancelOrderItem.getOrderType());
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_cancel_order),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getBranchName()),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getOrderNo()),
                                        CommonUtils.nullToEmpty(orderTypeLabel),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getCancelReason())
                                );
                            } else {
                                content = String.format(context.getString(R.string.notification_cancel_order_non_branch),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getOrderNo()),
                                        CommonUtils.nullToEmpty(orderTypeLabel),
                                        CommonUtils.nullToEmpty(cancelOrderItem.getCancelReason())

                                );
                            }


                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_notify_cancel_order, R.drawable.bg_circle_orange);
                            break;
                        // Same layout as CancelOrder, with the cancelled dish's inventory item
                        // name added after the employee.
                        case CancelDish:
                            NotificationOrder cancelDishItem = gson.fromJson(item.getData(), NotificationOrder.class);
                            String orderTypeLabelDish = getOrderTypeLabel(cancelDishItem, cancelDishItem.getOrderType());
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_cancel_dish),
                                        CommonUtils.nullToEmpty(cancelDishItem.getBranchName()),
                                        CommonUtils.nullToEmpty(cancelDishItem.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(cancelDishItem.getInventoryItemName()),
                                        CommonUtils.nullToEmpty(cancelDishItem.getOrderNo()),
                                        CommonUtils.nullToEmpty(orderTypeLabelDish),
                                        CommonUtils.nullToEmpty(cancelDishItem.getCancelReason())
                                );
                            } else {
                                content = String.format(context.getString(R.string.notification_cancel_dish_non_branch),
                                        CommonUtils.nullToEmpty(cancelDishItem.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(cancelDishItem.getInventoryItemName()),
                                        CommonUtils.nullToEmpty(cancelDishItem.getOrderNo()),
                                        CommonUtils.nullToEmpty(orderTypeLabelDish),
                                        CommonUtils.nullToEmpty(cancelDishItem.getCancelReason())

                                );
                            }

                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_notify_cancel_dish, R.drawable.bg_circle_orange);
                            break;

                        // Fills branch, cancelling employee, invoice ref no and reason from the
                        // decoded NotificationSAInvoice; the reason comes from its getCancelReson
                        // getter.
                        case CancelInvoice:
                            NotificationSAInvoice cancelSAInvoice = gson.fromJson(item.getData(), NotificationSAInvoice.class);

                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_cancel_invoice),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getBranchName()),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getRefNo()),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getCancelReson())
                                );
                            } else {
                                content = String.format(context.getString(R.string.notification_cancel_invoice_non_branch),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getRefNo()),
                                        CommonUtils.nullToEmpty(cancelSAInvoice.getCancelReson())

                                );
                            }

                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_notify_cancel_order, R.drawable.bg_circle_orange);
                            break;
                        // Reads the same fields as CancelInvoice but uses the edit formats and a
                        // violet background.
                        case EditInvoice:

                            NotificationSAInvoice editSAInvoice = gson.fromJson(item.getData(), NotificationSAInvoice.class);
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_edit_invoice),
                                        CommonUtils.nullToEmpty(editSAInvoice.getBranchName()),
                                        CommonUtils.nullToEmpty(editSAInvoice.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(editSAInvoice.getRefNo()),
                                        CommonUtils.nullToEmpty(editSAInvoice.getCancelReson())
                                );
                            } else {
                                content = String.format(context.getString(R.string.notification_edit_invoice_non_branch),
                                        CommonUtils.nullToEmpty(editSAInvoice.getCancelEmployeeName()),
                                        CommonUtils.nullToEmpty(editSAInvoice.getRefNo()),
                                        CommonUtils.nullToEmpty(editSAInvoice.getCancelReson())

                                );
                            }

                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_notify_edit_invoice, R.drawable.bg_circle_violet_light);
                            break;
                        // Shows the item count and up to three names through joinInventoryNames,
                        // so the count can be larger than the number of names listed.
                        case MaterialsExpireBefore:
                            NotificationInStock inventoryItemExpireDateAdd = gson.fromJson(item.getData(), NotificationInStock.class);
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_material_expire_before), CommonUtils.nullToEmpty(inventoryItemExpireDateAdd.getBranchName()), String.valueOf(inventoryItemExpireDateAdd.getInventoryItemNumber()), CommonUtils.nullToEmpty(joinInventoryNames(inventoryItemExpireDateAdd.getListInventoryItemName())));
                            } else {
                                content = String.format(context.getString(R.string.notification_material_expire_before_non_branch), String.valueOf(inventoryItemExpireDateAdd.getInventoryItemNumber()), CommonUtils.nullToEmpty(joinInventoryNames(inventoryItemExpireDateAdd.getListInventoryItemName())));
                            }

                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_warning_vector, R.drawable.bg_circle_orange);
                            break;
                        // Same shape as MaterialsExpireBefore, with the minimum-stock formats.
                        case MaterialsMinimumChartOption:
                            NotificationInStock miniDateAdd = gson.fromJson(item.getData(), NotificationInStock.class);
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_material_minimum_chart_option), CommonUtils.nullToEmpty(miniDateAdd.getBranchName()), String.valueOf(miniDateAdd.getInventoryItemNumber()), CommonUtils.nullToEmpty(joinInventoryNames(miniDateAdd.getListInventoryItemName())));
                            } else {
                                content = String.format(context.getString(R.string.notification_material_minimum_chart_option_non_branch), String.valueOf(miniDateAdd.getInventoryItemNumber()), CommonUtils.nullToEmpty(joinInventoryNames(miniDateAdd.getListInventoryItemName())));
                            }

                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_warning_vector, R.drawable.bg_circle_orange);
                            break;

                        // Only the ref no is shown, with the branch name in front in branch mode.
                        case AutoOutward:
                            NotificationAutoOutWard outWard = gson.fromJson(item.getData(), NotificationAutoOutWard.class);
                            if (isEnableBranch) {
                                content = String.format(context.getString(R.string.notification_auto_out_ward), CommonUtils.nullToEmpty(outWard.getBranchName()), CommonUtils.nullToEmpty(outWard.getRefNo()));
                            } else {
                                content = String.format(context.getString(R.string.notification_auto_out_ward_non_branch), CommonUtils.nullToEmpty(outWard.getRefNo()));
                            }
                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_out_ward, R.drawable.bg_circle_blue);
                            break;
                        // Only the first material's name is shown. With a null payload or an empty
                        // item list, content stays "" and the row shows just the icon and time.
                        case MaterialOutOfStock:
                            NotificationMaterialOutOfStock materialOutOfStock = gson.fromJson(item.getData(), NotificationMaterialOutOfStock.class);
                            if (materialOutOfStock != null) {
                                List<MaterialOutOfStockNotification> materials = materialOutOfStock.getListItems();
                                if (materials != null && !materials.isEmpty()) {
                                    // The employee name is passed as is, without nullToEmpty.
                                    content = String.format(context.getString(R.string.notification_warning_material_out_of_stock), materialOutOfStock.getEmployeeName(), materials.get(0).getInventoryItemName());
                                }
                            }
                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_warning_vector, R.drawable.bg_circle_orange);
                            break;
                        // A null decode leaves content as "" and the icon is still set.
                        case BookingDeliveryFromWeb:
                            NotificationBookingDeliveryFromWebData bookingDeliveryFromWeb = gson.fromJson(item.getData(), NotificationBookingDeliveryFromWebData.class);
                            if (bookingDeliveryFromWeb != null) {
                                content = buildBookingDeliveryText(bookingDeliveryFromWeb);
                            }
                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_order_online_white, R.drawable.bg_circle_blue);
                            break;
                        // Formatting is delegated to the adapter's buildOrderPaidText, which can
                        // return "" for an order with no payments.
                        case OrderPaid:
                            NotificationOrderPaidData orderPaidData = gson.fromJson(item.getData(), NotificationOrderPaidData.class);
                            if (orderPaidData != null) {
                                content = buildOrderPaidText(orderPaidData);
                            }
                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_notify_new_order, R.drawable.bg_circle_violet_light);
                            break;
                        case SelreBex:
                            // Decodes with a new Gson from GsonUtils instead of the holder's gson
                            // field.
                            NotificationSelreBex notificationSelreBex = GsonUtils.createGson().fromJson(item.getData(), NotificationSelreBex.class);
                            if (notificationSelreBex != null) {
                                // Shows the quantity difference when isAmountAudit() is false and
                                // the amount difference when it is true.
                                String totalDifference = !notificationSelreBex.isAmountAudit() ? CommonUtils.formatInventoryQuantity(notificationSelreBex.getTotalQuantityDifference()) : CommonUtils.formatAmount(notificationSelreBex.getTotalAmountDifference());
                                // The branch name is passed whether or not branch mode is on.
                                content = String.format(context.getString(R.string.text_notify_ware_house_checking), notificationSelreBex.getBranchName(),
                                        notificationSelreBex.getCreatedBy(), notificationSelreBex.getRefNo(), notificationSelreBex.getStockName(), totalDifference);
                            }
                            icon5FoodIsVisible = false;
                            setIconAndBackground(R.drawable.ic_out_ward, R.drawable.bg_circle_blue);
                            break;

                    }
                    // Content is parsed as HTML, so tags in the format strings or in the data are
                    // rendered, and an unmatched case gives an empty line.
                    contentView.setText(Html.fromHtml(content));
                    // Only report rows reach this block; it switches the row back to avatar mode
                    // and, when a URL exists, starts a Glide load.
                    if (icon5FoodIsVisible) {
                        // Load ảnh đại diện
                        try {
                            icon5FoodView.setVisibility(View.VISIBLE);
                            avatarV2View.setVisibility(View.GONE);
                            avatarView.setVisibility(View.VISIBLE);
                            // Nếu avatarUrl không rỗng
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                // Kiểm tra và load ảnh theo 2 cách
                                // a. Load ảnh từ sdcard
                                // b. Load ảnh từ web service
                                File avatarFile = new File(avatarUrl);
                                // centerCrop then circleCrop gives a round avatar.
                                // DiskCacheStrategy.RESOURCE stores the transformed image, and
                                // thumbnail(0.1f) shows a one-tenth-size version while the full
                                // image loads.
                                RequestOptions requestOptions = new RequestOptions()
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                        .circleCrop();
                                // The same string is tried as a local path first. A web address is
                                // not an existing file, so it goes to the URL branch.
                                if (avatarFile.exists()) {
                                    // Load ảnh từ sdcard
                                    Glide.with(context)
                                            .asDrawable()
                                            .load(avatarFile)
                                            .apply(requestOptions)
                                            .thumbnail(0.1f)
                                            .into(avatarView);

                                } else {
                                    // Load ảnh từ url
                                    Glide.with(context)
                                            .asDrawable()
                                            .load(avatarUrl)
                                            .apply(requestOptions)
                                            .thumbnail(0.1f)
                                            .into(avatarView);
                                }
                            }
                        } catch (Exception ex) {
                            // The fallback drawable is found by name at runtime; getIdentifier
                            // returns 0 if no drawable has that name.
                            int id = context.getResources().getIdentifier("ic_avatar_v2", "drawable", context.getPackageName());
                            Glide.with(context).load(id).into(avatarView);
                            ex.printStackTrace();
                        }

                    }


                    // Unlike entity and no-sync rows, the time comes straight from the stored
                    // modified date, with no string parsing.
                    timeView.setText(CommonUtils.formatRelativeTime(context, item.getModifiedDate()));
                    // Read rows get the white selector and gray time; unread rows get the primary
                    // selector and blue time. Both branches set the background, so reused rows
                    // never keep the old state.
                    if (item.isRead()) {
                        container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_white));
                        timeView.setTextColor(context.getResources().getColor(R.color.gray_3));
                    } else {
                        container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_primary));
                        timeView.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
                    }


                    // setOnClickListener also makes container clickable, so taps handled by it
                    // stop here. onBindViewHolder sets itemView's listener after bind returns, so
                    // if containerRoot is the row's root view, that later listener replaces this
                    // one.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Intentionally does nothing
                        }
                    });
                }
            } catch (Exception ex) {
                // Failures are logged instead of thrown, so one malformed payload does not stop
                // the list from drawing.
                CommonUtils.logException(ex);
            }


        }

        /**
         * Returning false reports a long press as not handled.
         */
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Holder for NotificationEntity rows: title, relative time and read highlight. The constructor
     * registers this holder as the click listener, but onBindViewHolder then replaces it with one
     * that reports the position captured at bind time.
     */
    public class NotificationEntityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView titleView;
        TextView timeView;
        LinearLayout container;

        public NotificationEntityViewHolder(final View itemView) {
            super(itemView);
            try {
                titleView = itemView.findViewById(R.id.txtTitle);
                timeView = itemView.findViewById(R.id.tvTime);
                container = itemView.findViewById(R.id.lnNotification);

                // Setting this in the constructor gives a working click even before
                // onBindViewHolder sets its own listener.
                itemView.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View v) {
            try {
                // Reports the click-time adapter position, while the listener set in
                // onBindViewHolder reports the bind-time position.
                listener.onItemClick(getAdapterPosition(), TYPE_ENTITY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void bind(int position) {
            try {
                if (items.get(position) != null) {

                    // The cast relies on getItemViewType routing only NotificationEntity items
                    // here.
                    NotificationEntity item = (NotificationEntity) (items.get(position));
                    titleView.setText(item.getTitle());
                    // CUKCUK notifications carry a 24-hour timestamp with a literal T; every other
                    // type uses a 12-hour clock with an AM/PM marker.
                    String cukCulDate = item.getType() == ENotificationType.CUKCUK.getValue() ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd hh:mm:ss a";
                    // Locale.ROOT keeps the parse independent of the device language, which
                    // matters for the AM/PM marker.
                    Date date = MISAISMACCommon.convertStringToDate(cukCulDate, item.getCreateDate(), Locale.ROOT);
                    String timeString = CommonUtils.formatRelativeTime(context, date);
                    timeView.setText(timeString);

                    // Same colours as data rows, but the test is written negated: unread first.
                    if (!item.isRead()) {
                        container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_primary));
                        timeView.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
                    } else {
                        container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_view_white));
                        timeView.setTextColor(context.getResources().getColor(R.color.gray_3));
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Holder for every item that is neither NotificationData nor NotificationEntity. It shows a
     * logout summary decoded from two nested JSON layers. A non-NotificationNoSync item makes the
     * cast throw ClassCastException, which bind catches and logs.
     */
    public class NoSyncViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView contentView;
        TextView timeView;

        public NoSyncViewHolder(final View itemView) {
            super(itemView);
            try {
                contentView = itemView.findViewById(R.id.tvContent);
                timeView = itemView.findViewById(R.id.tvTime);

                // onBindViewHolder sets no listener for this row kind, so this one stays in place
                // and reports the click-time position.
                itemView.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View v) {
            try {
                listener.onItemClick(getAdapterPosition(), TYPE_NO_SYNC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A null element passes getItemViewType as TYPE_NO_SYNC and is skipped here, so the reused
         * row keeps its old text.
         */
        void bind(int position) {
            try {
                if (items.get(position) != null) {

                    NotificationNoSync item = (NotificationNoSync) (items.get(position));

                    // The outer data string decodes to a wrapper whose own data is another JSON
                    // string; a null at either level throws NullPointerException, which is caught
                    // below.
                    NotificationNoSyncChild notificationNoSyncChild = GsonUtils.createGson().fromJson(item.getData(), NotificationNoSyncChild.class);
                    NotificationNoSyncDetailChild child = GsonUtils.createGson().fromJson(notificationNoSyncChild.getData(), NotificationNoSyncDetailChild.class);

                    // The logout time is split into a pair whose first and second values fill the
                    // format's second and third arguments.
                    Pair pair = CommonUtils.toDateTimePair(child.getTimeLogout());
                    String content = String.format(context.getString(R.string.no_sync_notification), child.getDeviceName(), pair.first, pair.second, child.getTotalOrder(), CommonUtils.formatAmount(child.getTotalAmount()));

                    String branchName = child.getBranchName();


                    // The bold bracket prefix is added only with more than one branch and a
                    // non-null name; an empty name still adds "<b>[]</b>".
                    if (CommonUtils.getBranchList().size() > 1 && branchName != null) {
                        content = String.format("<b>[%s]</b> %s", branchName, content);
                    }
                    contentView.setText(Html.fromHtml(content));
                    // new Timestamp takes the logout value as milliseconds, and its toString text
                    // in the default time zone is parsed back with a 24-hour pattern to get a Date
                    // for the relative time.
                    String timeString = CommonUtils.formatRelativeTime(context, MISAISMACCommon.convertStringToDate("yyyy-MM-dd HH:mm:ss", new Timestamp(child.getTimeLogout()).toString(), Locale.ROOT));
                    timeView.setText(timeString);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * The second argument is one of the TYPE_ constants, so the receiver can tell which list class
     * sits at that position.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position, int typeData);
    }

    /**
     * Null until setListener is called; each click handler catches the resulting
     * NullPointerException and prints it instead of crashing.
     */
    private OnItemClickListener listener;

    /**
     * Stores the given list reference directly, so later changes the caller makes to that list
     * must be followed by a notify call.
     */
    public NotificationAdapter3(List<ItemNotification> appNotificationModels, Context context) {
        items = appNotificationModels;
        this.context = context;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ItemNotification> getItems() {
        return items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 when items is null, because the NullPointerException is caught here.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        try {
            size = items.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return size;
    }

    /**
     * The instanceof checks decide the row kind. Anything else, including a null element, falls to
     * TYPE_NO_SYNC, so the order of the checks matters only if one class extends another.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NotificationData) {
            return TYPE_DATA;
        } else if (items.get(position) instanceof NotificationEntity) {
            return TYPE_ENTITY;
        } else {
            return TYPE_NO_SYNC;
        }
    }

    /**
     * Binds by row kind and, for data and entity rows, sets an itemView click listener that
     * reports the position given to this call. If items move without a rebind, that listener still
     * reports the old index. No-sync rows keep the listener their holder set in its constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationDataViewHolder) {
            ((NotificationDataViewHolder) holder).bind(position);
            // This is the only itemView listener for data rows, since NotificationDataViewHolder
            // does not register itself.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClick(position, TYPE_DATA);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
        } else if (holder instanceof NotificationEntityViewHolder) {
            ((NotificationEntityViewHolder) holder).bind(position);
            // Replaces the listener the entity holder set in its constructor.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClick(position, TYPE_ENTITY);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            ((NoSyncViewHolder) holder).bind(position);
        }
    }

    /**
     * Maps each view type to its layout and holder; any value other than TYPE_DATA or TYPE_ENTITY
     * gets the no-sync layout, matching getItemViewType's fallback.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Using the parent's context lets the inflated rows pick up the RecyclerView's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false applies the parent's layout params while leaving it to
        // RecyclerView to add the view.
        if (viewType == TYPE_DATA) {
            view = inflater.inflate(R.layout.item_notification_5food, parent, false);
            holder = new NotificationDataViewHolder(view);
        } else if (viewType == TYPE_ENTITY) {
            view = inflater.inflate(R.layout.notificationitem, parent, false);
            holder = new NotificationEntityViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_notification_no_sync, parent, false);
            holder = new NoSyncViewHolder(view);
        }
        return holder;
    }
}
