/*
 * Popup window for the document-type list, identical in look to ObjectPopup. OutWardFilterDialog
 * sets up its list after showing it, so onContentViewReady is left empty.
 */
package app.outward.dialog;

import android.content.Context;
import android.view.View;

import popup.BasePopupWindow;

import vn.com.cyretro.ismaclibrary.R;

public final class RefTypePopup extends BasePopupWindow {
    RefTypePopup(Context context) {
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
