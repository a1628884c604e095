/*
 * Stores a layout inflater and a context passed in at construction; nothing here reads them.
 */
package vn.com.cyretro.cukcukmanager.customview.chipviews;

import android.content.Context;
import android.view.LayoutInflater;

public class ChipViewHelper {
    private final LayoutInflater inflater;
    private final Context context;


    public ChipViewHelper(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.context = context;
    }

}
