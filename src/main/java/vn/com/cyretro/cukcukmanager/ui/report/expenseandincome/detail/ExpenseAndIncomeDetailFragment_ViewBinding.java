/*
 * Binds the detail fragment's five view fields to views in the inflated layout and sets them back
 * to null on unbind. The constructor does all the lookups at once, so the fragment's fields are
 * ready as soon as the binding exists.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;

public class ExpenseAndIncomeDetailFragment_ViewBinding implements Unbinder {
  private ExpenseAndIncomeDetailFragment target;

  public ExpenseAndIncomeDetailFragment_ViewBinding(ExpenseAndIncomeDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of the
    // wrong type, so a layout change shows up here and not later.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcvContent, "field 'rcvContent'", RecyclerView.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolderLayout, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
  }

  @Override
  public void unbind() {
    ExpenseAndIncomeDetailFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's helpers such as showLoading and hideLoading reach null fields,
    // and they log the exception instead of crashing.
    target.ivLeft = null;
    target.tvTitle = null;
    target.swipe = null;
    target.rcvContent = null;
    target.loadingHolderLayout = null;
  }
}
