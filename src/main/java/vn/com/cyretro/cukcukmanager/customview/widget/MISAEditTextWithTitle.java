/*
 * Builds a titled input field: a title label, an inner MISAEditextInputLayout, an underline view,
 * a clear icon and a required marker, configured from XML attributes once the layout is inflated.
 * The hint is held in two forms. hint may hold markup and asterisks and is rendered through
 * Html.fromHtml, while plainTitle has every "*" removed. Focus and text events swap the shown hint
 * between the two. Focus changes recolour the underline only when both the focus and blur colours
 * were given, and they show the required icon while focused when required is set. setIsRequire,
 * setHint, setTitle and setEnabled write the same fields these listeners read.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class MISAEditTextWithTitle extends LinearLayout {

    private Context context;
    private MISAEditextInputLayout editText;
    private View vLine;
    private TextView tvTitle;
    private ImageView ivClear;
    private LayoutInflater inflater;
    private String title;
    private String hint;
    /**
     * These two fields hold colour resource ids, not colour values. Either one is -1 when its
     * attribute is absent, and then focus changes skip underline recolouring and required-icon
     * handling.
     */
    private int focusColor;
    private int unfocusColor;
    /**
     * When true, focusing or typing shows tvRequireIcon and swaps the hint to plainTitle.
     */
    private boolean required = false;
    /**
     * Hint or title text with every asterisk removed, for example "Name*" becomes "Name". It
     * serves as the plain hint while the required icon is shown.
     */
    private String plainTitle;
    private TextView tvRequireIcon;
    private TextView tvRequire;

    private LinearLayout llRequire;

    private TextView tvSpacer;

    public MISAEditTextWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.EditTextRequire, 0, 0);
        try {
            // Fixes the underline at 1 dp converted to pixels, whatever height the layout
            // declares.
            vLine.getLayoutParams().height = (int) CommonUtils.dpToPx(1f);
            vLine.invalidate();
            // Resource ids default to -1, meaning not set.
            title = ta.getString(R.styleable.EditTextRequire_requireTitle);
            if (title != null) {
                this.tvTitle.setText(title);
            }
            hint = ta.getString(R.styleable.EditTextRequire_requireHint);
            int lineColorId = ta.getResourceId(R.styleable.EditTextRequire_requireLineColor, -1);
            if (lineColorId != -1) {
                this.vLine.setBackgroundColor(context.getResources().getColor(lineColorId));
            }
            focusColor = ta.getResourceId(R.styleable.EditTextRequire_requireFocusColor, -1);
            unfocusColor = ta.getResourceId(R.styleable.EditTextRequire_requireBlurColor, -1);

            if (hint != null) {
                // hint stays raw so formattedHint can restore the rendered version later; only the
                // spacer and plainTitle get the stripped text.
                plainTitle = hint.replace("*", "");
                tvSpacer.setText(plainTitle);
                // Markup in the hint string is rendered as styled text.
                editText.setHint(Html.fromHtml(hint));
            }

            int clearId = ta.getResourceId(R.styleable.EditTextRequire_requireClearIcon, -1);
            if (clearId != -1) {
                this.ivClear.setImageResource(clearId);
            }

            String require = ta.getString(R.styleable.EditTextRequire_requireMessage);
            if (require != null) {
                tvRequire.setText(require);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    editText.requestFocus();
                }
            });

            //Manage focus change
            OnFocusChangeListener coreFocusListener = new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    try {
                        // While the field is disabled, focus never changes clear-icon visibility.
                        if (editText.isEnabled()) {
                            ivClear.setVisibility(editText.getText().length() > 0 && hasFocus ? VISIBLE : GONE);
                        }
                        if (focusColor != -1 && unfocusColor != -1) {
                            if (hasFocus) {
                                if (editText.isEnabled()) {
                                    vLine.setBackgroundColor(context.getResources().getColor(focusColor));
                                }
                                if (required) {
                                    // If neither the hint attribute nor setTitle has set
                                    // plainTitle, it is null here and the hint is cleared.
                                    editText.setHint(plainTitle);
                                    tvRequireIcon.setVisibility(VISIBLE);
                                } else {
                                    tvRequireIcon.setVisibility(GONE);
                                }
                            } else {
                                vLine.setBackgroundColor(context.getResources().getColor(unfocusColor));
                                // Only an empty field gets the rendered hint back and loses the
                                // required icon; with text present, both stay as the focused state
                                // left them.
                                if (editText.length() == 0) {
                                    editText.setHint(formattedHint());
                                    tvRequireIcon.setVisibility(GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            editText.addFocusChangeListener(coreFocusListener);

            //Setup callback text changed
            editText.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            ivClear.setVisibility(editText.getText().length() > 0 ? VISIBLE : GONE);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text leaves the hint and icon untouched; the blur branch of
                            // the focus listener restores them.
                            if (s.length() > 0) {
                                if (required) {
                                    // Checks this layout's enabled state, which setEnabled keeps
                                    // in step with the inner field.
                                    tvRequireIcon.setVisibility(isEnabled() ? VISIBLE : GONE);
                                    editText.setHint(plainTitle);
                                } else {
                                    // When not required, an enabled field shows the rendered hint
                                    // and a disabled one shows the plain text.
                                    editText.setHint(editText.isEnabled() ? formattedHint() : plainTitle);
                                }
                            }
                        }
                    });

            this.ivClear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            ta.recycle();
        }
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_misa_edittext_with_title, this, true);
        this.llRequire = this.findViewById(R.id.llRequire);
        this.tvRequire = this.findViewById(R.id.tvRequire);
        this.tvSpacer = this.findViewById(R.id.tvHackSpace);
        this.tvRequireIcon = this.findViewById(R.id.tvRequireIcon);
        this.editText = this.findViewById(R.id.etContent);
        this.ivClear = this.findViewById(R.id.ivClear);
        this.vLine = this.findViewById(R.id.v_line);
        this.tvTitle = this.findViewById(R.id.tilContent);
    }

    private CharSequence formattedHint() {
        // Returns null when no hint was set, which clears the field's hint.
        return hint == null ? null : Html.fromHtml(hint);
    }

    public MISAEditextInputLayout getEtContent() {
        return editText;
    }

    public ImageView getIvClear() {
        return ivClear;
    }

    public LinearLayout getLlRequire() {
        return llRequire;
    }

    public String getTitle() {
        return title;
    }

    public TextView getTvRequire() {
        return tvRequire;
    }

    public View getvLine() {
        return vLine;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state to the title, clear icon and inner field so the listeners' isEnabled
        // checks agree with this layout.
        tvTitle.setEnabled(enabled);
        ivClear.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /**
     * The stored hint is the one restored, rendered as HTML, when the field loses focus while
     * empty. Here it is set as plain text.
     */
    public void setHint(String hint) {
        try {
            editText.setHint(hint);
            this.hint = hint;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Turning the requirement off also replaces hint with plainTitle, so later blurs restore text
     * without asterisks. Turning it on leaves hint as it was.
     */
    public void setIsRequire(boolean isRequire) {
        this.required = isRequire;
        if (!isRequire) {
            hint = plainTitle;
        }
    }

    public void setRequire(String require) {
        tvRequire.setText(require);
    }

    /**
     * The text watcher shows the clear icon for non-empty text, and the next line hides it again.
     * Clearing focus fires the focus listener with hasFocus false, so empty text gets the rendered
     * hint back.
     */
    public void setText(String text) {
        editText.setText(text);
        ivClear.setVisibility(GONE);
        editText.clearFocus();
    }

    /**
     * tvTitle shows the given text with its asterisks, while title, plainTitle and the spacer hold
     * the stripped form. A null argument throws inside the try and is only logged.
     */
    public void setTitle(String title) {
        try {
            plainTitle = title.replace("*", "");
            tvTitle.setText(title);
            tvSpacer.setText(plainTitle);
            this.title = plainTitle;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
