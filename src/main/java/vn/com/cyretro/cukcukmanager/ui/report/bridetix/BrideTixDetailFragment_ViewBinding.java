/*
 * Connects BrideTixDetailFragment's @BindView fields to views inside an inflated layout and later
 * disconnects them. The constructor looks up each of the six IDs under the given root view, checks
 * its type and assigns it to the matching fragment field; unbind sets those fields back to null.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bridetix;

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

public class BrideTixDetailFragment_ViewBinding implements Unbinder {
  private BrideTixDetailFragment target;

  public BrideTixDetailFragment_ViewBinding(
      BrideTixDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an ID is missing from the layout,
    // so every bound ID must exist in the fragment's layout.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'ivLeft'", ImageView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.loadingHolderLayout = Utils.findRequiredViewAsType(source, R.id.loadingHolder, "field 'loadingHolderLayout'", LoadingHolderLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeMain, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrideTixDetailFragment target = this.target;
    // A binding can be released only once; clearing target first makes a second call throw instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.title_toolbar = null;
    target.rvData = null;
    target.layoutTitle = null;
    target.loadingHolderLayout = null;
    target.refreshLayout = null;
  }
}
