package reservation;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import app.ui.base.BaseFragment;
import app.dialogs.YesNoDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.SaveResultCode;
import vn.com.cyretro.cukcukmanager.common.TableStatus;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Booking;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

/**
 * Màn hình chi tiết đặt chỗ
 */
public class ReservationDetailFragment extends BaseFragment {
    /**
     * setBooking must be called before the view is created, because onViewCreated reads booking's
     * branch ID directly.
     */
    private TextView dateText;
    private TextView nameText;
    private TextView visitorCountText;
    private TextView phoneText;
    private TextView dishRequestText;
    private TextView otherRequestText;
    private TextView deleteButton;
    private ImageView editButton;
    private Booking booking;
    private String branchId;
    private MISASpinner branchSpinner;
    private LinearLayout tableNameLayout;
    private TextView tableNameText;
    private View tableNameDivider;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner shows the name of the first branch whose ID matches the booking's; with no
        // match its text is left as the layout sets it.
        List<Branch> branchListWithChainForContext = CommonUtils.getBranchListWithChainForContext(getContext());
        for (int i = 0; i < branchListWithChainForContext.size(); i++) {
            if (booking.getBranchID().equals(branchListWithChainForContext.get(i).getBranchID())) {
                branchSpinner.setText(branchListWithChainForContext.get(i).getBranchName());
                break;
            }
        }

        // Đăng ký nghe sự kiện thêm đặt chỗ
        registerRefreshReceiver();
        // Set header cho màn hình
        titleView.setText(getString(R.string.reservation_label_detail_reservation));
        leftButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
        editButton.setImageResource(R.drawable.ic_edit);
        // Đăng ký sự kiện EDIT thông tin của chi tiết đặt chỗ
        editButton.setOnClickListener(editClickListener);
        // Đăng ký sự kiện xóa chi tiết đặt chỗ
        deleteButton.setOnClickListener(deleteClickListener);
        // Runs after the listeners are set, because it may then disable or hide the edit and
        // delete buttons.
        bindBookingInfo();
    }

    /**
     * Load data lên UI
     */
    private void bindBookingInfo(){
        try{
            // While the fragment is not visible nothing below is bound.
            if (isVisible()){
                if (getBooking() == null){
                    // An empty Booking keeps the getters below from failing on a null booking.
                    setBooking(new Booking());
                }
                // Set ngày giờ của chi tiết đặt chỗ
                String fromTime = getBooking().getFromTime();
                String timeFormatPattern = CommonUtils.getTimeFormatPattern();
                // The date and the time both come from FromTime: the day with its weekday via
                // formatDateTime, the time with the app's time pattern.
                String dateTime = String.format(getString(R.string.reservation_label_datetime_reservation), formatDateTime(CommonUtils.parseServerDate(fromTime)),
                        DateUtils.formatTime(CommonUtils.parseServerDate(fromTime), timeFormatPattern));
                dateText.setText(dateTime);
                // Set tên khách của chi tiết đặt chỗ
                nameText.setText(getBooking().getCustomerName());
                // Set số người của chi tiết đặt chỗ
                String numberOfPeople = String.format(getString(R.string.reservation_label_visitor_reservation),
                        CommonUtils.formatQuantity(getBooking().getNumberOfPeople()));
                visitorCountText.setText(numberOfPeople);
                // Set SDT của chi tiết đặt chỗ
                phoneText.setText(getBooking().getCustomerTel());
                // Set yêu cầu món của chi tiết đặt chỗ
                dishRequestText.setText(getBooking().getRequestMeal());
                // Set yêu cầu khác của chi tiết đặt chỗ
                otherRequestText.setText(getBooking().getRequestOther());

                // A null or empty table name shows as empty text.
                tableNameText.setText(!CommonUtils.isNullOrEmpty(getBooking().getTableName())?getBooking().getTableName():"");
                // TH đã nhận bàn => Không cho phép chỉnh sửa
                if (getBooking().getBookingStatus() == TableStatus.DA_NHAN_BAN.getMessageCode()){
                    editButton.setEnabled(false);
                    editButton.setAlpha(0.5f);
                    deleteButton.setAlpha(0.5f);
                    deleteButton.setEnabled(false);
                }
                else if (getBooking().getBookingStatus() == TableStatus.CHUA_NHAN_BAN.getMessageCode()){
                    //Cho phép chỉnh sửa
                    editButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    editButton.setAlpha(1f);
                    deleteButton.setAlpha(1f);
                }
                else{
                    // Ẩn chỉnh sửa
                    editButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "Màn hình chi tiết đặt chỗ";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_detail_reservation;
    }

    @Override
    public void initViews(View rootView) {
        dateText = rootView.findViewById(R.id.tvReversationDate);
        nameText = rootView.findViewById(R.id.tvNameVisitor);
        visitorCountText = rootView.findViewById(R.id.tvNumberVisitor);
        phoneText = rootView.findViewById(R.id.tvPhoneVisitor);
        dishRequestText = rootView.findViewById(R.id.tvDishRequest);
        otherRequestText = rootView.findViewById(R.id.tvOtherRequest);
        deleteButton = rootView.findViewById(R.id.tvDeleteItemReservation);
        editButton = rootView.findViewById(R.id.ivSetting);
        branchSpinner = rootView.findViewById(R.id.spnBranch);
        tableNameDivider = rootView.findViewById(R.id.viewTableNameDivide);
        tableNameLayout = rootView.findViewById(R.id.layoutTableName);
        tableNameText = rootView.findViewById(R.id.tvTableName);
    }

    /**
     * Đăng ký màn hình nhận sự kiện add mới 1 booking được cập nhật
     */
    void registerRefreshReceiver() {
        // Only intents with the "Notifi_Booking" action reach refreshReceiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
                new IntentFilter("Notifi_Booking"));
    }

    /**
     * Receiver quay lại màn hình trước khi nhận được thông báo booking
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Any booking notification closes this screen, so it never shows an outdated
                // booking. When the fragment is detached, getActivity() is null and the exception
                // is logged.
                getActivity().onBackPressed();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Sự kiện click chức năng EDIT thông tin của 1 Booking chi tiết
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Assumes the host is an AppActivity; otherwise the cast throws, the exception is
                // logged and no editor opens.
                AppActivity activity = (AppActivity) getActivity();
                //Xây dựng màn hình add đặt chỗ mới
                AddReservationFragment addReservationFragment = new AddReservationFragment();
                //Set selectedDate là ngày đặt chỗ hiện tại kèm giờ phút hiện tại
                addReservationFragment.setSelectedDate(buildBookingDate());
                //Gán cho bookingMới bookingHiện tại
                addReservationFragment.setBooking(getBooking());
                //Gán chi nhánh
                addReservationFragment.setBranchId(getBranchId());
                //Set tiêu đề cho màn hình add mới đặt chỗ
                addReservationFragment.setHeaderText(activity.getString(R.string.reservation_label_edit_reservation));
                //Set editMode cho màn hình add mới đặt chỗ
                addReservationFragment.setEditMode(CrudAction.Edit.getValue());
                //Mở màn hình add mới đặt chỗ
                activity.openFragment(addReservationFragment);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };

    /**
     * Lấy ra ngày đặt chỗ của booking hiện tại, gán giờ và phút hiện tại
     */
    private Date buildBookingDate() {
        // The day comes from BookingDate and the hour and minute from now. Example: a booking day
        // with time 00:00, opened at 14:35, gives that day at 14:35. Seconds and milliseconds stay
        // as parsed. A BookingDate that fails to parse makes setTime throw, and the edit listener
        // logs it.
        Calendar fromTimeCalendar = Calendar.getInstance();
        fromTimeCalendar.setTime(CommonUtils.parseServerDate(
                getBooking().getBookingDate()));
        Calendar hoursCalendar = Calendar.getInstance();
        hoursCalendar.setTimeZone(TimeZone.getDefault());
        fromTimeCalendar.set(Calendar.HOUR_OF_DAY,
                hoursCalendar.get(Calendar.HOUR_OF_DAY));
        fromTimeCalendar.set(Calendar.MINUTE,
                hoursCalendar.get(Calendar.MINUTE));
        return fromTimeCalendar.getTime();
    }
    /**
     * Hành động xóa chi tiết đặt chỗ
     */
    private void onConfirmDelete(YesNoDialog alertDialog, View v) {
        try {
            // The dialog is closed before the cancel request starts; a null dialog is tolerated.
            if (alertDialog != null)
                alertDialog.close();
            // Xóa booking
            new CancelBookingTask().execute();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    /**
     * Xử lý hiện popup hỏi người dùng có thực sự muốn xóa chi tiết đặt chỗ hay không
     */
    private final View.OnClickListener deleteClickListener = (v) -> {
        // Deletion only happens after the user confirms in the dialog.
        onDeleteClicked(v);
    };

    /**
     * Xử lý hiện popup hỏi người dùng có thực sự muốn xóa chi tiết đặt chỗ hay không
     */
    private void onDeleteClicked(View v) {
        try {
            final YesNoDialog yesNoDialog = new YesNoDialog(getContext(), false, getContext().getString(R.string.reservation_msg_delete_booking_question));
            // Only the yes button is wired here; the other button's behaviour is left to
            // YesNoDialog.
            yesNoDialog.yesButton.setOnClickListener((view) -> onConfirmDelete(yesNoDialog, view));
            yesNoDialog.show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    /**
     * Định dạng ngày kèm thứ trong tuần
     *
     * @param date ngày cần định dạng
     * @return chuỗi ngày đã định dạng, rỗng nếu không định dạng được
     */
    public String formatDateTime(Date date) {
        // Returns "" when date or context is null or anything throws, so the caller's template
        // then gets an empty day part.
        String datePatternFormat = "";
        String formatDateTime = "";

        try {
            datePatternFormat = CommonUtils.getDateFormatPattern();
            Context context = getContext();

            if (date != null && context != null) {
                Calendar calendarFrom = Calendar.getInstance(TimeZone.getDefault());
                calendarFrom.setTime(date);
                // DAY_OF_WEEK always lies in SUNDAY..SATURDAY, and all seven cases are handled.
                int dayOfWeek = calendarFrom.get(Calendar.DAY_OF_WEEK);
                String dayOfWeekStr = "";
                switch (dayOfWeek) {
                    case Calendar.MONDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_monday);
                        break;
                    case Calendar.TUESDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_tuesday);
                        break;
                    case Calendar.WEDNESDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_wednesday);
                        break;
                    case Calendar.THURSDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_thursday);
                        break;
                    case Calendar.FRIDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_friday);
                        break;
                    case Calendar.SATURDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_saturday);
                        break;
                    case Calendar.SUNDAY:
                        dayOfWeekStr = context.getString(R.string.common_label_str_sunday);
                }

                // The template takes the weekday name first, then the date in the app's date
                // pattern.
                formatDateTime = context.getString(R.string.reservation_label_datetime_detail_reservation, dayOfWeekStr, DateUtils.formatDate(date, datePatternFormat));
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return formatDateTime;
    }
    /**
     * Task xóa booking trên server
     */
    class CancelBookingTask extends AsyncTask<Void, Void, ResponseObjectResult> {
        /**
         * One dialog per task instance; it cannot be cancelled, so the user waits for the request
         * to finish.
         */
        private ProgressDialog progressDialog = null;

        /**
         * Phương thức chạy trước khi phiên xóa bắt đầu
         */
        @Override
        protected void onPreExecute() {
            // Tạo 1 progress dialog
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        }

        /**
         * Phương thức chạy bên dưới luồng của doInBackground
         */
        @Override
        protected void onPostExecute(ResponseObjectResult result) {
            // AsyncTask runs this on the main thread, so UI calls are allowed here.
            try {
                // Hủy progress dialog
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    // Không thành công
                    if (result.isSuccess() == false) {
                        // Every failure case shows the same generic message; the server codes are
                        // only told apart for readability.
                        if (!CommonUtils.isNullOrEmpty(result.getMessage())){
                            if(result.getMessage().equals(SaveResultCode.DA_NHAN_BAN.getMessage()) )//booking đã nhận bàn
                            {
                                CommonUtils.showToast(deleteButton.getContext(),getResources().getString(R.string.common_msg_something_were_wrong));
                            }
                            else if(result.getMessage().equals(SaveResultCode.KHONG_TON_TAI.getMessage()))//booking không tồn tại
                            {
                                CommonUtils.showToast(deleteButton.getContext(),getResources().getString(R.string.common_msg_something_were_wrong));
                            }
                            else //lỗi ngoài lề hoặc ko kết nối đc sever
                            {
                                CommonUtils.showToast(deleteButton.getContext(),getResources().getString(R.string.common_msg_something_were_wrong));
                            }

                        }else//lỗi ngoài lề hoặc ko kết nối đc sever
                        {
                            CommonUtils.showToast(deleteButton.getContext(),getResources().getString(R.string.common_msg_something_were_wrong));
                        }
                        // Nếu không có thì back lại màn hình trước
                        getActivity().onBackPressed();
                    }//thành công
                    else
                    {
                        // On success the notification and toast are sent, but this method does not
                        // close the screen.
                        CommonUtils.sendBookingNotification(getContext());
                        CommonUtils.showToast(deleteButton.getContext(),getResources().getString(R.string.reservation_msg_cancel_reservation_complete));
                    }
                } else {
                    // Nếu không có thì back lại màn hình trước
                    getActivity().onBackPressed();
                    CommonUtils.showToast(deleteButton.getContext(),getResources().getString(R.string.common_msg_something_were_wrong));
                }

            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        protected ResponseObjectResult doInBackground(Void... voids) {
            return cancelBooking();
        }
    }
    /**
     * Gọi service cập nhật 1 booking
     */
    private ResponseObjectResult cancelBooking() {
        // Runs on the background thread. Returns null without a network, otherwise whatever
        // SaveBooking returns, or null if it throws.
        ResponseObjectResult result = null;
        try {
            // Nếu có mạng
            if (CommonUtils.isNetworkConnected()) {
                // Set trạng thái cập nhật thành DELETE
                getBooking().setEditMode(CrudAction.Delete.getValue());
                // Set trạng thái cập nhật thành EDIT
                getBooking().setEditMode(CrudAction.Edit.getValue());
                // SET SỐ TIỀN ĐẶT CỌC THÀNH 0 VÀ TRẠNG THÁI ĐẶT CHỖ LÀ ĐÃ HỦY
                getBooking().setDepositAmount(0.0);
                // The held Booking is changed in place, so the zero deposit and the cancelled
                // status stay on it whatever the server answers.
                getBooking().setBookingStatus(TableStatus.DA_HUY.getMessageCode());
                // Gọi service lưu booking lên server
                result = new CommonService().SaveBooking(getActivity(),
                        getBranchId(), getBooking());
                if (result != null && result.isSuccess()) {
                    // Posted only when the server accepts the cancellation.
                    EventBus.getDefault().post(getBooking());
                }
            } else {
                // onPostExecute treats null as a failure and goes back.
                return null;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return result;

    }
    /**
     * Hủy đăng ký sự kiện nhận booking
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions, such as getActivity() returning null, are logged so that destruction
        // continues.
        try {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(refreshReceiver);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Getter của booking
     */
    public Booking getBooking() {
        return booking;
    }

    /**
     * Setter của booking
     */
    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    /**
     * Getter branchId
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * Setter branchId
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
