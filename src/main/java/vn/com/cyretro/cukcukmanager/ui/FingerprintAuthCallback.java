/*
 * Wraps the platform fingerprint callback. It starts a scan with a fresh cancellation signal and
 * turns the platform's error, failure, help and success callbacks into calls on two listener
 * interfaces. authenticate starts listening, and cancel stops it. cancel also sets a flag so that
 * the error reported for a cancelled scan is swallowed. Any error that does get through is handled
 * and then ends the scan through cancel.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import vn.com.cyretro.cukcukmanager.R;

/**
 * TargetApi only silences lint for these API 23 fingerprint calls; it does not guard older devices
 * at runtime.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;

    private FingerprintMessageListener messageListener;
    private final FingerprintAuthListener authListener;
    private Activity activity;
    private CancellationSignal cancellationSignal;
    /**
     * Set by cancel and cleared by authenticate, so onAuthenticationError can ignore errors that
     * arrive after this object cancelled the scan.
     */
    private boolean cancelled;

    public interface FingerprintAuthListener {
        void onSucceeded();

        void onFailed();

        void onLockedOut();
    }

    public interface FingerprintMessageListener {
        void showError(CharSequence error);

        void showHelp(CharSequence help);
    }

    public FingerprintAuthCallback(Activity activity,
                                   FingerprintManager fingerprintManager,
                                   FingerprintAuthListener authListener,
                                   FingerprintMessageListener messageListener) {
        this.fingerprintManager = fingerprintManager;
        this.authListener = authListener;
        this.messageListener = messageListener;
        this.activity = activity;
    }

    public boolean isHardwareAvailable() {
        return fingerprintManager.isHardwareDetected();
    }

    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        // With no sensor detected nothing starts, so no callback of any kind will follow.
        if (!isHardwareAvailable()) {
            return;
        }
        // Each scan gets its own signal and a cleared flag; flags 0 and a null handler leave
        // callback delivery to the platform default.
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * Cancel listening for fingerprint authentication.
     */
    public void cancel() {
        // The null check makes repeated calls harmless, and the signal is dropped, so a later scan
        // needs another authenticate.
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (cancelled) {
            return;
        }
        // Lockout goes to the auth listener; every other error shows one fixed localized message
        // instead of the platform's errString.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            authListener.onLockedOut();
        } else {
            messageListener.showError(activity.getString(R.string.enter_passcode_something_wrong_when_use_finger_print));
        }

        // Ending the scan here sets the cancelled flag, so any further error callbacks for it are
        // ignored.
        cancel();
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that did not match; unlike an error, the scan keeps listening.
        authListener.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Only these acquisition codes pass the platform hint text on to showHelp; any other help
        // code is dropped.
        if (helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_GOOD
                || helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY
                || helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT
                || helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL
                || helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST
                || helpMsgId == FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW) {

            messageListener.showHelp(helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        authListener.onSucceeded();
    }
}
