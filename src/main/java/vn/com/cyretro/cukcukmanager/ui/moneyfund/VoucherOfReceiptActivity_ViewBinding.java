/*
 * Connects VoucherOfReceiptActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes three clicks to the activity's handlers
 * through DebouncingOnClickListener. unbind reverses this: it nulls the fields and removes the
 * listeners, and it can run only once.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle;

public class VoucherOfReceiptActivity_ViewBinding implements Unbinder {
  private VoucherOfReceiptActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewBtnLeft;

  private View viewLnTimePick;

  private View viewButtonAddReceipt;

  public VoucherOfReceiptActivity_ViewBinding(final VoucherOfReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    // btnLeft is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.etRefNo = Utils.findRequiredViewAsType(source, R.id.etRefNo, "field 'etRefNo'", MISAEditTextWithTitle.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.cbDebtCalculator = Utils.findRequiredViewAsType(source, R.id.cbDebtCalculator, "field 'cbDebtCalculator'", CheckBox.class);
    target.rgDebt = Utils.findRequiredViewAsType(source, R.id.rgDebt, "field 'rgDebt'", RadioGroup.class);
    target.rdbDebt = Utils.findRequiredViewAsType(source, R.id.rdbDebt, "field 'rdbDebt'", RadioButton.class);
    target.rdbAnotherIncome = Utils.findRequiredViewAsType(source, R.id.rdbAnotherIncome, "field 'rdbAnotherIncome'", RadioButton.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tvTitleTime, "field 'tvTitleTime'", TextView.class);
    // lnTimePick and buttonAddReceipt have no field in the activity; they are looked up only to
    // attach click handlers.
    view = Utils.findRequiredView(source, R.id.lnTimePick, "method 'onClickTimePick'");
    viewLnTimePick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimePick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddReceipt, "method 'onClickButtonAddReceipt'");
    viewButtonAddReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonAddReceipt();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherOfReceiptActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.etRefNo = null;
    target.tvTime = null;
    target.cbDebtCalculator = null;
    target.rgDebt = null;
    target.rdbDebt = null;
    target.rdbAnotherIncome = null;
    target.tvTitleTime = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewLnTimePick.setOnClickListener(null);
    viewLnTimePick = null;
    viewButtonAddReceipt.setOnClickListener(null);
    viewButtonAddReceipt = null;
  }
}
