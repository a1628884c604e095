/*
 * Wraps a ChipTextBase chip input and a dropdown button, inflated from view_chip_text, in a
 * LinearLayout and forwards setup calls to the chip input. Clicking the button first notifies an
 * optional OnDropdownClickListener and then opens the chip input's dropdown. If inflation fails,
 * the error is logged and the chip input stays null, which is why most forwarding methods check
 * for null and then do nothing or return null.
 */
package vn.com.cyretro.cukcukmanager.customview.chipviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;

public class MISAChipText extends LinearLayout {
    private ChipTextBase chipText;
    private View rootView;
    private ImageButton dropdownButton;

    public interface OnDropdownClickListener {
        void onDropdownClick();
    }

    private OnDropdownClickListener dropdownListener;

    public MISAChipText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        try {
            // Inflating with no parent drops the layout root's layout_ attributes, and addView
            // then gives it this LinearLayout's default params.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_chip_text, null, false);
            this.rootView = v.findViewById(R.id.root);
            this.chipText = v.findViewById(R.id.chiptext);

            this.dropdownButton = v.findViewById(R.id.ivDropdown);
            // Shown by default; setShowDropdown can hide it later.
            this.dropdownButton.setVisibility(VISIBLE);
            this.dropdownButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The listener runs before the dropdown opens, so it can change the
                        // adapter or text first.
                        if (dropdownListener != null) {
                            dropdownListener.onDropdownClick();
                        }
                        chipText.showDropDown();
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
            addView(v);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public void addRestaurantType(RestaurantTypeReference restaurantTypeReference) {
        if (chipText != null) {
            chipText.addRestaurantType(restaurantTypeReference);
        }
    }

    public void setEditable(boolean editable) {
        if (chipText != null) {
            chipText.setEditable(editable);
        }
    }

    public void removeRestaurantType(RestaurantTypeReference restaurantTypeReference) {
        if (chipText != null) {
            chipText.removeRestaurantType(restaurantTypeReference);
        }
    }

    /** Shows or hides the dropdown button beside the chips. */
    public void setShowDropdown(boolean show) {
        if (dropdownButton != null) {
            dropdownButton.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public ChipTextBase getChipText() {
        return chipText;
    }

    public ImageButton getDropdown() {
        return dropdownButton;
    }

    /**
     * Returns null, not an empty list, when the chip input was never inflated.
     */
    public List<RestaurantTypeReference> getListSelected() {
        if (chipText != null) {
            return chipText.getListSelectedByDrawable();
        }
        return null;
    }

    public View getRoot() {
        return rootView;
    }


    /**
     * The type bound requires an adapter that both supplies rows and can filter them.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        if (chipText != null) {
            chipText.setAdapter(adapter);
        }
    }

    public void setHint(String hint) {
        if (chipText != null) {
            chipText.setHint(hint);
        }
    }

    public void setImeOptions(int option) {
        this.chipText.setImeOptions(option);
    }

    /**
     * This overload takes OnDropdownClickListener rather than View.OnClickListener, so the
     * layout's own click listener is untouched and only the dropdown button uses it.
     */
    public void setOnClickListener(OnDropdownClickListener onClickListener) {
        this.dropdownListener = onClickListener;
    }

    public void setTokenizer(MultiAutoCompleteTextView.Tokenizer tokenizer) {
        if (chipText != null){
            this.chipText.setTokenizer(tokenizer);
        }
    }
}
