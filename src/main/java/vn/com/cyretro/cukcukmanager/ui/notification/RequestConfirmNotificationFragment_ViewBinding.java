package vn.com.cyretro.cukcukmanager.ui.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

/**
 * Binds the fragment's three views; each lookup throws if the view is absent or of another type.
 */
public class RequestConfirmNotificationFragment_ViewBinding implements Unbinder {
    private RequestConfirmNotificationFragment target;

    public RequestConfirmNotificationFragment_ViewBinding(RequestConfirmNotificationFragment target, View source) {
        this.target = target;

        target.rflNotification = Utils.findRequiredViewAsType(source, R.id.rflNotification, "field 'rflNotification'", SwipeRefreshLayout.class);
        target.rcvNotification = Utils.findRequiredViewAsType(source, R.id.rcvNotification, "field 'rcvNotification'", RecyclerView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    }

    @Override
    public void unbind() {
        RequestConfirmNotificationFragment target = this.target;
        // Unbinding is one-shot; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the references lets the destroyed view hierarchy be collected while the
        // fragment lives on.
        target.rflNotification = null;
        target.rcvNotification = null;
        target.loadingHolderLayout = null;
    }
}
