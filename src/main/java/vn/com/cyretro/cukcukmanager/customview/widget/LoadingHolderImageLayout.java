package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading overlay of the food-community feedback lists; it behaves as LoadingHolderLayout.
 */
public class LoadingHolderImageLayout extends LoadingHolderLayout {

    public LoadingHolderImageLayout(Context context) {
        super(context);
    }

    public LoadingHolderImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
