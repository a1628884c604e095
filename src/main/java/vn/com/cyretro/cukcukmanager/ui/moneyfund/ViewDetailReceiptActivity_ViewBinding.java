/*
 * Connects ViewDetailReceiptActivity's view fields to the views in its layout and releases them
 * again. The constructor looks up every id, failing if one is missing or has the wrong type. It
 * wires the back, edit and delete views to onClickBack, onClickEdit and onClickDelete through
 * debouncing listeners. These three views are also kept in fields of this object, so unbind can
 * detach their listeners after nulling every target field; unbind can run only once.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class ViewDetailReceiptActivity_ViewBinding implements Unbinder {
  private ViewDetailReceiptActivity target;

  /**
   * Kept apart from target.btnBack because unbind nulls that field before it removes this view's
   * listener.
   */
  private View btnBackView;

  private View ivEditView;

  private View ivDeleteView;

  /**
   * target is final so the anonymous listeners can call it; they keep a reference to the activity
   * until unbind detaches them.
   */
  public ViewDetailReceiptActivity_ViewBinding(final ViewDetailReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    // Layout ids and field names need not match; the description string names the field, so a
    // failure message points to the field rather than the id.
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.titleToolbar, "field 'tvTitleToolbar'", TextView.class);
    // findRequiredView and castView are split so the same View both fills the field and receives
    // the click listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btnLeft, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back runs
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Same pattern as back: lookup, typed cast, keep the view, then attach a debounced call to
    // onClickEdit.
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClickEdit'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // Same pattern again, for delete calling onClickDelete.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClickDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    // The remaining fields are plain typed lookups without listeners; if any id is missing or has
    // another type, construction throws and the screen cannot bind.
    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tvRefNo, "field 'tvRefNo'", TextView.class);
    target.tvRefDate = Utils.findRequiredViewAsType(source, R.id.tvRefDate, "field 'tvRefDate'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tvReceiptAmount, "field 'tvReceiptAmount'", TextView.class);
    target.tvObjectName = Utils.findRequiredViewAsType(source, R.id.tvObjectName, "field 'tvObjectName'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tvBankAccount, "field 'tvBankAccount'", TextView.class);
    // The cast is checked against CheckBox, so a layout that used a different widget for this id
    // would fail here.
    target.cbDebtCalculator = Utils.findRequiredViewAsType(source, R.id.cbDebtCalculator, "field 'cbDebtCalculator'", CheckBox.class);
    target.rcvInvoice = Utils.findRequiredViewAsType(source, R.id.rcvInvoice, "field 'rcvInvoice'", RecyclerView.class);
    target.tvTitleObjectName = Utils.findRequiredViewAsType(source, R.id.tvTitleObjectName, "field 'tvTitleObjectName'", TextView.class);
    target.tvTitleContactName = Utils.findRequiredViewAsType(source, R.id.tvTitleContactName, "field 'tvTitleContactName'", TextView.class);
    target.tvTitleReason = Utils.findRequiredViewAsType(source, R.id.tvTitleReason, "field 'tvTitleReason'", TextView.class);
    target.tvTitleEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvTitleEmployeeName, "field 'tvTitleEmployeeName'", TextView.class);
    target.tvTitleBankAccount = Utils.findRequiredViewAsType(source, R.id.tvTitleBankAccount, "field 'tvTitleBankAccount'", TextView.class);
    target.lnBankAccount = Utils.findRequiredViewAsType(source, R.id.lnBankAccount, "field 'lnBankAccount'", LinearLayout.class);
    target.lnEmployeeName = Utils.findRequiredViewAsType(source, R.id.lnEmployeeName, "field 'lnEmployeeName'", LinearLayout.class);
    target.lnReason = Utils.findRequiredViewAsType(source, R.id.lnReason, "field 'lnReason'", LinearLayout.class);
    target.lnAddress = Utils.findRequiredViewAsType(source, R.id.lnAddress, "field 'lnAddress'", LinearLayout.class);
    target.lnContactName = Utils.findRequiredViewAsType(source, R.id.lnContactName, "field 'lnContactName'", LinearLayout.class);
    target.lnObjectName = Utils.findRequiredViewAsType(source, R.id.lnObjectName, "field 'lnObjectName'", LinearLayout.class);
    target.lnTitleDetail = Utils.findRequiredViewAsType(source, R.id.lnTitleDetail, "field 'lnTitleDetail'", LinearLayout.class);
    target.lnDetailVoucher = Utils.findRequiredViewAsType(source, R.id.lnDetailVoucher, "field 'lnDetailVoucher'", LinearLayout.class);
    target.tvDetailReceipt = Utils.findRequiredViewAsType(source, R.id.tvDetailReceipt, "field 'tvDetailReceipt'", TextView.class);
    target.tvDetailVoucher = Utils.findRequiredViewAsType(source, R.id.tvDetailVoucher, "field 'tvDetailVoucher'", TextView.class);
    target.tvTitleRefType = Utils.findRequiredViewAsType(source, R.id.tvTitleRefType, "field 'tvTitleRefType'", TextView.class);
    target.lnReceiptType = Utils.findRequiredViewAsType(source, R.id.lnReceiptType, "field 'lnReceiptType'", LinearLayout.class);
    target.tvInOutReceipt = Utils.findRequiredViewAsType(source, R.id.tvInOutReceipt, "field 'tvInOutReceipt'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tvReceipt, "field 'tvReceipt'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    target.lnTotalQuantity = Utils.findRequiredViewAsType(source, R.id.lnTotalQuantity, "field 'lnTotalQuantity'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.lnStatus = Utils.findRequiredViewAsType(source, R.id.lnStatus, "field 'lnStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still has the
    // activity to work on.
    ViewDetailReceiptActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's hold on views of a layout that is gone.
    target.tvTitleToolbar = null;
    target.btnBack = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.tvRefNo = null;
    target.tvRefDate = null;
    target.tvReceiptAmount = null;
    target.tvObjectName = null;
    target.tvContactName = null;
    target.tvAddress = null;
    target.tvReason = null;
    target.tvEmployeeName = null;
    target.tvBankAccount = null;
    target.cbDebtCalculator = null;
    target.rcvInvoice = null;
    target.tvTitleObjectName = null;
    target.tvTitleContactName = null;
    target.tvTitleReason = null;
    target.tvTitleEmployeeName = null;
    target.tvTitleBankAccount = null;
    target.lnBankAccount = null;
    target.lnEmployeeName = null;
    target.lnReason = null;
    target.lnAddress = null;
    target.lnContactName = null;
    target.lnObjectName = null;
    target.lnTitleDetail = null;
    target.lnDetailVoucher = null;
    target.tvDetailReceipt = null;
    target.tvDetailVoucher = null;
    target.tvTitleRefType = null;
    target.lnReceiptType = null;
    target.tvInOutReceipt = null;
    target.tvReceipt = null;
    target.tvInvoice = null;
    target.lnTotalQuantity = null;
    target.tvQuantity = null;
    target.tvTotalAmount = null;
    target.tvStatus = null;
    target.lnStatus = null;

    // Detached through the kept view references, since the matching target fields were nulled just
    // above; this also drops the listeners' hold on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
