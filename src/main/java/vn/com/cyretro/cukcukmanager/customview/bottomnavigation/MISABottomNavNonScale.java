/*
 * Bottom navigation view that zeroes the padding of each item's large label view once, right after
 * the superclass constructor has built the menu items.
 */
package vn.com.cyretro.cukcukmanager.customview.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class MISABottomNavNonScale extends BottomNavigationView {
    public MISABottomNavNonScale(Context context, AttributeSet attr) {
        super(context, attr);
        clearLabelPadding(this);
    }

    /**
     * Expects the menu view to be the first child and gives each item's largeLabel TextView zero
     * padding. It only covers items present when it is called, so items added later need another
     * call. Errors inside the loop are logged, not thrown.
     */
    public static void clearLabelPadding(BottomNavigationView bnv) {
        BottomNavigationMenuView bnmv = (BottomNavigationMenuView) bnv.getChildAt(0);
        try {
            for (int i = 0; i < bnmv.getChildCount(); i++) {
                View iconTitleContainerView = bnmv.getChildAt(i);
                if (iconTitleContainerView instanceof BottomNavigationItemView) {
                    View largeLabelView = iconTitleContainerView.findViewById(R.id.largeLabel);
                    if (largeLabelView instanceof TextView) {
                        largeLabelView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
