package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay over a screen's content: a spinner while loading, a message (tap to retry) when there is
 * no data or an error, and gone once the content is ready.
 */
public class LoadingHolderLayout extends FrameLayout {

    private ProgressBar progressBar;
    private TextView messageText;

    public LoadingHolderLayout(Context context) {
        this(context, null);
    }

    public LoadingHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(messageText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public View getRoot() {
        return this;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageText.setVisibility(GONE);
        setOnClickListener(null);
    }

    /** Shows the overlay with its spinner. */
    public void show() {
        showLoading();
    }

    /**
     * Hides the overlay and so shows the content under it.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void hideLoading() {
        hide();
    }

    public void showContent() {
        hide();
    }

    /**
     * Shows the message; a tap on the overlay calls retryListener (may be null).
     */
    public void showMessage(String message, View.OnClickListener retryListener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageText.setVisibility(VISIBLE);
        messageText.setText(message);
        setOnClickListener(retryListener);
    }

    public void showEmpty(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    public void showEmptyView(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    public void showEmptyState(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    public void showFailed(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    public void showMessageWithRetry(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    public void showError(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    /** Hides the overlay so that the content under it shows (the menu item lists). */
    public void hideContent() {
        hide();
    }

    public void showRetry(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    public void showNoData(String message, View.OnClickListener retryListener) {
        showMessage(message, retryListener);
    }

    /** When set, the overlay fades in and out instead of appearing at once. */
    public void setUseAnimation(boolean useAnimation) {
        setLayoutTransition(useAnimation ? new android.animation.LayoutTransition() : null);
    }
}
