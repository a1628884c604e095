/*
 * Does the same job for InvoiceListInternationalFragment: it binds the same twelve ids to fields
 * with the same names and types as the InvoiceListFragment binding, and clears them all on unbind.
 * Because the ids match, both fragments can use layouts that share these view ids.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;

public class InvoiceListInternationalFragment_ViewBinding implements Unbinder {
  private InvoiceListInternationalFragment target;

  /**
   * Binding happens once, in the constructor, for all twelve views. A missing id or a view of the
   * wrong class stops construction with an error naming the field.
   */
  public InvoiceListInternationalFragment_ViewBinding(InvoiceListInternationalFragment target,
      View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
    // btnLeft goes to ivVoice and ivAction goes to ivSearch, as in the domestic list binding, so
    // both screens depend on the same toolbar ids.
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivVoice'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivSearch'", ImageView.class);
    // The search field must be the project's MISAEditTextWithDrawable; the lookup casts to that
    // class.
    target.edtSearchInventoryItem = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearchInventoryItem'", MISAEditTextWithDrawable.class);
    target.spnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'spnTime'", MISASpinner.class);
    target.spnBranch = Utils.findRequiredViewAsType(source, R.id.spnBranch, "field 'spnBranch'", MISASpinner.class);
    // swipeMain must be an AndroidX SwipeRefreshLayout in the layout for the typed lookup to
    // succeed.
    target.swipeMain = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'swipeMain'", SwipeRefreshLayout.class);
    // rcvInvoice must be an AndroidX RecyclerView, matching the import used for the cast.
    target.rcvInvoice = Utils.findRequiredViewAsType(source, R.id.rcvInvoice, "field 'rcvInvoice'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceListInternationalFragment target = this.target;
    // A repeated unbind fails here, because the first call nulled target before clearing the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolBar = null;
    target.ivVoice = null;
    target.ivSearch = null;
    target.edtSearchInventoryItem = null;
    target.spnTime = null;
    target.spnBranch = null;
    target.swipeMain = null;
    target.rcvInvoice = null;
    target.llTitle = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.loadingHolderLayout = null;
  }
}
