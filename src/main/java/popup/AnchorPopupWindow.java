package popup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;

/**
 * Positions by integer codes. Vertical: 0 center, 1 above, 2 below, 3 align top, 4 align bottom.
 * Horizontal: 0 center, 1 left, 2 right, 3 align left, 4 align right. Any other code leaves the
 * offset unchanged.
 */
public class AnchorPopupWindow extends PopupWindow {

    public AnchorPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public AnchorPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
    public static float dpToPx(float dp) {
        return CommonUtils.dpToPx(dp);
    }

    /**
     * Measure spec mode for a layout size: UNSPECIFIED for wrap content, EXACTLY otherwise.
     */
    private static int measureSpecMode(int layoutParam) {
        switch (layoutParam) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.EXACTLY;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.UNSPECIFIED;
        }
        return View.MeasureSpec.EXACTLY;
    }

    /**
     * Convenience method that creates a measure spec from a layout parameter.
     */
    private static int toMeasureSpec(int layoutParam) {
        // The size comes straight from the layout value, with no bound from the available space.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(layoutParam), measureSpecMode(layoutParam));
    }

    /**
     * Displays the popup window, anchored to the specified view.
     */
    public void showAligned(View anchor, int vTrans, int hTrans, int xOffset, int yOffset, boolean isClipped) {

        setClippingEnabled(isClipped);

        // Measure the content view.
        View anchoredView = getContentView();

        anchoredView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        // Measure the new size.
        int popupWidth = anchoredView.getMeasuredWidth();
        int popupHeight = anchoredView.getMeasuredHeight();

        // Without clipping, offsets become window coordinates from the anchor's bottom-left. For
        // example, an anchor at (40, 100) with height 50 and offsets (5, 2) gives (45, 152).
        if (!isClipped) {
            int[] pos = new int[2];
            anchor.getLocationInWindow(pos);
            xOffset = pos[0] + xOffset;
            yOffset = pos[1] + anchor.getHeight() + yOffset;
        }

        // Adjust the position, if required.
        switch (vTrans) {
            case 0: // center
                yOffset = yOffset - (anchor.getHeight() / 2 + popupHeight / 2);
                break;
            case 1: // above
                yOffset = yOffset - (popupHeight + anchor.getHeight());
                break;
            case 2: // below
                break;
            case 3: // align top
                yOffset = yOffset - anchor.getHeight();
                break;
            case 4: // align bottom
                yOffset = yOffset - popupHeight;
                break;
        }
        switch (hTrans) {
            case 0: // center
                xOffset = xOffset + (anchor.getWidth() / 2 - popupWidth / 2);
                break;
            case 2: // right
                xOffset = xOffset + anchor.getWidth();
                break;
            case 3: // align left
                break;
            case 1: // left
                xOffset = xOffset - popupWidth;
                break;
            case 4: // align right
                xOffset = xOffset - (popupWidth - anchor.getWidth());
                break;
        }

        if (isClipped) {
            PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    /**
     * Displays the popup window, anchored to the specified view, with both offsets set to 0.
     */
    public void showAlignedDefault(View anchor, int vTrans, int hTrans, boolean isClipped) {
        showAligned(anchor, vTrans, hTrans, 0, 0, isClipped);
    }

    /**
     * Displays the popup above or below the anchor, aligned to its left or right edge, choosing the
     * sides by which half of the screen the anchor's center-point lies in.
     *
     * @param anchor the anchor view
     */
    public void showNearAnchor(int screenHeight, View anchor, int xOffset, int yOffset, boolean isClipped) {
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        double anchorCenterX = pos[0] + anchor.getWidth() / 2;
        // The horizontal half is judged against the stored "width_screen" value, the vertical half
        // against screenHeight. Integer division halves the anchor sizes before the addition.
        boolean onRightSide = anchorCenterX > PreferenceHelper.getInstance().getInt("width_screen") * 0.5;
        double anchorCenterY = pos[1] + anchor.getHeight() / 2;
        boolean onBottomSide = anchorCenterY > screenHeight * 0.5;

        // Opens above in the lower half and below otherwise, and aligns right in the right half.
        // Offsets are negated so the gap points toward the screen centre.
        showAligned(anchor,
                onBottomSide ? 1 : 2,
                onRightSide ? 4 : 3,
                onRightSide ? -xOffset : xOffset,
                onBottomSide ? -yOffset : yOffset,
                isClipped);
    }
}
