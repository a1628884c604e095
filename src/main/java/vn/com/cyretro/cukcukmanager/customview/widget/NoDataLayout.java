/*
 * An empty-state overlay: hideContent makes it invisible and makes its root non-clickable, and
 * showMessage makes it visible again with the given text.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Hiển thị view khi không có dữ liệu
 */
public class NoDataLayout extends RelativeLayout {

    private View rootView;
    private TextView messageText;

    public NoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_no_data, this);
        rootView = findViewById(R.id.root);
        messageText = findViewById(R.id.tvMessage);
    }

    public void hideContent() {
        rootView.setClickable(false);
        // INVISIBLE keeps the overlay's layout space, so views around it do not move.
        setVisibility(INVISIBLE);
    }

    /**
     * @param text hiển thị view khi không có dữ liệu
     */
    public void showMessage(String text) {
        // The visibility check skips a redundant call when the overlay is already shown.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(text);
    }
}
