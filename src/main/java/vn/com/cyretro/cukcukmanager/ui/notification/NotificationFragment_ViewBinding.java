/*
 * Binds NotificationFragment's tab strip, settings icon and pager to views found by ID, and routes
 * clicks on the icon to onViewClicked. unbind clears the three fields, removes the click listener
 * and drops the stored view. A second call throws because target has already been set to null.
 */
package vn.com.cyretro.cukcukmanager.ui.notification;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    private View viewSetting;

    @UiThread
    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        View view;
        target.tlNotifyType = Utils.findRequiredViewAsType(source, R.id.tlNotifyType, "field 'tlNotifyType'", TabLayout.class);
        // One lookup serves both the field and the click handler; the description text names both
        // so a failure message points to each use.
        view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
        target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
        // Kept so unbind can remove the listener after the fragment's field has been cleared.
        viewSetting = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
        // fast double tap does not open the settings screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlNotifyType = null;
        target.ivSetting = null;
        target.vpContent = null;

        // Removing the listener breaks the view's reference to the anonymous listener, which holds
        // the final target parameter.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
