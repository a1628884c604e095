package app.dialogs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;

/**
 * View khoảng thời gian chuẩn : khoảng từ 0h00p đến 23h59p
 */
public class DateRangePickerDialog {
    /**
     * Views are looked up again on every show(), so these fields always point at the most recently
     * inflated layout.
     */
    private TextView fromTimeText;
    private TextView fromDateText;
    private TextView toTimeText;
    private TextView toDateText;
    private DatePicker datePicker;
    private LinearLayout fromTimeLayout;
    private LinearLayout toTimeLayout;
    View contentView;
    private Date fromDate;
    private Date toDate;
    /**
     * Chooses which end of the range a picker change writes to: true updates fromDate, false
     * updates toDate.
     */
    private boolean fromSelected = true;
    private String dateFormat = "dd/MM/yyyy";
    private AlertDialog dialog;
    /**
     * Longest allowed span in days. Zero or less turns the limit off, and -1 is the default.
     */
    private int maxDays = -1;
    private Context context;

    private void initDatePicker(int year, int month, int day) {
        // The picker is looked up again and re-initialised each time, which also registers the
        // change listener again with the new start date.
        datePicker = null;
        datePicker = contentView.findViewById(R.id.dpkDate);
        datePicker.init(year, month, day, (view, selectedYear, monthOfYear, dayOfMonth) -> onDateChanged(view, selectedYear, monthOfYear, dayOfMonth));
    }

    /**
     * Dùng để handle sự kiện thay đổi date khi ấn vào lịch
     * Thay đổi text của button thời gian
     *
     * @param view        {@link DatePicker}
     * @param year        {@link Integer}
     * @param monthOfYear {@link Integer}
     * @param dayOfMonth  {@link Integer}
     */
    private void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // The picker's own getters are used rather than the callback arguments, so year is
            // overwritten and monthOfYear and dayOfMonth are not read.
            int day = view.getDayOfMonth();
            int month = view.getMonth();
            year = view.getYear();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            if (fromSelected) {
                fromDate = CommonUtils.getStartOfDay(calendar.getTime());
                fromDateText.setText(CommonUtils.formatDateWithPattern(fromDate, dateFormat));
                if (maxDays > 0) {
                    if (toDate == null) {
                        toDate = CommonUtils.getEndOfDay(Calendar.getInstance().getTime());
                    }
                    // From here on, calendar holds the chosen start plus maxDays. For example, a
                    // start on the 1st with maxDays 30 gives the 31st.
                    calendar.add(Calendar.DAY_OF_YEAR, maxDays);
                    // An end date past that limit, or before the new start, is pulled back to the
                    // end of the limit day, and the maxDays rule is shown to the user.
                    if (toDate.after(calendar.getTime()) || toDate.before(fromDate)) {
                        toDate = CommonUtils.getEndOfDay(calendar.getTime());
                        CommonUtils.showToast(context, String.format(context.getResources().getString(R.string.date_picker_require_max_day), String.valueOf(maxDays)));
                    }
                    toDateText.setText(CommonUtils.formatDateWithPattern(toDate, dateFormat));
                }
                // After a start is picked, focus moves to the end date by clicking its layout, but
                // only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) toTimeLayout.performClick();
            } else {
                toDate = CommonUtils.getEndOfDay(calendar.getTime());
                toDateText.setText(CommonUtils.formatDateWithPattern(toDate, dateFormat));
                if (maxDays > 0) {
                    if (fromDate != null) {
                        // Going back maxDays from the chosen end gives the earliest allowed start.
                        // An earlier fromDate is raised to it, so the span stays within maxDays.
                        calendar.add(Calendar.DAY_OF_YEAR, maxDays * (-1));
                        if (fromDate.before(calendar.getTime())) {
                            fromDate = CommonUtils.getStartOfDay(calendar.getTime());
                            fromDateText.setText(CommonUtils.formatDateWithPattern(fromDate, dateFormat));
                            CommonUtils.showToast(context, String.format(context.getResources().getString(R.string.date_picker_require_max_day), String.valueOf(maxDays)));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // A failure is logged and not rethrown, so any fields already assigned above keep
            // their new values.
            CommonUtils.logException(ex);
        }

    }

    /**
     * Dùng để handle sự kiện cancel khi ấn nút cancel
     *
     * @param view {@link View}
     */
    private void onCancel(View view) {
        dismiss();
    }

    /**
     * Dùng để handle sự kiện xác nhận choose date khi ấn vào button OK
     *
     * @param context  {@link Context}
     * @param listener {@link DateRangeListener}
     * @param view     {@link View}
     */
    private void onOk(Context context, DateRangeListener listener, View view) {
        // This toast is shown before the null check, so a missing end date first shows it and then
        // returns below.
        if (toDate == null)
            CommonUtils.showToast(context, context.getResources().getString(R.string.date_picker_must_choose_to_date));
        // With no listener, OK does nothing and the dialog stays open.
        if (fromDate == null || toDate == null || listener == null) {
            return;
        } else if (fromDate.getTime() > toDate.getTime()) {
            CommonUtils.showToast(context, context.getResources().getString(R.string.date_picker_from_date_must_small_than_to_date));
        } else if (maxDays > 0) {
            // maxDays is added to a copy of the start. A toDate later than the end of that day is
            // rejected, and the dialog stays open.
            Date before = new Date(fromDate.getTime());
            Calendar cal = DateUtils.getGmtCalendar();
            cal.setTime(before);
            cal.add(Calendar.DATE, maxDays);
            if (CommonUtils.getEndOfDay(cal.getTime()).before(toDate)) {
                CommonUtils.showToast(context, String.format(context.getResources().getString(R.string.date_picker_require_max_day), String.valueOf(maxDays)));
            } else {
                listener.onRangeSelected(fromDate, toDate);
                dismiss();
            }
        } else {
            listener.onRangeSelected(fromDate, toDate);
            dismiss();
        }
    }

    /**
     * Dùng để handle sự kiện bấm vào button fromTime
     * Update button fromTime sang trạng thái selected
     * Kéo wheel view vè ngày trong button
     *
     * @param context {@link Context}
     * @param view    {@link View}
     */
    private void onFromTimeClick(Context context, View view) {
        setFromColors(context);
        fromSelected = true;
        fromTimeLayout.setSelected(true);
        toTimeLayout.setSelected(false);
        Calendar cal = Calendar.getInstance();
        // fromSelected was just set to true, so this test depends only on fromDate.
        if (fromSelected && fromDate != null) {
            cal.setTime(fromDate);
        } else {
            cal = Calendar.getInstance();
            // With no start date, the picker opens on today and toDate is reset to the end of
            // today.
            toDate = CommonUtils.getEndOfDay(cal.getTime());
        }
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        initDatePicker(year, month, day);
    }

    /**
     * Dùng để handle sự kiện bấm vào button toTime
     * Update button toTime sang trạng thái selected
     * Kéo wheel view vè ngày trong button
     *
     * @param context {@link Context}
     * @param view    {@link View}
     */
    private void onToTimeClick(Context context, View view) {
        setToColors(context);
        fromSelected = false;
        toTimeLayout.setSelected(true);
        fromTimeLayout.setSelected(false);
        Calendar cal = Calendar.getInstance();
        if (toDate != null) {
            cal.setTime(toDate);
        } else {
            cal = Calendar.getInstance();
            // With no end date yet, toDate becomes the current moment rather than the end of the
            // day.
            toDate = cal.getTime();
        }
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        initDatePicker(year, month, day);
    }

    /**
     * Dùng để update màu text fromTime, fromDate sang màu active
     * toTime, toDate sang màu bình thường
     *
     * @param context {@link Context}
     */
    private void setFromColors(Context context) {
        fromTimeText.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
        fromDateText.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
        toTimeText.setTextColor(context.getResources().getColor(R.color.gray_4));
        toDateText.setTextColor(context.getResources().getColor(R.color.gray_4));
    }

    /**
     * Dùng để update màu toTime, toDate sang màu active
     * Update màu fromDate, fromTime sang màu bình thường
     *
     * @param context {@link Context}
     */
    private void setToColors(Context context) {
        fromTimeText.setTextColor(context.getResources().getColor(R.color.gray_4));
        fromDateText.setTextColor(context.getResources().getColor(R.color.gray_4));
        toTimeText.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
        toDateText.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.blue_4));
    }


    public interface DateRangeListener {
        void onRangeSelected(Date fromDate, Date toDate);
    }

    /**
     * Đóng dialog
     */
    public void dismiss() {
        // dialog is only assigned in show(), so calling this earlier throws.
        dialog.dismiss();
    }

    /**
     * Gán số 'MaxDays'
     * Nếu được gán thì Date picker chỉ pick trong khoảng 'ngày bắt đầu' <-> 'ngày bắt đầu' + maxDays
     *
     * @param maxDays {@link Integer}
     */
    public void setMaxDays(int maxDays) {
        // This is read on every date change and on OK, so it takes effect from the next pick.
        this.maxDays = maxDays;
    }

    /**
     * Hàm xử lý hiển thị date picker
     *
     * @param context  {@link Context}
     * @param day      {@link Integer}
     * @param month    {@link Integer}
     * @param year     {@link Integer}
     * @param listener {@link DateRangeListener}
     */
    public void show(Context context, int day, int month, int year, DateRangeListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_misa_date_time_picker, null, true);
        this.context = context;

        fromTimeText = contentView.findViewById(R.id.tvFromTime);
        toTimeText = contentView.findViewById(R.id.tvToTime);
        fromDateText = contentView.findViewById(R.id.tvFromTimeDate);
        toDateText = contentView.findViewById(R.id.tvToTimeDate);
        datePicker = contentView.findViewById(R.id.dpkDate);
        fromTimeLayout = contentView.findViewById(R.id.lnFromTime);
        toTimeLayout = contentView.findViewById(R.id.lnToTime);

        TextView ok = contentView.findViewById(R.id.btnOk);
        TextView cancel = contentView.findViewById(R.id.btnCancel);

        // Each show() resets the start to today and puts today in both labels. toDate is cleared,
        // as on a new instance.
        fromDate = CommonUtils.getStartOfDay(Calendar.getInstance().getTime());
        toDate = null;
        fromTimeLayout.setSelected(true);
        dateFormat = CommonUtils.getDateFormatPattern();
        fromDateText.setText(CommonUtils.formatDateWithPattern(fromDate, dateFormat));
        toDateText.setText(CommonUtils.formatDateWithPattern(fromDate, dateFormat));
        setFromColors(context);
        // The picker opens on the day, month and year passed in, which may differ from the start
        // shown in the labels. month is zero-based, as DatePicker expects.
        initDatePicker(year, month, day);
        cancel.setOnClickListener((view) -> onCancel(view));
        ok.setOnClickListener((view) -> onOk(context, listener, view));
        fromTimeLayout.setOnClickListener((view) -> onFromTimeClick(context, view));
        toTimeLayout.setOnClickListener((view) -> onToTimeClick(context, view));
        builder.setView(contentView);
        dialog = builder.create();
        // An empty BitmapDrawable replaces the window background, so only the layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
    }

}
