package app.dialogs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class AnchoredPopupWindow extends PopupWindow {

    public AnchoredPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * WRAP_CONTENT measures unconstrained, so the content takes its natural size. Any other value
     * is taken as an exact pixel size; for example, 300 becomes makeMeasureSpec(300, EXACTLY).
     */
    private static int toMeasureSpecMode(int size) {
        if (size != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.EXACTLY;
        } else {
            return View.MeasureSpec.UNSPECIFIED;
        }
    }

    /**
     * @param size Translate popup size for measure spec
     */
    private static int toMeasureSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(size),
                toMeasureSpecMode(size));
    }

    /**
     * @param anchor           The view on which the popup should be anchored
     * @param gravityY         Vertical position: 0 centered on anchor, 1 above anchor, 3 aligned with anchor top,
     *                         4 aligned with anchor bottom, otherwise below anchor
     * @param gravityX         Horizontal position: 0 centered on anchor, 1 left of anchor, 2 right of anchor,
     *                         4 aligned with anchor right, otherwise aligned with anchor left
     * @param offsetX          Horizontal offset
     * @param offsetY          Vertical offset
     * @param respectWorkspace If true, popup is shown as drop down of the anchor with clipping enabled,
     *                         otherwise it is shown at a location computed in window coordinates
     */
    public void showRelativeTo(View anchor, int gravityY, int gravityX,
                               int offsetX, int offsetY, boolean respectWorkspace) {
        // With clipping off, the popup may extend past the screen edges.
        setClippingEnabled(respectWorkspace);

        // The final position of popup, starting from the bottom-left corner of anchor view
        int xPos = offsetX;
        int yPos = offsetY;

        View contentView = getContentView();
        // Measuring before showing gives the content size that the gravity math below needs.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        // Not shown as drop down: use window coordinates of the anchor's bottom-left corner
        if (!respectWorkspace) {
            int windowCoordX = 0, windowCoordY = 0;
            int[] anchorLoc = new int[2];
            anchor.getLocationInWindow(anchorLoc);
            windowCoordY += anchorLoc[1] + anchor.getHeight();
            windowCoordX += anchorLoc[0];
            xPos += windowCoordX;
            yPos += windowCoordY;
        }

        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // With content 120 wide, case 0 adds 40 - 60, moving x from 100 to 80. Integer division
        // drops odd halves. Unlisted values keep the left-aligned base.
        switch (gravityX) {
            case 0: // centered on anchor
                xPos += (anchorWidth / 2) - (contentWidth / 2);
                break;
            case 1: // left of anchor
                xPos -= contentWidth;
                break;
            case 2: // right of anchor
                xPos += anchorWidth;
                break;
            case 4: // aligned with anchor right
                xPos -= (contentWidth - anchorWidth);
                break;
        }

        // With content 50 high, case 1 subtracts 50 + 40, taking y from 240 to 150 so the popup's
        // bottom meets the anchor's top. Unlisted values keep the popup below the anchor.
        switch (gravityY) {
            case 0: // centered on anchor
                yPos -= (contentHeight / 2) + (anchorHeight / 2);
                break;
            case 1: // above anchor
                yPos -= (contentHeight + anchorHeight);
                break;
            case 3: // aligned with anchor top
                yPos -= anchorHeight;
                break;
            case 4: // aligned with anchor bottom
                yPos -= contentHeight;
                break;
        }

        if (respectWorkspace) {
            PopupWindowCompat.showAsDropDown(this, anchor, xPos, yPos, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }
}
