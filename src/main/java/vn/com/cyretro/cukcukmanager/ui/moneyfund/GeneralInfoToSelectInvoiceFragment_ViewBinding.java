/*
 * Binds the fragment's three views by id, assigning them to its package-visible fields, and routes
 * clicks on the time row to onClickTime through a debouncing listener. unbind reverses this by
 * nulling the fields and detaching the listener; a second call throws because target is already
 * null.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextSpinner;

public class GeneralInfoToSelectInvoiceFragment_ViewBinding implements Unbinder {
  private GeneralInfoToSelectInvoiceFragment target;

  private View timeView;

  public GeneralInfoToSelectInvoiceFragment_ViewBinding(
      final GeneralInfoToSelectInvoiceFragment fragment, View source) {
    target = fragment;

    fragment.etSupplier = Utils.findRequiredViewAsType(source, R.id.etSupplier, "field 'etSupplier'", MISAAutoCompleteEditTextSpinner.class);
    View view;
    // One lookup serves as both the field and the click source; it is kept in timeView so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.lnTimePick, "field 'lnTimePick' and method 'onClickTime'");
    fragment.lnTimePick = Utils.castView(view, R.id.lnTimePick, "field 'lnTimePick'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickTime();
      }
    });
    fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralInfoToSelectInvoiceFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSupplier = null;
    target.lnTimePick = null;
    target.tvTime = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
