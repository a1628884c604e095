/*
 * Keeps the passcode and fingerprint switches in step with CommonUtils state and sends each user
 * toggle to EnterPassCodeActivity with an action code, under request code 1. initViews sets the
 * switches before it attaches their listeners. onActivityResult resets the switches while
 * ignoreCheckChange is raised, so these programmatic changes do not open another prompt. The
 * static wasPaused flag is set in onPause and cleared in initViews; onResume uses it to ask for
 * the passcode again when one exists. Failures during setup and in the passcode switch listener
 * are logged through CommonUtils.logException and not rethrown.
 */
package vn.com.cyretro.cukcukmanager.ui.passcode;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettings;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;

/**
 * Settings screen that turns passcode and fingerprint on or off. Every change goes through
 * EnterPassCodeActivity. The switches are redrawn from CommonUtils state once it returns, OK or cancelled.
 */
public class PassCodeActivity extends BaseActivity {

    private ImageView backButton;
    private SwitchCompat swPasscode, swTouchId;
    private LinearLayout changePassCodeLayout;
    // Suppresses switch listeners while the switches are updated programmatically
    private boolean ignoreCheckChange = false;
    /**
     * Static, so one value is shared by every instance and outlives any single activity; onPause
     * sets it and initViews clears it.
     */
    public static boolean wasPaused;

    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                finish();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    };

    private View.OnClickListener changePassCodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(PassCodeActivity.this, EnterPassCodeActivity.class);
            // Opens the passcode screen in SUA mode with startActivity, so no result comes back
            // and the switches are not refreshed afterwards.
            intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.SUA);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);

        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.btnBack);
        changePassCodeLayout = findViewById(R.id.lnChangePassCode);
        swPasscode = findViewById(R.id.swhStatusUsePasscode);
        swTouchId = findViewById(R.id.swhStatusUseTouchID);

        backButton.setOnClickListener(backClickListener);
        changePassCodeLayout.setOnClickListener(changePassCodeClickListener);

        try {

            // The switches are set before their listeners are attached below, so these calls
            // launch nothing. The change-passcode row is shown only while a passcode exists.
            if (!CommonUtils.hasPassCode()) {
                swPasscode.setChecked(false);

                changePassCodeLayout.setVisibility(View.GONE);
            } else {

                swPasscode.setChecked(true);

                changePassCodeLayout.setVisibility(View.VISIBLE);
            }

            if (!CommonUtils.isFingerprintEnabled()) {
                swTouchId.setChecked(false);
            } else {

                swTouchId.setChecked(true);
            }

            swPasscode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The action comes from the stored state, not from isChecked: THEM_MOI
                        // when no passcode exists, XOA otherwise.
                        if (!ignoreCheckChange) {
                            Intent intent = new Intent(PassCodeActivity.this,
                                    EnterPassCodeActivity.class);
                            intent.putExtra(
                                    "INPUT_PASS_CODE_TYPE",
                                    !CommonUtils.hasPassCode() ? UserAction.THEM_MOI
                                            : UserAction.XOA);
                            startActivityForResult(intent, 1);
                        }

                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }

            });

            swTouchId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!ignoreCheckChange) {
                        Intent intent = new Intent(PassCodeActivity.this,
                                EnterPassCodeActivity.class);
                        UserAction inputType;
                        // Decision order: if fingerprint is off and a passcode exists, the
                        // preference is written and the method returns; if it is off with no
                        // passcode, VAN_TAY is started; if it is on, XOA_VAN_TAY is started.
                        // Unlike the passcode listener, this one catches no exceptions.
                        if (!CommonUtils.isFingerprintEnabled()) {
                            // A passcode already exists: enable fingerprint directly
                            if (CommonUtils.hasPassCode()) {
                                PreferenceHelper.getInstance().putBoolean(
                                        AppSettings.USE_FINGER_PRINT_KEY_NAME, true);
                                return;
                            }
                            inputType = UserAction.VAN_TAY;
                        } else {
                            inputType = UserAction.XOA_VAN_TAY;
                        }
                        intent.putExtra("INPUT_PASS_CODE_TYPE", inputType);
                        startActivityForResult(intent, 1);
                    }
                }
            });

            // FingerprintManager exists only from API 23. On older devices, or when no hardware is
            // detected, the Touch ID rows keep the visibility set in the layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerPrintManager = getSystemService(FingerprintManager.class);
                if (fingerPrintManager != null && fingerPrintManager.isHardwareDetected()) {
                    findViewById(R.id.llStatusUseTouchID).setVisibility(View.VISIBLE);
                    findViewById(R.id.vStatusUseTouchID).setVisibility(View.VISIBLE);
                }
            }

            // Each time the views are built, this clears EnterPassCodeActivity's static
            // needPassCode and this screen's paused flag.
            EnterPassCodeActivity.needPassCode = false;
            wasPaused = false;
            CommonUtils.sendIsmacView();

        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Both OK and cancelled results refresh the switches, because a cancelled prompt
            // leaves the user's toggle out of step with the stored state.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                // setChecked fires the listeners synchronously, so the flag must be raised first.
                // The handler lowers it 100 ms later on the main thread, after the updates below
                // have already run.
                ignoreCheckChange = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ignoreCheckChange = false;
                    }
                }, 100);

                if (!CommonUtils.hasPassCode()) {
                    swPasscode.setChecked(false);

                    changePassCodeLayout.setVisibility(View.GONE);
                } else {

                    swPasscode.setChecked(true);

                    changePassCodeLayout.setVisibility(View.VISIBLE);
                }

                if (CommonUtils.isFingerprintEnabled()) {
                    swTouchId.setChecked(true);
                } else {
                    swTouchId.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // wasPaused stays true after any pause, since only initViews clears it. This prompt
            // therefore also follows returns from the screens opened here, whenever a passcode is
            // stored. It uses startActivity, so it does not refresh the switches.
            if (wasPaused && CommonUtils.hasPassCode()) {
                Intent intent = new Intent(this, EnterPassCodeActivity.class);
                intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(intent);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        wasPaused = true;
    }

    @Override
    public String getScreenName() {
        return "Màn hình thiết lập mã bảo vệ";
    }

}
