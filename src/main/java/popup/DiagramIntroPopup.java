/*
 * Wraps an AnchorPopupWindow around an inflated intro layout: the constructor stores the anchor,
 * size and context, reads the content height and builds the window at once, and show() later
 * places it next to the anchor.
 */
package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class DiagramIntroPopup {
    private AnchorPopupWindow popupWindow;

    private View anchor;

    private Context context;
    private int height;
    private int width;
    /**
     * Handed to showNearAnchor as the screen height, so the above-or-below choice is measured
     * against this content height.
     */
    private final int contentHeight;


    /**
     * Khởi tạo DiagramPopup
     * */
    public DiagramIntroPopup(Context context, View anchor, int width, int height){
        this.width = width;
        this.height = height;
        this.anchor = anchor;
        this.context = context;
        contentHeight = CommonUtils.getContentHeight(context);
        createPopup();

    }
    /**
     * Khởi tạo popup
     * */
    private void createPopup() {
        try{
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_diagram_introduce, null, true);

            // Width and height go straight to PopupWindow; AnchorPopupWindow later turns them into
            // measure specs, treating WRAP_CONTENT as unconstrained.
            popupWindow = new AnchorPopupWindow(contentView, width, height);

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.picture_frame));



        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    public void show() {
        // Clipped mode shows it as a drop-down of the anchor; the 5 dp and 2 dp gaps are negated
        // when the anchor lies in the right or bottom half.
        popupWindow.showNearAnchor(contentHeight, anchor, (int)AnchorPopupWindow.dpToPx(5), (int)AnchorPopupWindow.dpToPx(2), true);
    }

}
