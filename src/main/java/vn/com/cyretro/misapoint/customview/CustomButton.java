/*
 * Compound button that inflates its own layout into this RelativeLayout and styles the inner
 * TextView from the CustomButton XML attributes. It sets the text, a background drawable that
 * falls back to bg_button_voucher_mpoint, and a text color that falls back to
 * color_background_radius_apply. Child lookups go through findCachedView, which remembers each
 * found view by ID.
 */
package vn.com.cyretro.misapoint.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.R;
import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtils;

public final class CustomButton extends RelativeLayout {
    /**
     * Cache for findCachedView, keyed by view ID.
     */
    public Map<Integer, View> childViews = new LinkedHashMap<>();

    public CustomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        initAttributes(attributeSet);
    }

    /**
     * Any exception during inflation or styling is logged, not thrown, so a bad attribute leaves
     * the button without that styling instead of failing the layout.
     */
    private final void initAttributes(AttributeSet attributeSet) {
        try {
            LayoutInflater.from(getContext()).inflate(LayoutIds.custom_button, this);
            if (attributeSet != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomButton, 0, 0);
                Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…eable.CustomButton, 0, 0)");
                String text = typedArray.getString(R.styleable.CustomButton_textButton);
                int backgroundResId = typedArray.getResourceId(R.styleable.CustomButton_backgroundButton, DrawableIds.bg_button_voucher_mpoint);
                int color = typedArray.getColor(R.styleable.CustomButton_Cb_textColor, getContext().getResources().getColor(ColorRes.color_background_radius_apply));
                typedArray.getFloat(R.styleable.CustomButton_Cb_textSize, 14f);
                // Recycling returns the TypedArray for reuse, so every attribute read must come
                // before this line.
                typedArray.recycle();
                ((TextView) findCachedView(ViewIds.textView)).setText(text);
                ((TextView) findCachedView(ViewIds.textView)).setBackground(ContextCompat.getDrawable(getContext(), backgroundResId));
                ((TextView) findCachedView(ViewIds.textView)).setTextColor(color);
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    /**
     * Returns the view stored for this ID, or finds it once and stores it. A missing view is not
     * stored, so a later call searches again and can pick it up once it exists.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.childViews;
        View cachedView = map.get(id);
        if (cachedView == null) {
            View view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
            return view;
        }
        return cachedView;
    }
}
