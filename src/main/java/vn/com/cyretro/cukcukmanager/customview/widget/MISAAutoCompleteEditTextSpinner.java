/*
 * Builds a form row from an inflated layout: a title, an auto-complete field, a drop-down icon, a
 * bottom line and a requirement-message area. The constructor binds the child views first and then
 * reads the EditTextRequire attributes, because those steps write to the bound views. Focus events
 * arrive through the field's own listener list. They recolour the bottom line and show or hide the
 * required-marker icon, based on the isRequire flag from setIsRequire. Title and hint strings may
 * contain asterisks: a stripped copy goes to tvHackSpace, and the raw hint is rendered as HTML.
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

public class MISAAutoCompleteEditTextSpinner extends LinearLayout {
    /**
     * Read by both the focus handler and the text watcher; it stays false until setIsRequire is
     * called, so the marker icon is never shown by default.
     */
    private boolean isRequire = false;
    private TextView tilContent;
    private MISAAutoCompleteTextInputLayout etContent;
    private LayoutInflater mInflater;
    private Context mContext;
    private LinearLayout llRequire;
    private TextView tvRequire;
    private TextView tvHackSpace;
    private TextView tvRequireIcon;
    private ImageView ivDropDown;
    private String title;
    private String hint;
    /**
     * Colour resource ids, not colour values, or -1 when the attribute is absent; focus handling
     * only does anything when both ids are set.
     */
    private int iColorFocus;
    private int iColorBlur;
    /**
     * Hint or title with every asterisk removed; null until a hint attribute or setTitle supplies
     * one.
     */
    private String plainTitle;
    private View vSpace;
    private View vLine;


    /**
     * initViews must run before applyAttrs, because applyAttrs writes to vLine, tilContent and the
     * other bound fields, which would still be null.
     */
    public MISAAutoCompleteEditTextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttrs(attrs);
    }

    private void applyAttrs(AttributeSet attrs) {
        // The TypedArray is recycled in the finally block, so it is released even if a later step
        // throws.
        final TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextRequire, 0, 0);
        try {
            // Forces the bottom line to 1 dp converted to pixels, overriding the inflated height.
            vLine.getLayoutParams().height = (int) CommonUtils.dpToPx(1);
            vLine.invalidate();
            title = a.getString(R.styleable.EditTextRequire_requireTitle);
            if (title != null) {
                tilContent.setText(title);
            }
            hint = a.getString(R.styleable.EditTextRequire_requireHint);
            // -1 marks an absent attribute; in that case the line keeps its colour from the
            // layout.
            int lineColorId = a.getResourceId(R.styleable.EditTextRequire_requireLineColor, -1);
            if (lineColorId != -1) {
                vLine.setBackgroundColor(mContext.getResources().getColor(lineColorId));
            }

            this.iColorFocus = a.getResourceId(R.styleable.EditTextRequire_requireFocusColor, -1);
            this.iColorBlur = a.getResourceId(R.styleable.EditTextRequire_requireBlurColor, -1);
            if (hint != null) {
                // A hint of "Name*" puts "Name" in tvHackSpace, while the field shows the raw hint
                // parsed as HTML.
                this.plainTitle = hint.replace("*", "");
                tvHackSpace.setText(plainTitle);
                etContent.setHint(Html.fromHtml(hint));
            }
            String requireMessage = a.getString(R.styleable.EditTextRequire_requireMessage);
            if (requireMessage != null) {
                tvRequire.setText(requireMessage);
            }

            //handle focus
            OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // If either colour attribute is missing, nothing here runs, and that
                        // includes the marker-icon toggling.
                        if (iColorFocus != -1 && iColorBlur != -1) {
                            if (hasFocus) {
                                // A disabled field keeps its current line colour on focus and on
                                // blur.
                                if (etContent.isEnabled()) {
                                    vLine.setBackgroundColor(mContext.getResources().getColor(iColorFocus));
                                }
                                if (isRequire) {
                                    tvRequireIcon.setVisibility(VISIBLE);
                                } else {
                                    tvRequireIcon.setVisibility(GONE);
                                }

                            } else {
                                if (etContent.isEnabled()) {
                                    vLine.setBackgroundColor(mContext.getResources().getColor(iColorBlur));
                                }
                                // On blur the marker stays visible while the field has text; only
                                // an empty field hides it.
                                if (etContent.length() == 0) {
                                    tvRequireIcon.setVisibility(GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Added through addFocusListener instead of setOnFocusChangeListener, which would
            // replace the dispatcher the field installs in its constructor.
            etContent.addFocusListener(onFocusChangeListener);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing shows the marker for a required field. Emptying the text does not
                    // hide it here; hiding is left to the blur branch above.
                    if (s.length() > 0) {
                        if (isRequire) {
                            tvRequireIcon.setVisibility(VISIBLE);
                        }
                        else {
                            etContent.isEnabled();
                        }
                    }
                }
            });
            // The row starts with the requirement-message area gone and vSpace shown in its place.
            hideRequire();
        } catch (Exception e) {
            // An exception logged here leaves the view with only the attributes applied before the
            // failure.
            CommonUtils.logException(e);
        } finally {
            a.recycle();
        }
    }

    private void initViews(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        mInflater.inflate(R.layout.custom_misa_auto_complete_edittext_spinner, this, true);
        llRequire = findViewById(R.id.llRequire);
        tvRequire = findViewById(R.id.tvRequire);
        tvHackSpace = findViewById(R.id.tvHackSpace);
        tvRequireIcon = findViewById(R.id.tvRequireIcon);
        etContent = findViewById(R.id.etContent);
        vLine = findViewById(R.id.v_line);
        tilContent = findViewById(R.id.tilContent);
        vSpace = findViewById(R.id.vSpace);
        ivDropDown = findViewById(R.id.ivDropDown);
    }

    public MISAAutoCompleteTextInputLayout getEtContent() {
        return etContent;
    }

    public ImageView getIvDropDown() {
        return ivDropDown;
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

    /**
     * Swaps the message area for the vSpace spacer instead of just collapsing it.
     */
    public void hideRequire() {
        llRequire.setVisibility(View.GONE);
        vSpace.setVisibility(View.VISIBLE);
    }

    public void setDropDownAnchor(int id) {
        try {
            // The id names the view the suggestion drop-down is positioned against; any exception
            // is logged, not rethrown.
            etContent.setDropDownAnchor(id);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the title, field and icon. The focus handler checks
        // etContent.isEnabled, so a disabled field keeps its line colour.
        super.setEnabled(enabled);
        tilContent.setEnabled(enabled);
        etContent.setEnabled(enabled);
        ivDropDown.setEnabled(enabled);
    }

    /**
     * The hint is set as plain text, not parsed as HTML, and neither plainTitle nor tvHackSpace is
     * updated.
     */
    public void setHint(String hint) {
        try {
            etContent.setHint(hint);
            this.hint = hint;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setIsRequire(boolean isRequire) {
        // Clearing the flag replaces hint with plainTitle, for example "Name*" becomes "Name".
        // Setting it leaves hint unchanged.
        this.isRequire = isRequire;
        if (!isRequire) {
            hint = plainTitle;
        }
    }

    public void setRequire(String requireMessage) {
        tvRequire.setText(requireMessage);
    }

    public void setText(String text) {
        try {
            etContent.setText(text);
            // Clearing focus after the text is set runs the blur branch if the field was focused,
            // so the line returns to the blur colour.
            etContent.clearFocus();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setTitle(String title) {
        try {
            // A null title throws on replace; the exception is logged and the views stay
            // unchanged.
            this.plainTitle = title.replace("*", "");
            tilContent.setText(title);
            tvHackSpace.setText(plainTitle);
            // tilContent shows the raw title, but the stored title is stripped, so for "Qty*"
            // getTitle returns "Qty".
            this.title = plainTitle;
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
