/*
 * A floating-label text layout that turns its hint gray when the field is empty and unfocused, and
 * blue once it has focus or text. The color is a one-entry color list written into private fields
 * of the Material base class by reflection, followed by a reflective call to its private
 * label-update method. When attached, the layout adds focus and text listeners to the two custom
 * edit text types. Other widgets call updateColorByText and setDefaultColor to force a color.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * đổi màu hint của các đối tượng kế thừa TexInputLayout
 */
public class MISATextInputLayout extends TextInputLayout {


    public MISATextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty state set matches every state, so the one color applies whether or not the field
     * is focused. The reflected names must match the library's private members; any lookup failure
     * is printed and the hint keeps its current color.
     */
    private void applyHintColor(int colorID, TextInputLayout inputLayout) {
        try {

            Field focusedTextColorField;
            // For this class, getSuperclass is TextInputLayout, which declares the field.
            focusedTextColorField = inputLayout.getClass().getSuperclass().getDeclaredField("focusedTextColor");
            focusedTextColorField.setAccessible(true);

            int[][] states = new int[][]{new int[]{}};
            int[] colors = new int[]{colorID};

            ColorStateList myList = new ColorStateList(states, colors);
            focusedTextColorField.set(inputLayout, myList);

            Field defaultHintColorField = TextInputLayout.class.getDeclaredField("defaultHintTextColor");
            defaultHintColorField.setAccessible(true);
            defaultHintColorField.set(inputLayout, myList);

            Method updateLabelMethod = inputLayout.getClass().getSuperclass().getDeclaredMethod("updateLabelState", boolean.class);
            updateLabelMethod.setAccessible(true);
            // Redraws the label so the newly written colors take effect.
            updateLabelMethod.invoke(inputLayout, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateColorByText() {
        // Gray only when there is no edit text or getText returns null; emptiness is not checked,
        // so an empty field still turns blue.
        applyHintColor(getEditText() == null || getEditText().getText() == null ? getResources().getColor(R.color.gray_3) : getResources().getColor(R.color.blue_4), this);
    }

    public void setDefaultColor() {
        applyHintColor(getResources().getColor(R.color.gray_3), this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resets the hint to gray before any listener runs.
        applyHintColor(getResources().getColor(R.color.gray_3), this);
        if (getEditText() == null)
            return;
        // Only the two custom edit text types get listeners, through their own add methods; any
        // other edit text keeps the gray set above.
        if (getEditText() instanceof MISAAutoCompleteTextInputLayout || getEditText() instanceof MISAEditextInputLayout) {
            View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // Gray when focus leaves an empty field, blue otherwise.
                        applyHintColor(!hasFocus && getEditText().getText().toString().isEmpty() ? getResources().getColor(R.color.gray_3) : getResources().getColor(R.color.blue_4), MISATextInputLayout.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (getEditText() instanceof MISAAutoCompleteTextInputLayout) {

                ((MISAAutoCompleteTextInputLayout) getEditText()).addFocusListener(focusChangeListener);
            } else if (getEditText() instanceof MISAEditextInputLayout) {
                ((MISAEditextInputLayout) getEditText()).addFocusChangeListener(focusChangeListener);

            }
            getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (editable != null) {
                            // Trimmed, so text made only of spaces does not turn the hint blue;
                            // clearing the text leaves the color unchanged until focus changes.
                            String text = editable.toString().trim();
                            if (text.length() > 0) {
                                applyHintColor(getResources().getColor(R.color.blue_4), MISATextInputLayout.this);
                            }

                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        }

    }
}
