/*
 * Shows a fingerprint prompt dialog that creates an AES key in the Android Keystore, binds a
 * cipher to it and hands the cipher to FingerprintAuthCallback for authentication. initViews finds
 * the views, builds the key and cipher (initCryptoObject, which calls createKey and then
 * initCipher) and creates the helper with this dialog as both its message listener and its auth
 * listener. If the device is below M or lacks fingerprint hardware, the dialog closes itself.
 * Scanning starts in onResume and is cancelled in onPause. Helper results arrive through
 * onSucceeded, onFailed and onLockedOut, which forward to the listener given to setCallback, while
 * showError and showHelp only update the status text.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.ui.base2.BaseDialogFragment;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class FingerprintDialog extends BaseDialogFragment
        implements FingerprintAuthCallback.FingerprintMessageListener, FingerprintAuthCallback.FingerprintAuthListener {
    /**
     * External listener for success, failure and lockout; it must be set through setCallback
     * before initViews runs, because the helper is only created when it is non-null.
     */
    private FingerprintAuthCallback.FingerprintAuthListener callback;
    private Activity hostActivity;
    /**
     * Wraps the initialised cipher and is what onResume passes to authenticate; stays null when
     * initCipher returns false.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private FingerprintAuthCallback fingerprintHelper;
    /**
     * The keystore and generator are created in initCryptoObject and must exist before createKey
     * or initCipher use them.
     */
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private TextView statusText;
    private TextView descriptionText;
    private TextView usePasswordText;

    /**
     * Stop the fingerprint auth process and close the dialog
     */
    private void stopAndDismiss() {
        try {
            if (fingerprintHelper != null) {
                // The helper is cancelled before dismissing so the sensor stops listening once the
                // dialog is gone; any failure is only logged.
                fingerprintHelper.cancel();
            }
            this.dismiss();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Init your cipher
     *
     * @param cipher   your cipher instance
     * @param keyName  your key name
     * @return true if your cipher init with key name success
     */
    private boolean initCipher(Cipher cipher, String keyName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // A KeyStore must be loaded before getKey can be called; a null stream loads the
                // Android Keystore.
                keyStore.load(null);
                SecretKey key =
                        (SecretKey) keyStore.getKey(keyName, null);
                // The key requires user authentication, so this cipher only becomes usable after
                // the helper reports a fingerprint match.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return true;
            } catch (KeyPermanentlyInvalidatedException e) {
                return false;
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
        return false;
    }

    /**
     * init crypto object use finger print scanner
     */
    private void initCryptoObject() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                Cipher defaultCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // createKey must run after the keystore and generator are assigned above and
                // before initCipher looks the key up under the same alias.
                createKey("default_key");
                // Only a cipher that initialised successfully is wrapped into the crypto object.
                if (defaultCipher != null && initCipher(defaultCipher, "default_key")) {
                    cryptoObject = new FingerprintManager.CryptoObject(defaultCipher);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Shake the description view when finger see wrong
     */
    private void shakeDescription() {
        try {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
            descriptionText.startAnimation(shake);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fingerprint_authentication;
    }

    @Override
    protected void onAttachInit() {
        try {
            hostActivity = getActivity();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initViews() {
        try {
            statusText = getViewById(R.id.fingerprint_status);
            usePasswordText = getViewById(R.id.tvUsePassword);
            descriptionText = getViewById(R.id.fingerprint_description);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                initCryptoObject();
                if (callback != null) {
                    fingerprintHelper = new FingerprintAuthCallback(hostActivity,
                            hostActivity.getSystemService(FingerprintManager.class),
                            this,
                            this);
                }
                // Returning keeps the dialog on screen; every other path (pre-M, no hardware, or
                // an exception on the way) falls through to stopAndDismiss.
                if (fingerprintHelper.isHardwareAvailable()) {
                    // Show user fingerprint dialog
                    return;
                }
            }
            stopAndDismiss();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            stopAndDismiss();
        }
    }

    @Override
    protected void releaseResources() {
        cryptoObject = null;
        fingerprintHelper = null;
    }

    @Override
    protected void initListeners() {
        // Choosing the password option cancels scanning and closes the dialog without notifying
        // the callback.
        usePasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stopAndDismiss();
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        });
    }

    /**
     * create new security key with android key store
     *
     * @param keyName the name of your key
     */
    public void createKey(String keyName) {
        try {
            keyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The purposes, CBC mode and PKCS7 padding match the transformation built in
                // initCryptoObject; if they differ, cipher.init fails for that key.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // On N and above, enrolling a new fingerprint invalidates this key, which
                // initCipher then reports as false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                keyGenerator.init(builder.build());
                keyGenerator.generateKey();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void setCallback(FingerprintAuthCallback.FingerprintAuthListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceeded() {
        // Success is only forwarded; closing the dialog is left to the listener.
        callback.onSucceeded();
    }

    @Override
    public void showError(CharSequence error) {
        try {
            // Errors use the rank_1 colour, while help and lockout messages use black_1.
            statusText.setTextColor(hostActivity.getResources().getColor(R.color.rank_1));
            statusText.setText(error);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onFailed() {
        try {
            // The external listener is told first, then the description switches to the retry
            // prompt and shakes.
            callback.onFailed();
            descriptionText.setText(hostActivity.getString(R.string.enter_passcode_try_again));
            shakeDescription();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here and authenticating again in onResume means the sensor only listens while
        // the dialog is in the foreground.
        if (fingerprintHelper != null) {
            fingerprintHelper.cancel();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Runs on every resume; if the helper was never created, the resulting exception is
            // only logged.
            fingerprintHelper.authenticate(cryptoObject);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }


    @Override
    public void onStart() {
        try {
            super.onStart();
            if (getDialog().getWindow() != null) {
                DisplayMetrics metrics = getDisplayMetrics();
                // The dialog takes 85% of the screen width, for example 1080 px * 85 / 100 = 918
                // px; multiplying first keeps integer division from turning 85/100 into 0.
                metrics.widthPixels = metrics.widthPixels * 85 / 100;
                getDialog().getWindow().setLayout(metrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onLockedOut() {
        try {
            callback.onLockedOut();
            statusText.setTextColor(hostActivity.getResources().getColor(R.color.black_1));
            // The message string receives 30 as its format argument.
            statusText.setText(hostActivity.getString(R.string.enter_passcode_wrong_finger_print_many_time, String.valueOf(30)));
            // The Handler posts to the current thread's looper, so the dialog closes half a second
            // after the lockout message is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 500);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showHelp(CharSequence helpString) {
        try {
            statusText.setTextColor(hostActivity.getResources().getColor(R.color.black_1));
            statusText.setText(helpString);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
