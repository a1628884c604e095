/*
 * Connects AddReceiptActivity's fields and click handlers to its layout views. The constructor
 * finds fifteen views by ID and assigns them to the activity, and attaches debouncing click
 * listeners to six views that forward to the activity's click handlers; each of those six is kept
 * in a field here. tvSelectInvoice and lnGeneralInfo only receive listeners and have no activity
 * field. unbind, allowed once, nulls the fifteen activity fields and removes the six listeners.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class AddReceiptActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private AddReceiptActivity target;

    /**
     * Views holding click listeners, kept only so unbind can detach them; the invoice and general
     * info views are not assigned to any activity field.
     */
    private View viewBtnLeft;

    private View viewLnVoucher;

    private View viewButtonAddReceipt;

    private View viewTvSelectInvoice;

    private View viewLnGeneralInfo;

    private View viewTvAddDetailReceipt;

    /**
     * Every lookup throws if the ID is missing or the view has a different type, so binding fails
     * unless the layout contains all these views with these types.
     */
    public AddReceiptActivity_ViewBinding(final AddReceiptActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        // For views with both a field and a handler, the view is found once, cast for the field
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
        viewBtnLeft = view;
        // Debouncing drops clicks that arrive before input is re-enabled after the previous click,
        // so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.spnReceiptType = Utils.findRequiredViewAsType(source, R.id.spnReceiptType, "field 'spnReceiptType'", MISASpinner.class);
        target.lnSelectInvoice = Utils.findRequiredViewAsType(source, R.id.lnSelectInvoice, "field 'lnSelectInvoice'", LinearLayout.class);
        target.tvTitleSelectInvoice = Utils.findRequiredViewAsType(source, R.id.tvTitleSelectInvoice, "field 'tvTitleSelectInvoice'", TextView.class);
        // The voucher row is a LinearLayout yet takes clicks, forwarding them to onClickVoucher.
        view = Utils.findRequiredView(source, R.id.lnVoucher, "field 'lnVoucher' and method 'onClickVoucher'");
        target.lnVoucher = Utils.castView(view, R.id.lnVoucher, "field 'lnVoucher'", LinearLayout.class);
        viewLnVoucher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoucher();
            }
        });
        target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tvVoucher, "field 'tvVoucher'", TextView.class);
        target.lnDetailOther = Utils.findRequiredViewAsType(source, R.id.lnDetailOther, "field 'lnDetailOther'", LinearLayout.class);
        target.lnDetailVoucher = Utils.findRequiredViewAsType(source, R.id.lnDetailVoucher, "field 'lnDetailVoucher'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAddDetailReceipt, "field 'tvAddDetailReceipt' and method 'onClickAddDetailReceipt'");
        target.tvAddDetailReceipt = Utils.castView(view, R.id.tvAddDetailReceipt, "field 'tvAddDetailReceipt'", TextView.class);
        viewTvAddDetailReceipt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddDetailReceipt();
            }
        });
        // The add button is cast to the custom left-drawable button class, so the layout view must
        // be of that class.
        view = Utils.findRequiredView(source, R.id.buttonAddReceipt, "field 'buttonAddReceipt' and method 'onClickButtonAddReceipt'");
        target.buttonAddReceipt = Utils.castView(view, R.id.buttonAddReceipt, "field 'buttonAddReceipt'", MISALeftDrawableButton.class);
        viewButtonAddReceipt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonAddReceipt();
            }
        });
        target.tvGeneralInfo = Utils.findRequiredViewAsType(source, R.id.tvGeneralInfo, "field 'tvGeneralInfo'", TextView.class);
        target.rcvDetail = Utils.findRequiredViewAsType(source, R.id.rcvDetail, "field 'rcvDetail'", RecyclerView.class);
        target.tvDetailReceipt = Utils.findRequiredViewAsType(source, R.id.tvDetailReceipt, "field 'tvDetailReceipt'", TextView.class);
        target.tvDetailVoucher = Utils.findRequiredViewAsType(source, R.id.tvDetailVoucher, "field 'tvDetailVoucher'", TextView.class);
        // Found only for its click handler; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.tvSelectInvoice, "method 'onClickSelectInvoice'");
        viewTvSelectInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectInvoice();
            }
        });
        // Same for the general info row, which forwards to onClickGeneralInfo.
        view = Utils.findRequiredView(source, R.id.lnGeneralInfo, "method 'onClickGeneralInfo'");
        viewLnGeneralInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGeneralInfo();
            }
        });
    }

    @Override
    public void unbind() {
        AddReceiptActivity target = this.target;
        // Clearing target first makes any later call fail here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer references the layout; code
        // touching them after unbinding sees null.
        target.tvTitle = null;
        target.btnBack = null;
        target.spnReceiptType = null;
        target.lnSelectInvoice = null;
        target.tvTitleSelectInvoice = null;
        target.lnVoucher = null;
        target.tvVoucher = null;
        target.lnDetailOther = null;
        target.lnDetailVoucher = null;
        target.tvAddDetailReceipt = null;
        target.buttonAddReceipt = null;
        target.tvGeneralInfo = null;
        target.rcvDetail = null;
        target.tvDetailReceipt = null;
        target.tvDetailVoucher = null;

        // Each listener is removed before its view is released, so the views no longer hold this
        // binding or the activity.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewLnVoucher.setOnClickListener(null);
        viewLnVoucher = null;
        viewTvAddDetailReceipt.setOnClickListener(null);
        viewTvAddDetailReceipt = null;
        viewButtonAddReceipt.setOnClickListener(null);
        viewButtonAddReceipt = null;
        viewTvSelectInvoice.setOnClickListener(null);
        viewTvSelectInvoice = null;
        viewLnGeneralInfo.setOnClickListener(null);
        viewLnGeneralInfo = null;
    }
}
