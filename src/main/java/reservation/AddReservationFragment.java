/*
 * Runs a screen for adding or editing a table reservation. It builds a new Booking or updates the
 * one passed in, shows it on a form and sends it to the server on save. The fragment's Booking is
 * the shared state: the date picker, time picker and branch spinner write its start, end and
 * booking date straight into it, and each change restarts a background task that fetches free
 * tables and seats for that day. Form text is copied into the Booking only on save, by
 * readFormIntoBooking inside validateInput, and a SaveBookingTask then posts it and closes the
 * screen. Callers set the booking or selected date, the edit mode, the branch and the header text
 * before the view is created, and typing a customer name triggers a delayed search through a
 * Handler.
 */
package reservation;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import callback.DatePickerCallback;
import callback.DialogButtonListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import app.adapter.CustomerSearchAdapter;
import app.dialog.NumericKeyboardDialog;
import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.SaveResultCode;
import vn.com.cyretro.cukcukmanager.common.TableStatus;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextRequire;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Booking;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.CustomerMobile;
import vn.com.cyretro.cukcukmanager.entities.DBOption;
import vn.com.cyretro.cukcukmanager.entities.ReportTreeOrderWithAvaiableCapacityForMobile;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * Màn hình thêm đặt chỗ
 */
public class AddReservationFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_reversation;
    }

    /**
     * Copy of the number shown in visitorCountText. The plus and minus steps reread the text into
     * it before changing it, and saving reads the text again, so the label is the value that
     * counts.
     */
    private int visitorCount = 0;
    /**
     * Start time for a new booking. It must be set before the view is created when no booking is
     * passed in, and setDefaultBookingTime moves this same Date object in place.
     */
    private Date selectedDateTime;
    private ImageView incrementButton, decrementButton;
    private MISAAutoCompleteEditTextRequire nameInput;
    private MISAEditTextRequire phoneInput, otherRequestInput, dishRequestInput;
    private TextView dateText, timeText, addBookingButton, availableCapacityText;
    TextView visitorCountText;
    private LinearLayout dateLayout, timeLayout;
    private ImageView addedImage;
    private ProgressBar capacityProgress;
    private String headerText;
    private Booking booking;
    private String branchId;
    /**
     * Compared with the CrudAction Add and Edit values to choose the branch used for the end time,
     * to relax the past-date check and to pick the success toast.
     */
    private int editMode;
    /**
     * Autocomplete starts after one typed character, and maxSuggestions is the match count the
     * customer adapter is built with.
     */
    private final int minThreshold = 1;
    private final int maxSuggestions = 10;
    private List<Branch> branches;
    private ReservationHandler handler;
    private CustomerMobile selectedCustomer;
    private CustomerSearchAdapter visitorAdapter;
    /**
     * Latest capacity load. Each reload cancels it before starting a new one, so a cancelled older
     * request never reaches onPostExecute and cannot overwrite the newer figure.
     */
    private AsyncTask capacityTask = null;
    private MISASpinner<Branch> branchSpinner;



    /**
     * Tạo dialog nhập số lượng khách
     *
     */
    private void showVisitorCountDialog(View view) {
        // The current count text seeds the keypad, and the accepted value comes back through
        // NumberInputListener. That listener writes only the label, not visitorCount.
        NumericKeyboardDialog dialog = new NumericKeyboardDialog(this.getContext(), Double.parseDouble(visitorCountText.getText().toString()),
                1d, getResources().getString(R.string.sliding_menu_item_customer_count), new NumberInputListener(this), NumberFormatType.INTEGER);
        dialog.show(getFragmentManager(), "dialog input number persons");
    }

    /**
     * Hàm giảm số lượng khách
     *
     */
    private void decreaseVisitorCount() {
        try {
            String editVal = visitorCountText.getText().toString();
            // Empty text keeps the previous field value. Text that is not a whole number throws,
            // is only logged, and leaves the count unchanged.
            if (!CommonUtils.isNullOrEmpty(editVal))
                visitorCount = Integer.parseInt(editVal);
            // The count never drops below one: with the label at 1, pressing minus does nothing.
            if (visitorCount > 1) {
                visitorCount = visitorCount - 1;
                visitorCountText.setText(String.valueOf(visitorCount));
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Hàm tăng số lượng khách
     *
     */
    private void increaseVisitorCount() {
        try {
            String editVal = visitorCountText.getText().toString();
            if (!CommonUtils.isNullOrEmpty(editVal))
                visitorCount = Integer.parseInt(editVal);
            else
                visitorCount = 0;
            // Caps the count at 999, the same ceiling the keypad listener applies. An empty label
            // starts from zero, so the first plus shows 1.
            if (visitorCount == 999)
                return;

            visitorCount = visitorCount + 1;
            visitorCountText.setText(String.valueOf(visitorCount));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Hiển thị dữ liệu đặt chỗ lên form
     *
     */
    private void fillBookingForm() {
        try {
            // Skips filling when the fragment is detached or there is no booking. The date and
            // time labels both come from the booking's start time, formatted with the patterns
            // from CommonUtils.
            if (isAdded() && getBooking() != null) {
                String storedDateFormat = CommonUtils.getDateFormatPattern();
                String storedTimeFormat = CommonUtils.getTimeFormatPattern();
                dateText.setText(DateUtils.formatDate(CommonUtils.parseServerDate(getBooking().getFromTime()), storedDateFormat));
                timeText.setText(DateUtils.formatTime(CommonUtils.parseServerDate(getBooking().getFromTime()), storedTimeFormat));
                visitorCount = getBooking().getNumberOfPeople();
                visitorCountText.setText(String.valueOf(visitorCount));
                nameInput.setText(getBooking().getCustomerName());
                phoneInput.setText(getBooking().getCustomerTel());
                dishRequestInput.setText(getBooking().getRequestMeal());
                otherRequestInput.setText(getBooking().getRequestOther());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm gọi API Lấy thông tin số lượng đặt chỗ
     *
     */
    private List<ReportTreeOrderWithAvaiableCapacityForMobile> fetchAvailableCapacity(String branchId, String fromTime, String toTime, String dateBooking) {
        List<ReportTreeOrderWithAvaiableCapacityForMobile> data = null;
        try {
            // With no network connection no call is made and null is returned, which the task
            // shows as no data available.
            if (CommonUtils.isNetworkConnected())
                data = new CommonService().getReportTreeOrderWithAvaiableCapacityForMobile(getActivity(), branchId, fromTime,
                        toTime, dateBooking);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return data;
    }

    /**
     * Hàm gọi background task và đẩy kết quả lên giao diện
     *
     */
    private class CapacityLoadTask extends AsyncTask<String, Void, List<ReportTreeOrderWithAvaiableCapacityForMobile>> {
        private String branchId;
        private String fromTime;
        private String toTime;
        private String dateBooking;

        /**
         * Arguments arrive as branch id, window start, window end and booking date, the order
         * every execute call in this class uses. Fewer than four throws, is logged and yields
         * null.
         */
        @Override
        protected List<ReportTreeOrderWithAvaiableCapacityForMobile> doInBackground(String... args) {
            List<ReportTreeOrderWithAvaiableCapacityForMobile> data = null;
            try {
                branchId = args[0];
                fromTime = args[1];
                toTime = args[2];
                dateBooking = args[3];
                data = fetchAvailableCapacity(branchId, fromTime, toTime, dateBooking);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return data;
        }

        @Override
        protected void onPostExecute(List<ReportTreeOrderWithAvaiableCapacityForMobile> result) {
            super.onPostExecute(result);
            try {
                // Views are touched only while the fragment is visible, so a result that arrives
                // after the screen is gone is dropped.
                if (isVisible()) {
                    capacityProgress.setVisibility(View.GONE);
                    // Only the first row is used. Its free tables, total tables and free seats
                    // fill the three placeholders of the capacity label.
                    if (result != null && result.size() > 0) {
                        ReportTreeOrderWithAvaiableCapacityForMobile entity = result.get(0);
                        availableCapacityText.setText(String
                                .format(getString(R.string.reservation_label_table_seat_empty),
                                        entity.getTotalTableAvailableOfArea(),
                                        entity.getTotalTableOfArea(),
                                        entity.getTotalCapacityAvailableOfArea()));

                    } else {
                        availableCapacityText.setText(getString(R.string.common_label_no_data_available));
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner and clears the old figure before the request starts, so a figure
            // for the previous day is not left beside the new date.
            capacityProgress.setVisibility(View.VISIBLE);
            availableCapacityText.setText("");
        }
    }

    /**
     * Hàm load lại dữ liệu đặt chỗ trống
     *
     */
    private void loadAvailableCapacity() {
        try {
            // The branch and booking date come from the booking, so the booking must be set before
            // this runs. The time window spans the whole day of the booking's start time.
            String branchId = getBooking().getBranchID();
            Date bookingStart = CommonUtils.parseServerDate(getBooking().getFromTime());
            String fromTime = CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(bookingStart));
            String toTime = CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(bookingStart));
            String dateBooking = getBooking().getBookingDate();

            if (capacityTask == null) {
                capacityTask = new CapacityLoadTask().execute(branchId, fromTime, toTime, dateBooking);

            } else {
                capacityTask.cancel(true);
                capacityTask = new CapacityLoadTask().execute(branchId, fromTime, toTime, dateBooking);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Hàm tính giờ đến
     *
     *
     */
    private Date calculateToTime(Date startTime) {
        // The default stay is two hours, used when no matching option exists. The catch block
        // repeats the offset with whatever hours holds at that point, so a start time always
        // yields an end time.
        double hours = 2d;
        try {
            // Options are a JSON list stored in preferences under ListDBOption and parsed again on
            // every call.
            String listDBOptionJson = PreferenceHelper.getInstance().getString("ListDBOption");
            List<DBOption> listDBOption = new Gson().fromJson(listDBOptionJson, new TypeToken<ArrayList<DBOption>>() {
            }.getType());
            String branchId = null;
            // Add mode uses the fragment's branch and edit mode uses the booking's branch. Any
            // other mode leaves branchId null, so no option matches and two hours apply.
            if (getEditMode() == CrudAction.Add.getValue()) {
                branchId = getBranchId();
            } else if (getEditMode() == CrudAction.Edit.getValue()) {
                branchId = getBooking().getBranchID();
            }
            if (listDBOption != null && listDBOption.size() > 0) {
                for (int i = 0; i < listDBOption.size(); i++) {
                    DBOption option = listDBOption.get(i);
                    // The first option with ID TimeCustomer for this branch sets the hours. Its
                    // value may be fractional, for example 1.5.
                    if (!CommonUtils.isNullOrEmpty(option.getOptionID()) && option.getOptionID().equals("TimeCustomer")
                            && !CommonUtils.isNullOrEmpty(branchId) && branchId.equals(option.getBranchID())) {
                        hours = Double.parseDouble(option.getOptionValue());
                        break;
                    }
                }
            }
            // Hours become whole seconds: 1.5 hours gives 5400 seconds, so a 19:00 start ends at
            // 20:30, and the default 2 hours gives 7200 seconds.
            double seconds = hours * 60 * 60;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            calendar.add(Calendar.SECOND, (int) Math.round(seconds));
            return calendar.getTime();
        } catch (Exception e) {
            CommonUtils.logException(e);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            double seconds = hours * 60 * 60;
            calendar.add(Calendar.SECOND, (int) Math.round(seconds));
            return calendar.getTime();
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews(View view) {
        // Only binds views. onViewCreated attaches listeners and data and uses every one of these
        // fields, so binding must happen before it runs.
        branchSpinner = view.findViewById(R.id.spnBranch);
        addedImage = view.findViewById(R.id.imgAdded);
        dateLayout = view.findViewById(R.id.llDate);
        timeLayout = view.findViewById(R.id.llTime);
        dateText = view.findViewById(R.id.tvDate);
        timeText = view.findViewById(R.id.tvTime);
        visitorCountText = view.findViewById(R.id.tvNumberVisitor);
        addBookingButton = view.findViewById(R.id.tvAddBooking);
        incrementButton = view.findViewById(R.id.btnIncrementVisitor);
        decrementButton = view.findViewById(R.id.btnDecrementVisitor);
        nameInput = view.findViewById(R.id.tvNameVisitor);
        phoneInput = view.findViewById(R.id.tvPhoneVisitor);
        dishRequestInput = view.findViewById(R.id.tvDishRequest);
        otherRequestInput = view.findViewById(R.id.tvOtherRequest);
        availableCapacityText = view.findViewById(R.id.tvAvaiableCapacity);
        capacityProgress = view.findViewById(R.id.loadingAvaiableCapacity);
    }

    /**
     * Hàm xử lý dữ liệu sau khi hoàn thành
     *
     */
    private void finishAfterSave() {
        try {
            // Hands the saved booking to the broadcast helper, hides the keyboard, then leaves the
            // screen. The caller shows its toast after this returns.
            CommonUtils.broadcastBookingNotification(getContext(), getBooking());
            CommonUtils.hideKeyboardFor(otherRequestInput);
            getActivity().onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm gọi API thêm, sửa đặt chỗ
     *
     */
    class SaveBookingTask extends AsyncTask<Void, Void, ResponseObjectResult> {
        /**
         * Created once in onPreExecute and dismissed first in onPostExecute, whatever the outcome.
         */
        private ProgressDialog mDialog = null;

        @Override
        protected ResponseObjectResult doInBackground(Void... voids) {
            return callSaveBookingApi();
        }

        /**
         * Hàm gọi API lưu đặt chỗ
         *
         */
        private ResponseObjectResult callSaveBookingApi() {
            ResponseObjectResult orderResult = null;
            try {
                // The fragment's current branch id is sent with the booking. Null is returned
                // without a connection or when the call throws, and onPostExecute treats that as a
                // generic failure.
                if (CommonUtils.isNetworkConnected())
                    orderResult = new CommonService().SaveBooking(getActivity(), getBranchId(), getBooking());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            return orderResult;
        }

        @Override
        protected void onPostExecute(ResponseObjectResult result) {
            try {
                if (mDialog != null)
                    mDialog.dismiss();
                if (result != null) {
                    if (result.isSuccess()) {
                        // The screen is left before the toast, so its text comes from the view's
                        // resources. A mode other than add or edit gets no toast.
                        finishAfterSave();
                        if (getEditMode() == CrudAction.Add.getValue()) {
                            CommonUtils.showToast(dateLayout.getContext(), dateLayout.getResources()
                                    .getString(R.string.reservation_msg_add_reservation_complete));
                        } else if (getEditMode() == CrudAction.Edit.getValue()) {
                            CommonUtils.showToast(dateLayout.getContext(), dateLayout.getResources()
                                    .getString(R.string.reservation_msg_edit_reservation_complete));
                        } else {
                            return;
                        }

                    } else {
                        // Two known result codes are replaced by a generic message, any other
                        // server text is shown as is, and an empty message also gets the generic
                        // one. In every failure case the screen is then closed.
                        if (!CommonUtils.isNullOrEmpty(result.getMessage())) {
                            if (result.getMessage().equalsIgnoreCase(SaveResultCode.DA_NHAN_BAN.getMessage())) {
                                CommonUtils.showToast(dateLayout.getContext(), getResources().getString(R.string.common_msg_something_were_wrong));
                            } else if (result.getMessage().equals(SaveResultCode.KHONG_TON_TAI.getMessage())) {
                                CommonUtils.showToast(dateLayout.getContext(), getResources().getString(R.string.common_msg_something_were_wrong));
                            } else {
                                CommonUtils.showToast(dateLayout.getContext(), result.getMessage());
                            }
                        } else {
                            CommonUtils.showToast(dateLayout.getContext(), getResources().getString(R.string.common_msg_something_were_wrong));
                        }
                        getActivity().onBackPressed();
                    }
                } else {
                    CommonUtils.showToast(dateLayout.getContext(), getResources().getString(R.string.common_msg_something_were_wrong));
                    getActivity().onBackPressed();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            // The guard stops a second dialog from being built if this hook runs again on the same
            // task. Tapping outside the dialog does not close it.
            if (mDialog == null) {
                mDialog = new ProgressDialog(getActivity());
                mDialog.setMessage(getString(R.string.common_msg_please_wait));
                mDialog.setIndeterminate(true);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        }
    }

    /**
     * Receives the delayed search messages posted by the name field's watcher. It holds the
     * fragment through a weak reference, so a queued message does not keep the fragment strongly
     * reachable.
     */
    public class ReservationHandler extends Handler {
        WeakReference<AddReservationFragment> fragmentWeakReference;

        ReservationHandler(AddReservationFragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the name text captured when the message was posted.
            fragmentWeakReference.get().applyCustomerFilter(msg.obj.toString());
        }
    }

    /**
     * Hàm lọc dữ liệu tìm kiếm khách hàng
     *
     */
    public void applyCustomerFilter(String text) {
        // Offline, no filtering happens, so the suggestions stay as they were until the text
        // changes again with a connection.
        if (CommonUtils.isNetworkConnected())
            visitorAdapter.getFilter().filter(text);
    }

    /**
     * Hàm set giờ mặc định
     *
     */
    private void setDefaultBookingTime() {
        // The current hour, not the selected date's hour, picks the slot, which is then applied to
        // the selected date. Before 12 gives 12:00, 12 to 18 gives 19:00, 19 to 20 gives 21:00,
        // and 21 or later gives 12:00 the next day. For example, at 20:15 the start becomes 21:00.
        Date now = new Date();
        int hour = CommonUtils.getHourOfDay(now);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(getSelectedDate());
        if (hour < 12) {
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else if (hour >= 12 && hour < 19) {
            calendar.set(Calendar.HOUR_OF_DAY, 19);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else if (hour >= 19 && hour < 21) {
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else if (hour >= 21) {
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DATE, 1);
        } else {
            return;
        }
        // Writes back into the same Date object held in selectedDateTime, so any other holder of
        // that Date sees the new time too.
        getSelectedDate().setTime(calendar.getTimeInMillis());
    }

    /**
     * Hàm mở dialog date picker
     *
     */
    private void showDatePicker() {
        try {
            int year, month, day;
            final Calendar calendar = Calendar.getInstance();
            // The picker opens on the date of the booking's current start time.
            calendar.setTime(CommonUtils.parseServerDate(getBooking().getFromTime()));
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            CommonUtils.showDatePickerDialog(getActivity(), getString(R.string.common_label_select_date), new DatePickerCallback() {
                @Override
                public void onCancel(AlertDialog alertDialog, View view) {
                    alertDialog.dismiss();
                }

                @Override
                public void onDateSet(AlertDialog alertDialog, DatePicker datePicker, View view) {
                    try {
                        int day = datePicker.getDayOfMonth();
                        int month = datePicker.getMonth();
                        int year = datePicker.getYear();

                        // Starts from the existing start time, so hour and minute survive and only
                        // day, month and year change. Booking date, start and end are then
                        // rewritten, the end through calculateToTime, and the capacity reload
                        // covers the whole new day.
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeZone(TimeZone.getDefault());
                        cal.setTime(CommonUtils.parseServerDate(getBooking().getFromTime()));
                        cal.set(Calendar.DATE, day);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.YEAR, year);
                        String date = CommonUtils.formatDdMmYyyy(cal.getTime());
                        getBooking().setBookingDate(CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(cal.getTime())));
                        getBooking().setFromTime(CommonUtils.toIsoWithMillis(cal.getTime()));
                        getBooking().setToTime(CommonUtils.toIsoWithMillis(calculateToTime(cal.getTime())));
                        dateText.setText(date);
                        if (capacityTask == null) {
                            capacityTask = new CapacityLoadTask().execute(getBooking().getBranchID(),
                                    CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(cal.getTime())),
                                    CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(cal.getTime())),
                                    getBooking().getBookingDate());
                        } else {
                            capacityTask.cancel(true);
                            capacityTask = new CapacityLoadTask().execute(getBooking().getBranchID(),
                                    CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(cal.getTime())),
                                    CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(cal.getTime())),
                                    getBooking().getBookingDate());
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }, day, month, year);


        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm mở dialog time picker
     *
     */
    private void showTimePicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            // The dialog opens on the hour and minute of the booking's start time.
            calendar.setTime(CommonUtils.parseServerDate(getBooking().getFromTime()));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            CommonUtils.showTimePickerDialog(getActivity(), getString(R.string.common_label_select_time), hour, minute,
                    new DialogButtonListener() {
                        @Override
                        public void onCancel(AlertDialog alertDialog, View view) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onTimeSet(AlertDialog alertDialog, TimePicker timePicker, View view) {
                            try {
                                int hour = timePicker.getCurrentHour();
                                int minute = timePicker.getCurrentMinute();
                                // Keeps the booking's day and changes only hour and minute,
                                // clearing milliseconds. Booking date, start and end are all
                                // rewritten from this calendar.
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeZone(TimeZone.getDefault());
                                cal.setTime(CommonUtils.parseServerDate(getBooking().getFromTime()));
                                cal.set(Calendar.HOUR_OF_DAY, hour);
                                cal.set(Calendar.MINUTE, minute);
                                cal.set(Calendar.MILLISECOND, 0);
                                getBooking().setBookingDate(CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(cal.getTime())));
                                getBooking().setFromTime(CommonUtils.toIsoWithMillis(cal.getTime()));
                                getBooking().setToTime(CommonUtils.toIsoWithMillis(calculateToTime(cal.getTime())));
                                String timeLabel = CommonUtils.formatHourMinute(cal.getTime());
                                timeText.setText(timeLabel);
                                // Same cancel-and-restart reload as the date picker, with a window
                                // from the start to the end of the booking's day.
                                if (capacityTask == null) {
                                    capacityTask = new CapacityLoadTask().execute(getBooking().getBranchID(),
                                            CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(cal.getTime())),
                                            CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(cal.getTime())),
                                            getBooking().getBookingDate());
                                } else {
                                    capacityTask.cancel(true);
                                    capacityTask = new CapacityLoadTask().execute(getBooking().getBranchID(),
                                            CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(cal.getTime())),
                                            CommonUtils.toIsoWithMillis(CommonUtils.getEndOfDay(cal.getTime())),
                                            getBooking().getBookingDate());
                                }
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    }, true);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm thiết lập autocomplete tìm kiếm khách hàng
     *
     */
    private void setupCustomerAutocomplete(String branchId) {
        // The adapter searches within the given branch, and the branch spinner later swaps its key
        // with setBranchKey.
        visitorAdapter = new CustomerSearchAdapter(getActivity(), R.layout.item_name_visitor_autocomplete, maxSuggestions, branchId);
        nameInput.getEtContent().setAdapter(this.visitorAdapter);
        // check so ky tu toi thieu de auto complete
        nameInput.getEtContent().setThreshold(minThreshold);
        nameInput.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Delays the search: each keystroke drops the pending message and posts a new
                    // one a second later. Typing a name quickly therefore sends one filter request
                    // with the final text.
                    handler.removeMessages(1);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = s.toString();
                    handler.sendMessageDelayed(msg, 1000L);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameInput.getEtContent().setOnItemClickListener((parent, view, position, id) -> {
            onCustomerSelected(parent, view, position, id);
        });
    }

    private void onCustomerSelected(AdapterView parent, View view, int position, long id) {
        try {
            // Picking a suggestion stores that customer and copies the customer's phone number
            // into the phone field, or clears the field when there is none.
            if (visitorAdapter != null && visitorAdapter.getCount() > 0) {
                selectedCustomer = visitorAdapter.getItem(position);
                phoneInput.setText(!CommonUtils.isNullOrEmpty(selectedCustomer.getTel()) ? selectedCustomer.getTel() : "");
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm đọc dữ liệu từ form
     *
     */
    private void readFormIntoBooking() {
        try {
            // All form text is copied into the booking here. The guest count comes from the label
            // text, so a non-numeric value throws, is logged and leaves the later fields uncopied.
            int personCount = Integer.valueOf(visitorCountText.getText().toString());
            getBooking().setNumberOfPeople(personCount);
            getBooking().setCustomerName(nameInput.getEtContent().getText().toString());
            getBooking().setCustomerTel(phoneInput.getEtContent().getText().toString());
            getBooking().setRequestMeal(dishRequestInput.getEtContent().getText().toString());
            getBooking().setRequestOther(otherRequestInput.getEtContent().getText().toString());
            // Stores the edit mode on the booking object that SaveBookingTask sends.
            booking.setEditMode(getEditMode());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hàm validate dữ liệu nhập
     *
     */
    private boolean validateInput() {
        boolean isValid = false;
        try {
            // Reads the form first, so every check below runs on the booking's values rather than
            // on the views.
            readFormIntoBooking();
            boolean isValidData = true;
            String msg = null;
            // Guest count and start date share one chain, so at most one toast appears. A start
            // before today's midnight is rejected only outside edit mode, so an existing past
            // booking can still be saved.
            if (getBooking().getNumberOfPeople() <= 0) {
                msg = getString(R.string.reservation_msg_number_of_people_invalid);
                CommonUtils.showToast(getContext(), msg);
                isValidData = false;
            } else if (CommonUtils.parseDateTimeOrNow(getBooking().getFromTime())
                    .before(CommonUtils.getStartOfDay(new Date())) && getEditMode() != CrudAction.Edit.getValue()) {
                msg = getString(R.string.reservation_msg_booking_date_invalid);
                CommonUtils.showToast(getContext(), msg);
                isValidData = false;
            }

            // kiem tra yc cua khach
            if (!CommonUtils.isNullOrEmpty(getBooking().getRequestOther()) && getBooking().getRequestOther().length() > 255) {
                // Reached when the request text is longer than 255 characters, for example 256.
                // Empty text skips the check, and the meal request below follows the same limit.
                msg = getString(R.string.reservation_msg_customer_request_other_max_length);
                otherRequestInput.showRequire(msg);
                otherRequestInput.requestFocus();
                isValidData = false;
            } else
                otherRequestInput.hideRequire();

            // kiem tra mon an
            if (!CommonUtils.isNullOrEmpty(getBooking().getRequestMeal()) && getBooking().getRequestMeal().length() > 255) {
                msg = getString(R.string.reservation_msg_customer_request_meal_max_length);
                dishRequestInput.showRequire(msg);
                dishRequestInput.requestFocus();
                isValidData = false;
            } else
                dishRequestInput.hideRequire();

                // The phone must be non-blank and at most 20 characters. A blank value is cleared
                // from the field before the message shows.
                if (CommonUtils.isNullOrEmpty(getBooking().getCustomerTel().trim())) {
                    isValidData = false;
                    phoneInput.setText("");
                    phoneInput.requestFocus();
                    phoneInput.showRequire(getString(R.string.reservation_msg_customer_tel_invalid));
                } else if (getBooking().getCustomerTel().length() <= 20) {
                    phoneInput.hideRequire();
                } else {
                    phoneInput.showRequire(getString(R.string.reservation_msg_customer_tel_max_length));
                    phoneInput.requestFocus();
                    isValidData = false;
                }

            // kiem tra ten khach hang
            if (CommonUtils.isNullOrEmpty(getBooking().getCustomerName().trim())) {
                // A blank name is cleared and flagged, and a name over 128 characters is flagged
                // too. Only a valid name clears its focus and message.
                nameInput.setText("");
                nameInput.showRequire(getString(R.string.reservation_msg_customer_name_invalid));
                isValidData = false;
                nameInput.requestFocus();
            } else if (getBooking().getCustomerName().length() > 128) {
                msg = getString(R.string.reservation_msg_customer_name_max_length);
                nameInput.showRequire(msg);
                nameInput.requestFocus();
                isValidData = false;
            } else {
                nameInput.clearFocus();
                nameInput.hideRequire();
            }
            // Every field check above runs even after an earlier one fails, so each field shows or
            // hides its own message and focus lands on the last failing field in check order. Any
            // exception leaves the result false.
            isValid = isValidData;
            return isValid;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return isValid;
    }

    /**
     * Hàm thêm, sửa đặt chỗ
     *
     */
    private void saveBooking() {
        try {
            // The save request is sent only when validation passes.
            if (validateInput()) {
                new SaveBookingTask().execute();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Name, phone and meal fields move on with Next and the other-request field ends with
        // Done. Both request fields wrap text with no line limit.
        leftButton.setImageResource(vn.com.cyretro.ismaclibrary.R.drawable.ic_back_svg);
        dishRequestInput.getEtContent().setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        phoneInput.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.setIsRequire(true);

        nameInput.setIsRequire(true);
        nameInput.getEtContent().setTextColor(getContext().getResources().getColor(R.color.black));
        nameInput.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        phoneInput.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        dishRequestInput.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        otherRequestInput.getEtContent().setImeOptions(EditorInfo.IME_ACTION_DONE);
        dishRequestInput.getEtContent().setHorizontallyScrolling(false);
        dishRequestInput.getEtContent().setMaxLines(Integer.MAX_VALUE);
        otherRequestInput.getEtContent().setHorizontallyScrolling(false);
        otherRequestInput.getEtContent().setMaxLines(Integer.MAX_VALUE);


        // Fill data cho spinner chi nhanh
        String branchIDforBooking = "00000000-0000-0000-0000-000000000000";
        // With more than one entry, the list's first entry is dropped, while a single entry is
        // kept. The fragment's branch is selected if it is found and kept as is if not, and the
        // first remaining branch is used when none was set.
        branches = CommonUtils.getBranchListWithChainForContext(getContext());
        if (branches != null && branches.size() > 0) {
            if (branches.size() > 1)
                branches.remove(0);
            if (getBranchId() != null) {
                // giữ nguyên chi nhánh hiện tại nếu không có trong danh sách
                branchIDforBooking = getBranchId();
                for (Branch branch : branches) {
                    if (Objects.equals(branch.getBranchID(), getBranchId())) {
                        branchIDforBooking = branch.getBranchID();
                        branchSpinner.setText(branch.getBranchName());
                        branchSpinner.setPositionSelected(branches.indexOf(branch));
                        break;
                    }
                }
            } else {
                branchIDforBooking = branches.get(0).getBranchID();
                branchSpinner.setText(branches.get(0).getBranchName());
                branchSpinner.setPositionSelected(0);
            }
        }
        // The branch id must be settled here, before the booking is built, because a new booking
        // copies it and calculateToTime reads it in add mode.
        setBranchId(branchIDforBooking);
        branchSpinner.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>() {
            @Override
            public String getItemText(Branch item) {
                return item.getBranchName();
            }

            @Override
            public void onItemClick(Branch item, int position) {
                // Changing branch updates the fragment, the customer search key and the booking's
                // branch, then reloads capacity for the booking's day at the new branch.
                branchSpinner.setText(item.getBranchName());
                branchSpinner.setPositionSelected(position);
                Branch branch = branches.get(position);
                setBranchId(branch.getBranchID());
                // gắn lại branchId cho adapter và refesh lại cho gắn đúng data
                if (visitorAdapter != null) visitorAdapter.setBranchKey(branchId);
                booking.setBranchID(getBranchId());
                setBooking(booking);
                loadAvailableCapacity();
            }
        });
        //Gắn event cho các button
        addBookingButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        incrementButton.setOnClickListener(this);
        decrementButton.setOnClickListener(this);
        addedImage.setOnClickListener(this);
        if (leftButton != null) {
            leftButton.setOnClickListener(this::onBackClicked);
        }
        try {
            titleView.setText(getHeaderText());
            // The handler must exist before setupCustomerAutocomplete, whose text watcher posts
            // messages to it.
            handler = new ReservationHandler(this);
            Branch branch = CommonUtils.findBranchById(branchId);
            // No booking means a new one. It gets a random id, one guest, the current user and
            // device key, and start and end times from the default slot. An existing booking only
            // has its modifier, modified date and device key refreshed.
            if (getBooking() == null) {
                setDefaultBookingTime();
                Booking addedBooking = new Booking();
                addedBooking.setBookingID(UUID.randomUUID().toString());
                addedBooking.setTimeSlotID(null);
                addedBooking.setDeviceID(CommonUtils.getSyncKey());
                addedBooking.setEmployeeID(UserSession.getEmployeeId());
                addedBooking.setNumberOfPeople(1);
                addedBooking.setBranchID(getBranchId());
                addedBooking.setCreatedBy(UserSession.getFullName());
                addedBooking.setCreatedDate(CommonUtils.toIsoWithMillis(new Date()));
                addedBooking.setBookingDate(CommonUtils.toIsoWithMillis(CommonUtils.getStartOfDay(getSelectedDate())));
                addedBooking.setFromTime(CommonUtils.toIsoWithMillis(getSelectedDate()));
                addedBooking.setToTime(CommonUtils.toIsoWithMillis(calculateToTime(getSelectedDate())));
                addedBooking.setBookingStatus(TableStatus.CHUA_NHAN_BAN.getMessageCode());
                // False when the branch id is not found among the branches.
                addedBooking.setInventoryItemUnitPriceIncludedVAT(branch != null
                        && branch.isInventoryItemUnitPriceIncludedVAT());
                setBooking(addedBooking);
            } else {
                getBooking().setModifiedBy(UserSession.getFullName());
                getBooking().setModifiedDate(CommonUtils.toIsoWithMillis(new Date()));
                getBooking().setDeviceID(CommonUtils.getSyncKey());
            }
            // These steps need the booking set above, since the capacity load and the form both
            // read it, so they must stay after the add or edit branch.
            loadAvailableCapacity();
            setupCustomerAutocomplete(branchId);
            fillBookingForm();
            // Tapping the count opens the numeric keypad instead of letting the user type.
            visitorCountText.setOnClickListener(this::showVisitorCountDialog);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Hides the keyboard so it is closed before the screen is left.
     */
    private void onBackClicked(View view) {
        CommonUtils.hideKeyboardFor(otherRequestInput);
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnIncrementVisitor:
                    increaseVisitorCount();
                    break;
                case R.id.btnDecrementVisitor:
                    decreaseVisitorCount();
                    break;
                case R.id.llDate:
                    showDatePicker();
                    break;
                case R.id.llTime:
                    showTimePicker();
                    break;
                // The text button and the image both start the same save.
                case R.id.tvAddBooking:
                    saveBooking();
                    break;
                case R.id.imgAdded:
                    saveBooking();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public Booking getBooking() {
        return booking;
    }

    public Date getSelectedDate() {
        return selectedDateTime;
    }

    public int getEditMode() {
        return editMode;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDateTime = selectedDate;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    @Override
    public String getScreenName() {
        return "Màn hình thêm đặt chỗ";
    }
}
