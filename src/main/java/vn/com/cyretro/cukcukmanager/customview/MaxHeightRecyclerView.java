/*
 * A RecyclerView whose height can be capped by a maxHeight read from XML or set in code. While
 * maxHeight is positive, onMeasure replaces the parent's height spec with an AT_MOST spec of
 * maxHeight.
 */
package vn.com.cyretro.cukcukmanager.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import vn.com.cyretro.cukcukmanager.R;

public final class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // When the max height is absent, the default 0 leaves the height uncapped.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    // Caps the height at maxHeight when one is set
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec;
        // The parent's height spec is discarded, so an EXACTLY height from the parent is ignored.
        // For example, with maxHeight 400, content needing 600 is limited to 400.
        newHeightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, newHeightSpec);
    }

    public final void setMaxHeight(int maxHeight) {
        // Does not request a new layout; the new cap applies on the next measure.
        this.maxHeight = maxHeight;
    }
}
