/*
 * Text field with a left icon and a clear button, built from an inflated layout and configured
 * from EditTextClearAble attributes. init binds the views, applies colours, hint, backgrounds and
 * icons, and then wires the listeners. The inner EditText has a single focus listener that passes
 * each event to a list. The built-in handler, added first, toggles the clear button and swaps this
 * container's background; callers can append more listeners with addFocusListener. A text watcher
 * shows the clear button whenever the text is non-empty, and tapping the button empties the text.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


import vn.com.cyretro.cukcukmanager.R;

/**
 * Edit text with a clear button and an optional left drawable.
 */
public class MISAEditTextClearAble extends LinearLayout {
    private ImageView clearBtn;
    private ImageView imgLeftDrawable;
    private EditText etContent;
    private int focusBackgroundId;
    private int blurBackgroundId;
    private int hintColor;
    private int textColor;
    private String hint;
    /**
     * Listeners run in insertion order, so the built-in handler added in init runs before any
     * added by callers.
     */
    private List<OnFocusChangeListener> focusListener = new ArrayList<>();


    public MISAEditTextClearAble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void addFocusListener(OnFocusChangeListener listener) {
        // Can be called at any time after construction, because the dispatcher reads the list at
        // each event.
        focusListener.add(listener);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        etContent.addTextChangedListener(textWatcher);
    }

    public ImageView getButtonClear() {
        return clearBtn;
    }

    public EditText getEditText() {
        return etContent;
    }

    public ImageView getLeftImageView() {
        return imgLeftDrawable;
    }

    public String getText() {
        return etContent.getText().toString();
    }

    public void setCursorDrawable(int resDrawableId) {
        try {
            // Writes TextView's private mCursorDrawableRes field by reflection. If the field
            // cannot be found or accessed, the stack trace is printed and the cursor stays
            // unchanged.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(etContent, resDrawableId);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and applies the EditTextClearAble attributes.
     *
     * @param context
     * @param attrs
     */
    public void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_edit_text_clear_able, this);
        clearBtn = findViewById(R.id.ivClear);
        imgLeftDrawable = findViewById(R.id.ivLeftDrawable);
        etContent = findViewById(R.id.etContent);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EditTextClearAble, 0, 0);
        textColor = a.getColor(R.styleable.EditTextClearAble_clearAbleTextColor, -1);
        if (textColor != -1) {
            etContent.setTextColor(textColor);
        }
        hintColor = a.getColor(R.styleable.EditTextClearAble_clearAbleHintColor, -1);
        if (hintColor != -1) {
            etContent.setHintTextColor(hintColor);
        }
        // Background resource ids, -1 when absent; background swapping happens only when both are
        // set.
        focusBackgroundId = a.getResourceId(R.styleable.EditTextClearAble_clearAbleBackgroundFocus, -1);
        blurBackgroundId = a.getResourceId(R.styleable.EditTextClearAble_clearAbleBackgroundBlur, -1);
        hint = a.getString(R.styleable.EditTextClearAble_clearAbleHint);
        // When the attribute is absent, hint is null and the field shows no hint.
        etContent.setHint(hint);
        int leftDrawableId = a.getResourceId(R.styleable.EditTextClearAble_clearAbleLeftIcon, -1);
        // The left icon is made visible only when the attribute is given; otherwise it keeps its
        // visibility from the layout.
        if (leftDrawableId != -1) {
            imgLeftDrawable.setVisibility(VISIBLE);
            imgLeftDrawable.setImageResource(leftDrawableId);
        }
        int rightIconId = a.getResourceId(R.styleable.EditTextClearAble_clearAbleRightIcon, -1);
        if (rightIconId != -1) {
            clearBtn.setImageResource(rightIconId);
        }
        a.recycle();


        // Clicking the layout gives focus to the edit text.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus into the edit text, so a tap anywhere on the container acts like a
                // tap on the field.
                etContent.requestFocus();
            }
        });

        // On focus change, show the clear button and swap the background
        OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    // The clear button is shown only when the field is both focused and non-empty.
                    if ((etContent.getText().length() > 0) && hasFocus)
                        clearBtn.setVisibility(View.VISIBLE);
                    else
                        clearBtn.setVisibility(View.GONE);
                    if (blurBackgroundId != -1 && focusBackgroundId != -1) {
                        if (hasFocus) {
                            setBackgroundResource(focusBackgroundId);
                        } else {
                            // On blur the edit text's focus is cleared before the container
                            // switches to the blur background.
                            etContent.clearFocus();
                            setBackgroundResource(blurBackgroundId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        focusListener.add(focusChangeListener);
        // This is the EditText's one real focus listener; calling setOnFocusChangeListener on
        // getEditText() elsewhere would stop the list from being used.
        etContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (OnFocusChangeListener listener : focusListener) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Follows the text length regardless of focus, so text set in code on an unfocused
                // field also shows the button.
                if (etContent.getText().length() > 0)
                    clearBtn.setVisibility(View.VISIBLE);
                else
                    clearBtn.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs onTextChanged above, which hides the button.
                etContent.setText("");
            }
        });
    }

    public void setHintText(String hint) {
        // Stores the value only; to change the hint on screen, use setHint.
        this.hint = hint;
    }

    public void setHint(int hintResId) {
        etContent.setHint(hintResId);
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public void setInputType(int inputType) {
        etContent.setInputType(inputType);
    }

    public void setTextSize(float textSize) {
        // The size is read as scaled pixels (sp).
        this.etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

}
