/*
 * Stacks an AutoCompleteTextView above a red message line that starts hidden. Callers fill and
 * read the field through setText or getEtContent. They show or hide the message with showRequire
 * and hideRequire.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A required text field with suggestions (the sibling of MISAEditTextRequire): an
 * AutoCompleteTextView above a message line that showRequire shows and hideRequire hides.
 */
public class MISAAutoCompleteEditTextRequire extends LinearLayout {
    private final AutoCompleteTextView etContent;
    private final TextView tvRequire;
    private boolean isRequire = false;

    public MISAAutoCompleteEditTextRequire(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        etContent = new AutoCompleteTextView(context);
        tvRequire = new TextView(context);
        tvRequire.setTextColor(0xFFE53935);
        tvRequire.setVisibility(View.GONE);
        addView(etContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tvRequire, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A tap on the layout outside the field, such as on the message line, moves focus into the
        // field.
        setOnClickListener(v -> etContent.requestFocus());
    }

    public AutoCompleteTextView getEtContent() {
        return etContent;
    }

    public void hideRequire() {
        tvRequire.setVisibility(View.GONE);
    }

    /**
     * Each call replaces the message text. The line then stays visible until hideRequire is
     * called.
     */
    public void showRequire(String title) {
        tvRequire.setText(title);
        tvRequire.setVisibility(View.VISIBLE);
    }

    public void setIsRequire(boolean isRequire) {
        this.isRequire = isRequire;
    }

    public void setText(String text) {
        etContent.setText(text);
        // Focus is dropped after the text is set, so filling the field from code does not leave
        // the cursor in it.
        etContent.clearFocus();
    }
}
