/*
 * Draws a button-like row with an optional left icon and a text label, styled from XML attributes.
 * The constructor inflates the layout and finds the children first, then initAttributes sets the
 * text, caps, icon and one of two colour-and-background schemes. Getters expose the child views so
 * callers can adjust them after construction.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class MISALeftDrawableButton extends LinearLayout {
    private Context context;
    private LinearLayout llButton;
    private ImageView leftIcon;
    private TextView tvContent;
    private LayoutInflater inflater;
    /**
     * Gap view that is shown and hidden together with leftIcon, so a label without an icon has no
     * leading space.
     */
    private View spacing;

    public MISALeftDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LeftDrawableButton,
                0, 0);
        // The label is all caps unless leftButtonAllCaps is false, and the scheme is not blue
        // unless leftButtonBlue is true.
        try {
            String content = ta.getString(R.styleable.LeftDrawableButton_leftButtonText);
            boolean isBlue = ta.getBoolean(R.styleable.LeftDrawableButton_leftButtonBlue, false);
            boolean isAllCap = ta.getBoolean(R.styleable.LeftDrawableButton_leftButtonAllCaps, true);
            int leftId = ta.getResourceId(R.styleable.LeftDrawableButton_leftButtonIcon, -1);

            if (content != null) {
                this.tvContent.setText(content);
            }
            this.tvContent.setAllCaps(isAllCap);
            // A missing icon attribute gives -1 and hides both the icon and the gap.
            if (leftId != -1) {
                spacing.setVisibility(View.VISIBLE);
                this.leftIcon.setVisibility(VISIBLE);
                this.leftIcon.setImageResource(leftId);
            } else {
                spacing.setVisibility(GONE);
                this.leftIcon.setVisibility(GONE);
            }
            // When the flag is true, the row gets the white background with selector-driven text
            // colour. Otherwise it gets the blue background with fixed white text.
            if (isBlue) {
                // A ColorStateList lets the text colour follow the view's pressed and enabled
                // states, matching the selector background.
                this.tvContent.setTextColor(context.getResources().getColorStateList(R.color.selector_textview_button));
                this.llButton.setBackgroundResource(R.drawable.selector_btn_white);
            } else {
                this.tvContent.setTextColor(context.getResources().getColor(R.color.white));
                this.llButton.setBackgroundResource(R.drawable.selector_btn_blue);
            }

        } catch (Exception e) {
            // A failure skips the remaining styling steps and is only logged; the TypedArray is
            // still recycled.
            CommonUtils.logException(e);
        } finally {
            ta.recycle();
        }
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_view_left_dawable_button, this, true);
        this.llButton = this.findViewById(R.id.llButton);
        this.leftIcon = this.findViewById(R.id.ivLeftDrawAble);
        this.tvContent = this.findViewById(R.id.tvContent);
        this.spacing = this.findViewById(R.id.vSpacing);
    }

    public ImageView getIvDrawableLeft() {
        return leftIcon;
    }

    public LinearLayout getLlButton() {
        return llButton;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Changes only the label text; the caps setting from the attributes still applies to it.
     */
    public void setTvContent(String content) {
        this.tvContent.setText(content);
    }
}
