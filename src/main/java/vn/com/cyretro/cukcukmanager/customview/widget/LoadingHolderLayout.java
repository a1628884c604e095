package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder shown in place of a list's content: a message (for example "no data") that the user can
 * tap to retry. It builds its own message view, so a layout only declares the holder.
 */
public class LoadingHolderLayout extends LinearLayout {

    private final TextView tvHolderMessage;
    private final ProgressBar progressBar;

    public LoadingHolderLayout(Context context) {
        this(context, null);
    }

    public LoadingHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvHolderMessage = new TextView(context);
        tvHolderMessage.setGravity(Gravity.CENTER);
        addView(tvHolderMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the message; a tap on the holder calls onRetry.
     */
    public void showEmpty(String message, View.OnClickListener onRetry) {
        tvHolderMessage.setText(message);
        setOnClickListener(onRetry);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows the spinner alone (the menu item lists while they load).
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        tvHolderMessage.setVisibility(GONE);
    }

    public void hideLoading() {
        progressBar.setVisibility(GONE);
        tvHolderMessage.setVisibility(VISIBLE);
        setVisibility(GONE);
    }

    /**
     * Hides the holder so that the content under it shows.
     */
    public void hideContent() {
        hideLoading();
    }

    /**
     * Shows the message without the spinner; a tap calls the retry listener.
     */
    public void showRetry(String message, View.OnClickListener retryListener) {
        progressBar.setVisibility(GONE);
        tvHolderMessage.setVisibility(VISIBLE);
        showEmpty(message, retryListener);
    }
}
