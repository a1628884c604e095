/*
 * Shows a four-digit keypad that either unlocks the app or guides the user through deleting,
 * changing or creating a passcode and turning fingerprint unlock on or off, depending on the
 * UserAction in the INPUT_PASS_CODE_TYPE extra. Key taps build the passCode string and show one
 * dot per digit. The fourth digit triggers checkPassCode, which branches on the action and, for
 * flows with several entries, on the step counter. In unlock mode, five wrong codes or a
 * fingerprint lockout store a timestamp in preferences and start a 30-second countdown. initView
 * rereads those timestamps, so a lock outlasts the screen being recreated. A successful unlock
 * resets static flags on many other activities and then finishes.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.ui.about.AboutActivity;
import vn.com.cyretro.cukcukmanager.ui.addreversation.AddReversationActivity;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;
import vn.com.cyretro.cukcukmanager.ui.changepass.ChangePasswordActivity;
import vn.com.cyretro.cukcukmanager.ui.feedback.SendFeedbackActivity;
import vn.com.cyretro.cukcukmanager.ui.feedback5food.BaseFeedbackFromFiveFoodActivity;
import vn.com.cyretro.cukcukmanager.ui.introduce5food.Introduce5FoodActivity;
import vn.com.cyretro.cukcukmanager.ui.languagesetting.LanguageListSettingsActivity;
import vn.com.cyretro.cukcukmanager.ui.map.MapActivity;
import vn.com.cyretro.cukcukmanager.ui.notificationholder.NotificationHolderActivity;
import vn.com.cyretro.cukcukmanager.ui.notifisetting.NotificationSettingsActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.OrderOnlineManagerActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.detail.OrderOnlineDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.OrderListActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.orderlist.orderdetail.OrderDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.overview.searchorder.SearchOrderActivity;
import vn.com.cyretro.cukcukmanager.ui.passcode.PassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.report.processreturn.ProcessReturnItemDetailActivity;
import vn.com.cyretro.cukcukmanager.ui.restaurantinfo.RestaurantInformationActivity;
import vn.com.cyretro.cukcukmanager.ui.updaterestaurantinfo.UpdateRestaurantInfoActivity;

/**
 * Implements FingerprintAuthListener so that a FingerprintDialog created here can report its
 * results through onSucceeded, onFailed and onLockedOut.
 */
public class EnterPassCodeActivity extends AppCompatActivity implements FingerprintAuthCallback.FingerprintAuthListener {
    /**
     * Cờ được đặt về false khi đã xác thực xong hoặc thoát màn hình nhập mã bảo vệ
     */
    public static boolean needPassCode = true;
    /**
     * Static, so the value is shared across instances. It is set to true in initView and back to
     * false in onDestroy, or earlier on a back press outside unlock mode.
     */
    public static boolean isShowing = false;
    private TextView tvNotePasscode;
    private TextView tvHelpAuthentication;
    private LinearLayout llPin;
    private ImageView imgPasscode1, imgPasscode2, imgPasscode3, imgPasscode4;

    /**
     * Read from the intent extra in initView; checkPassCode, initView and onBackPressed all branch
     * on it.
     */
    private UserAction inputPassCodeType;
    /**
     * Màn hình yêu cầu nhập mật khẩu (0: màn hình nhập mật khẩu cũ, 1: nhập mật khẩu mới, 2: xác
     * nhận mật khẩu mới)
     */

    private int step = 0;

    /**
     * Cho biết vân tay nhập bị sai nhiều lần hay không
     */
    private boolean isFingerprintLocked;
    /**
     * Khóa value dùng để lưu thời gian (miliseconds) mà người dùng lần đầu tiên nhập vân tay sai
     * nhiều lần
     */
    private final String wrongFingerPrintKey = "WrongFingerPrintManyTime";
    /**
     * Số lần nhập sai mã bảo vệ liên tiếp
     */
    private int wrongPassCodeCount = 0;
    /**
     * Khóa value dùng để lưu thời gian (miliseconds) mà người dùng lần đầu tiên nhập mã bảo vệ sai
     * nhiều lần
     */
    private final String wrongPassCodeKey = "WrongPassCodeManyTime";
    /**
     * Cho biết mã bảo vệ nhập bị sai nhiều lần hay không
     */
    private boolean isPassCodeLocked;

    /**
     * passCode holds the digits typed so far, from 0 to 4 characters; newPassCode keeps the first
     * entry of a new code so the next entry can be compared with it.
     */
    private String passCode = "", newPassCode = "", tempPassCode = "";

    /**
     * Kept so that startPassCodeCountDown can cancel it; the passcode countdown timer is not
     * stored anywhere.
     */
    private CountDownTimer fingerprintTimer;

    /**
     * Sự kiện xóa 1 số
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current length picks which dot to hide, and the last digit is cut off; for
            // example "123" hides dot 3 and becomes "12". On empty input the default case does
            // nothing.
            switch (passCode.length()) {
                case 1:
                    imgPasscode1.setVisibility(View.GONE);
                    passCode = passCode.substring(0, 0);
                    break;

                case 2:
                    imgPasscode2.setVisibility(View.GONE);
                    passCode = passCode.substring(0, 1);
                    break;

                case 3:
                    imgPasscode3.setVisibility(View.GONE);
                    passCode = passCode.substring(0, 2);
                    break;

                case 4:
                    imgPasscode4.setVisibility(View.GONE);
                    passCode = passCode.substring(0, 3);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Sự kiện nhập mã bàn phím số
     */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Appends the tapped key's label as the next digit and shows the matching dot; for
            // example "12" plus a tap on "7" gives "127" with dot 3 visible. With four digits
            // already present, the default case ignores the tap.
            switch (passCode.length()) {
                case 0:

                    imgPasscode1.setVisibility(View.VISIBLE);
                    passCode += ((TextView) v).getText();
                    break;
                case 1:

                    imgPasscode2.setVisibility(View.VISIBLE);
                    passCode += ((TextView) v).getText();
                    break;
                case 2:
                    imgPasscode3.setVisibility(View.VISIBLE);
                    passCode += ((TextView) v).getText();
                    break;
                case 3:
                    imgPasscode4.setVisibility(View.VISIBLE);
                    passCode += ((TextView) v).getText();
                    break;

                default:
                    break;
            }
            // Checked right after the fourth digit arrives, so a full code is evaluated exactly
            // once per entry.
            if (passCode.length() == 4) {
                checkPassCode();
            }
        }
    };

    /**
     * Kiểm tra xem thời gian khóa vân tay đến hiện tại đã hết hạn chưa
     */

    private void checkFingerprintLock() {
        try {
            // A missing key reads as 0, which gives a very large difference and therefore no lock.
            // If the stored time is 10000 ms ago, the difference 10000 is below 30000, so the
            // screen is locked and the countdown runs for 20000 ms. The fingerprint countdown is
            // not started while the passcode is locked, because both countdowns write the same
            // help text.
            long wrongFingerprintManyTime = PreferenceHelper.getInstance()
                    .getLong(wrongFingerPrintKey, 0);
            long timeDifference = new Date().getTime() - wrongFingerprintManyTime;
            isFingerprintLocked = timeDifference < 30000;
            if (!isPassCodeLocked && isFingerprintLocked) {
                startFingerprintCountDown(30000 - timeDifference);
            }

        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Kiểm tra xem thời gian khóa mã bảo vệ đến hiện tại đã hết hạn chưa, yêu cầu tại thời màn hình hiển
     * thị lên
     */
    private void checkPassCodeLock() {
        try {
            // Same 30000 ms window as the fingerprint lock, measured from the time stored when the
            // fifth wrong code was entered. initView calls this before checkFingerprintLock so
            // that isPassCodeLocked is already known there.
            long wrongPassCodeManyTime = PreferenceHelper.getInstance().getLong(wrongPassCodeKey, 0);
            long timeDifference = new Date().getTime() - wrongPassCodeManyTime;
            isPassCodeLocked = timeDifference < 30000;
            if (isPassCodeLocked) {
                startPassCodeCountDown(30000 - timeDifference);
            }

        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Sự kiện khi nhập thành công passcode (hoặc vân tay)
     */
    private void unlockApp() {
        // Sets needPassCode and the static flag on each listed activity to false, then closes this
        // screen. No result code is set on this path.
        needPassCode = false;
        PassCodeActivity.wasPaused = false;
        AboutActivity.pausedInBackground = false;
        AppActivity.pausedInBackground = false;
        ChangePasswordActivity.isPaused = false;
        SendFeedbackActivity.isPaused = false;
        LanguageListSettingsActivity.pausedForPassCode = false;
        MapActivity.needPassCodeCheck = false;
        AddReversationActivity.isPaused = false;
        BaseFeedbackFromFiveFoodActivity.wasPaused = false;
        Introduce5FoodActivity.passcodeRequired = false;
        RestaurantInformationActivity.isPaused = false;
        UpdateRestaurantInfoActivity.sIsPaused = false;
        NotificationHolderActivity.passCodeRequired = false;
        NotificationSettingsActivity.passCodeRequired = false;
        OrderListActivity.requirePassCode = false;
        SearchOrderActivity.passCodeRequired = false;
        OrderDetailActivity.launchedByNotification = false;
        OrderOnlineManagerActivity.shouldCheckPasscode = false;
        OrderOnlineDetailActivity.isReloadRequired = false;
        ProcessReturnItemDetailActivity.isPaused = false;

        finish();

    }

    /**
     * Hiệu ứng khi làm rỗng mã bảo vệ sau khi nhập vào mã bảo vệ sau khi nhập xong
     */
    private void clearPassCodeDelayed() {
        // The 200 ms delay lets the fourth dot and the shake show briefly before the dots are
        // hidden. Until the delay runs, passCode still has four characters, so taps in that window
        // fall into keyClickListener's default case and are ignored.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        passCode = "";
                        imgPasscode1.setVisibility(View.GONE);
                        imgPasscode2.setVisibility(View.GONE);
                        imgPasscode3.setVisibility(View.GONE);
                        imgPasscode4.setVisibility(View.GONE);
                    }
                },
                200);
    }

    /**
     * Hiệu ứng khi người dùng nhập sai passcode
     */
    private void shakePin() {
        try {
            // The shake runs on the row of dots, and any failure is passed to the exception
            // handler so entry can continue.
            Animation aniShake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
            llPin.startAnimation(aniShake);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * Hiển thị dialog để người dùng nhập vân tay
     */
    private void showFingerprintDialog() {
        // A new dialog is created on each call, with this activity as the callback, so its outcome
        // arrives in onSucceeded, onFailed or onLockedOut.
        FingerprintDialog mFingerprintDialog = new FingerprintDialog();
        mFingerprintDialog.setCallback(this);
        mFingerprintDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Đếm ngược thời gian chờ dùng lại vân tay
     *
     * @param timeRemain: thời gian cần đếm ngược (miliseconds)
     */
    private void startFingerprintCountDown(long timeRemain) {
        // Ticks every 1000 ms and shows whole seconds left; for example, 29500 ms remaining
        // displays 29. onFinish removes the stored time so the next checkFingerprintLock reads 0
        // and finds no lock.
        fingerprintTimer = new CountDownTimer(timeRemain, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvHelpAuthentication.setText(getString(R.string.enter_passcode_try_finger_print_again,
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                tvHelpAuthentication.setText(null);
                // cho phép dùng dấu vân tay lại
                isFingerprintLocked = false;
                PreferenceHelper.getInstance().remove(wrongFingerPrintKey);
            }
        }.start();
    }

    /**
     * Đếm ngược thời gian chờ nhập passcode
     *
     * @param timeRemain: thời gian cần đếm ngược (miliseconds)
     */
    private void startPassCodeCountDown(long timeRemain) {
        // The passcode countdown takes over the shared help text, so a running fingerprint
        // countdown is cancelled first. The fingerprint lock is checked again in onFinish.
        if (fingerprintTimer != null) {
            fingerprintTimer.cancel();
        }
        new CountDownTimer(timeRemain, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvHelpAuthentication.setText(getString(R.string.enter_passcode_try_passcode_again,
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                tvHelpAuthentication.setText(null);
                // cho phép nhập mã bảo vệ lại
                isPassCodeLocked = false;
                PreferenceHelper.getInstance().remove(wrongPassCodeKey);
                // Resetting the count gives five new attempts once the lock ends.
                wrongPassCodeCount = 0;
                // kiểm tra lại khóa vân tay
                checkFingerprintLock();
            }
        }.start();
    }

    /**
     * Kiểm tra mã bảo vệ khi đã nhập đủ 4 số
     */
    private void checkPassCode() {
        switch (inputPassCodeType) {
            // Deleting: the current code must match. On a match, the stored passcode and the
            // fingerprint preference are both cleared and RESULT_OK is returned.
            case XOA:
                if (passCode.equals(CommonUtils.getPassCode())) {
                    needPassCode = false;
                    PassCodeActivity.wasPaused = false;
                    CommonUtils.clearPassCode();
                    PreferenceHelper.getInstance().remove(AppSettings.USE_FINGER_PRINT_KEY_NAME);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    shakePin();
                    clearPassCodeDelayed();
                    CommonUtils.showMessage(this,
                            getString(R.string.pass_code_label_error_code));
                }
                break;
            // Changing takes three entries: verify the old code, type a new one, then confirm it.
            case SUA:
                if (step == 0) {
                    // A wrong old code stays on step 0; passCode is emptied at once and the dots
                    // are cleared after the delay.
                    if (passCode.equals(CommonUtils.getPassCode())) {

                        step++;
                        clearPassCodeDelayed();
                        tvNotePasscode.setText(getString(R.string.pass_code_label_enter_new_pass_code));
                    } else {
                        CommonUtils.showMessage(this,
                                getString(R.string.pass_code_label_pass_code_wrong_pls_try_again));
                        shakePin();
                        passCode = "";
                        clearPassCodeDelayed();
                    }
                } else if (step == 1) {
                    // Any four digits are accepted as the new code; they are only checked against
                    // the confirmation on step 2.
                    newPassCode = passCode;
                    clearPassCodeDelayed();
                    step++;
                    tvNotePasscode.setText(getString(R.string.pass_code_label_re_enter_new_pass_code));
                } else if (step == 2) {
                    // The new code is saved only when the confirmation matches the step 1 entry.
                    if (passCode.equals(newPassCode)) {
                        needPassCode = false;
                        PassCodeActivity.wasPaused = false;
                        CommonUtils.savePassCode(newPassCode);
                        clearPassCodeDelayed();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CommonUtils.showMessage(this,
                                getString(R.string.pass_code_label_pass_code_wrong_pls_try_again));
                        passCode = "";
                        shakePin();
                        clearPassCodeDelayed();
                    }
                }
                break;
            // Creating takes two entries: the new code, then the same code again. It is saved only
            // on a match.
            case THEM_MOI:
                if (step == 0) {
                    step++;
                    newPassCode = passCode;
                    clearPassCodeDelayed();
                    tvNotePasscode.setText(getString(R.string.pass_code_label_re_enter_your_pass_code));
                } else if (step == 1) {
                    if (passCode.equals(newPassCode)) {
                        needPassCode = false;
                        PassCodeActivity.wasPaused = false;
                        setResult(RESULT_OK);
                        CommonUtils.savePassCode(newPassCode);
                        finish();
                    } else {
                        shakePin();
                        clearPassCodeDelayed();
                        CommonUtils.showMessage(this,
                                getString(R.string.pass_code_label_pass_code_wrong_pls_try_again));
                    }
                }
                break;
            // Same two-entry flow as THEM_MOI, but it also stores true under
            // USE_FINGER_PRINT_KEY_NAME, so fingerprint unlock is switched on together with the
            // passcode.
            case VAN_TAY:
                if (step == 0) {
                    step++;
                    newPassCode = passCode;
                    clearPassCodeDelayed();
                    tvNotePasscode.setText(getString(R.string.pass_code_label_re_enter_your_pass_code));
                } else if (step == 1) {
                    if (passCode.equals(newPassCode)) {
                        needPassCode = false;
                        PassCodeActivity.wasPaused = false;
                        setResult(RESULT_OK);
                        CommonUtils.savePassCode(newPassCode);
                        PreferenceHelper.getInstance().putBoolean(
                                AppSettings.USE_FINGER_PRINT_KEY_NAME, true);

                        finish();
                    } else {
                        shakePin();
                        clearPassCodeDelayed();
                        CommonUtils.showMessage(this,
                                getString(R.string.pass_code_label_pass_code_wrong_pls_try_again));
                    }
                }
                break;
            // Turning fingerprint off checks the current code and removes only the fingerprint
            // preference; the passcode stays saved.
            case XOA_VAN_TAY:
                if (passCode.equals(CommonUtils.getPassCode())) {
                    needPassCode = false;
                    PassCodeActivity.wasPaused = false;
                    PreferenceHelper.getInstance().remove(AppSettings.USE_FINGER_PRINT_KEY_NAME);

                    setResult(RESULT_OK);
                    finish();
                } else {
                    shakePin();
                    clearPassCodeDelayed();
                    CommonUtils.showMessage(this,
                            getString(R.string.pass_code_label_error_code));
                }
                break;
            // Unlock mode. A correct code unlocks only when no lockout is running; otherwise
            // nothing happens.
            case YEU_CAU_PASSCODE:
                if (passCode.equals(CommonUtils.getPassCode())) {
                    // chỉ mở khóa khi không bị khóa do nhập sai nhiều lần
                    if (!isPassCodeLocked) {
                        unlockApp();
                    }

                } else {
                    if (!isPassCodeLocked) {
                        ++wrongPassCodeCount;
                        // Wrong entries 1 to 4 only shake. On the fifth, the current time is
                        // stored, the lock is set and a 30000 ms countdown starts, while that same
                        // entry still shakes and shows the error.
                        if (wrongPassCodeCount >= 5) {
                            // Lưu lại thời gian hiện tại vào để dùng cho việc đếm ngược
                            PreferenceHelper.getInstance().putLong(wrongPassCodeKey, new Date()
                                    .getTime());
                            isPassCodeLocked = true;
                            startPassCodeCountDown(30000);
                        }
                        shakePin();
                        clearPassCodeDelayed();
                        CommonUtils.showMessage(this,
                                getString(R.string.pass_code_label_error_code));
                    } else {
                        // While locked, wrong entries are neither counted nor shaken; the message
                        // shows the limit of 5.
                        clearPassCodeDelayed();
                        CommonUtils.showMessage(
                                this,
                                getString(R.string.enter_passcode_wrong_passcode_many_time,
                                        String.valueOf(5)));
                    }
                }

                break;
        }
    }

    private void initView() {
        isShowing = true;

        tvNotePasscode = findViewById(R.id.txtNotePasscode);
        llPin = findViewById(R.id.llPin);

        tvHelpAuthentication = findViewById(R.id.tvHelpAuthentication);

        TextView tvKey0 = findViewById(R.id.btnKey0);
        TextView tvKey1 = findViewById(R.id.btnKey1);
        TextView tvKey2 = findViewById(R.id.btnKey2);
        TextView tvKey3 = findViewById(R.id.btnKey3);
        TextView tvKey4 = findViewById(R.id.btnKey4);
        TextView tvKey5 = findViewById(R.id.btnKey5);
        TextView tvKey6 = findViewById(R.id.btnKey6);
        TextView tvKey7 = findViewById(R.id.btnKey7);
        TextView tvKey8 = findViewById(R.id.btnKey8);
        TextView tvKey9 = findViewById(R.id.btnKey9);
        TextView tvBtnBack = findViewById(R.id.btnKeyBack);

        imgPasscode1 = findViewById(R.id.imgPasscode1);
        imgPasscode2 = findViewById(R.id.imgPasscode2);
        imgPasscode3 = findViewById(R.id.imgPasscode3);
        imgPasscode4 = findViewById(R.id.imgPasscode4);

        ImageView ivUseFingerPrint = findViewById(R.id.ivUseFingerPrint);

        // All ten digit keys share one listener that reads the key's label, so each label text
        // must be exactly its digit.
        tvKey0.setOnClickListener(keyClickListener);
        tvKey1.setOnClickListener(keyClickListener);
        tvKey2.setOnClickListener(keyClickListener);
        tvKey3.setOnClickListener(keyClickListener);
        tvKey4.setOnClickListener(keyClickListener);
        tvKey5.setOnClickListener(keyClickListener);
        tvKey6.setOnClickListener(keyClickListener);
        tvKey7.setOnClickListener(keyClickListener);
        tvKey8.setOnClickListener(keyClickListener);
        tvKey9.setOnClickListener(keyClickListener);
        tvBtnBack.setOnClickListener(deleteClickListener);

        // Kiểm tra xem đang bị khóa hay không
        checkPassCodeLock();
        // Runs after checkPassCodeLock so that a running passcode lock stops the fingerprint
        // countdown from starting.
        checkFingerprintLock();

        ivUseFingerPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fingerprint icon does nothing while either lock is running.
                if (!isPassCodeLocked && !isFingerprintLocked) {
                    showFingerprintDialog();
                }
            }
        });
        // If the extra holds no UserAction, this is null, and the switch below and checkPassCode
        // depend on it.
        inputPassCodeType = (UserAction) getIntent().getSerializableExtra(
                "INPUT_PASS_CODE_TYPE");

        // Every mode except unlock shows the same prompt and never offers fingerprint
        // automatically.
        switch (inputPassCodeType) {
            case XOA:
            case SUA:
            case THEM_MOI:
            case XOA_VAN_TAY:
            case VAN_TAY:
                tvNotePasscode.setText(getString(R.string.pass_code_label_enter_your_pass_code));
                break;

            case YEU_CAU_PASSCODE:
                tvNotePasscode.setText(getString(R.string.pass_code_label_enter_your_pass_code));
                // kiểm tra xem có cho phép dùng vân tay hay không
                if (CommonUtils.isFingerprintEnabled()) {
                    if (!isPassCodeLocked && !isFingerprintLocked) {
                        showFingerprintDialog();
                    }
                    ivUseFingerPrint.setVisibility(View.VISIBLE);
                } else {
                    // ẩn nút vân tay đi
                    ivUseFingerPrint.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                break;
        }

        // đẩy sự kiện này đến firebase.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Màn hình nhập mã bảo vệ", "Màn hình nhập mã bảo vệ");
    }

    /**
     * Khi nhập đúng vân tay yêu cầu mở ứng dụng
     */
    @Override
    public void onSucceeded() {
        // A fingerprint success skips the code check and runs the same unlock as a correct
        // passcode.
        unlockApp();
    }

    /**
     * Khi nhập sai vân tay
     */
    @Override
    public void onFailed() {

    }

    /**
     * Khi nhập sai vân tay nhiều lần
     */
    @Override
    public void onLockedOut() {
        try {
            // The time is stored so that checkFingerprintLock can restore the 30-second lock if
            // the screen is recreated.
            PreferenceHelper.getInstance().putLong(wrongFingerPrintKey,
                    new Date().getTime());
            isFingerprintLocked = true;
            startFingerprintCountDown(30000);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Outside unlock mode, back returns RESULT_OK, the same code as a completed action,
            // and clears the flags. In unlock mode, back is handed to
            // CommonUtils.handleBackOnPassCodeScreen instead of closing this screen.
            if (inputPassCodeType != UserAction.YEU_CAU_PASSCODE) {
                setResult(RESULT_OK);
                needPassCode = false;
                PassCodeActivity.wasPaused = false;
                isShowing = false;
                super.onBackPressed();
            } else {
                CommonUtils.handleBackOnPassCodeScreen(this);
            }
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_passcode);
        // initView looks up views, so it must run after setContentView.
        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so that isShowing is false once this instance is gone.
        isShowing = false;
    }
}
