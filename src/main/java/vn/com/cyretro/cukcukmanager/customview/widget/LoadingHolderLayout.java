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
 * Holder laid over a list while it loads: a spinner while loading, a message that retries when
 * tapped when there is nothing to show, and nothing once the content is there.
 */
public class LoadingHolderLayout extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView messageText;

    public LoadingHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(messageText);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the spinner alone.
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        messageText.setOnClickListener(null);
    }

    /**
     * Hides the holder once loading is over.
     */
    public void hideLoading() {
        setVisibility(View.GONE);
    }

    /**
     * Hides the holder so that the content under it shows.
     */
    public void hideContent() {
        setVisibility(View.GONE);
    }

    /**
     * Shows the message; a tap on it calls the retry listener.
     */
    public void showRetry(String message, View.OnClickListener retryListener) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
        messageText.setOnClickListener(retryListener);
    }
}
