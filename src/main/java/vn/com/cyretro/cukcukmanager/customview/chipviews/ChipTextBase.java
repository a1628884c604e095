/*
 * Keeps an ordered list of picked restaurant types with no duplicates, and rewrites the whole text
 * as their names joined by ", " after every add or remove. A click on a dropdown entry adds the
 * entry if it is a RestaurantTypeReference and then tells the listener, so the text, the list and
 * the callback stay in step.
 */
package vn.com.cyretro.cukcukmanager.customview.chipviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.RestaurantTypeReference;

/**
 * A text box of chips: the restaurant types picked from its dropdown, shown as a comma-separated
 * list; picking an entry adds it and tells the listener.
 */
public class ChipTextBase extends MultiAutoCompleteTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(RestaurantTypeReference entity);
    }

    private final List<RestaurantTypeReference> selected = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public ChipTextBase(Context context) {
        this(context, null);
    }

    public ChipTextBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Entries of any other type are ignored. The listener is called after the add, even for an
        // entry that was already picked.
        setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof RestaurantTypeReference) {
                addRestaurantType((RestaurantTypeReference) item);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected((RestaurantTypeReference) item);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void addRestaurantType(RestaurantTypeReference reference) {
        // Duplicates are found with equals. A second pick of an equal type leaves the list
        // unchanged but still rebuilds the text.
        if (!selected.contains(reference)) {
            selected.add(reference);
        }
        showSelected();
    }

    public void removeRestaurantType(RestaurantTypeReference reference) {
        selected.remove(reference);
        showSelected();
    }

    /** The types picked so far, in picking order. */
    public List<RestaurantTypeReference> getListSelectedByDrawable() {
        // This is the live list, not a copy. A caller that changes it alters the selection without
        // refreshing the text until the next add or remove.
        return selected;
    }

    public void setEditable(boolean editable) {
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
    }

    private void showSelected() {
        List<String> names = new ArrayList<>();
        for (RestaurantTypeReference reference : selected) {
            names.add(reference.getRestaurantTypeName());
        }
        // Replaces anything typed so far. For example, types named "A" then "B" give "A, B", and
        // an empty list gives an empty text.
        setText(TextUtils.join(", ", names));
    }
}
