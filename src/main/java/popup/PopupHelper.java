package popup;

import android.view.View;

/**
 * Opens a BasePopupWindow at its anchor. The callers pass every argument, then a mask of the
 * ones left at their defaults and a marker (the Kotlin default-argument form); both are unused.
 */
public final class PopupHelper {

    private PopupHelper() {
    }

    public static void show(BasePopupWindow popup, View anchor, int yOffset, int xOffset, boolean matchAnchorWidth,
            boolean isClipped, BasePopupWindow.VerticalPosition vertical, BasePopupWindow.HorizontalPosition horizontal,
            int defaultsMask, Object marker) {
        popup.showAnchored(anchor, vertical, horizontal, yOffset, xOffset, matchAnchorWidth, isClipped);
    }

    /** Below the anchor, aligned with its left edge. */
    public static void showAsDropDown(BasePopupWindow popup, View anchor, int yOffset, int xOffset,
            boolean matchAnchorWidth, boolean isClipped, int defaultsMask, Object marker) {
        popup.showAnchored(anchor, BasePopupWindow.VerticalPosition.BELOW, BasePopupWindow.HorizontalPosition.ALIGN_LEFT,
                yOffset, xOffset, matchAnchorWidth, isClipped);
    }
}
