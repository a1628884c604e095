package outward;

import android.content.Context;
import android.view.View;

import popup.BasePopupWindow;

import vn.com.cyretro.ismaclibrary.R;

/**
 * Spinner popup with a white background.
 */
public final class SpinnerPopupWindow extends BasePopupWindow {

    /**
     * The background colour comes from the library's resources.
     */
    @Override
    public int getBackgroundResId() {
        return R.color.white;
    }

    /**
     * The layout comes from the app's resources and must hold rcvContent, which the fragment looks
     * up once the popup is shown.
     */
    @Override
    public int getLayoutResId() {
        return vn.com.cyretro.cukcukmanager.R.layout.custom_misa_spinner_popup_2;
    }

    /**
     * Creates a new instance of [SpinnerPopupWindow].
     *
     * @param context the context for the popup window
     */
    SpinnerPopupWindow(Context context) {
        super(context);
    }

    /**
     * Called with the popup's content view; nothing to set up here.
     *
     * @param view the root view of the inflated layout
     */
    @Override
    public void onContentViewReady(View view) {
    }
}
