/*
 * Edits the header of the cached audit voucher. It shows the stock name and audit date, and lets
 * the user change the memo, reference number, reference date and reference time. initData reads
 * the checking setting and the MasterINAudit through CommonUtils and seeds two Calendars from the
 * reference date and time. The pickers take their defaults from these calendars and write accepted
 * choices back into them. Saving copies the text fields and both calendars into the master, stores
 * it under "CACHE_MasterINAudit", posts CHANGE_DOCUMENT on the EventBus and closes the screen.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import callback.DatePickerCallback;
import callback.DialogButtonListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.ui.base2.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditextInputLayout;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingFilter;

public class WareHouseDetailActivity extends BaseActivity {

    private TextView title;
    private ImageView btnLeft;
    private ImageView ivAction;
    private MISAEditextInputLayout etStockName;
    private MISAEditextInputLayout etAuditDate;
    private MISAEditextInputLayout etJournalMemo;
    private MISAEditextInputLayout etRefNo;
    private TextView tvChooseDate;
    private TextView tvChooseHour;
    /**
     * Hold the values read at load and are used only to seed the calendars and labels; later
     * choices change only refDateCal and refTimeCal, which saveVoucher writes.
     */
    private Date refDate;
    private Date refTime;
    private Calendar refDateCal;
    private Calendar refTimeCal;
    private Button btnSave;
    private MasterINAudit masterINAudit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ware_house_detail;
    }

    @Override
    public String getScreenName() {
        return WareHouseDetailActivity.class.getSimpleName();
    }

    @Override
    protected void initViews() {
        title = findViewById(R.id.title_toolbar);
        btnLeft = findViewById(R.id.btnLeft);
        ivAction = findViewById(R.id.ivAction);
        tvChooseDate = findViewById(R.id.tvChooseDate);
        tvChooseHour = findViewById(R.id.tvChooseHour);
        btnSave = findViewById(R.id.btnSave);
        etStockName = findViewById(R.id.etStockName);
        etAuditDate = findViewById(R.id.etAuditDate);
        etJournalMemo = findViewById(R.id.etJournalMemo);
        etRefNo = findViewById(R.id.etRefNo);

        title.setText(getResources().getString(R.string.text_voucher_information));
        btnLeft.setImageResource(R.drawable.ic_back_svg);
        ivAction.setVisibility(View.GONE);

        // Created here because initData sets their time zone and value and would fail if they did
        // not yet exist.
        refDateCal = Calendar.getInstance();
        refTimeCal = Calendar.getInstance();
    }

    @Override
    protected void initData() {
        getIntent().getExtras();
        CheckingFilter filter = CommonUtils.getSelreBexSetting();
        etStockName.setText(filter.getStock().getStockName());

        masterINAudit = CommonUtils.getMasterInAudit();
        etAuditDate.setText(CommonUtils.formatDdMmYyyy(masterINAudit.getAuditDate()));
        // A null or empty memo is shown as an empty field.
        etJournalMemo.setText((CommonUtils.isNullOrEmpty(masterINAudit.getJournalMemo())) ? "" : masterINAudit.getJournalMemo());
        etRefNo.setText(masterINAudit.getRefNo());
        refDate = masterINAudit.getRefDate();
        refTime = masterINAudit.getRefTime();
        // The time zone is set before the time, so the field reads below and in the pickers follow
        // the device's zone.
        refDateCal.setTimeZone(TimeZone.getDefault());
        refTimeCal.setTimeZone(TimeZone.getDefault());
        refDateCal.setTime(refDate);
        refTimeCal.setTime(refTime);

        tvChooseDate.setText(CommonUtils.formatDdMmYyyy(refDate));
        tvChooseHour.setText(CommonUtils.formatHourMinute(refTime));
    }

    @Override
    protected void initEvents() {
        btnLeft.setOnClickListener(this::onBackClicked);
        tvChooseDate.setOnClickListener(this::onChooseDateClicked);
        tvChooseHour.setOnClickListener(this::onChooseTimeClicked);
        btnSave.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Chọn ngày
     */
    private void showDatePicker() {
        try {

            // gán giá trị mặc định cho ngày tháng
            int year = refDateCal.get(Calendar.YEAR);
            // Calendar months are zero-based, like DatePicker months, so the value passes to the
            // dialog unchanged.
            int month = refDateCal.get(Calendar.MONTH);
            int day = refDateCal.get(Calendar.DAY_OF_MONTH);

            // hiển thị hộp thoại lịch
            CommonUtils.showDatePickerDialog(WareHouseDetailActivity.this,getString(R.string.common_label_select_date), new DatePickerCallback() {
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
                        // Starts from the current moment, and only day, month and year are
                        // replaced, so the picked date carries the present time of day.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeZone(TimeZone.getDefault());
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        Date date = calendar.getTime();

                        // A date is accepted only when it is strictly after the audit date, time
                        // included. For example, with an audit date of 10 March 09:00, picking 10
                        // March at 08:00 gives 10 March 08:00, which is rejected with a toast and
                        // leaves the label and refDateCal unchanged.
                        if (date.after(masterINAudit.getAuditDate())) {
                            String strDate = CommonUtils.formatDdMmYyyy(date);
                            tvChooseDate.setText(strDate);
                            // Keeps the choice so the next picker opens on it and saveVoucher
                            // writes it.
                            refDateCal.setTime(date);
                        } else {
                            CommonUtils.showToast(WareHouseDetailActivity.this, getString(R.string.ware_house_error_choose_date));
                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            }, day, month, year);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    /**
     * Chọn giờ
     */
    private void showTimePicker() {
        try {
            // Uses the 0–23 hour field so the dialog's default matches the 24-hour value read back
            // in onTimeSet.
            int hour = refTimeCal.get(Calendar.HOUR_OF_DAY);
            int minute = refTimeCal.get(Calendar.MINUTE);
            CommonUtils.showTimePickerDialog(WareHouseDetailActivity.this,getString(R.string.common_label_select_time), hour, minute, new DialogButtonListener() {
                @Override
                public void onCancel(AlertDialog alertDialog, View view) {
                    alertDialog.dismiss();
                }

                @Override
                public void onTimeSet(AlertDialog alertDialog, TimePicker timePicker, View view) {
                    try {
                        // TimePicker reports the hour as 0–23 whatever the display mode, which
                        // fits HOUR_OF_DAY.
                        int hour = timePicker.getCurrentHour();
                        int minute = timePicker.getCurrentMinute();

                        // Only hour, minute and millisecond change; the date part and the seconds
                        // keep the values loaded from refTime.
                        refTimeCal.set(Calendar.HOUR_OF_DAY, hour);
                        refTimeCal.set(Calendar.MINUTE, minute);
                        // bỏ mili giây
                        refTimeCal.set(Calendar.MILLISECOND, 0);
                        String strTime = CommonUtils.formatHourMinute(refTimeCal.getTime());
                        tvChooseHour.setText(strTime);
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            }, true);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lưu thông tin chứng từ vào cache và đóng màn hình
     */
    private void saveVoucher() {
        // The memo and reference number are saved as typed, even when empty. If any step throws,
        // the error is only logged and the screen stays open because finish is skipped.
        try {
            masterINAudit.setJournalMemo(etJournalMemo.getText().toString());
            masterINAudit.setRefNo(etRefNo.getText().toString());
            masterINAudit.setRefDate(refDateCal.getTime());
            masterINAudit.setRefTime(refTimeCal.getTime());
            CommonUtils.saveCache("CACHE_MasterINAudit", masterINAudit);
            // Posted before the screen closes, so any screen subscribed to CHANGE_DOCUMENT is told
            // the header changed.
            EventBus.getDefault().post(WareHouseEvent.CHANGE_DOCUMENT);
            finish();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onChooseDateClicked(View view) {
        showDatePicker();
    }

    private void onChooseTimeClicked(View view) {
        showTimePicker();
    }

    private void onSaveClicked(View view) {
        saveVoucher();
    }

}
