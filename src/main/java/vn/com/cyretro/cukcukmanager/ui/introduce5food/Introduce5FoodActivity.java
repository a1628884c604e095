/*
 * Shows a screen that invites a customer to the 5Food app, either by sending a phone number to a
 * service or by showing a QR code panel. initViews finds and styles the views, and initEvents
 * wires the two radio buttons that switch panels. initEvents also saves the system brightness mode
 * and value, then forces manual mode; setScreenBrightness writes the saved value back and sets a
 * window-level brightness, and onDestroy restores the saved mode. A send click runs
 * validatePhoneNumber, then a background SendIntroduceTask whose result picks a toast. The static
 * passcodeRequired flag is cleared on creation, set on every pause and checked on resume to open
 * EnterPassCodeActivity.
 */
package vn.com.cyretro.cukcukmanager.ui.introduce5food;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.base.BaseContentActivity;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextClearAble;
import vn.com.cyretro.cukcukmanager.entities.FiveFoodServiceOutput;
import vn.com.cyretro.cukcukmanager.enums.IntroduceErrorType;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

/**
 * MÀn hình mời sử dụng app 5Food
 */
public class Introduce5FoodActivity extends BaseContentActivity implements View.OnClickListener {

    private MISAEditTextClearAble phoneNumberInput;
    private TextView tvWay2;
    private TextView tvSendMessage;
    private LinearLayout lnIntroduceByQRCode;
    private LinearLayout lnIntroduceByNumberPhone;
    /**
     * Latest send task; a running one is cancelled before a new one starts and again in onDestroy.
     */
    private SendIntroduceTask sendTask;
    private RadioGroup rdgChooseType;
    private RadioButton rdbByNumberPhone;
    private RadioButton rdbByQRCode;
    /**
     * System SCREEN_BRIGHTNESS value read at the end of initEvents; setScreenBrightness writes it
     * back on every call.
     */
    private int originalBrightness;
    /**
     * System brightness mode read in initEvents; stays -1 if that read never happens.
     */
    private int originalBrightnessMode = -1;
    /**
     * Static, so it is shared by every instance of this screen; initViews clears it, onPause sets
     * it and onResume reads it.
     */
    public static boolean passcodeRequired = false;

    /**
     * Kiểm tra điều kiện số điện thoại khi bấm gửi tin nhắn
     */
    private boolean validatePhoneNumber(String phoneNumber) {
        // không có internet
        if (!CommonUtils.isNetworkConnected()) {
            // The network check comes first, so with no connection this toast shows even when the
            // number is empty or malformed.
            CommonUtils.showToast(this, this.getString(R.string.introduce_5food_msg_feature_require_internet));
            return false;
        }

        // sdt rỗng
        if (CommonUtils.isNullOrEmpty(phoneNumber)) {
            CommonUtils.showToast(getBaseContext(), this.getString(R.string.introduce_5food_msg_number_phone_must_not_be_empty));
            return false;
        }

        // sdt có độ dài không đúng
        if (phoneNumber.length() < 9 || phoneNumber.length() > 11) {
            CommonUtils.showToast(this, this.getString(R.string.introduce_5food_msg_number_phone_not_invalid));
            return false;
        }

        return true;
    }

    /**
     * Gửi số điện thoại
     */
    private void sendIntroduce() {
        try {
            // kiểm tra điều kiện hợp lệ của sdt
            String phoneNumber = phoneNumberInput.getText().toString();

            if (validatePhoneNumber(phoneNumber)) {
                // cancel(true) interrupts the older task, and a cancelled AsyncTask skips
                // onPostExecute, so only the newest result reaches the UI.
                if (sendTask != null) {
                    sendTask.cancel(true);
                }
                sendTask = new SendIntroduceTask();
                sendTask.execute();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public int getLayoutId() {
        // layout của màn hình này
        return R.layout.activity_introduce_5food;
    }

    @Override
    public String getScreenName() {
        // tên màn hình
        return "Màn hình mời sử dụng 5Food";
    }

    /**
     * Filled by Introduce5FoodActivity_ViewBinding; initViews also assigns it directly with
     * findViewById.
     */
    @BindView(R.id.btnLeft)
    ImageView ivLeft;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @Override
    public void initViews() {
        try {

            // Clearing both flags here means the first onResume after creation does not open the
            // passcode screen.
            passcodeRequired = false;
            EnterPassCodeActivity.needPassCode = false;

            lnIntroduceByQRCode = findViewById(R.id.lnIntroduceByQRCode);
            lnIntroduceByNumberPhone = findViewById(R.id.lnIntroduceByNumberPhone);
            rdgChooseType = findViewById(R.id.rdgChooseTypeIntroduce_5food);
            rdbByNumberPhone = findViewById(R.id.rdbIntroduceByNumberPhone);
            rdbByQRCode = findViewById(R.id.rdbIntroduceByQRCode);
            phoneNumberInput = findViewById(R.id.etNumberPhone);

            ivLeft = findViewById(R.id.btnLeft);
            title_toolbar=findViewById(R.id.title_toolbar);

            phoneNumberInput.getEditText().setHintTextColor(getResources().getColor(R.color.gray_3));
            phoneNumberInput.setCursorDrawable(R.drawable.cursor_edt_color_gray);
            phoneNumberInput.getLeftImageView().setVisibility(View.GONE);
            phoneNumberInput.getEditText().setTextSize(14);
            // Limits the keyboard to digits, which suits the length-only check in
            // validatePhoneNumber.
            phoneNumberInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneNumberInput.getEditText().setLines(1);

            passcodeRequired = false;
            EnterPassCodeActivity.needPassCode = false;

            tvWay2 = findViewById(R.id.tvWay2);
            tvSendMessage = findViewById(R.id.tvSendMessage);

            // The send view is null-checked before use, but ivLeft is not.
            if (tvSendMessage != null) {
                tvSendMessage.setOnClickListener(this);
            }
            ivLeft.setOnClickListener(this);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Khởi tạo dữ liệu cho activity
     */
    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
        try {
            ivLeft.setImageResource(R.drawable.ic_back_svg);
            title_toolbar.setText(R.string.introduce_5food_title_introduce_5food);
            tvWay2.setText(Html.fromHtml(getResources().getString(R.string.introduce_5food_msg_way2)));
            // mặc định chọn mời bằng sđt
            rdgChooseType.check(rdbByNumberPhone.getId());
            // The phone option is checked before the listeners below are attached, so that check
            // fires neither of them; the keyboard is shown here instead.
            CommonUtils.showKeyboardDelayed(phoneNumberInput.getEditText(), this.getApplicationContext());

            // sự kiện khi chọn mời bằng số điện thoại
            rdbByNumberPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The phone option turns unchecked when the QR option is chosen, and that
                        // path only hides the keyboard.
                        if (isChecked) {
                            CommonUtils.showKeyboardDelayed(phoneNumberInput.getEditText(), getApplicationContext());
                            // hiện phần giới thiệu bằng số điện thoại
                            lnIntroduceByQRCode.setVisibility(View.GONE);
                            lnIntroduceByNumberPhone.setVisibility(View.VISIBLE);
                            // Switching back writes the saved system value again and lets the
                            // window follow the system brightness.
                            setScreenBrightness((int) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                        } else {
                            CommonUtils.hideKeyboard(Introduce5FoodActivity.this);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // sự kiện khi chọn mời bằng QRCode
            rdbByQRCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            // ẩn bàn phím nếu có
                            CommonUtils.hideKeyboard(Introduce5FoodActivity.this);
                            // Window brightness 1 becomes 1.0f, the maximum, and applies to this
                            // window only.
                            setScreenBrightness(1);
                            // hiện phần giới thiệu bằng QRCOde
                            lnIntroduceByNumberPhone.setVisibility(View.GONE);
                            lnIntroduceByQRCode.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });

            // chuyển sang chỉnh độ sáng thủ công và lưu độ sáng hiện tại
            originalBrightnessMode = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // The mode is read before it is overwritten so onDestroy can put it back; if the
            // setting is absent, the read returns manual mode.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

            // This getInt has no default, so a missing setting throws; the catch logs it and
            // originalBrightness keeps 0.
            originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Đặt độ sáng cho cửa sổ
     */
    public void setScreenBrightness(int brightnessValue) {
        // Each call first writes the saved system value back, then sets only this window's
        // brightness, so the system value stays as it was when initEvents read it.
        try {
            // trả độ sáng hệ thống về giá trị ban đầu
            Settings.System.putInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, originalBrightness);

            // change the brightness
            WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
            // set the brightness of window
            layoutpars.screenBrightness = brightnessValue;
            // apply attribute changes to this window
            getWindow().setAttributes(layoutpars);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // nút quay lại
            case R.id.btnLeft:
                finish();
                break;
            // nút gửi tin nhắn
            case R.id.tvSendMessage:
                sendIntroduce();
                break;
            default:
                break;
        }
    }

    /**
     * Sends one invitation for the number in the input. onPreExecute reads the number and shows a
     * progress dialog, doInBackground calls the service, and onPostExecute turns the result into a
     * toast.
     */
    private class SendIntroduceTask extends AsyncTask<Void, Void, FiveFoodServiceOutput> {
        ProgressDialog progressDialog;
        String phoneNumber;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // lấy số điện thoại
                phoneNumber = phoneNumberInput.getText().toString();
                // Khởi tạo hiệu ứng loading
                progressDialog = new ProgressDialog(Introduce5FoodActivity.this);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                progressDialog.show();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

        }

        @Override
        protected FiveFoodServiceOutput doInBackground(Void... params) {
            //gọi service trả về để send
            CommonService service = new CommonService();
            // Runs off the main thread; a null result shows the generic error toast.
            return service.sendIntroduce5Food(phoneNumber);
        }

        @Override
        protected void onPostExecute(FiveFoodServiceOutput serviceResult) {
            super.onPostExecute(serviceResult);
            try {
                // ẩn loading
                if (progressDialog != null){
                    progressDialog.dismiss();
                }

                if (serviceResult != null) {
                    // nếu thành công
                    if (serviceResult.isSuccess()) {
                        CommonUtils.showToast(getApplicationContext(), getString(R.string.introduce_5food_msg_send_message_success));
                        // Clears the input only on success; on failure the number stays so it can
                        // be sent again.
                        phoneNumberInput.getEditText().setText(null);
                    } else {
                        // trường hợp lỗi trong nghiệp vụ
                        IntroduceErrorType errorType = IntroduceErrorType.getIntroduce5FoodErrorType(serviceResult.getErrorType());
                        if (errorType != null) {
                            if (errorType == IntroduceErrorType.MAXIMIUM_SEND_NUMBER) {
                                // Gửi quá số tin cho phép
                                CommonUtils.showToast(getApplicationContext(), getString(R.string.introduce_5food_msg_you_sent_number_message_maximum));
                            } else if (errorType == IntroduceErrorType.CUSTOMER_INSTALLER_5FOOD_APP) {
                                // Khách hàng đã cài đặt app 5Food
                                CommonUtils.showToast(getApplicationContext(), getString(R.string.introduce_5food_msg_customer_installed_5food_app));
                            }
                        } else {
                            CommonUtils.showToast(getApplicationContext(), getString(R.string.common_msg_something_were_wrong));
                        }
                    }
                } else {
                    CommonUtils.showToast(getApplicationContext(), getString(R.string.common_msg_something_were_wrong));
                }

                // đưa con trỏ về cuối ô nhập
                phoneNumberInput.requestFocus();
                // Runs after every result and puts the cursor after the last character of the
                // input.
                phoneNumberInput.getEditText().setSelection(phoneNumberInput.getEditText().length());

            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Giải phóng bộ nhớ của task
     */
    @Override
    protected void onDestroy() {
        // giải phóng bộ nhớ cho task cũ
        if (sendTask != null && (sendTask.getStatus() == AsyncTask.Status.PENDING
                || sendTask.getStatus() == AsyncTask.Status.RUNNING)) {
            // Only pending or running tasks are cancelled; a finished task has nothing left to
            // stop.
            sendTask.cancel(true);
        }

        // -1 means initEvents never recorded the mode, so the system setting is left alone.
        if (originalBrightnessMode != -1) {
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        originalBrightnessMode);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, including when this screen opens another activity, so the next
        // resume asks for a passcode if one is set.
        passcodeRequired = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // yêu cầu nhập mã Passcode khi quay lại màn hình
            if (passcodeRequired && CommonUtils.hasPassCode()) {
                Intent intent = new Intent(this, EnterPassCodeActivity.class);
                // UserAction.YEU_CAU_PASSCODE is passed under the "INPUT_PASS_CODE_TYPE" key to
                // the passcode screen.
                intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(intent);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

}
