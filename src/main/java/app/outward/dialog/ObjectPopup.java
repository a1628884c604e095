/*
 * Popup window for the account-object list, with a white background and the shared spinner layout.
 * OutWardFilterDialog fills its list after showing it, so onContentViewReady does nothing.
 */
package app.outward.dialog;

import android.content.Context;
import android.view.View;

import popup.BasePopupWindow;

import vn.com.cyretro.ismaclibrary.R;

public final class ObjectPopup extends BasePopupWindow {
    ObjectPopup(Context context) {
        super(context);
    }

    @Override // popup.BasePopupWindow
    public int getBackgroundResId() {
        return R.color.white;
    }

    @Override // popup.BasePopupWindow
    public int getLayoutResId() {
        return vn.com.cyretro.cukcukmanager.R.layout.custom_misa_spinner_popup_2;
    }

    @Override // popup.BasePopupWindow
    public void onContentViewReady(View view) {
    }
}
