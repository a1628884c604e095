/*
 * Labelled input with a floating hint, a clear button, a bottom line, a required marker and a
 * requirement message, configured from EditTextRequire attributes. The constructor inflates and
 * binds the views. applyAttrs then reads the attributes and wires a container click, a focus
 * handler, a text watcher and the clear button. The focus handler and the text watcher together
 * decide the line colour, clear-button visibility, marker icon, and whether the floating hint
 * shows the HTML-rendered hint or the asterisk-free plainHint. Those choices depend on isRequire
 * and on enabled state. showRequire and hideRequire show and hide the message area.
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

/**
 * view custom dành cho edit text view
 * Dùng phương thức setIsRequire để set xem trường đó có bắt buộc hay không
 */
public class MISAEditTextRequire extends LinearLayout {
    /**
     * False until setIsRequire is called; while false the marker icon is hidden on focus.
     */
    private boolean isRequire = false;
    private MISATextInputLayout tilContent;
    private MISAEditextInputLayout etContent;
    private LayoutInflater mInflater;
    private Context mContext;
    private LinearLayout llRequire;
    private TextView tvRequire;
    private TextView tvHackSpace;
    private TextView tvRequireIcon;
    private ImageView ivClear;
    /**
     * Raw hint, rendered with Html.fromHtml when restored on blur or on text change; after setHint
     * or setIsRequire(false) it equals plainHint.
     */
    private String hint;
    private int iColorFocus;
    private int iColorBlur;
    /**
     * Asterisk-free hint, shown while a required field is focused or has text; null if no hint was
     * ever given.
     */
    private String plainHint;
    private View vLine;


    public MISAEditTextRequire(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Bound views must exist before applyAttrs writes to them, hence this order.
        applyAttrs(attrs);

    }

    private void applyAttrs(AttributeSet attrs) {
        final TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextRequire, 0, 0);
        try {
            // Forces the bottom line to 1 dp converted to pixels.
            vLine.getLayoutParams().height = (int) CommonUtils.dpToPx(1);
            vLine.invalidate();
            hint = a.getString(R.styleable.EditTextRequire_requireHint);
            int lineColorId = a.getResourceId(R.styleable.EditTextRequire_requireLineColor, -1);
            if (lineColorId != -1) {
                vLine.setBackgroundColor(mContext.getResources().getColor(lineColorId));
            }
            this.iColorFocus = a.getResourceId(R.styleable.EditTextRequire_requireFocusColor, -1);
            this.iColorBlur = a.getResourceId(R.styleable.EditTextRequire_requireBlurColor, -1);
            if (hint != null) {
                // A hint of "Price*" gives plainHint "Price" for tvHackSpace, while tilContent
                // shows the raw hint with its markup rendered.
                this.plainHint = hint.replace("*", "");
                tvHackSpace.setText(plainHint);
                tilContent.setHint(Html.fromHtml(hint));
            }
            // Without the attribute, the clear icon keeps its image from the layout.
            int clearIconId = a.getResourceId(R.styleable.EditTextRequire_requireClearIcon, -1);
            if (clearIconId != -1) {
                ivClear.setImageResource(clearIconId);
            }
            String requireMessage = a.getString(R.styleable.EditTextRequire_requireMessage);
            if (requireMessage != null) {
                tvRequire.setText(requireMessage);
            }
            // Clicking the layout gives focus to the edit text.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the whole container a tap target for the field.
                    etContent.requestFocus();
                }
            });

            //handle focus
            OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // content enabled
                        if (etContent.isEnabled()) {
                            // has focus and text -> show ivClear (x)
                            if ((etContent.getText().length() > 0) && hasFocus)
                                ivClear.setVisibility(View.VISIBLE);
                                // otherwise hide ivClear
                            else
                                ivClear.setVisibility(View.GONE);
                        }
                        // focus and blur colors are set
                        if (iColorFocus != -1 && iColorBlur != -1) {
                            // has focus
                            if (hasFocus) {
                                // if content enabled -> change color line view
                                if (etContent.isEnabled()) {
                                    // Focus recolours only an enabled field, while the blur branch
                                    // recolours unconditionally; a required field also switches to
                                    // plainHint and shows the marker.
                                    vLine.setBackgroundColor(mContext.getResources().getColor(iColorFocus));
                                }
                                // field is required
                                if (isRequire) {
                                    // set hint to plain version
                                    tilContent.setHint(plainHint);
                                    // show require icon
                                    tvRequireIcon.setVisibility(VISIBLE);
                                }
                                // field is not required
                                else {
                                    tvRequireIcon.setVisibility(GONE);
                                }
                            }
                            // has no focus
                            else {
                                // change color line view
                                vLine.setBackgroundColor(mContext.getResources().getColor(iColorBlur));
                                // text not empty
                                if (etContent.length() != 0) {
                                    // A non-empty field on blur keeps the plain hint and marker it
                                    // had while focused.
                                    return;
                                }
                                // empty: restore the hint and hide the require icon
                                tilContent.setHint(hint == null ? null : Html.fromHtml(hint));
                                tvRequireIcon.setVisibility(GONE);

                            }
                        }
                    } catch (Exception e) {
                        // Failures inside the handler are printed and the rest of the handler is
                        // skipped.
                        e.printStackTrace();
                    }
                }
            };
            etContent.addFocusChangeListener(onFocusChangeListener);

            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Follows text length regardless of focus or enabled state.
                    if (etContent.getText().length() > 0)
                        ivClear.setVisibility(View.VISIBLE);
                    else
                        ivClear.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        if (isRequire) {
                            // Uses this container's isEnabled, which setEnabled keeps in step with
                            // etContent.
                            tvRequireIcon.setVisibility(isEnabled() ? VISIBLE : GONE);
                            tilContent.setHint(plainHint);
                        }
                        else {
                            // For a non-required field with text, an enabled field shows the
                            // rendered hint and a disabled one the plain hint; empty text changes
                            // nothing here.
                            if (etContent.isEnabled()) {
                                tilContent.setHint(hint == null ? null : Html.fromHtml(hint));
                            } else {
                                tilContent.setHint(plainHint);
                            }
                        }
                    }
                }
            });
            ivClear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the text hides the clear button via onTextChanged. afterTextChanged
                    // ignores empty text, so the hint and marker stay as they were until blur.
                    etContent.setText("");
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        } finally {
            a.recycle();
        }
    }

    private void initViews(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so findViewById below finds the inflated children.
        mInflater.inflate(R.layout.custom_misa_edittext_require, this, true);
        llRequire = findViewById(R.id.llRequire);
        tvRequire = findViewById(R.id.tvRequire);
        tvHackSpace = findViewById(R.id.tvHackSpace);
        tvRequireIcon = findViewById(R.id.tvRequireIcon);
        etContent = findViewById(R.id.etContent);
        ivClear = findViewById(R.id.ivClear);
        vLine = findViewById(R.id.v_line);
        tilContent = findViewById(R.id.tilContent);
    }

    public MISAEditextInputLayout getEtContent() {
        return etContent;
    }

    public ImageView getIvClear() {
        return ivClear;
    }

    public LinearLayout getLlRequire() {
        return llRequire;
    }

    public TextView getTvRequire() {
        return tvRequire;
    }

    public View getvLine() {
        return vLine;
    }

    public void hideRequire() {
        // Only hides the message; unlike showRequire, it leaves the message text unchanged.
        llRequire.setVisibility(View.GONE);
    }

    public void showRequire(String title) {
        tvRequire.setText(title);
        llRequire.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the container and field in step, which the text watcher relies on when it checks
        // isEnabled.
        tilContent.setEnabled(enabled);
        ivClear.setEnabled(enabled);
        etContent.setEnabled(enabled);
    }

    /**
     * Stores plainHint as hint, so blur restores the asterisk-free text, rendered as HTML. A null
     * hint is logged after the floating hint has already been enabled.
     */
    public void setHint(String hint) {
        try {
            this.tilContent.setHintEnabled(true);
            this.plainHint = hint.replace("*", "");
            tvHackSpace.setText(plainHint);
            tilContent.setHint(Html.fromHtml(hint));
            this.hint = plainHint;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * phương thức set xem trường có bắt buộc hay không
     *
     * @param isRequire
     */
    public void setIsRequire(boolean isRequire) {
        // Clearing the flag replaces hint with plainHint, so a later blur shows the stripped text;
        // setting it keeps the current hint.
        this.isRequire = isRequire;
        if (!isRequire) {
            hint = plainHint;
        }
    }

    public void setRequire(String requireMessage) {
        tvRequire.setText(requireMessage);
    }

    public void setText(String text) {
        etContent.setText(text);
        // setText has already shown the button through onTextChanged for non-empty text; this
        // hides it again, and clearFocus then runs the blur handling if the field was focused.
        ivClear.setVisibility(GONE);
        etContent.clearFocus();
    }
}
