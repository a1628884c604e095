/*
 * Renders each approval-request notification as a header card in a RecyclerView and lets the
 * manager jump to the order or invoice it concerns. The adapter inflates one row layout. Its
 * ViewHolder first makes the optional title/value pairs visible, then switches on the
 * notification's confirm type. Each per-type binder parses the JSON payload from getData() into
 * its own request class using the adapter's shared Gson. It then fills the time, title, source,
 * old/new, reason, deposit, sender and note rows and hides the pairs it does not use. Where a
 * detail link applies, its click listener captures the parsed payload and opens
 * OrderDetailActivity or DetailInvoiceActivity through the hosting Activity.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.enums.DepositRefundType;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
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
import vn.com.cyretro.cukcukmanager.enums.OrderType;
import vn.com.cyretro.cukcukmanager.ui.DetailInvoiceActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;

import multitype.BaseRecyclerAdapter;

/**
 * Adapter for RequestConfirmNotificationData items. The base class supplies the list handling, and
 * this class adds only the row creation and the per-item binding hooks.
 */
public class RequestConfirmHeaderViewBinder
        extends BaseRecyclerAdapter<RequestConfirmNotificationData, RequestConfirmHeaderViewBinder.ViewHolder> {
    /**
     * The hosting Activity serves three purposes: resolving formatted string resources, building
     * the detail Intents, and showing the failure toast. The holders reach it through the outer
     * instance.
     */
    private final Activity activity;
    /**
     * One Gson for all rows, built once here and reused by every per-type binder to parse payload
     * JSON.
     */
    private final Gson gson;

    public RequestConfirmHeaderViewBinder(Activity activity) {
        super();
        this.activity = activity;
        // The date pattern given to GsonUtils is the layout expected for date fields inside the
        // payload JSON. Payload dates in another layout may fail to parse, and the per-type
        // try/catch then logs the failure.
        gson = GsonUtils.createGsonWithDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, RequestConfirmNotificationData item) {
        viewHolder.bind(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the row's root layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_header_request_confirm_view, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Inner (non-static) class, so each holder can use the adapter's activity and gson fields.
     * Instances are recycled between items of different confirm types.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views come in pairs: a tvTitleX label and a tvX value. The hide helpers at the
         * bottom of the class always hide both halves of a pair together.
         */
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.tvTitleSource)
        TextView tvTitleSource;
        @BindView(R.id.tvSource)
        TextView tvSource;
        @BindView(R.id.tvTitleOldInfo)
        TextView tvTitleOldInfo;
        @BindView(R.id.tvOldInfo)
        TextView tvOldInfo;
        @BindView(R.id.tvTitleNewInfo)
        TextView tvTitleNewInfo;
        @BindView(R.id.tvNewInfo)
        TextView tvNewInfo;
        @BindView(R.id.tvTitleReason)
        TextView tvTitleReason;
        @BindView(R.id.tvReason)
        TextView tvReason;
        @BindView(R.id.tvTitleSender)
        TextView tvTitleSender;
        @BindView(R.id.tvSender)
        TextView tvSender;
        @BindView(R.id.tvTitleReturnDeposit)
        TextView tvTitleReturnDeposit;
        @BindView(R.id.tvReturnDeposit)
        TextView tvReturnDeposit;
        @BindView(R.id.tvTitleNote)
        TextView tvTitleNote;
        @BindView(R.id.tvNote)
        TextView tvNote;
        @BindView(R.id.tvGotoDetail)
        TextView tvGotoDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView through the matching _ViewBinding
            // class. It must run before bind() touches any view.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Entry point per item. It resets visibility, then picks one binder by getConfirmType().
         * Every binder sets tvTime, tvTitle and tvSender, and tvSender itself is never hidden.
         */
        public void bind(RequestConfirmNotificationData data) {
            try {
                // Holders are reused across request types, so the optional views are made visible
                // again before every bind. The binder for the type then hides them again where
                // they do not apply.
                tvGotoDetail.setVisibility(View.VISIBLE);
                tvTitleSource.setVisibility(View.VISIBLE);
                tvSource.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                tvTitleOldInfo.setVisibility(View.VISIBLE);
                tvOldInfo.setVisibility(View.VISIBLE);
                tvTitleNewInfo.setVisibility(View.VISIBLE);
                tvNewInfo.setVisibility(View.VISIBLE);
                tvTitleReason.setVisibility(View.VISIBLE);
                tvReason.setVisibility(View.VISIBLE);
                tvTitleReturnDeposit.setVisibility(View.VISIBLE);
                tvReturnDeposit.setVisibility(View.VISIBLE);
                tvTitleNote.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.VISIBLE);
                // A confirm type with no case here leaves the row as the reset above left it. The
                // optional pairs stay visible, holding whatever text the holder showed for its
                // previous item.
                switch (data.getConfirmType()) {
                    case CANCEL_FOOD:
                        bindCancelFood(data);
                        break;
                    case CANCEL_ORDER:
                        bindCancelOrder(data);
                        break;
                    case EDIT_ORDER:
                        bindEditOrder(data);
                        break;
                    case CHECK_ORDER:
                        bindCheckOrder(data);
                        break;
                    case CANCEL_INVOICE:
                        bindCancelInvoice(data);
                        break;
                    case EDIT_INVOICE:
                        bindEditInvoice(data);
                        break;
                    case RE_PRINT_INVOICE:
                        bindReprintInvoice(data);
                        break;
                    case CANCEL_DEPOSIT:
                        bindCancelDeposit(data);
                        break;
                    case EDIT_DEPOSIT:
                        bindEditDeposit(data);
                        break;
                    case CANCEL_BOOKING:
                        bindCancelBooking(data);
                        break;
                    case GIFT_FOOD:
                        bindGiftFood(data);
                        break;
                    case MOVE_FOOD:
                        bindMoveFood(data);
                        break;
                    case DISCOUNT_FOOD:
                        bindDiscountFood(data);
                        break;
                    case DISCOUNT_INVOICE:
                        bindDiscountInvoice(data);
                        break;
                    case CHANGE_TABLE:
                        bindChangeTable(data);
                        break;
                    case COMBINE_ORDER:
                        bindCombineOrder(data);
                        break;
                    case SPLIT_ORDER:
                        bindSplitOrder(data);
                        break;
                    case EDIT_ITEM_BY_TIME:
                        bindEditItemByTime(data);
                        break;
                    case STOP_ITEM_BY_TIME:
                        bindStopItemByTime(data);
                        break;
                    // chương trình sinh nhật
                    case KEEP_USING_BIRTHDAY_PROMOTION:
                        bindBirthdayPromotion(data);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Cancel-food request. The description is the item line, the source is the order, and
         * there is a reason if one was given and a link to the order if the payload has a RefID.
         */
        private void bindCancelFood(RequestConfirmNotificationData data) {
            try {
                // Parses the JSON string in data.getData() into the payload class. The fields read
                // below come only from that payload, except time, sender and note, which come from
                // data.
                RequestConfirmCancelOrderDetail cancelFood = gson.fromJson(data.getData(), RequestConfirmCancelOrderDetail.class);
                // A quantity of 0 shows just the item name. Otherwise the count is prefixed, so
                // quantity 2 of an item named Soup gives "2 x Soup".
                String foodName = cancelFood.getQuantityCancel() == 0 ? cancelFood.getInventoryItemName() : String.valueOf(cancelFood.getQuantityCancel()) + " x " + cancelFood.getInventoryItemName();

                // The pattern uses 12-hour hh with an a marker, unlike the 24-hour HH used later
                // for check-in times. All binders format the request date with this same pattern.
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_cancel_food_title);
                // request_confirm_food_desc takes three arguments: the item text, the rounded unit
                // price, and a unit suffix. The suffix is "" when there is no unit, or "/" plus
                // the unit name, so a unit of bowl gives "/bowl".
                tvDesc.setText(Html.fromHtml(activity.getString(R.string.request_confirm_food_desc,
                        foodName, CommonUtils.formatAmountRounded(cancelFood.getUnitPrice()), CommonUtils.isNullOrEmpty(cancelFood.getUnitName()) ? "" : "/" + cancelFood.getUnitName())));
                tvTitleSource.setText(activity.getString(R.string.common_order_label));
                // With no table name the bare order number is shown. Otherwise
                // common_order_with_table combines the order number and table. Html.fromHtml
                // renders any tags in the result instead of showing them as text.
                tvSource.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(cancelFood.getTableName()) ? cancelFood.getOrderNo() : activity.getString(R.string.common_order_with_table, cancelFood.getOrderNo(), cancelFood.getTableName())));

                // Cancel-food uses neither old nor new info, so both pairs are hidden after the
                // reset in bind() showed them.
                hideOldInfo();
                hideNewInfo();

                // The reason pair stays visible only when the payload names a cancel reason. The
                // same empty-check-then-hide pattern is used for the note below.
                if (CommonUtils.isNullOrEmpty(cancelFood.getCancelReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(cancelFood.getCancelReasonName());
                }
                hideReturnDeposit();

                // The sender comes from the notification wrapper, not the payload, and it is the
                // one optional row no binder hides.
                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // An empty or null RefID hides the link, because openOrderDetail needs that id.
                if (CommonUtils.isNullOrEmpty(cancelFood.getRefID()))
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    // The lambda captures the parsed payload, so a later click opens the order for
                    // this item even after the holder is rebound. The next bind that sets a
                    // listener replaces this one.
                    tvGotoDetail.setOnClickListener(v -> onCancelFoodClick(cancelFood, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Cancel-order request. It shows the order (or delivery order), its total as the new-info
         * pair, an optional reason and return deposit, and a link to the order when RefID is set.
         */
        private void bindCancelOrder(RequestConfirmNotificationData data) {
            try {
                RequestConfirmCancelOrder cancelOrder = gson.fromJson(data.getData(), RequestConfirmCancelOrder.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_cancel_order_title);
                tvDesc.setVisibility(View.GONE);
                tvTitleSource.setText(activity.getString(R.string.common_order_label));

                // A delivery order type takes precedence and uses common_order_delivery with the
                // order number only. For other types, the table-name rule decides between the bare
                // number and the number with its table.
                String orderInfo = cancelOrder.getOrderType() == OrderType.DELIVERY ? activity.getString(R.string.common_order_delivery, cancelOrder.getOrderNo()) : (CommonUtils.isNullOrEmpty(cancelOrder.getTableName()) ? cancelOrder.getOrderNo() : activity.getString(R.string.common_order_with_table, cancelOrder.getOrderNo(), cancelOrder.getTableName()));
                tvSource.setText(Html.fromHtml(orderInfo));

                hideOldInfo();

                // The new-info pair is reused to show the order's total amount, so its label is
                // changed here.
                tvTitleNewInfo.setText(R.string.label_common_total_money);
                tvNewInfo.setText(CommonUtils.formatAmountRounded(cancelOrder.getTotalAmount()));

                if (CommonUtils.isNullOrEmpty(cancelOrder.getCancelReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(cancelOrder.getCancelReasonName());
                }

                // A return deposit shows only when the amount is strictly positive, so 0 or a
                // negative value hides the pair.
                if (cancelOrder.getReturnDepositAmount() > 0) {
                    tvReturnDeposit.setText(CommonUtils.formatAmountRounded(cancelOrder.getReturnDepositAmount()));
                } else {
                    hideReturnDeposit();
                }

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                if (CommonUtils.isNullOrEmpty(cancelOrder.getRefID()))
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onCancelOrderClick(cancelOrder, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Edit-order request (after a draft was saved). Only the order, sender and optional note
         * are shown, and the detail link is always offered.
         */
        private void bindEditOrder(RequestConfirmNotificationData data) {
            try {
                RequestConfirmEditOrderAfterSaveDraft editOrder = gson.fromJson(data.getData(), RequestConfirmEditOrderAfterSaveDraft.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_edit_order_title);
                tvDesc.setVisibility(View.GONE);
                tvTitleSource.setText(activity.getString(R.string.common_order_label));

                String orderInfo = (CommonUtils.isNullOrEmpty(editOrder.getTableName()) ? editOrder.getOrderNo() : activity.getString(R.string.common_order_with_table, editOrder.getOrderNo(), editOrder.getTableName()));
                tvSource.setText(Html.fromHtml(orderInfo));

                hideOldInfo();
                hideNewInfo();
                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // Unlike cancel-order, RefID is not checked before the link is shown. The click
                // passes editOrder.getRefID() to openOrderDetail as it is.
                tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                tvGotoDetail.setOnClickListener(v -> onEditOrderClick(editOrder, v));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Check-order request. The order is the source and the new-info pair shows the number of
         * returned items. It has no reason, deposit or link.
         */
        private void bindCheckOrder(RequestConfirmNotificationData data) {
            try {
                RequestConfirmCheckOrder checkOrder = gson.fromJson(data.getData(), RequestConfirmCheckOrder.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_check_order_return_item_title);
                tvDesc.setVisibility(View.GONE);
                tvTitleSource.setText(activity.getString(R.string.common_order_label));

                String orderInfo = CommonUtils.isNullOrEmpty(checkOrder.getTableName()) ? checkOrder.getOrderNo() : activity.getString(R.string.common_order_with_table, checkOrder.getOrderNo(), checkOrder.getTableName());
                tvSource.setText(Html.fromHtml(orderInfo));

                hideOldInfo();

                tvTitleNewInfo.setText(activity.getString(R.string.common_qty_item_return));
                // String.valueOf turns the count into text. If the count is an int, passing it
                // straight to setText would be read as a string resource id.
                tvNewInfo.setText(String.valueOf(checkOrder.getQuantityReturn()));

                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setVisibility(View.GONE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Cancel-invoice request. The source still uses the order label and order number, while
         * the new-info pair shows the invoice total. The link opens the invoice, not the order.
         */
        private void bindCancelInvoice(RequestConfirmNotificationData data) {
            try {
                RequestConfirmCancelInvoice cancelInvoice = gson.fromJson(data.getData(), RequestConfirmCancelInvoice.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_cancel_invoice_title);
                tvDesc.setVisibility(View.GONE);
                tvTitleSource.setText(activity.getString(R.string.common_order_label));

                String orderInfo = CommonUtils.isNullOrEmpty(cancelInvoice.getTableName()) ? cancelInvoice.getOrderNo() : activity.getString(R.string.common_order_with_table, cancelInvoice.getOrderNo(), cancelInvoice.getTableName());
                tvSource.setText(Html.fromHtml(orderInfo));

                hideOldInfo();

                tvTitleNewInfo.setText(activity.getString(R.string.label_common_total_money));
                tvNewInfo.setText(CommonUtils.formatAmountRounded(cancelInvoice.getTotalAmount()));

                // This payload's reason comes from getReasonName(), while the cancel-food and
                // cancel-order payloads use getCancelReasonName().
                if (CommonUtils.isNullOrEmpty(cancelInvoice.getReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(cancelInvoice.getReasonName());
                }

                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // With a RefID, the click calls showInvoiceDetail, which also needs the payload's
                // branch id to find the branch.
                if (CommonUtils.isNullOrEmpty(cancelInvoice.getRefID()))
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_invoice);
                    tvGotoDetail.setOnClickListener(v -> onCancelInvoiceClick(cancelInvoice, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Edit-invoice request. The source is the new invoice's reference number, and the old and
         * new invoice totals are compared in the old/new pairs.
         */
        private void bindEditInvoice(RequestConfirmNotificationData data) {
            try {
                RequestConfirmEditInvoice editInvoice = gson.fromJson(data.getData(), RequestConfirmEditInvoice.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_edit_invoice_title);
                tvDesc.setVisibility(View.GONE);
                tvTitleSource.setText(activity.getString(R.string.common_invoice_label));
                // The source text is read from getSaInvoice() before that invoice is null-checked
                // below.
                tvSource.setText(editInvoice.getSaInvoice().getRefNo());

                // Each side of the comparison is shown only when that invoice object is present. A
                // missing old invoice hides just the old-info pair.
                if (editInvoice.getOldSaInvoice() != null) {
                    tvTitleOldInfo.setText(activity.getString(R.string.common_old_invoice_price));
                    tvOldInfo.setText(CommonUtils.formatAmountRounded(editInvoice.getOldSaInvoice().getTotalAmount()));
                } else {
                    hideOldInfo();
                }

                if (editInvoice.getSaInvoice() != null) {
                    tvTitleNewInfo.setText(activity.getString(R.string.common_new_invoice_price));
                    tvNewInfo.setText(CommonUtils.formatAmountRounded(editInvoice.getSaInvoice().getTotalAmount()));
                } else {
                    hideNewInfo();
                }

                if (CommonUtils.isNullOrEmpty(editInvoice.getReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(editInvoice.getReasonName());
                }

                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // The link is offered without a RefID check. The click hands the whole payload to
                // showEditInvoiceDetail so the detail screen gets both invoice versions.
                tvGotoDetail.setText(R.string.request_confirm_go_to_detail_invoice);
                tvGotoDetail.setOnClickListener(v -> onEditInvoiceClick(editInvoice, v));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Reprint-invoice request. The source is the invoice reference number, and the new-info
         * pair shows how many reprints were requested.
         */
        private void bindReprintInvoice(RequestConfirmNotificationData data) {
            try {
                RequestConfirmReprintInvoice reprintInvoice = gson.fromJson(data.getData(), RequestConfirmReprintInvoice.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_reprint_invoice_title);
                tvDesc.setVisibility(View.GONE);
                tvTitleSource.setText(activity.getString(R.string.common_invoice_label));
                tvSource.setText(reprintInvoice.getRefNo());

                hideOldInfo();

                tvTitleNewInfo.setText(activity.getString(R.string.common_reprint_time));
                // The reprint count is converted to text for the same reason as the returned
                // quantity in the check-order binder.
                tvNewInfo.setText(String.valueOf(reprintInvoice.getQuantityReprint()));

                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setText(R.string.request_confirm_go_to_detail_invoice);
                tvGotoDetail.setOnClickListener(v -> onReprintInvoiceClick(reprintInvoice, v));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Cancel-deposit request. It shows the deposit amount, and the order when there is one.
         * Deposits tied to a booking get no link.
         */
        private void bindCancelDeposit(RequestConfirmNotificationData data) {
            try {
                RequestConfirmCancelDeposit cancelDeposit = gson.fromJson(data.getData(), RequestConfirmCancelDeposit.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_cancel_deposit_title);
                tvDesc.setVisibility(View.GONE);

                // No order number means there is no order to describe, so the whole source pair is
                // hidden. Otherwise the delivery/table rule from cancel-order applies.
                if (CommonUtils.isNullOrEmpty(cancelDeposit.getOrderNo())) {
                    hideSource();
                } else {
                    tvTitleSource.setText(activity.getString(R.string.common_order_label));
                    String orderInfo = cancelDeposit.getOrderType() == OrderType.DELIVERY ? activity.getString(R.string.common_order_delivery, cancelDeposit.getOrderNo()) : (CommonUtils.isNullOrEmpty(cancelDeposit.getTableName()) ? cancelDeposit.getOrderNo() : activity.getString(R.string.common_order_with_table, cancelDeposit.getOrderNo(), cancelDeposit.getTableName()));
                    tvSource.setText(Html.fromHtml(orderInfo));
                }

                hideOldInfo();

                // The new-info pair carries the deposit being cancelled. There is no reason or
                // return-deposit row for this type.
                tvTitleNewInfo.setText(activity.getString(R.string.common_deposit_label));
                tvNewInfo.setText(CommonUtils.formatAmountRounded(cancelDeposit.getDepositAmount()));
                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // Booking deposits hide the link. Any other deposit links to the order by RefID,
                // and RefID itself is not checked for emptiness.
                if (cancelDeposit.isBooking())
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onCancelDepositClick(cancelDeposit, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Edit-deposit request. The source rule and link rule match cancel-deposit. The old and
         * new deposit amounts fill the old/new pairs, both always shown.
         */
        private void bindEditDeposit(RequestConfirmNotificationData data) {
            try {
                RequestConfirmEditDeposit editDeposit = gson.fromJson(data.getData(), RequestConfirmEditDeposit.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_edit_deposit_title);
                tvDesc.setVisibility(View.GONE);

                if (CommonUtils.isNullOrEmpty(editDeposit.getOrderNo())) {
                    hideSource();
                } else {
                    // The order text is built before the source label is set. That differs in
                    // order from cancel-deposit, but the result is the same.
                    String orderInfo = editDeposit.getOrderType() == OrderType.DELIVERY ? activity.getString(R.string.common_order_delivery, editDeposit.getOrderNo()) : (CommonUtils.isNullOrEmpty(editDeposit.getTableName()) ? editDeposit.getOrderNo() : activity.getString(R.string.common_order_with_table, editDeposit.getOrderNo(), editDeposit.getTableName()));
                    tvTitleSource.setText(activity.getString(R.string.common_order_label));
                    tvSource.setText(Html.fromHtml(orderInfo));
                }

                // Both amounts are rounded by formatAmountRounded, so the old and new values use
                // the same number format.
                tvTitleOldInfo.setText(activity.getString(R.string.common_old_deposit_label));
                tvOldInfo.setText(CommonUtils.formatAmountRounded(editDeposit.getDepositAmountOld()));

                tvTitleNewInfo.setText(activity.getString(R.string.common_new_deposit_label));
                tvNewInfo.setText(CommonUtils.formatAmountRounded(editDeposit.getDepositAmountNew()));
                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                if (editDeposit.isBooking())
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onEditDepositClick(editDeposit, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Cancel-booking request. Only time, title, sender, optional note and possibly the
         * refunded deposit are shown. There is no source, old/new, reason or link.
         */
        private void bindCancelBooking(RequestConfirmNotificationData data) {
            try {
                RequestConfirmCancelBookingDetail cancelBooking = gson.fromJson(data.getData(), RequestConfirmCancelBookingDetail.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_cancel_booking_title);
                tvDesc.setVisibility(View.GONE);

                hideSource();

                hideOldInfo();
                hideNewInfo();

                hideReason();

                // The refunded amount appears only when the cancel deposit type is
                // REFUND_DEPOSIT_AMOUNT. Any other refund type hides the pair whatever the amount
                // is.
                if (cancelBooking.getCancelDepositType() == DepositRefundType.REFUND_DEPOSIT_AMOUNT) {
                    tvReturnDeposit.setText(CommonUtils.formatAmountRounded(cancelBooking.getReturnDepositAmount()));
                } else {
                    hideReturnDeposit();
                }

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setVisibility(View.GONE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Gift-food request. It has the same item description as cancel-food, but the source can
         * be an invoice or an order, and the link needs both a RefID and an order number.
         */
        private void bindGiftFood(RequestConfirmNotificationData data) {
            try {
                RequestConfirmGiftFood giftFood = gson.fromJson(data.getData(), RequestConfirmGiftFood.class);
                String foodName = giftFood.getQuantity() == 0 ? giftFood.getInventoryItemName() : String.valueOf(giftFood.getQuantity()) + " x " + giftFood.getInventoryItemName();

                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_gift_food_title);
                tvDesc.setText(Html.fromHtml(activity.getString(R.string.request_confirm_food_desc,
                        foodName, CommonUtils.formatAmountRounded(giftFood.getPrice()), CommonUtils.isNullOrEmpty(giftFood.getUnitName()) ? "" : "/" + giftFood.getUnitName())));

                // An empty order number means the gift was requested on an invoice, so the invoice
                // label and invoice number are shown. That text is not passed through
                // Html.fromHtml.
                if (CommonUtils.isNullOrEmpty(giftFood.getOrderNo())) {
                    tvTitleSource.setText(activity.getString(R.string.common_invoice_label));
                    tvSource.setText(giftFood.getInvoiceNo());
                } else {
                    tvTitleSource.setText(activity.getString(R.string.common_order_label));
                    tvSource.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(giftFood.getTableName()) ? giftFood.getOrderNo() : activity.getString(R.string.common_order_with_table, giftFood.getOrderNo(), giftFood.getTableName())));
                }

                hideOldInfo();
                hideNewInfo();

                if (CommonUtils.isNullOrEmpty(giftFood.getReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(giftFood.getReasonName());
                }

                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // The link is hidden if either the RefID or the order number is empty, because
                // invoice-only gifts have no order to open.
                if (CommonUtils.isNullOrEmpty(giftFood.getRefID()) || CommonUtils.isNullOrEmpty(giftFood.getOrderNo()))
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onGiftFoodClick(giftFood, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Move-food request. The item is described as for cancel-food, and the old/new pairs show
         * the order the item leaves and the order it goes to. There is no link.
         */
        private void bindMoveFood(RequestConfirmNotificationData data) {
            try {
                RequestConfirmMoveFood moveFood = gson.fromJson(data.getData(), RequestConfirmMoveFood.class);
                String foodName = moveFood.getQuantity() == 0 ? moveFood.getInventoryItemName() : String.valueOf(moveFood.getQuantity()) + " x " + moveFood.getInventoryItemName();

                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_move_food_title);
                tvDesc.setText(Html.fromHtml(activity.getString(R.string.request_confirm_food_desc,
                        foodName, CommonUtils.formatAmountRounded(moveFood.getUnitPrice()), CommonUtils.isNullOrEmpty(moveFood.getUnitName()) ? "" : "/" + moveFood.getUnitName())));

                // The source pair is hidden because the origin and destination orders are already
                // shown in the old/new pairs.
                hideSource();

                tvTitleOldInfo.setText(activity.getString(R.string.common_from_order_label));
                // Both sides use the table-name rule, each with its own order number and table
                // name, for example the old order without a table and the new one with a table.
                tvOldInfo.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(moveFood.getTableNameOld()) ? moveFood.getOrderNoOld() : activity.getString(R.string.common_order_with_table, moveFood.getOrderNoOld(), moveFood.getTableNameOld())));

                tvTitleNewInfo.setText(activity.getString(R.string.common_to_order_label));
                tvNewInfo.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(moveFood.getTableNameNew()) ? moveFood.getOrderNoNew() : activity.getString(R.string.common_order_with_table, moveFood.getOrderNoNew(), moveFood.getTableNameNew())));

                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setVisibility(View.GONE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Discount-food request. The item description and the invoice-or-order source follow
         * gift-food. The new-info pair shows the discount as a percentage or an amount.
         */
        private void bindDiscountFood(RequestConfirmNotificationData data) {
            try {
                RequestConfirmDiscountFood discountFood = gson.fromJson(data.getData(), RequestConfirmDiscountFood.class);

                String foodName = discountFood.getQuantity() == 0 ? discountFood.getInventoryItemName() : String.valueOf(discountFood.getQuantity()) + " x " + discountFood.getInventoryItemName();

                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_discount_food_title);
                tvDesc.setText(Html.fromHtml(activity.getString(R.string.request_confirm_food_desc,
                        foodName, CommonUtils.formatAmountRounded(discountFood.getPrice()), CommonUtils.isNullOrEmpty(discountFood.getUnitName()) ? "" : "/" + discountFood.getUnitName())));

                if (CommonUtils.isNullOrEmpty(discountFood.getOrderNo())) {
                    tvTitleSource.setText(activity.getString(R.string.common_invoice_label));
                    tvSource.setText(discountFood.getInvoiceNo());
                } else {
                    tvTitleSource.setText(activity.getString(R.string.common_order_label));
                    tvSource.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(discountFood.getTableName()) ? discountFood.getOrderNo() : activity.getString(R.string.common_order_with_table, discountFood.getOrderNo(), discountFood.getTableName())));
                }

                hideOldInfo();

                // A non-null rate above 0 wins and shows the rate's own text followed by %. A null
                // rate or a rate of 0 falls back to the rounded discount amount.
                String foodAmount = (discountFood.getDiscountRate() != null && discountFood.getDiscountRate().doubleValue() > 0.0) ? discountFood.getDiscountRate() + "%" : CommonUtils.formatAmountRounded(discountFood.getDiscountAmount());
                tvTitleNewInfo.setText(activity.getString(R.string.common_discount_food_label));
                tvNewInfo.setText(foodAmount);

                if (CommonUtils.isNullOrEmpty(discountFood.getReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(discountFood.getReasonName());
                }

                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                // As with gift-food, the link needs both a RefID and an order number, and it opens
                // the order, not the invoice.
                if (CommonUtils.isNullOrEmpty(discountFood.getRefID()) || CommonUtils.isNullOrEmpty(discountFood.getOrderNo()))
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onDiscountFoodClick(discountFood, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Discount-invoice request. The source rule, the rate-or-amount text and the link rule are
         * the same as discount-food, but there is no item description.
         */
        private void bindDiscountInvoice(RequestConfirmNotificationData data) {
            try {
                RequestConfirmDiscountInvoice discountInvoice = gson.fromJson(data.getData(), RequestConfirmDiscountInvoice.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_discount_invoice_title);
                tvDesc.setVisibility(View.GONE);

                if (CommonUtils.isNullOrEmpty(discountInvoice.getOrderNo())) {
                    tvTitleSource.setText(activity.getString(R.string.common_invoice_label));
                    tvSource.setText(discountInvoice.getInvoiceNo());
                } else {
                    tvTitleSource.setText(activity.getString(R.string.common_order_label));
                    tvSource.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(discountInvoice.getTableName()) ? discountInvoice.getOrderNo() : activity.getString(R.string.common_order_with_table, discountInvoice.getOrderNo(), discountInvoice.getTableName())));
                }

                hideOldInfo();

                // Same rule as discount-food: a positive rate is shown with %, otherwise the
                // rounded discount amount. The label comes from the same
                // common_discount_food_label resource.
                String foodAmount = (discountInvoice.getDiscountRate() != null && discountInvoice.getDiscountRate().doubleValue() > 0.0) ? discountInvoice.getDiscountRate() + "%" : CommonUtils.formatAmountRounded(discountInvoice.getDiscountAmount());
                tvTitleNewInfo.setText(activity.getString(R.string.common_discount_food_label));
                tvNewInfo.setText(foodAmount);

                if (CommonUtils.isNullOrEmpty(discountInvoice.getReasonName())) {
                    hideReason();
                } else {
                    tvReason.setText(discountInvoice.getReasonName());
                }

                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                if (CommonUtils.isNullOrEmpty(discountInvoice.getRefID()) || CommonUtils.isNullOrEmpty(discountInvoice.getOrderNo()))
                    tvGotoDetail.setVisibility(View.GONE);
                else {
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onDiscountInvoiceClick(discountInvoice, v));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Change-table request. The old and new table names are shown as plain text, without
         * Html.fromHtml or an order number, and there is no source or link.
         */
        private void bindChangeTable(RequestConfirmNotificationData data) {
            try {
                RequestConfirmChangeTable changeTable = gson.fromJson(data.getData(), RequestConfirmChangeTable.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_changle_table_title);
                tvDesc.setVisibility(View.GONE);

                hideSource();

                tvTitleOldInfo.setText(activity.getString(R.string.common_from_table_label));
                tvOldInfo.setText(changeTable.getTableNameOld());

                tvTitleNewInfo.setText(activity.getString(R.string.common_to_table_label));
                tvNewInfo.setText(changeTable.getTableNameNew());

                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setVisibility(View.GONE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Combine-order request. The old-info pair shows the order being combined, and the
         * new-info pair lists the other orders as one comma-separated line.
         */
        private void bindCombineOrder(RequestConfirmNotificationData data) {
            try {
                RequestConfirmCombineOrder combineOrder = gson.fromJson(data.getData(), RequestConfirmCombineOrder.class);

                List<RequestConfirmOrderData> listOrderDataNew = combineOrder.getListOrderDataNew();
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_combine_order_title);
                tvDesc.setVisibility(View.GONE);
                hideSource();

                // An empty list stays empty when the payload has no new orders, which leaves the
                // new-info value blank rather than failing.
                List<String> orderListNew = new ArrayList<>();

                if (!CommonUtils.isListEmpty(listOrderDataNew)) {
                    for (RequestConfirmOrderData dataNew : listOrderDataNew) {
                        Order order = dataNew.getOrder();
                        // Each entry gets the same table-name rule as elsewhere, read from the
                        // nested Order of that entry.
                        String orderInfo = CommonUtils.isNullOrEmpty(order.getTableName()) ? order.getOrderNo() : activity.getString(R.string.common_order_with_table, order.getOrderNo(), order.getTableName());
                        orderListNew.add(orderInfo);
                    }
                }

                tvTitleOldInfo.setText(activity.getString(R.string.common_old_order_label));
                tvOldInfo.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(combineOrder.getTableNameOld()) ? combineOrder.getOrderNoOld() : activity.getString(R.string.common_order_with_table, combineOrder.getOrderNoOld(), combineOrder.getTableNameOld())));

                tvTitleNewInfo.setText(activity.getString(R.string.common_combine_order_label));
                // Entries are joined with ", ", so two orders give "A, B", a single order gives
                // just its text, and an empty list gives an empty string.
                tvNewInfo.setText(Html.fromHtml(String.join(", ", orderListNew)));

                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setVisibility(View.GONE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Split-order request. The old-info pair shows the order being split, and the new-info
         * pair shows only how many orders result, not their numbers.
         */
        private void bindSplitOrder(RequestConfirmNotificationData data) {
            try {
                RequestConfirmSplitOrder splitOrder = gson.fromJson(data.getData(), RequestConfirmSplitOrder.class);

                List<RequestConfirmOrderData> listOrderDataNew = splitOrder.getListOrderDataNew();
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_split_order_title);
                tvDesc.setVisibility(View.GONE);
                hideSource();

                tvTitleOldInfo.setText(activity.getString(R.string.common_from_order_label));
                tvOldInfo.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(splitOrder.getTableNameOld()) ? splitOrder.getOrderNoOld() : activity.getString(R.string.common_order_with_table, splitOrder.getOrderNoOld(), splitOrder.getTableNameOld())));

                tvTitleNewInfo.setText(activity.getString(R.string.common_split_order_label));
                // text_total_order is filled with the list size as a string, so three new orders
                // pass "3". The list is read without the empty check used in the combine-order
                // binder.
                tvNewInfo.setText(activity.getString(R.string.text_total_order, String.valueOf(listOrderDataNew.size())));

                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setVisibility(View.GONE);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Edit-by-time request for a timed item. It shows the item with its unit price, the order,
         * and the old and new check-in times, with a link to the order.
         */
        private void bindEditItemByTime(RequestConfirmNotificationData data) {
            try {
                RequestConfirmEditItemByTime editItemByTime = gson.fromJson(data.getData(), RequestConfirmEditItemByTime.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_edit_item_by_time);
                // common_inventory_item_with_unit_price receives the raw unit name, with no "/"
                // prefix or empty-unit check, unlike request_confirm_food_desc.
                tvDesc.setText(Html.fromHtml(activity.getString(R.string.common_inventory_item_with_unit_price, editItemByTime.getInventoryItemName(), CommonUtils.formatAmountRounded(editItemByTime.getUnitPrice()), editItemByTime.getUnitName())));

                tvTitleSource.setText(activity.getString(R.string.common_order_label));
                tvSource.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(editItemByTime.getTableName()) ? editItemByTime.getOrderNo() : activity.getString(R.string.common_order_with_table, editItemByTime.getOrderNo(), editItemByTime.getTableName())));

                tvTitleOldInfo.setText(activity.getString(R.string.common_old_checkin_time_label));
                // Check-in times use the 24-hour HH pattern with the time first, so 14:05 shows as
                // 14:05 followed by the date.
                tvOldInfo.setText(CommonUtils.formatDateWithPattern(editItemByTime.getOldCheckInTime(), "HH:mm (dd/MM/yyyy)"));

                tvTitleNewInfo.setText(activity.getString(R.string.common_new_checkin_time_label));
                tvNewInfo.setText(CommonUtils.formatDateWithPattern(editItemByTime.getNewCheckInTime(), "HH:mm (dd/MM/yyyy)"));
                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                tvGotoDetail.setOnClickListener(v -> onEditItemByTimeClick(editItemByTime, v));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Stop-by-time request. It parses the same payload class as edit-by-time and shows the
         * same description and source, but no check-in times.
         */
        private void bindStopItemByTime(RequestConfirmNotificationData data) {
            try {
                RequestConfirmEditItemByTime editItemByTime = gson.fromJson(data.getData(), RequestConfirmEditItemByTime.class);
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_stop_item_by_time);
                tvDesc.setText(Html.fromHtml(activity.getString(R.string.common_inventory_item_with_unit_price, editItemByTime.getInventoryItemName(), CommonUtils.formatAmountRounded(editItemByTime.getUnitPrice()), editItemByTime.getUnitName())));

                tvTitleSource.setText(activity.getString(R.string.common_order_label));
                tvSource.setText(Html.fromHtml(CommonUtils.isNullOrEmpty(editItemByTime.getTableName()) ? editItemByTime.getOrderNo() : activity.getString(R.string.common_order_with_table, editItemByTime.getOrderNo(), editItemByTime.getTableName())));

                hideOldInfo();
                hideNewInfo();
                hideReason();
                hideReturnDeposit();

                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    hideNote();
                } else {
                    tvNote.setText(data.getNote());
                }

                tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                tvGotoDetail.setOnClickListener(v -> onStopItemByTimeClick(editItemByTime, v));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        // chương trình sinh nhật
        private void bindBirthdayPromotion(RequestConfirmNotificationData data) {
            // Birthday-promotion request. Unlike the other binders, it sets the visibility of each
            // pair it shows explicitly. The source is the order if there is one, otherwise the
            // invoice reference, otherwise hidden.
            try {
                ConfirmUsingBirthdayPromotion birthdayPromotion = gson.fromJson(data.getData(), ConfirmUsingBirthdayPromotion.class);

                tvDesc.setVisibility(View.GONE);
                hideOldInfo();
                hideNewInfo();
                hideReturnDeposit();
                tvTime.setText(CommonUtils.formatDateWithPattern(data.getRequestDate(), "dd/MM/yyyy (hh:mm a)"));
                tvTitle.setText(R.string.request_confirm_aply_promotion_birthdate);
                // The payload's fields are read directly rather than through getters. An order
                // number takes precedence over refNo, and the order text is not passed through
                // Html.fromHtml here.
                if (!CommonUtils.isNullOrEmpty(birthdayPromotion.orderNo)) {
                    tvTitleSource.setVisibility(View.VISIBLE);
                    tvSource.setVisibility(View.VISIBLE);
                    tvTitleSource.setText(activity.getString(R.string.common_order_label));
                    tvSource.setText(CommonUtils.isNullOrEmpty(birthdayPromotion.tableName) ? birthdayPromotion.orderNo : activity.getString(R.string.common_order_with_table, birthdayPromotion.orderNo, birthdayPromotion.tableName));
                } else {
                    if (CommonUtils.isNullOrEmpty(birthdayPromotion.refNo)) {
                        tvTitleSource.setVisibility(View.GONE);
                        tvSource.setVisibility(View.GONE);
                    } else {
                        tvTitleSource.setVisibility(View.VISIBLE);
                        tvSource.setVisibility(View.VISIBLE);
                        tvTitleSource.setText(activity.getString(R.string.common_invoice_label));
                        tvSource.setText(birthdayPromotion.refNo);
                    }
                }
                // The reason pair is shown even when reasonName is empty or null, unlike the other
                // binders, which hide it in that case.
                tvTitleReason.setVisibility(View.VISIBLE);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(birthdayPromotion.reasonName);
                tvTitleSender.setVisibility(View.VISIBLE);
                tvSender.setVisibility(View.VISIBLE);
                tvSender.setText(data.getEmployeeName());
                if (CommonUtils.isNullOrEmpty(data.getNote())) {
                    tvTitleNote.setVisibility(View.GONE);
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvTitleNote.setVisibility(View.VISIBLE);
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(data.getNote());
                }

                // The link depends on orderID, not a RefID, and the click passes that orderID to
                // openOrderDetail.
                if (CommonUtils.isNullOrEmpty(birthdayPromotion.orderID)) {
                    tvGotoDetail.setVisibility(View.GONE);
                } else {
                    tvGotoDetail.setVisibility(View.VISIBLE);
                    tvGotoDetail.setText(R.string.request_confirm_go_to_detail_order);
                    tvGotoDetail.setOnClickListener(v -> onBirthdayPromotionClick(birthdayPromotion, v));
                }

            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Opens the invoice detail screen for the branch whose id equals branchId. The first
         * matching branch wins, and the method returns right after starting the activity.
         */
        private void showInvoiceDetail(String invoiceId, String branchId) {
            try {
                for (Branch branch : CommonUtils.getBranchList()) {
                    // getBranchID() is compared against branchId, so a branch with a null id
                    // throws here. The catch below then logs it and the toast is shown.
                    if (branch.getBranchID().equals(branchId)) {
                        Bundle bundle = DetailInvoiceActivity.newBundle(invoiceId, branch);
                        Intent intent = new Intent(activity, DetailInvoiceActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        return;
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            // This point is reached only if no branch matched or an exception was thrown, and in
            // both cases the user gets the generic error toast.
            if (activity != null) {
                CommonUtils.showToast(activity, activity.getString(R.string.common_msg_something_were_wrong));
            }
        }

        /**
         * Same lookup as showInvoiceDetail, but the branch id comes from the new invoice. The
         * whole edit payload is bundled so the detail screen can show the change.
         */
        private void showEditInvoiceDetail(RequestConfirmEditInvoice info) {
            try {
                for (Branch branch : CommonUtils.getBranchList()) {
                    if (branch.getBranchID().equals(info.getSaInvoice().getBranchID())) {
                        Bundle bundle = DetailInvoiceActivity.newBundleWithChange(info, branch);
                        Intent intent = new Intent(activity, DetailInvoiceActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        return;
                    }
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

            if (activity != null) {
                CommonUtils.showToast(activity, activity.getString(R.string.common_msg_something_were_wrong));
            }
        }

        /**
         * Starts OrderDetailActivity with the given order id. Unlike the invoice paths, a failure
         * is only logged, with no toast.
         */
        private void openOrderDetail(String orderId) {
            try {
                Bundle bundle = OrderDetailActivity.createBundleWithOrderId(orderId);
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Each hide helper hides the value and its title together, undoing for one pair the reset
         * done at the start of bind().
         */
        private void hideNewInfo() {
            tvNewInfo.setVisibility(View.GONE);
            tvTitleNewInfo.setVisibility(View.GONE);
        }

        private void hideNote() {
            tvNote.setVisibility(View.GONE);
            tvTitleNote.setVisibility(View.GONE);
        }

        private void hideOldInfo() {
            tvOldInfo.setVisibility(View.GONE);
            tvTitleOldInfo.setVisibility(View.GONE);
        }

        private void hideReason() {
            tvReason.setVisibility(View.GONE);
            tvTitleReason.setVisibility(View.GONE);
        }

        private void hideReturnDeposit() {
            tvReturnDeposit.setVisibility(View.GONE);
            tvTitleReturnDeposit.setVisibility(View.GONE);
        }

        /**
         * Used when the request has no single order or invoice to show: booking, move, table,
         * combine and split requests, and deposits without an order number.
         */
        private void hideSource() {
            tvSource.setVisibility(View.GONE);
            tvTitleSource.setVisibility(View.GONE);
        }

        /**
         * Deposit links open the order by the payload's RefID, for both cancel and edit deposits.
         */
        private void onCancelDepositClick(RequestConfirmCancelDeposit cancelDeposit, View view) {
            openOrderDetail(cancelDeposit.getRefID());
        }

        private void onCancelFoodClick(RequestConfirmCancelOrderDetail cancelFood, View view) {
            openOrderDetail(cancelFood.getRefID());
        }

        /**
         * Invoice-based links (cancel and reprint) need both the invoice RefID and the branch id
         * to find the branch.
         */
        private void onCancelInvoiceClick(RequestConfirmCancelInvoice cancelInvoice, View view) {
            showInvoiceDetail(cancelInvoice.getRefID(), cancelInvoice.getBranchID());
        }

        private void onCancelOrderClick(RequestConfirmCancelOrder cancelOrder, View view) {
            openOrderDetail(cancelOrder.getRefID());
        }

        private void onEditOrderClick(RequestConfirmEditOrderAfterSaveDraft editOrder, View view) {
            openOrderDetail(editOrder.getRefID());
        }

        private void onDiscountFoodClick(RequestConfirmDiscountFood discountFood, View view) {
            openOrderDetail(discountFood.getRefID());
        }

        private void onDiscountInvoiceClick(RequestConfirmDiscountInvoice discountInvoice, View view) {
            openOrderDetail(discountInvoice.getRefID());
        }

        private void onEditDepositClick(RequestConfirmEditDeposit editDeposit, View view) {
            openOrderDetail(editDeposit.getRefID());
        }

        /**
         * The only handler that passes the whole payload, since the detail screen needs both the
         * old and the new invoice.
         */
        private void onEditInvoiceClick(RequestConfirmEditInvoice editInvoice, View view) {
            showEditInvoiceDetail(editInvoice);
        }

        private void onEditItemByTimeClick(RequestConfirmEditItemByTime editItemByTime, View view) {
            openOrderDetail(editItemByTime.getRefID());
        }

        private void onGiftFoodClick(RequestConfirmGiftFood giftFood, View view) {
            openOrderDetail(giftFood.getRefID());
        }

        /**
         * The birthday payload has no RefID getter in use here, so its orderID field is what opens
         * the order.
         */
        private void onBirthdayPromotionClick(ConfirmUsingBirthdayPromotion birthdatePromotion, View view) {
            openOrderDetail(birthdatePromotion.orderID);
        }

        private void onReprintInvoiceClick(RequestConfirmReprintInvoice reprintInvoice, View view) {
            showInvoiceDetail(reprintInvoice.getRefID(), reprintInvoice.getBranchID());
        }

        /**
         * Stop-by-time shares the edit-by-time payload class, so the same RefID opens the order.
         */
        private void onStopItemByTimeClick(RequestConfirmEditItemByTime stopItemByTime, View view) {
            openOrderDetail(stopItemByTime.getRefID());
        }
    }
}
