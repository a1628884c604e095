/*
 * Builds a composite input row: it inflates a layout holding an edit text with optional left and
 * right icons and a clear icon, then configures them from XML attributes in the constructor.
 * initViews must run before initAttributes, because attribute handling writes into the found child
 * views and uses the stored context. Clear-icon visibility follows both text length and focus, and
 * tapping the icon empties the text, which hides it again through the text watcher. Focus events
 * from the inner edit text fan out to a list of listeners, and each finished edit is reported as a
 * whole string to a single OnTextChangeListener.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class MISAEditTextWithDrawable extends LinearLayout {
    private Context context;
    private EditText editText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView clearIcon;
    private LayoutInflater inflater;
    /**
     * Receivers of the inner edit text's focus events; the constructor adds one entry that drives
     * clear-icon visibility.
     */
    private List<OnFocusChangeListener> listeners = new ArrayList<>();
    /**
     * Single receiver of the full text after each edit; null means nobody is told.
     */
    private OnTextChangeListener listener;

    public MISAEditTextWithDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.EditTextWithDrawable,
                0, 0);
        try {
            // -1 means the attribute is absent, which hides the matching icon.
            int clearIconId = ta.getResourceId(R.styleable.EditTextWithDrawable_drawableClearIcon, -1);
            int leftIconId = ta.getResourceId(R.styleable.EditTextWithDrawable_drawableLeftIcon, -1);
            int rightIconId = ta.getResourceId(R.styleable.EditTextWithDrawable_drawableRightIcon, -1);
            String hint = ta.getString(R.styleable.EditTextWithDrawable_drawableHint);

            if (leftIconId != -1) {
                this.leftIcon.setVisibility(VISIBLE);
                this.leftIcon.setImageResource(leftIconId);
            } else {
                this.leftIcon.setVisibility(GONE);
            }

            if (rightIconId != -1) {
                this.rightIcon.setVisibility(VISIBLE);
                this.rightIcon.setImageResource(rightIconId);
            } else {
                this.rightIcon.setVisibility(GONE);
            }

            // Unlike the side icons, the clear icon's visibility is not set here; only focus and
            // text events change it, and without this attribute it keeps the image the layout
            // gives it.
            if (clearIconId != -1) {
                this.clearIcon.setImageResource(clearIconId);
            }

            if (hint != null) {
                this.editText.setHint(hint);
            }

            // A tap on the row's own area moves focus into the inner edit text.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.requestFocus();
                }
            });

            //Manage focus change
            OnFocusChangeListener coreFocusListener = new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // Shown only while focused and non-empty. For example, focus arriving on
                        // "abc" shows it, and focus leaving hides it even though text remains.
                        clearIcon.setVisibility(editText.getText().length() > 0 && hasFocus ? VISIBLE : GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            listeners.add(coreFocusListener);

            // A view holds only one OnFocusChangeListener, so this single listener relays each
            // event to every entry in listeners, in the order they were added.
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    for (OnFocusChangeListener listener : listeners) {
                        listener.onFocusChange(v, hasFocus);
                    }
                }
            });

            //Setup callback text changed
            editText.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // This depends on length only, not on focus, so a setText on an
                            // unfocused field can show the icon.
                            clearIcon.setVisibility(editText.getText().length() > 0 ? VISIBLE : GONE);

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Called once the editable holds its final content, so the listener
                            // receives the whole current string rather than the changed span.
                            if (listener != null) {
                                listener.onTextChanged(editText.getText().toString());
                            }
                        }
                    });

            this.clearIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the text fires the watcher, which hides this icon and reports "" to
                    // the listener.
                    editText.setText("");
                }
            });

        } catch (Exception e) {
            // A failure here skips the remaining setup steps and is only logged; the TypedArray is
            // still recycled in finally.
            CommonUtils.logException(e);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the inflated children go directly under this LinearLayout,
        // so the findViewById calls below search them.
        inflater.inflate(R.layout.custom_edit_text_width_drawable, this, true);
        this.leftIcon = this.findViewById(R.id.ivLeftDrawAble);
        this.rightIcon = this.findViewById(R.id.ivRightDrawAble);
        this.editText = this.findViewById(R.id.etContent);
        this.clearIcon = this.findViewById(R.id.ivClear);
    }

    public EditText getEtContent() {
        return editText;
    }

    public ImageView getIvClear() {
        return clearIcon;
    }

    public ImageView getIvDrawableLeft() {
        return leftIcon;
    }

    public ImageView getIvDrawableRight() {
        return rightIcon;
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }
}
