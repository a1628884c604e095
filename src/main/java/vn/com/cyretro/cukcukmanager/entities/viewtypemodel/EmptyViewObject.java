/*
 * Describes a placeholder state, either loading or error, with a message and an Android
 * View.OnClickListener to attach to it.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import android.view.View;

public class EmptyViewObject extends ViewTypeObjectWrapper {
    private EmptyType emptyType;
    private String message;
    private View.OnClickListener clickListener;

    public EmptyViewObject() {
    }

    /**
     * All three arguments are stored as given. Nothing here checks them, so any of them may be
     * null.
     */
    public EmptyViewObject(EmptyType emptyType, String message, View.OnClickListener clickListener) {
        this.emptyType = emptyType;
        this.message = message;
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public EmptyType getEmptyType() {
        return emptyType;
    }

    public String getMessage() {
        return message;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEmptyType(EmptyType emptyType) {
        this.emptyType = emptyType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only these two states exist. A default-constructed instance has a null emptyType, which is
     * neither of them.
     */
    public enum EmptyType {
        LOADING,
        ERROR
    }
}
