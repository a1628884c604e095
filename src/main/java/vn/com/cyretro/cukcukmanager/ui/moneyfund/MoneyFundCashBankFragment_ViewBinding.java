/*
 * Binds MoneyFundCashBankFragment's four view fields by id under the fragment's root view and
 * clears them again on unbind; no click handlers are set, so there are no listeners to remove.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class MoneyFundCashBankFragment_ViewBinding implements Unbinder {
    private MoneyFundCashBankFragment target;

    /**
     * Each id is required; a missing or wrongly typed view makes ButterKnife's Utils throw an
     * IllegalStateException naming the field.
     */
    public MoneyFundCashBankFragment_ViewBinding(MoneyFundCashBankFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rflNotification, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rcvNotification = Utils.findRequiredViewAsType(source, R.id.rcvNotification, "field 'rcvNotification'", RecyclerView.class);
        target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        MoneyFundCashBankFragment target = this.target;
        // Each binding can be unbound once; the fragment calls unbind from onDestroyView for the
        // binding made in onCreateView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rcvNotification = null;
        target.loadingHolderLayout = null;
        target.tvMessage = null;
    }
}
