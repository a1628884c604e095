package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * A basic implementation of a popup.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private  View anchorView;
    private  int xOffset;
    private  int yOffset;
    private  int maxHeight;
    private int maxWidth;
    private  boolean clipped;

    public enum VerticalPosition {
        CENTER,
        ABOVE,
        BELOW,
        ALIGN_TOP,
        ALIGN_BOTTOM
    }

    public enum HorizontalPosition {
        CENTER,
        /** Open to the left of the anchor. */
        LEFT,
        /** Open to the right of the anchor. */
        RIGHT,
        ALIGN_LEFT,
        ALIGN_RIGHT
    }

    public BasePopupWindow(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setOutsideTouchable(true);
        setFocusable(true);
        setElevation(8f);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final boolean isClipped() {
        return clipped;
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void setContentView(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        super.setContentView(contentView);
        onContentViewReady(contentView);
    }

    /** Define how doo we interpret a layout size parameter. */
    private int measureSpecMode(int layoutParam) {
        switch (layoutParam) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.EXACTLY;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.UNSPECIFIED;
            default:
                return View.MeasureSpec.EXACTLY;
        }
    }

    /**
     * MATCH_PARENT takes the full available size. Any other value is read as the size itself, so a
     * fixed 300 px stays 300.
     */
    private int measureSpecSize(int layoutParam, int maxParam) {
        switch (layoutParam) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return maxParam;
            default:
                return View.MeasureSpec.getSize(layoutParam);
        }
    }

    /**
     * Convenience method that creates a measure spec from a layout parameter, using a generic rule.
     */
    public int measureSpec(int layoutParam, int maxParam) {
        return View.MeasureSpec.makeMeasureSpec(measureSpecSize(layoutParam, maxParam),
                measureSpecMode(layoutParam));
    }

    /**
     * Displays the popup window, anchored to the specified view.
     */
    public final void showAnchored(View anchor, VerticalPosition vTrans,
                                   HorizontalPosition hTrans, int yOffset, int xOffset, boolean matchAnchorWidth, boolean isClipped ) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");


        anchorView = anchor;


        this.xOffset = xOffset;
        this.yOffset = yOffset;

        setBackgroundDrawable(ContextCompat.getDrawable(anchor.getContext(), getBackgroundResId()));


        // Routes through setContentView so onContentViewReady runs. The FrameLayout only supplies
        // layout params, and the view is not attached to it.
        setContentView(LayoutInflater.from(anchor.getContext())
                .inflate(getLayoutResId(), new FrameLayout(anchor.getContext()), false));

        // Clipped mode passes offsets relative to the anchor to showAsDropDown. Otherwise offsets
        // become window coordinates for showAtLocation.
        setClippingEnabled(isClipped);

        // Get the position in the window
        int[] pos = {0, 0};
        anchor.getLocationInWindow(pos);
        int anchorTop = pos[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        int anchorLeft = pos[0];

        // Moves the origin to the anchor's bottom-left in the window. For example, an anchor at
        // (40, 100) with height 50 and offsets (0, 8) gives (40, 158).
        if (!isClipped) {
            xOffset = anchorLeft + xOffset;
            yOffset = anchorBottom + yOffset;
        }

        // Find how much space we have.
        Rect displayFrame = new Rect();
        getContentView().getWindowVisibleDisplayFrame(displayFrame);
        int totalWidth = displayFrame.width();
        int totalHeight = displayFrame.height();

        // Measure the new size.
        if (matchAnchorWidth) setWidth(anchor.getWidth());

        // The content must be measured before the measured sizes below are read.
        getContentView().measure(measureSpec(getWidth(), totalWidth), measureSpec(getHeight(), totalHeight));

        // Constrain by maximum dimensions.
        boolean sizeChanged = false;
        // A maximum of 0 or less means no limit.
        if (maxHeight > 0 && getContentView().getMeasuredHeight() > maxHeight) {
            setHeight(maxHeight);
            sizeChanged = true;
        }
        if (maxWidth > 0 && getContentView().getMeasuredWidth() > maxWidth) {
            setWidth(maxWidth);
            sizeChanged = true;
        }

        // If we have updated the width or height, we must re-measure.
        if (sizeChanged) {
            getContentView().measure(measureSpec(getWidth(), totalWidth), measureSpec(getHeight(), totalHeight));
        }

        // Measure the final size.
        int popupWidth = getContentView().getMeasuredWidth();
        int popupHeight = getContentView().getMeasuredHeight();

        // Adjust the position, if required.
        switch (vTrans) {
            case ABOVE:
                // y starts at the anchor's bottom, so subtracting popup and anchor height brings
                // the popup's bottom up to the anchor's top.
                yOffset = yOffset - (popupHeight + anchor.getHeight());
                break;
            case BELOW:
                break;
            case CENTER:
                // Centres the popup on the anchor's vertical middle.
                yOffset = yOffset - (anchor.getHeight() / 2 + popupHeight / 2);
                break;
            case ALIGN_TOP:
                yOffset = yOffset - anchor.getHeight();
                break;
            case ALIGN_BOTTOM:
                yOffset = yOffset - popupHeight;
                break;
        }
        switch (hTrans) {
            case LEFT:
                xOffset = xOffset - popupWidth;
                break;
            case RIGHT:
                xOffset = xOffset + anchor.getWidth();
                break;
            case CENTER:
                // Centres the popup on the anchor's horizontal middle, with both halves truncated
                // by integer division.
                xOffset = xOffset + (anchor.getWidth() / 2 - popupWidth / 2);
                break;
            case ALIGN_LEFT:
                break;
            case ALIGN_RIGHT:
                xOffset = xOffset - (popupWidth - anchor.getWidth());
                break;
        }

        // anchorBottom + yOffset is the popup's top in the frame. For example, with height 1000,
        // anchorBottom 900, popup 200 and yOffset 0, it becomes -100 so the popup ends at 1000.
        if (isClipped) {
            // Keep the popup vertically within the visible display frame.
            if (anchorBottom + yOffset < 0) {
                yOffset = -anchorBottom;
            } else if (anchorBottom + yOffset + popupHeight > totalHeight) {
                yOffset = totalHeight - anchorBottom - popupHeight;
            }

            PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
        } else {
            // No gravity, with the window coordinates computed above.
            showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    /**
     * Gets the layout resource ID for the content view.
     */
    public abstract int getLayoutResId();

    /**
     * Gets the background resource ID for the popup.
     */
    public abstract int getBackgroundResId();

    /**
     * Called just after the content view has been set.
     */
    public abstract void onContentViewReady(View contentView);

}
