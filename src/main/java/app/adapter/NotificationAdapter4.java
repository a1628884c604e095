/*
 * Renders request-confirm notifications as rows in a RecyclerView: each row shows a message built
 * from the notification's JSON payload, a relative request time, and either accept/reject buttons
 * or a status badge. The caller loads data with setNotifications and registers an
 * OnItemActionListener; the view holder's bind reads the shared notifications list and sends row
 * taps and button taps back through that listener with the bound position. buildMessage picks a
 * localized format string by confirm type, deserializes the payload into the matching request
 * class, and fills in branch, employee, order and table details, using buildDepositText for
 * deposit-refund wording.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.enums.DepositRefundType;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.invoice.Order;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.ConfirmUsingBirthdayPromotion;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelBookingDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelDeposit;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelInvoice;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelOrder;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelOrderDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmChangeTable;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCheckOrder;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCombineOrder;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmDiscountFood;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmDiscountInvoice;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditDeposit;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditInvoice;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditItemByTime;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmGiftFood;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmMoveFood;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmNotificationData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmReprintInvoice;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmSplitOrder;

/**
 * The adapter uses a single row layout, and every row is bound from the notifications list, so the
 * list and the item count stay in step.
 */
public class NotificationAdapter4 extends RecyclerView.Adapter<NotificationAdapter4.NotificationViewHolder> {
    /**
     * Used for resources: colors for status and time text, and every format string that
     * buildMessage and buildDepositText fill in.
     */
    private final Context context;
    /**
     * The adapter's own backing list; setNotifications copies into it, so later changes to the
     * caller's list are not seen until setNotifications is called again.
     */
    private final List<NotificationData> notifications = new ArrayList<>();
    /**
     * May be null; the click handlers check for null, so taps are ignored until setListener is
     * called.
     */
    private OnItemActionListener listener;

    public NotificationAdapter4(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole contents and redraws every row; a null argument is ignored and the
     * current rows stay on screen.
     */
    public void setNotifications(List<NotificationData> notificationDataList) {
        if (notificationDataList != null) {
            notifications.clear();
            notifications.addAll(notificationDataList);
            // A full data-set change is signalled because the old and new lists are not compared,
            // so RecyclerView rebinds every visible row.
            notifyDataSetChanged();
        }
    }

    /**
     * Can be set before or after data is loaded, because the click lambdas read the listener field
     * at tap time, not at bind time.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every row inflates the same layout, attached to the parent later
        // by RecyclerView rather than here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_request_confirm, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // All binding logic sits in the holder, which reads the item straight from the adapter's
        // notifications list by position.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Inner (non-static) class so that bind can reach the adapter's notifications, context,
     * listener and buildMessage.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView contentText;
        private TextView timeText;
        private TextView statusText;
        private LinearLayout buttonGroup;
        private TextView acceptButton;
        private TextView rejectButton;

        /**
         * Looks up the row's views once per holder so that bind can reuse them each time the
         * holder is recycled.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            // If a lookup throws, the exception is logged and the remaining fields stay null;
            // bind's own try/catch then logs the failure when it touches them.
            try {
                rootLayout = itemView.findViewById(R.id.root);
                contentText = itemView.findViewById(R.id.tvContent);
                timeText = itemView.findViewById(R.id.tvTime);
                statusText = itemView.findViewById(R.id.tvStatus);
                buttonGroup = itemView.findViewById(R.id.llBtnGroup);
                acceptButton = itemView.findViewById(R.id.btnAccept);
                rejectButton = itemView.findViewById(R.id.btnReject);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Binds the item at position into the recycled views: visibility first, then the status
         * badge, then time and read styling, then message text, then click listeners. Because
         * views are reused, every branch must set each view it depends on, or values from an
         * earlier item would remain.
         */
        void bind(int position) {
            try {
                // Any exception from here on, such as a null item or a null confirm status in the
                // switch, is caught and logged, leaving the rest of the row as the previous
                // binding left it.
                NotificationData notification = notifications.get(position);
                RequestConfirmNotificationData requestConfirm = notification.getRequestConfirm();
                // Rows without request-confirm data are cleared: text, buttons, status and click
                // listeners from a previously bound item are removed.
                if (requestConfirm == null) {
                    contentText.setText("");
                    timeText.setText("");
                    buttonGroup.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    rootLayout.setOnClickListener(null);
                    rejectButton.setOnClickListener(null);
                    acceptButton.setOnClickListener(null);
                    return;
                }

                // Defaults for a finished request: buttons hidden, badge shown. Only WAITING
                // reverses these, so both must be reset here for recycled rows.
                buttonGroup.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);

                // The padding is read before any background is set because setBackgroundResource
                // can replace a view's padding with the drawable's own; each non-waiting branch
                // restores these four values afterwards so the badge keeps its layout padding.
                int pLeft = statusText.getPaddingLeft();
                int pTop = statusText.getPaddingTop();
                int pRight = statusText.getPaddingRight();
                int pBottom = statusText.getPaddingBottom();

                // Maps the request's confirm status to the row's action area; a null status throws
                // here and is caught by the surrounding handler.
                switch (requestConfirm.getConfirmStatus()) {
                    // A pending request shows accept/reject buttons instead of a status badge; the
                    // badge's text and colors are left as they were, since it is hidden.
                    case WAITING:
                        buttonGroup.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.GONE);
                        break;
                    // Confirmed and refused requests show a colored bordered badge; the padding is
                    // restored after the background is swapped.
                    case CONFIRM:
                        statusText.setText(R.string.request_confirm_confirmed);
                        statusText.setTextColor(context.getResources().getColor(R.color.green));
                        statusText.setBackgroundResource(R.drawable.bg_border_green_round);
                        statusText.setPadding(pLeft, pTop, pRight, pBottom);
                        break;
                    case REFUSE:
                        statusText.setText(R.string.request_confirm_rejected);
                        statusText.setTextColor(context.getResources().getColor(R.color.rank_1));
                        statusText.setBackgroundResource(R.drawable.bg_border_red_round);
                        statusText.setPadding(pLeft, pTop, pRight, pBottom);
                        break;
                    // Every status other than WAITING, CONFIRM and REFUSE is shown as expired in
                    // gray.
                    default:
                        statusText.setText(R.string.request_confirm_expired);
                        statusText.setTextColor(context.getResources().getColor(R.color.gray_3));
                        statusText.setBackgroundResource(R.drawable.bg_border_gray_round);
                        statusText.setPadding(pLeft, pTop, pRight, pBottom);
                        break;
                }

                // The request date is shown as a time relative to now, so the same row can read
                // differently after a later rebind.
                timeText.setText(CommonUtils.formatRelativeTime(context, requestConfirm.getRequestDate()));
                // Unread notifications get the primary-tinted background and a blue time; read
                // ones get white and gray, and both branches set both values so recycled rows do
                // not keep the other style.
                if (notification.isRead()) {
                    rootLayout.setBackgroundResource(R.drawable.selector_view_white);
                    timeText.setTextColor(context.getResources().getColor(R.color.gray_3));
                } else {
                    rootLayout.setBackgroundResource(R.drawable.selector_view_primary);
                    timeText.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
                }
                // The built message is parsed as HTML so that markup in the format strings is
                // rendered; an empty result from buildMessage leaves the content blank.
                contentText.setText(Html.fromHtml(buildMessage(requestConfirm)));

                // The lambdas capture the position and request object from this bind, so the
                // listener receives the position the row was bound at rather than one read at tap
                // time.
                rootLayout.setOnClickListener(v -> onRootClick(position, v));
                rejectButton.setOnClickListener(v -> onRejectClick(position, requestConfirm, v));
                acceptButton.setOnClickListener(v -> onAcceptClick(position, requestConfirm, v));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Forwards a tap on the whole row; the view argument is not used.
         */
        private void onRootClick(int pos, View v) {
            if (listener != null) {
                listener.onItemClick(pos);
            }
        }

        /**
         * Forwards a reject tap together with the request object captured when the row was bound.
         */
        private void onRejectClick(int pos, RequestConfirmNotificationData item, View v) {
            if (listener != null) {
                listener.onReject(pos, item);
            }
        }

        /**
         * Forwards an accept tap together with the request object captured when the row was bound.
         */
        private void onAcceptClick(int pos, RequestConfirmNotificationData item, View v) {
            if (listener != null) {
                listener.onAccept(pos, item);
            }
        }
    }

    /**
     * Builds the HTML message for one request. Every case except UNKNOWN deserializes the JSON
     * string from data.getData() into the class for its confirm type and fills a format string
     * whose first two arguments are the branch label and the employee name. Any exception,
     * including malformed JSON, a null confirm type or a missing nested object, is logged and
     * yields "".
     */
    private String buildMessage(RequestConfirmNotificationData data) {
        try {
            // A request whose payload is reported as empty returns "" before the type switch, so
            // this also applies to UNKNOWN requests, whose text does not come from the payload.
            if (data == null || CommonUtils.isNullOrEmpty(data.getData())) return "";
            // The branch name is only shown for chains with more than one branch
            String branchName = "";
            if (CommonUtils.isRestaurantChain() && CommonUtils.getBranchList().size() > 1) {
                branchName = context.getString(R.string.request_confirm_notification_branch_name, data.getBranchName());
            }
            // A new Gson is built on every call, with the given pattern used to parse date strings
            // in the payloads.
            Gson gson = GsonUtils.createGsonWithDateFormat("yyyy-MM-dd HH:mm:ss");
            // Types with no case here fall to default and produce an empty message.
            switch (data.getConfirmType()) {
                // With no new table name the request is worded as removing the old table;
                // otherwise as moving from the old table to the new one. Example: old "T1", new ""
                // gives the remove-table text naming T1.
                case CHANGE_TABLE: {
                    RequestConfirmChangeTable item = gson.fromJson(data.getData(), RequestConfirmChangeTable.class);
                    if (CommonUtils.isNullOrEmpty(item.getTableNameNew())) {
                        return context.getString(R.string.request_confirm_notification_remove_table, branchName, data.getEmployeeName(), item.getTableNameOld());
                    } else {
                        return context.getString(R.string.request_confirm_notification_change_table, branchName, data.getEmployeeName(), item.getTableNameOld(), item.getTableNameNew());
                    }
                }
                // Combining lists the incoming orders, then names the target order with or without
                // its table.
                case COMBINE_ORDER: {
                    RequestConfirmCombineOrder item = gson.fromJson(data.getData(), RequestConfirmCombineOrder.class);
                    List<RequestConfirmOrderData> listOrderDataNew = item.getListOrderDataNew();
                    List<String> orderNoList = new ArrayList<>();
                    // An empty or missing new-order list leaves orderNoList empty, so the joined
                    // list argument is an empty string.
                    if (!CommonUtils.isListEmpty(listOrderDataNew)) {
                        for (RequestConfirmOrderData orderData : listOrderDataNew) {
                            Order order = orderData.getOrder();
                            // Each incoming order appears as its bare order number, or in the
                            // common order-with-table form when it has a table. Example: A01 at T1
                            // and A02 with no table give the T1 form for A01 and plain "A02",
                            // joined as "…, A02".
                            orderNoList.add(CommonUtils.isNullOrEmpty(order.getTableName()) ? order.getOrderNo() : context.getString(R.string.common_order_with_table, order.getOrderNo(), order.getTableName()));
                        }
                    }
                    // Here the joined list is wrapped once as a whole in the no-table order text,
                    // while the old order gets the with-table or no-table text depending on its
                    // table name.
                    return context.getString(R.string.request_confirm_notification_combine_order,
                            branchName, data.getEmployeeName(),
                            context.getString(R.string.request_confirm_notification_order_no_table, String.join(", ", orderNoList)),
                            CommonUtils.isNullOrEmpty(item.getTableNameOld())
                                    ? context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNoOld())
                                    : context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNoOld(), item.getTableNameOld()));
                }
                // Splitting names the source order first and the resulting orders second, the
                // reverse argument order of the combine message.
                case SPLIT_ORDER: {
                    RequestConfirmSplitOrder item = gson.fromJson(data.getData(), RequestConfirmSplitOrder.class);
                    List<RequestConfirmOrderData> listOrderDataNew = item.getListOrderDataNew();
                    List<String> orderNoList = new ArrayList<>();
                    if (!CommonUtils.isListEmpty(listOrderDataNew)) {
                        for (RequestConfirmOrderData orderData : listOrderDataNew) {
                            Order order = orderData.getOrder();
                            // Unlike the combine case, each new order is formatted on its own with
                            // the notification order strings before joining, and the joined list
                            // is passed unwrapped.
                            orderNoList.add(
                                    CommonUtils.isNullOrEmpty(order.getTableName())
                                            ? context.getString(R.string.request_confirm_notification_order_no_table, order.getOrderNo())
                                            : context.getString(R.string.request_confirm_notification_order_with_table, order.getOrderNo(), order.getTableName()));
                        }
                    }
                    // Argument order here is branch, employee, source order, then the comma-joined
                    // new orders.
                    return context.getString(R.string.request_confirm_notification_split_order,
                            branchName, data.getEmployeeName(),
                            CommonUtils.isNullOrEmpty(item.getTableNameOld())
                                    ? context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNoOld())
                                    : context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNoOld(), item.getTableNameOld()),
                            String.join(", ", orderNoList));
                }
                // Moving food describes both the source and destination order, each with its table
                // when it has a table name.
                case MOVE_FOOD: {
                    RequestConfirmMoveFood item = gson.fromJson(data.getData(), RequestConfirmMoveFood.class);
                    return context.getString(R.string.request_confirm_notification_move_food,
                            branchName,
                            data.getEmployeeName(),
                            CommonUtils.isNullOrEmpty(item.getTableNameOld())
                                    ? context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNoOld())
                                    : context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNoOld(), item.getTableNameOld()),
                            CommonUtils.isNullOrEmpty(item.getTableNameNew())
                                    ? context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNoNew())
                                    : context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNoNew(), item.getTableNameNew()));
                }
                // Returns the request's plain text as is; no payload parsing is done for this
                // type.
                case UNKNOWN:
                    return data.getNormalText();
                // Cancelling a booking names the customer and appends the deposit outcome from
                // buildDepositText, which may be empty.
                case CANCEL_BOOKING: {
                    RequestConfirmCancelBookingDetail item = gson.fromJson(data.getData(), RequestConfirmCancelBookingDetail.class);
                    // The refund amount matters only when the type is a refund; other types ignore
                    // it.
                    String strRefundDeposit = buildDepositText(item.getCancelDepositType(), item.getReturnDepositAmount());
                    return context.getString(R.string.request_confirm_notification_cancel_booking,
                            branchName,
                            data.getEmployeeName(),
                            item.getCustomerName(),
                            strRefundDeposit);
                }
                // Cancelling food names the item, the cancelled quantity as text, and the order;
                // the reason fragment is empty when there is no reason name.
                case CANCEL_FOOD: {
                    RequestConfirmCancelOrderDetail item = gson.fromJson(data.getData(), RequestConfirmCancelOrderDetail.class);
                    return context.getString(R.string.request_confirm_notification_cancel_food,
                            branchName,
                            data.getEmployeeName(),
                            item.getInventoryItemName(),
                            String.valueOf(item.getQuantityCancel()),
                            CommonUtils.isNullOrEmpty(item.getTableName())
                                    ? context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo())
                                    : context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName()),
                            CommonUtils.isNullOrEmpty(item.getCancelReasonName()) ? "" : context.getString(R.string.request_confirm_notification_reason, item.getCancelReasonName()));
                }
                // A deposit tied to a booking is identified by customer name; otherwise it is
                // worded as a delivery deposit identified by order number.
                case CANCEL_DEPOSIT: {
                    RequestConfirmCancelDeposit item = gson.fromJson(data.getData(), RequestConfirmCancelDeposit.class);
                    if (item.isBooking()) {
                        return context.getString(R.string.request_confirm_notification_delete_deposit_booking,
                                branchName,
                                data.getEmployeeName(),
                                CommonUtils.formatAmountRounded(item.getDepositAmount()),
                                item.getCustomerName());
                    } else {
                        return context.getString(R.string.request_confirm_notification_delete_deposit_delivery,
                                branchName,
                                data.getEmployeeName(),
                                CommonUtils.formatAmountRounded(item.getDepositAmount()),
                                item.getOrderNo());
                    }
                }
                // Cancelling an order merges the order/table text and the deposit outcome into one
                // argument separated by a space; when buildDepositText returns "" that argument
                // ends in a trailing space.
                case CANCEL_ORDER: {
                    RequestConfirmCancelOrder item = gson.fromJson(data.getData(), RequestConfirmCancelOrder.class);
                    String strTable;
                    if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                        strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                    } else {
                        strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                    }
                    String strRefundDeposit = buildDepositText(item.getCancelDepositType(), item.getReturnDepositAmount());
                    return context.getString(R.string.request_confirm_notification_cancel_order,
                            branchName,
                            data.getEmployeeName(),
                            strTable + " " + strRefundDeposit,
                            CommonUtils.isNullOrEmpty(item.getCancelReasonName()) ? "" : context.getString(R.string.request_confirm_notification_reason, item.getCancelReasonName()));
                }
                // Cancelling an invoice identifies it by its reference number, with an optional
                // reason fragment.
                case CANCEL_INVOICE: {
                    RequestConfirmCancelInvoice item = gson.fromJson(data.getData(), RequestConfirmCancelInvoice.class);
                    return context.getString(R.string.request_confirm_notification_cancel_invoice,
                            branchName,
                            data.getEmployeeName(),
                            item.getRefNo(),
                            CommonUtils.isNullOrEmpty(item.getReasonName()) ? "" : context.getString(R.string.request_confirm_notification_reason, item.getReasonName()));
                }
                // Uses the change-result string, identifying the order with or without its table.
                case CHECK_ORDER: {
                    RequestConfirmCheckOrder item = gson.fromJson(data.getData(), RequestConfirmCheckOrder.class);
                    String strTable;
                    if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                        strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                    } else {
                        strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                    }
                    return context.getString(R.string.request_confirm_notification_change_result_order,
                            branchName,
                            data.getEmployeeName(),
                            strTable);
                }
                // Food discounts may apply to an order or to an invoice; when the order number is
                // empty the invoice number is shown instead.
                case DISCOUNT_FOOD: {
                    RequestConfirmDiscountFood item = gson.fromJson(data.getData(), RequestConfirmDiscountFood.class);
                    String strTable;
                    // A rate that is set and above zero wins and is shown as its string form
                    // followed by "%"; otherwise the amount is formatted. Example: rate 0 with
                    // amount 20000 shows the formatted 20000.
                    String strDiscount = item.getDiscountRate() != null && item.getDiscountRate() > 0
                            ? item.getDiscountRate() + "%"
                            : CommonUtils.formatAmountRounded(item.getDiscountAmount());
                    if (CommonUtils.isNullOrEmpty(item.getOrderNo())) {
                        strTable = context.getString(R.string.request_confirm_notification_invoice, item.getInvoiceNo());
                    } else {
                        if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                            strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                        } else {
                            strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                        }
                    }
                    // The format string is filled with String.format rather than getString's
                    // varargs form; the reason fragment is built here even when the reason name is
                    // empty.
                    return String.format(context.getString(R.string.request_confirm_notification_discount_food),
                            branchName,
                            data.getEmployeeName(),
                            strDiscount,
                            item.getInventoryItemName(),
                            strTable,
                            context.getString(R.string.request_confirm_notification_reason, item.getReasonName()));
                }
                // Invoice discounts use the same rate/amount and order/invoice rules as food
                // discounts, without an item name.
                case DISCOUNT_INVOICE: {
                    RequestConfirmDiscountInvoice item = gson.fromJson(data.getData(), RequestConfirmDiscountInvoice.class);
                    String strTable;
                    String strDiscount = item.getDiscountRate() != null && item.getDiscountRate() > 0
                            ? item.getDiscountRate() + "%"
                            : CommonUtils.formatAmountRounded(item.getDiscountAmount());
                    if (CommonUtils.isNullOrEmpty(item.getOrderNo())) {
                        strTable = context.getString(R.string.request_confirm_notification_invoice, item.getInvoiceNo());
                    } else {
                        if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                            strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                        } else {
                            strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                        }
                    }
                    // Same String.format approach and unconditional reason fragment as the
                    // food-discount case.
                    return String.format(context.getString(R.string.request_confirm_notification_discount_invoice),
                            branchName,
                            data.getEmployeeName(),
                            strDiscount,
                            strTable,
                            context.getString(R.string.request_confirm_notification_reason, item.getReasonName()));
                }
                // Edited deposits show the old and new formatted amounts, with the booking or
                // delivery wording chosen as for cancelled deposits.
                case EDIT_DEPOSIT: {
                    RequestConfirmEditDeposit item = gson.fromJson(data.getData(), RequestConfirmEditDeposit.class);
                    if (item.isBooking()) {
                        return context.getString(R.string.request_confirm_notification_edit_deposit_booking,
                                branchName,
                                data.getEmployeeName(),
                                CommonUtils.formatAmountRounded(item.getDepositAmountOld()),
                                CommonUtils.formatAmountRounded(item.getDepositAmountNew()),
                                item.getCustomerName());
                    } else {
                        return context.getString(R.string.request_confirm_notification_edit_deposit_delivery,
                                branchName,
                                data.getEmployeeName(),
                                CommonUtils.formatAmountRounded(item.getDepositAmountOld()),
                                CommonUtils.formatAmountRounded(item.getDepositAmountNew()),
                                item.getOrderNo());
                    }
                }
                // Editing an invoice reads the reference number from the nested invoice object, so
                // the payload must contain it; otherwise the call throws and the message becomes
                // "".
                case EDIT_INVOICE: {
                    RequestConfirmEditInvoice item = gson.fromJson(data.getData(), RequestConfirmEditInvoice.class);
                    return context.getString(R.string.request_confirm_notification_edit_invoice,
                            branchName,
                            data.getEmployeeName(),
                            item.getSaInvoice().getRefNo(),
                            CommonUtils.isNullOrEmpty(item.getReasonName()) ? "" : context.getString(R.string.request_confirm_notification_reason, item.getReasonName()));
                }
                // Editing a time-based item identifies the order with or without its table.
                case EDIT_ITEM_BY_TIME: {
                    RequestConfirmEditItemByTime item = gson.fromJson(data.getData(), RequestConfirmEditItemByTime.class);
                    String strTable;
                    if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                        strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                    } else {
                        strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                    }
                    return context.getString(R.string.request_confirm_notification_edit_item_by_time,
                            branchName,
                            data.getEmployeeName(),
                            strTable);
                }
                // An edit made after the order was saved as a draft identifies the order with or
                // without its table.
                case EDIT_ORDER: {
                    RequestConfirmEditOrderAfterSaveDraft item = gson.fromJson(data.getData(), RequestConfirmEditOrderAfterSaveDraft.class);
                    String strTable;
                    if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                        strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                    } else {
                        strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                    }
                    return context.getString(R.string.request_confirm_notification_edit_order_after_save,
                            branchName,
                            data.getEmployeeName(),
                            strTable);
                }
                // Gift food follows the discount cases' order/invoice choice and adds item name,
                // quantity and an optional reason.
                case GIFT_FOOD: {
                    RequestConfirmGiftFood item = gson.fromJson(data.getData(), RequestConfirmGiftFood.class);
                    String strTable;
                    if (CommonUtils.isNullOrEmpty(item.getOrderNo())) {
                        strTable = context.getString(R.string.request_confirm_notification_invoice, item.getInvoiceNo());
                    } else {
                        if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                            strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                        } else {
                            strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                        }
                    }
                    return context.getString(R.string.request_confirm_notification_gift_food,
                            branchName,
                            data.getEmployeeName(),
                            item.getInventoryItemName(),
                            String.valueOf(item.getQuantity()),
                            strTable,
                            CommonUtils.isNullOrEmpty(item.getReasonName()) ? "" : context.getString(R.string.request_confirm_notification_reason, item.getReasonName())
                    );
                }
                // This payload class is read through its fields directly rather than getters.
                case KEEP_USING_BIRTHDAY_PROMOTION: {
                    ConfirmUsingBirthdayPromotion item = gson.fromJson(data.getData(), ConfirmUsingBirthdayPromotion.class);
                    String strTable;
                    // The order number takes priority; the reference number is used as an invoice
                    // only when there is no order number. When both are empty the order argument
                    // is "".
                    if (!CommonUtils.isNullOrEmpty(item.orderNo) || !CommonUtils.isNullOrEmpty(item.refNo)) {
                        if (CommonUtils.isNullOrEmpty(item.orderNo)) {
                            strTable = context.getString(R.string.request_confirm_notification_invoice, item.refNo);
                        } else {
                            if (CommonUtils.isNullOrEmpty(item.tableName)) {
                                strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.orderNo);
                            } else {
                                strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.orderNo, item.tableName);
                            }
                        }
                    } else {
                        strTable = "";
                    }
                    return context.getString(R.string.request_confirm_notification_apply_promotion_birthdate,
                            branchName,
                            data.getEmployeeName(),
                            strTable);
                }
                // Reprint requests identify the invoice by its reference number.
                case RE_PRINT_INVOICE: {
                    RequestConfirmReprintInvoice item = gson.fromJson(data.getData(), RequestConfirmReprintInvoice.class);
                    return context.getString(R.string.request_confirm_notification_reprint_invoice,
                            branchName,
                            data.getEmployeeName(),
                            item.getRefNo());
                }
                // Stopping a time-based item reuses the edit-item payload class and differs only
                // in its format string.
                case STOP_ITEM_BY_TIME: {
                    RequestConfirmEditItemByTime item = gson.fromJson(data.getData(), RequestConfirmEditItemByTime.class);
                    String strTable;
                    if (CommonUtils.isNullOrEmpty(item.getTableName())) {
                        strTable = context.getString(R.string.request_confirm_notification_order_no_table, item.getOrderNo());
                    } else {
                        strTable = context.getString(R.string.request_confirm_notification_order_with_table, item.getOrderNo(), item.getTableName());
                    }
                    return context.getString(R.string.request_confirm_notification_stop_item_by_time,
                            branchName,
                            data.getEmployeeName(),
                            strTable);
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            // Parsing or formatting failures in any case end here, so the row shows an empty
            // message instead of crashing the bind.
            CommonUtils.logException(ex);
        }
        return "";
    }

    /**
     * Returns the deposit-outcome phrase used by the cancel-booking and cancel-order messages, or
     * "" for an unlisted or null type (the null switch throws and is caught). Example:
     * REFUND_DEPOSIT_AMOUNT with 50000 fills the return string with the formatted 50000;
     * NOT_REFUND_DEPOSIT_AMOUNT ignores the amount.
     */
    private String buildDepositText(DepositRefundType cancelDepositType, double returnDepositAmount) {
        try {
            switch (cancelDepositType) {
                case NOT_REFUND_DEPOSIT_AMOUNT:
                    return context.getString(R.string.request_confirm_notification_deposit_no_return);
                case REFUND_DEPOSIT_AMOUNT:
                    return context.getString(R.string.request_confirm_notification_deposit_return, CommonUtils.formatAmountRounded(returnDepositAmount));
                case REMOVE_RECEIPT_DEPOSIT:
                    return context.getString(R.string.request_confirm_notification_deposit_delete_ca_payment);
                default:
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return "";
    }


    /**
     * Callback contract for the row actions; the holder calls these methods only when a listener
     * is set.
     */
    public interface OnItemActionListener {
        /**
         * Called on a tap anywhere on the row, with the position at bind time.
         */
        void onItemClick(int position);

        /**
         * Called from the accept button, which is visible only for WAITING requests, with the
         * request object bound to that row.
         */
        void onAccept(int pos, RequestConfirmNotificationData data);

        /**
         * Called from the reject button, with the same bind-time position and request object as
         * onAccept.
         */
        void onReject(int pos, RequestConfirmNotificationData data);
    }
}
