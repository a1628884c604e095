/*
 * Shows one manager-approval request, passed in as JSON through the launching Intent, and lets the
 * user accept or refuse it while it is still waiting. initData parses the extra into
 * notificationData and shows the buttons only for a WAITING status. It then creates the adapter
 * and fills it from buildDetailItems, which decodes the request's nested data string into
 * type-specific objects and registers a view binder for each row class it adds. Accept and reject
 * both go through submitConfirmStatus, which sends the status through RequestConfirmManager off
 * the main thread; onConfirmResponse then either finishes with RESULT_OK or explains why the
 * request can no longer be answered. Expandable rows call back into the toggle methods, which flip
 * the row's state and redraw only that position.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.ui.base2.BaseActivity;
import app.dialogs.MessageDialog;
import app.licensing.RequestConfirmManager;
import app.enums.BookingStatus;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import request.RequestHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.ConfirmUsingBirthdayPromotion;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmBookingDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelBookingDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCancelDeposit;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCheckOrder;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditDeposit;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBackResponse;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmNotificationData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmSplitOrder;
import vn.com.cyretro.cukcukmanager.enums.OrderType;

import multitype.MultiTypeAdapter;

public class DetailRequestConfirmActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvDetailRequestConfirm)
    RecyclerView rcvDetailRequestConfirm;
    @BindView(R.id.llBtnGroup)
    LinearLayout llBtnGroup;
    @BindView(R.id.btnReject)
    TextView btnReject;
    @BindView(R.id.btnAccept)
    TextView btnAccept;
    /**
     * Shared singleton that performs the feedback call; the only use here is sendFeedbackAsync in
     * submitConfirmStatus.
     */
    private final RequestConfirmManager repository = RequestConfirmManager.getInstance();
    /**
     * The request shown on screen, read by buildDetailItems and submitConfirmStatus. It stays null
     * when the Intent carries no usable extra, and then initData sets up nothing else. After a
     * successful reply its status is updated in place.
     */
    RequestConfirmNotificationData notificationData;

    /**
     * Holds the subscription made in submitConfirmStatus, added through addDisposable.
     */
    private final RequestHandle compositeDisposable = new RequestHandle();
    /**
     * Created in initData before buildDetailItems runs, because that method registers binders on
     * it; the toggle methods also rely on it being set.
     */
    private MultiTypeAdapter adapter;

    private void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    /**
     * Maps a numeric order type to its display label for the order-type change row. A value
     * outside the four handled cases falls through to return null. If the lookup gives null, the
     * enum switch throws; that exception is caught and logged, and the method again returns null.
     */
    private String getOrderTypeName(int orderType) {
        try {
            switch (OrderType.getOrderTypeByValue(orderType)) {
                case BOOKING:
                    return getString(R.string.request_confirm_order_type_booking);
                case DELIVERY:
                    return getString(R.string.request_confirm_order_type_delivery);
                case TAKE_AWAY:
                    return getString(R.string.request_confirm_order_type_take_away);
                case TABLE_SERVICE:
                    return getString(R.string.request_confirm_order_type_table);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_request_confirm;
    }

    @Override
    protected void initViews() {
        // Binding has to happen before initData touches ivBack, llBtnGroup or the buttons; until
        // then those fields are null.
        ButterKnife.bind(this);
        try {
            // A failure to set up the progress dialog is only logged, so the screen still opens.
            initProgressDialog();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    private void onBackButtonClick(View view) {
        // Calls the superclass directly so the on-screen back arrow behaves like the system back
        // key.
        super.onBackPressed();
    }

    /**
     * Accept and reject share submitConfirmStatus and differ only in the status they pass.
     */
    private void onAcceptClick(View view) {
        submitConfirmStatus(BookingStatus.CONFIRM);
    }


    private void onRejectClick(View view) {
        submitConfirmStatus(BookingStatus.REFUSE);
    }

    /**
     * Called by the two-column change binder when a row is tapped. Only the tapped position is
     * rebound, so every other row keeps its expanded or collapsed state. The five toggle methods
     * below follow the same pattern for their own row types.
     */
    private void toggleTwoTypeChange(int position, RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeItem item) {
        try {
            item.toggleCollapsed();
            adapter.notifyItemChanged(position);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void toggleInfoChange(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailInfoChange item) {
        try {
            item.toggle();
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void toggleOtherDishChange(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange item) {
        try {
            item.toggle();
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void toggleTimeChange(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange item) {
        try {
            item.toggle();
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void togglePromotionChange(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailPromotionChange item) {
        try {
            item.toggle();
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    private void toggleTimeSlotChange(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeSlotChange item) {
        try {
            item.toggle();
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            ivBack.setOnClickListener(this::onBackButtonClick);
            // With no Intent, notificationData keeps its null value and nothing below the null
            // check runs.
            Intent intent = getIntent();
            if (intent != null) {
                String confirmContent = intent.getStringExtra("DETAIL_REQUEST_CONFIRM_DATA");
                // Gson returns null for a null string, so a missing extra leaves notificationData
                // null; the screen then shows only its header bar.
                notificationData = gson.fromJson(confirmContent, RequestConfirmNotificationData.class);
            }
            if (notificationData != null) {
                // Only a request still waiting for an answer can be accepted or refused. For any
                // other status the button group is removed and no click listeners are attached.
                if (notificationData.getConfirmStatus() == BookingStatus.WAITING) {
                    llBtnGroup.setVisibility(View.VISIBLE);
                    btnAccept.setOnClickListener(this::onAcceptClick);
                    btnReject.setOnClickListener(this::onRejectClick);
                } else {
                    llBtnGroup.setVisibility(View.GONE);
                }

                // The adapter must exist before buildDetailItems is called, since that method
                // registers each row's binder on it.
                adapter = new MultiTypeAdapter();
                rcvDetailRequestConfirm.setAdapter(adapter);
                rcvDetailRequestConfirm.setLayoutManager(new LinearLayoutManager(this));
                // Build item for display
                List<Object> items = buildDetailItems();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A failure while parsing or building leaves whatever was set up so far on screen and
            // is only logged.
            CommonUtils.logException(e);
        }
    }


    @Override
    public String getScreenName() {
        return "Chi_tiet_yeu_cau_quan_ly";
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Static click handler for the dialog's OK button; the view parameter lets it match the
     * click-listener shape used in showMessageDialog.
     */
    private static void dismissDialog(final MessageDialog messageDialog, View view) {
        try {
            messageDialog.dismissDialog();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Error path for the feedback request: it hides the progress indicator and shows a generic
     * toast. The button group is left unchanged, so accept or reject can be tapped again.
     */
    private void onRequestError(Throwable throwable) {
        try {
            hideProgress();
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Runs on the main thread with the status that was sent. There are three outcomes: a
     * successful reply, a failed reply that carries the current request, and anything else, which
     * falls through to the generic toast at the end.
     */
    private void onConfirmResponse(BookingStatus status, RequestConfirmFeedBackResponse response) {
        try {
            hideProgress();
            if (response != null) {
                if (response.isSuccess()) {
                    // Handle success response
                    notificationData.setConfirmStatus(status);
                    // Decrease the stored request confirm notification count
                    int notificationCount = PreferenceHelper.getInstance()
                            .getIntWithDefault("KEY_REQUEST_CONFIRM_NOTIFICATION", 0);
                    // The stored count never drops below zero. A stored 3 becomes 2, while a
                    // stored 0 is left as it is.
                    if (notificationCount > 0) {
                        PreferenceHelper.getInstance().putInt("KEY_REQUEST_CONFIRM_NOTIFICATION",
                                notificationCount - 1);
                    }
                    // RESULT_OK tells the caller that the request was answered, and the return
                    // skips the toast at the end of the method.
                    setResult(RESULT_OK, new Intent());
                    finish();
                    return;
                } else {
                    // A failed reply that includes the request is explained in a dialog. A failed
                    // reply without it falls through to the generic toast.
                    RequestConfirmNotificationData confirmRequest = response.getRequest();
                    if (confirmRequest != null) {
                        String message;
                        // For a RECALL status the message names the employee from the shown
                        // request. It also names the branch, but only when the restaurant is a
                        // chain with more than one branch; otherwise an empty string fills the
                        // branch slot. Any other status gets the general changed-request message.
                        if (confirmRequest.getConfirmStatus() == BookingStatus.RECALL) {
                            String employeeName = notificationData.getEmployeeName();
                            String branchName = notificationData.getBranchName();
                            boolean isShowBranch = CommonUtils.isRestaurantChain()
                                    && CommonUtils.getBranchList().size() > 1;
                            message = getString(R.string.request_confirm_request_recalled,
                                    isShowBranch ?
                                            getString(R.string.request_confirm_notification_branch_name, branchName) : "",
                                    employeeName);
                        } else {
                            message = getString(R.string.request_confirm_request_changed);
                        }
                        showMessageDialog(message);
                        // The buttons are hidden so the same request cannot be submitted again
                        // from this screen.
                        llBtnGroup.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
        } catch (Exception ex) {
            // Any exception inside the handler still gives the user the generic toast before it is
            // logged.
            CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
            CommonUtils.logException(ex);
        }
    }


    // Xử lý cho việc hiển thị theo từng loại yêu cầu
    private List<Object> buildDetailItems() {
        // Returns the rows in display order, with the request header always first. Each case
        // parses notificationData's data string using a year-month-day, 24-hour-time date format,
        // and registers a binder for a row class only when it adds a row of that class. An
        // exception anywhere stops the build and returns the rows gathered so far, so at worst
        // only the header shows.
        List<Object> detailItems = new ArrayList<>();
        try {
            adapter.register(RequestConfirmNotificationData.class, new RequestConfirmHeaderViewBinder(this));
            detailItems.add(notificationData);
            Gson gson = GsonUtils.createGsonWithDateFormat("yyyy-MM-dd HH:mm:ss");
            // Confirm types without a case reach default and show only the header.
            switch (notificationData.getConfirmType()) {
                case CHECK_ORDER:
                    RequestConfirmCheckOrder requestConfirmCheckOrder = gson.fromJson(
                            notificationData.getData(), RequestConfirmCheckOrder.class);
                    // The check-order row appears only when its returned-item list has entries.
                    if (requestConfirmCheckOrder != null && !CommonUtils.isListEmpty(requestConfirmCheckOrder.getListItemReturn())) {
                        adapter.register(RequestConfirmCheckOrder.class, new RequestConfirmReturnCheckItemViewBinder(this));
                        detailItems.add(requestConfirmCheckOrder);
                    }
                    break;
                case EDIT_ORDER:
                    // The same JSON string is parsed six times, once per row class. Gson fills
                    // each class only from the fields it declares, so one payload feeds several
                    // independent rows.
                    RequestConfirmEditOrderAfterSaveDraft requestConfirmEditOrder = gson.
                            fromJson(notificationData.getData(), RequestConfirmEditOrderAfterSaveDraft.class);
                    RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailInfoChange infoChangeObj = gson.fromJson(
                            notificationData.getData(), RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailInfoChange.class);
                    RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange timeChangeObj = gson.fromJson(
                            notificationData.getData(), RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange.class);
                    RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeSlotChange timeSlotChangeObj = gson.fromJson(
                            notificationData.getData(), RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeSlotChange.class);
                    RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailPromotionChange promotionChangeObj = gson.fromJson(
                            notificationData.getData(), RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailPromotionChange.class);
                    RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange otherDishChangeObj = gson.
                            fromJson(notificationData.getData(), RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange.class);
                    if (requestConfirmEditOrder != null) {
                        // Register the two-column change binder with its toggle action
                        if (requestConfirmEditOrder.getOldOrderType() != requestConfirmEditOrder.getOrderType()
                                || requestConfirmEditOrder.getOldDeliveryAmount() != requestConfirmEditOrder.getDeliveryAmount()
                                || !Objects.equals(requestConfirmEditOrder.getOldTimeSlot(), requestConfirmEditOrder.getTimeSlot())
                                || !CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getOldTableName())
                                || !CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getNewTableName())) {
                            adapter.register(RequestConfirmTwoTypeChangeViewBinder.
                                    TwoTypeChangeItem.class, new RequestConfirmTwoTypeChangeViewBinder(
                                    this::toggleTwoTypeChange));
                        }
                        // Change order type
                        if (requestConfirmEditOrder.getOldOrderType() != requestConfirmEditOrder.getOrderType()) {
                            // The old and new labels come from getOrderTypeName and are null for
                            // an unrecognised type.
                            detailItems.add(new RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeItem(
                                    getString(R.string.request_confirm_change_order_type),
                                    getString(R.string.request_confirm_old_order_type),
                                    getString(R.string.request_confirm_new_order_type),
                                    getOrderTypeName(requestConfirmEditOrder.getOldOrderType()),
                                    getOrderTypeName(requestConfirmEditOrder.getOrderType()),
                                    0d));
                        }

                        // Change table
                        if (requestConfirmEditOrder != null && (!CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getOldTableName())
                                || !CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getNewTableName()))) {
                            // A missing name on either side shows the no-table text. For example,
                            // moving from no table to table B2 shows the no-table label beside B2.
                            RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeItem item = new RequestConfirmTwoTypeChangeViewBinder.
                                    TwoTypeChangeItem(
                                    getString(R.string.request_confirm_change_area),
                                    getString(R.string.common_old_table),
                                    getString(R.string.common_new_table),
                                    CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getOldTableName()) ? getString(R.string.common_no_table) : requestConfirmEditOrder.getOldTableName(),
                                    CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getNewTableName()) ? getString(R.string.common_no_table) : requestConfirmEditOrder.getNewTableName(),
                                    0d);
                            detailItems.add(item);
                        }

                    }
                    // Change detail
                    if (infoChangeObj != null && (!CommonUtils.isListEmpty(infoChangeObj.getListOrderDetailQuantityChange()) || !CommonUtils.isListEmpty(infoChangeObj.getListOrderDetailPriceChange()))) {
                        adapter.register(RequestConfirmEditOrderAfterSaveDraft.
                                RequestConfirmDetailInfoChange.class, new RequestConfirmInfoChangeViewBinder(this, this::toggleInfoChange));
                        detailItems.add(infoChangeObj);
                    }

                    // Add other dish
                    if (otherDishChangeObj != null && (!CommonUtils.isListEmpty(otherDishChangeObj.getListOrderDetailAddOtherDish()) ||
                            !CommonUtils.isListEmpty(otherDishChangeObj.getListOrderDetailChangeOtherDish()))) {
                        adapter.register(RequestConfirmEditOrderAfterSaveDraft.
                                RequestConfirmDetailOtherDishChange.class, new RequestConfirmOtherDishChangeViewBinder(this, this::toggleOtherDishChange));
                        detailItems.add(otherDishChangeObj);
                    }
                    // Add time detail
                    if (timeChangeObj != null && !CommonUtils.isListEmpty(timeChangeObj.getListOrderDetailTimeChange())) {
                        adapter.register(RequestConfirmEditOrderAfterSaveDraft.
                                RequestConfirmDetailTimeChange.class, new RequestConfirmTimeChangeViewBinder(this, this::toggleTimeChange));
                        detailItems.add(timeChangeObj);
                    }

                    // Add promotion detail
                    if (promotionChangeObj != null && (!CommonUtils.isListEmpty(promotionChangeObj.getListOrderDetailOldPromotion())
                            || !CommonUtils.isListEmpty(promotionChangeObj.getListOrderDetailNewPromotion()))) {
                        adapter.register(RequestConfirmEditOrderAfterSaveDraft.
                                RequestConfirmDetailPromotionChange.class, new RequestConfirmPromotionChangeViewBinder(this, this::togglePromotionChange));
                        detailItems.add(promotionChangeObj);
                    }

                    // Change delivery amount
                    if (requestConfirmEditOrder != null && requestConfirmEditOrder.getOldDeliveryAmount() != requestConfirmEditOrder.getDeliveryAmount()) {
                        // Both amounts are formatted with formatAmountRounded before display.
                        detailItems.add(new RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeItem(
                                getString(R.string.request_confirm_change_delivery_amount),
                                getString(R.string.request_confirm_old_delivery_amount),
                                getString(R.string.request_confirm_new_delivery_amount),
                                CommonUtils.formatAmountRounded(requestConfirmEditOrder.getOldDeliveryAmount()),
                                CommonUtils.formatAmountRounded(requestConfirmEditOrder.getDeliveryAmount()), 0d));
                    }

                    // Change order time slot
                    if (timeSlotChangeObj != null && !CommonUtils.isListEmpty(timeSlotChangeObj.getListOrderDetailTimeSlotChange())) {
                        adapter.register(RequestConfirmEditOrderAfterSaveDraft.
                                RequestConfirmDetailTimeSlotChange.class, new RequestConfirmTimeSlotChangeViewBinder(this, this::toggleTimeSlotChange));
                        detailItems.add(timeSlotChangeObj);
                    }
                    // Objects.equals treats two nulls as equal, so only a real difference adds
                    // this row. A null or empty slot on either side is shown as the no-schedule
                    // text.
                    if (requestConfirmEditOrder != null && !Objects.equals(requestConfirmEditOrder.getOldTimeSlot(), requestConfirmEditOrder.getTimeSlot())) {
                        detailItems.add(new RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeItem(
                                getString(R.string.request_confirm_change_order_time_slot),
                                getString(R.string.request_confirm_old_time_slot),
                                getString(R.string.request_confirm_new_time_slot),
                                CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getOldTimeSlot()) ? getString(R.string.common_no_schedule) : requestConfirmEditOrder.getOldTimeSlot(),
                                CommonUtils.isNullOrEmpty(requestConfirmEditOrder.getTimeSlot()) ? getString(R.string.common_no_schedule) : requestConfirmEditOrder.getTimeSlot(),
                                0d));
                    }
                    break;
                case EDIT_DEPOSIT:
                    RequestConfirmEditDeposit eDeposit = gson.fromJson(notificationData.getData(), RequestConfirmEditDeposit.class);
                    // A deposit edit adds a row only when the payload marks it as a booking; the
                    // booking-detail binder draws it.
                    if (eDeposit != null && eDeposit.isBooking()) {
                        adapter.register(RequestConfirmBookingDetail.class, new RequestConfimBookingDetailViewBinder());
                        detailItems.add(eDeposit);
                    }
                    break;
                case CANCEL_DEPOSIT:
                    RequestConfirmCancelDeposit cDeposit = gson.fromJson(notificationData.getData(), RequestConfirmCancelDeposit.class);
                    // A deposit cancel follows the same rule as the deposit edit above.
                    if (cDeposit != null && cDeposit.isBooking()) {
                        adapter.register(RequestConfirmBookingDetail.class, new RequestConfimBookingDetailViewBinder());
                        detailItems.add(cDeposit);
                    }
                    break;
                case SPLIT_ORDER:
                    // The split-order row is shown whenever the payload parses to a non-null
                    // object.
                    RequestConfirmSplitOrder requestConfirmSplitOrder = gson.fromJson(notificationData.getData(), RequestConfirmSplitOrder.class);
                    if (requestConfirmSplitOrder != null) {
                        adapter.register(RequestConfirmSplitOrder.class, new RequestConfirmSplitOrderViewBinder(this));
                        detailItems.add(requestConfirmSplitOrder);
                    }
                    break;

                case KEEP_USING_BIRTHDAY_PROMOTION:
                    ConfirmUsingBirthdayPromotion keepUsingBirthdayPromotion = gson.fromJson(notificationData.getData(), ConfirmUsingBirthdayPromotion.class);
                    // Only the promotion name string is shown, through a binder registered for
                    // String. A payload without a promotion object throws on the field access; the
                    // outer catch handles it, leaving just the header.
                    if (keepUsingBirthdayPromotion != null && !CommonUtils.isNullOrEmpty(keepUsingBirthdayPromotion.promotion.promotionName)) {
                        adapter.register(String.class, new RequestConfirmKeepPromotionBirthdateViewBinder());
                        detailItems.add(keepUsingBirthdayPromotion.promotion.promotionName);
                    }
                    break;

                case CANCEL_BOOKING:
                    // A booking cancel is shown whenever its payload parses, with no booking
                    // check.
                    RequestConfirmCancelBookingDetail cBookingDetail = gson.fromJson(notificationData.getData(), RequestConfirmCancelBookingDetail.class);
                    if (cBookingDetail != null) {
                        adapter.register(RequestConfirmBookingDetail.class, new RequestConfimBookingDetailViewBinder());
                        detailItems.add(cBookingDetail);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return detailItems;
    }



    /**
     * Shows a single-button dialog whose OK button only dismisses it.
     */
    private void showMessageDialog(String messageText) {
        try {
            String confirmText = getString(R.string.common_button_ok);
            MessageDialog messageDialog = new MessageDialog(this, messageText);
            // The listener is wired before show() so the button works as soon as the dialog
            // appears.
            messageDialog.yesButton.setOnClickListener(view -> dismissDialog(messageDialog, view));
            messageDialog.setYesText(confirmText);
            messageDialog.show();

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * The progress indicator stays visible until onConfirmResponse or onRequestError hides it. The
     * request runs on the io scheduler and its result is observed on the main thread, so both
     * handlers can update views.
     */
    private void submitConfirmStatus(BookingStatus bookingStatus) {
        try {
            showProgress();
            addDisposable(repository.sendFeedbackAsync(notificationData, bookingStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onConfirmResponse(bookingStatus, response),
                            this::onRequestError));
            // The event is logged as soon as the request is sent, whether or not it later
            // succeeds.
            FirebaseAnalytics.getInstance(this).logEvent("Accept_YCQL_from_Detail_android", CommonUtils.buildAnalyticsBundle());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

}
