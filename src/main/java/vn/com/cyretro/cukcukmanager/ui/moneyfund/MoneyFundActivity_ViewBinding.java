/*
 * Connects MoneyFundActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id under source, casts it to the field's type and stores it on the activity. For
 * clickable views it also sets a DebouncingOnClickListener that calls the matching activity
 * method. Views that carry a handler are kept in this object's own fields so unbind can later
 * remove their listeners. unbind must follow the constructor and may run only once; it clears the
 * activity's view fields and the listeners.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class MoneyFundActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private MoneyFundActivity target;

    /**
     * Views that carry a click listener, kept only so unbind can detach those listeners;
     * lnAddPayInReceipt and lnAddPayOutReceipt have no activity field and are held only here.
     */
    private View viewBtnBack;
    private View viewBtnSearch;
    private View viewBtnCancelSearch;
    private View viewFabAdd;
    private View viewAddPayInReceipt;
    private View viewAddPayOutReceipt;

    /**
     * Every lookup is required: if an id is missing from source or a view has an unexpected type,
     * ButterKnife's Utils throws an IllegalStateException that includes the description string, so
     * the activity's layout must contain all these ids.
     */
    public MoneyFundActivity_ViewBinding(final MoneyFundActivity target, View source) {
        this.target = target;

        View view;
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
        // btnLeft needs both a field and a handler, so it is found once as a plain View, then cast
        // for the field and reused for the listener rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // The anonymous listener captures target, which is why the constructor parameter is final;
        // through it the view refers to the activity until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'btnSearch' and method 'onSearch'");
        target.btnSearch = Utils.castView(view, R.id.ivSearch, "field 'btnSearch'", ImageView.class);
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onSearch and cancelSearchBoxClick receive the clicked view, while the other
                // handlers take no argument.
                target.onSearch(v);
            }
        });
        // btnFilter, llSearch, edtSearch, layoutTitle and llAdd are bound as fields only; no click
        // handler is set on them here.
        target.btnFilter = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'btnFilter'", ImageView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", MISAEditTextWithDrawable.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCancelSearch, "field 'btnCancelSearch' and method 'cancelSearchBoxClick'");
        target.btnCancelSearch = Utils.castView(view, R.id.tvCancelSearch, "field 'btnCancelSearch'", TextView.class);
        viewBtnCancelSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelSearchBoxClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabAddWareHouse, "field 'fabAdd' and method 'onShowHideAdd'");
        target.fabAdd = Utils.castView(view, R.id.fabAddWareHouse, "field 'fabAdd'", FloatingActionButton.class);
        viewFabAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowHideAdd();
            }
        });
        target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
        target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
        target.tlMoneyFund = Utils.findRequiredViewAsType(source, R.id.tlMoneyFund, "field 'tlMoneyFund'", TabLayout.class);
        // These two rows have a handler but no field, so the found View goes straight to the
        // listener without a cast and any View subclass is accepted.
        view = Utils.findRequiredView(source, R.id.lnAddPayInReceipt, "method 'onClickAddPayInReceipt'");
        viewAddPayInReceipt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddPayInReceipt();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnAddPayOutReceipt, "method 'onClickAddPayOutReceipt'");
        viewAddPayOutReceipt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddPayOutReceipt();
            }
        });
    }

    @Override
    public void unbind() {
        MoneyFundActivity target = this.target;
        // A second unbind call fails here, since this.target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        // Nulling the activity's fields lets the views be collected while the activity object
        // lives on, and later use of a field fails with a NullPointerException instead of touching
        // a stale view.
        target.vpContent = null;
        target.tvTitle = null;
        target.btnBack = null;
        target.btnSearch = null;
        target.btnFilter = null;
        target.llSearch = null;
        target.edtSearch = null;
        target.layoutTitle = null;
        target.llAdd = null;
        target.btnCancelSearch = null;
        target.fabAdd = null;
        target.spnTime = null;
        target.spnBranch = null;
        target.tlMoneyFund = null;

        // Removing each listener drops the view's reference to the activity held by the anonymous
        // listener; the view fields are then nulled so this binding holds no views either.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewBtnCancelSearch.setOnClickListener(null);
        viewBtnCancelSearch = null;
        viewFabAdd.setOnClickListener(null);
        viewFabAdd = null;
        viewAddPayInReceipt.setOnClickListener(null);
        viewAddPayInReceipt = null;
        viewAddPayOutReceipt.setOnClickListener(null);
        viewAddPayOutReceipt = null;
    }
}
